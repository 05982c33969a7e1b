/*
 * Event whose public pad list starts null; senders assign it after construction.
 */
package co.calbezo.main.events;

import co.calbezo.main.model.Pad;

import java.util.List;

public class AllPadsUpdatedEvent {

    public List<Pad> pads;

    public AllPadsUpdatedEvent() {
    }

}
