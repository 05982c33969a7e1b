/*
 * Declares a single createNoteExpress action for implementers to provide.
 */
package co.calbezo.main.fragments;

public interface ViewNoteImpl {
    void createNoteExpress();
}
