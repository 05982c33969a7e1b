/*
 * Holds a note together with the pad returned alongside it.
 */
package co.calbezo.main.model.transport;

import co.calbezo.main.model.Note;
import co.calbezo.main.model.Pad;

public class CreateNewNoteResponse {

    public Note note;
    public Pad pad;
}
