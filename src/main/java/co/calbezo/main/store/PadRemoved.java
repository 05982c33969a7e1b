/*
 * Event object carrying the id of a removed pad.
 */
package co.calbezo.main.store;

public class PadRemoved {
    String id = "";

    public PadRemoved(String id) {
        this.id = id;
    }
}
