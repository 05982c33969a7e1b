/*
 * Event that pairs a newly created pad with its CreatePadIntent so listeners can act on the
 * result.
 */
package co.calbezo.main.events;

import co.calbezo.main.fragments.CreatePadIntent;
import co.calbezo.main.model.Pad;

public class APICreatePadSuccess {

    public CreatePadIntent createPadIntent;
    public Pad pad;

    public APICreatePadSuccess(Pad pad, CreatePadIntent createPadIntent) {
        this.pad = pad;
        this.createPadIntent = createPadIntent;

    }
}
