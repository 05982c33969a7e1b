/*
 * Holds one Note in a package-private field set by its constructor.
 */
package co.calbezo.main.fragments;

import co.calbezo.main.model.Note;

public class RenameNoteSuccess {
    Note note;

    public RenameNoteSuccess(Note note) {
        this.note = note;
    }
}
