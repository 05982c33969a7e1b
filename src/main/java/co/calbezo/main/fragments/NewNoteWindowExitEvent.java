/*
 * An empty type with no fields or behavior of its own.
 */
package co.calbezo.main.fragments;

public class NewNoteWindowExitEvent {
}
