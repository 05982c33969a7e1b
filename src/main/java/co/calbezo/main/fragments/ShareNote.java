/*
 * Wraps one Note, given at construction, in a package-visible field.
 */
package co.calbezo.main.fragments;

import co.calbezo.main.model.Note;

public class ShareNote {
  Note note;

  public ShareNote(Note note) {
    this.note = note;
  }
}
