/*
 * Event sent after a pad fetch, flagging whether a new pad was found.
 */
package co.calbezo.main.events;

public class PadsFetched {

    public boolean foundNewPad = false;

    public PadsFetched(boolean isNew) {
        foundNewPad = isNew;
    }

}
