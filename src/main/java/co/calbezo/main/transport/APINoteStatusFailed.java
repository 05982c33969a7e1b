/*
 * Carries only a note id, set by the constructor.
 */
package co.calbezo.main.transport;

public class APINoteStatusFailed {
    public String noteId;

    public APINoteStatusFailed(String noteId) {
        this.noteId = noteId;
    }
}
