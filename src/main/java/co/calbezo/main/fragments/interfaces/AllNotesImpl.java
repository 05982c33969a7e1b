/*
 * Single-method interface; implementers supply viewNotes for callers to invoke.
 */
package co.calbezo.main.fragments.interfaces;

public interface AllNotesImpl {
    void viewNotes();
}
