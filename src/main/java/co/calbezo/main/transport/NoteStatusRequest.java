/*
 * Body for setNoteStatus, holding the status string given to the constructor.
 */
package co.calbezo.main.transport;

public class NoteStatusRequest {
    public NoteStatusRequest(String status) {

        this.status = status;
    }

    public String status;
}
