/*
 * Carries a single note id, fixed at construction, as a bus event.
 */
package co.calbezo.main.fragments;

public class NavEditNoteEvent {

	public String noteId=null;

	public NavEditNoteEvent(String noteId)
	{
		this.noteId=noteId;
	}

}
