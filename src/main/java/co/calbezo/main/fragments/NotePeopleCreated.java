/*
 * Copies the pad and the note out of the server's success response into package-private fields.
 * NewNoteFragment reads the note's pad from them.
 */
package co.calbezo.main.fragments;

import co.calbezo.main.model.Note;
import co.calbezo.main.model.Pad;
import co.calbezo.main.model.transport.ServerNotePeopleSuccessResponse;

public class NotePeopleCreated {
    Pad pad;
    Note note;

    public NotePeopleCreated(ServerNotePeopleSuccessResponse response) {
        pad = response.pad;
        note = response.note;
    }
}
