/*
 * Wraps a Note with an isNew flag; the one-argument constructor leaves isNew at its default of
 * false.
 */
package co.calbezo.main.transport;

import co.calbezo.main.model.Note;

public class APINoteCreated {
    public boolean isNew = false;

    public APINoteCreated(Note note) {

        this.note = note;
    }

    public Note note;

    public APINoteCreated(Note note, boolean isNew) {
        this.note = note;
        this.isNew = isNew;
    }
}
