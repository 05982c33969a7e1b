/*
 * Holds one Pad, set by the constructor, in a public field for whoever receives the object.
 */
package co.calbezo.main.store.events;

import co.calbezo.main.model.Pad;

public class PadCreatedEvent {
    public Pad pad;

    public PadCreatedEvent(Pad pad) {
        this.pad = pad;
    }
}
