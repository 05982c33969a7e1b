/*
 * Holds the Note passed to the constructor in a public field.
 */
package co.calbezo.main.transport;

import co.calbezo.main.model.Note;

public class APINoteStatusSuccess {
    public APINoteStatusSuccess(Note note) {
        this.note = note;
    }

    public Note note;
}
