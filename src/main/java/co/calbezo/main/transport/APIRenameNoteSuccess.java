/*
 * Holds the Note passed to the constructor in a public field.
 */
package co.calbezo.main.transport;

import co.calbezo.main.model.Note;

public class APIRenameNoteSuccess {
    public Note note;

    public APIRenameNoteSuccess(Note note) {
        this.note = note;
    }
}
