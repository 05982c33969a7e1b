package co.calbezo.main.fragments;

import co.calbezo.main.model.Note;

/**
 * Event asking to delete the note, once the user confirms.
 */
public class DeleteInitiated {
    public Note note;

    public DeleteInitiated(Note note) {
        this.note = note;
    }
}
