/*
 * Result of getNotes: a list of Note and a list of strings named dropped, both package-private.
 */
package co.calbezo.main.transport;

import co.calbezo.main.model.Note;

import java.util.List;

public class GetNoteResponse {
    List<String> dropped;

    List<Note> notes;
}
