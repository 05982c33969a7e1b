/*
 * Carries the Pad passed to its constructor in a public field.
 */
package co.calbezo.main.transport;

import co.calbezo.main.model.Pad;

public class APIAddPeopleToPadSuccess {
    public Pad pad;

    public APIAddPeopleToPadSuccess(Pad pad) {
        this.pad = pad;
    }
}
