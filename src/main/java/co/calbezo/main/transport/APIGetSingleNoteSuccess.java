/*
 * Holds one Note, given to the constructor, in a public field.
 */
package co.calbezo.main.transport;

import co.calbezo.main.model.Note;

public class APIGetSingleNoteSuccess {
    public Note note;

    public APIGetSingleNoteSuccess(Note note) {
        this.note = note;
    }
}
