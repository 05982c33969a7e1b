/*
 * Holds a note's body and title, which the setters can replace, and a sent flag that starts false
 * and is not set anywhere in this class.
 */
package co.calbezo.main.controller;

public class PendingNote {

    String body, title;
    boolean sent = false;

    /**
     * The note argument becomes the body.
     */
    public PendingNote(String note, String title) {
        this.title = title;
        this.body = note;
    }

    public boolean isSent() {
        return sent;
    }

    public void setNoteBody(String noteBody) {
        this.body = noteBody;
    }

    public void setNoteTitle(String noteTitle) {
        this.title = noteTitle;
    }

    public String getBody() {
        return body;
    }

    public String getTitle() {
        return title;
    }
}
