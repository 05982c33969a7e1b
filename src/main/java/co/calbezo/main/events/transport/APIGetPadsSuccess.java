package co.calbezo.main.events.transport;

import co.calbezo.main.model.Pad;

import java.util.List;

/**
 * APIGetPadsSuccess signals that the attempt to get the Pads succeeded.
 */
public class APIGetPadsSuccess {
    /** the fetched Pad records */
    public List<Pad> pads;

    /**
     * The list is kept by reference, so later changes to it show here.
     */
    public APIGetPadsSuccess(List<Pad> recs) {
        pads = recs;
    }
}
