/*
 * Pairs a note id with the date string it was last seen.
 */
package co.calbezo.main.model;

public class NoteLastSeenInfo {
    public String lastSeenDate;
    public String noteId;

    public NoteLastSeenInfo() {
    }
}
