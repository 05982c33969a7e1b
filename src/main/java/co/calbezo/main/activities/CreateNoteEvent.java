/*
 * Carries a pad id string, set on construction and kept in a public, mutable field.
 */
package co.calbezo.main.activities;

public class CreateNoteEvent {
    public String padId;
    public CreateNoteEvent(String padId){
        this.padId = padId;
    }
}
