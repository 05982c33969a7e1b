/*
 * Event carrying the id of a pad whose cached copy changed.
 */
package co.calbezo.main.store;

public class PadUpdatedEvent {
    public PadUpdatedEvent(String id) {
        this.id = id;
    }

    public String id;
}
