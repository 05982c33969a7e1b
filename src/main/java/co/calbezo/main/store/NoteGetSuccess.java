/*
 * Event object holding one public id set by its constructor.
 */
package co.calbezo.main.store;

public class NoteGetSuccess {
    public NoteGetSuccess(final String id) {
        this.id = id;
    }
    public String id;
}
