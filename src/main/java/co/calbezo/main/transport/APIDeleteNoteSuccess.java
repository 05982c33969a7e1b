/*
 * Holds one Note, passed to the constructor, in the public field n.
 */
package co.calbezo.main.transport;

import co.calbezo.main.model.Note;

public class APIDeleteNoteSuccess {
    public Note n;

    public APIDeleteNoteSuccess(Note n) {
        this.n = n;
    }
}
