/*
 * Empty class with no fields or methods, so an instance carries only its type.
 */
package co.calbezo.main.fragments;

public class SearchedNoteSelected {
}
