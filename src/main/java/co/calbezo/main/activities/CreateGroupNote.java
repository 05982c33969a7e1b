/*
 * Holder for a single pad id, set by the constructor.
 */
package co.calbezo.main.activities;

public class CreateGroupNote {
    public String padId;

    public CreateGroupNote(String padId) {
        this.padId = padId;
    }
}
