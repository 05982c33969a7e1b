/*
 * Holds a note's edit count plus its read and edit times as strings; the constructor stores its
 * now argument as lastReadTime.
 */
package co.calbezo.main.model;

public class NoteRead {
    public int numEdit;
    public String lastReadTime;
    public String lastEditTime;

    public NoteRead(int numEdit, String now, String lastEditTime) {
        this.numEdit = numEdit;
        this.lastReadTime = now;
        this.lastEditTime = lastEditTime;

    }
}
