/*
 * Holds the Note passed to the constructor in a public field.
 */
package co.calbezo.main.transport;

import co.calbezo.main.model.Note;

public class NoteStatusSuccess {
    public Note note;

    public NoteStatusSuccess(Note newNote) {
        this.note = newNote;
    }
}
