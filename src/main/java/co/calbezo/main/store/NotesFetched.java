/*
 * Empty event that NoteStore posts after processing a full notes download.
 */
package co.calbezo.main.store;

public class NotesFetched {
}
