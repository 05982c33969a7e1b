/*
 * Event naming, by id, the pad whose messages changed.
 */
package co.calbezo.main.events;

public class MessageUpdated {

    public MessageUpdated(String padId) {
        this.padId = padId;
    }

    public String padId;
}
