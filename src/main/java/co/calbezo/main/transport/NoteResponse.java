/*
 * Result of setNoteStatus, pinNote and unpinNote, wrapping one Note.
 */
package co.calbezo.main.transport;

import co.calbezo.main.model.Note;

public class NoteResponse {
    public Note note;
}
