/*
 * Wraps a single note id, set at construction and read back through getNoteId.
 */
package co.calbezo.main.fragments;

public class NoteSeenEvent
{
	String noteId;

	public String getNoteId()
	{
		return noteId;
	}


	public NoteSeenEvent(String noteId) {
		this.noteId = noteId;
	}
}
