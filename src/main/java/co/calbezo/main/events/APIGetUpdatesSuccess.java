/*
 * Event carrying a list of updates and a sinceDate string, both stored exactly as passed in.
 */
package co.calbezo.main.events;

import co.calbezo.main.model.Update;

import java.util.List;

public class APIGetUpdatesSuccess {

    public List<Update> updates;
    public String sinceDate;

    public APIGetUpdatesSuccess(List<Update> updates, String sinceDate) {
        this.updates = updates;
        this.sinceDate = sinceDate;
    }

}
