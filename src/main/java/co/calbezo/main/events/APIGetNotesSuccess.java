/*
 * Event carrying the list of notes from a notes fetch.
 */
package co.calbezo.main.events;

import co.calbezo.main.model.Note;

import java.util.List;

public class APIGetNotesSuccess {

	public List<Note> notes;

	public APIGetNotesSuccess(List<Note> notes) {
		this.notes = notes;
	}
}
