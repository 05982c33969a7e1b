/*
 * Holds one note id, set once through the constructor.
 */
package co.calbezo.main.fragments;

public class CloseTab {
    String noteId;
    public CloseTab(String noteId){
         this.noteId = noteId;
    }
}
