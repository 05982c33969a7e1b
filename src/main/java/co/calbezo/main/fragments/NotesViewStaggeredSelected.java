/*
 * Declares an empty class with no fields or methods, so an instance carries nothing but its type.
 */
package co.calbezo.main.fragments;

public class NotesViewStaggeredSelected
{
}
