/*
 * Holds the Pad passed to the constructor in a public field.
 */
package co.calbezo.main.transport;

import co.calbezo.main.model.Pad;

public class APIRemovePersonFromPad {
    public Pad pad;

    public APIRemovePersonFromPad(Pad pad) {
        this.pad = pad;
    }
}
