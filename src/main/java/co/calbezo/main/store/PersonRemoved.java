/*
 * Event holding the pad affected by a participant removal.
 */
package co.calbezo.main.store;

import co.calbezo.main.model.Pad;

public class PersonRemoved {
    public PersonRemoved(Pad pad) {
        this.pad = pad;
    }

    public Pad pad;
}
