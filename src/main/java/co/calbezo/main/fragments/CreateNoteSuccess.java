/*
 * Carries a single Note, set once through the constructor.
 */
package co.calbezo.main.fragments;

import co.calbezo.main.model.Note;

public class CreateNoteSuccess {

    Note note;

    public CreateNoteSuccess(Note note) {
        this.note = note;
    }
}
