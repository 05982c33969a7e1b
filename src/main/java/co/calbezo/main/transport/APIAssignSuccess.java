/*
 * Pairs a note id with a person id in two public fields set by the constructor.
 */
package co.calbezo.main.transport;

public class APIAssignSuccess {
    public String noteId;
    public String personId;

    public APIAssignSuccess(String noteId, String personId) {
        this.noteId = noteId;
        this.personId = personId;
    }
}
