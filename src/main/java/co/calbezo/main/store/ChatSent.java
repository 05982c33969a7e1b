/*
 * Event MessageStore posts with the pad id after a chat post succeeds.
 */
package co.calbezo.main.store;

public class ChatSent {
    public String padId;
    public ChatSent(String padId) {
        this.padId = padId;
    }
}
