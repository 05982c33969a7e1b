/*
 * Holds the Pad passed to the constructor in a public field.
 */
package co.calbezo.main.transport;

import co.calbezo.main.model.Pad;

public class APIUpdatePadSuccess {
    public Pad pad;

    public APIUpdatePadSuccess(Pad pad) {
        this.pad = pad;
    }
}
