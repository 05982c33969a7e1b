/*
 * Otto bus event that PersonAdapter posts with the id of the person to chat with.
 */
package co.calbezo.main.adapters;

public class StartChat {
    public String id;

    public StartChat(String id) {
        this.id = id;
    }
}
