/*
 * Wraps a single Note in a public field that the constructor sets.
 */
package co.calbezo.main.fragments;

import co.calbezo.main.model.Note;

public class NoteClicked {
    public Note note;

    public NoteClicked(Note note) {
        this.note = note;
    }
}
