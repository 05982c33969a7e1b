/*
 * Event naming the pad whose chat post failed; MessageStore posts it.
 */
package co.calbezo.main.store;

public class ChatFailed {
    public String pad;
    public ChatFailed(String pad) {
        this.pad = pad;
    }
}
