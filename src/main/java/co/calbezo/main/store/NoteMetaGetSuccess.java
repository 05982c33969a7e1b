/*
 * Empty class with no members; only its type carries meaning.
 */
package co.calbezo.main.store;

public class NoteMetaGetSuccess {
}
