/*
 * Records the note id and person id of one unassignment in public fields.
 */
package co.calbezo.main.transport;

public class UnassignSuccess {
    public String noteId;

    public String personId;

    public UnassignSuccess(String noteId, String personId) {
        this.noteId = noteId;
        this.personId = personId;
    }
}
