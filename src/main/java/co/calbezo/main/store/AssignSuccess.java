/*
 * Value object holding a single note id in a public field.
 */
package co.calbezo.main.store;

public class AssignSuccess {
    public String noteId;
    public AssignSuccess(String noteId) {
        this.noteId = noteId;
    }
}
