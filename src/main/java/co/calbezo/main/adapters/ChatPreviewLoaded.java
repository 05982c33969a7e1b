/*
 * Has no fields or logic; an instance carries meaning only by its type.
 */
package co.calbezo.main.adapters;

public class ChatPreviewLoaded {
    public ChatPreviewLoaded() {

    }
}
