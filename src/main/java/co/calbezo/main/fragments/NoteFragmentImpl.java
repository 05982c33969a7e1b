package co.calbezo.main.fragments;

/**
 * Implement to respond to note interaction events
 */
public interface NoteFragmentImpl {
    void createNotExpress();
}
