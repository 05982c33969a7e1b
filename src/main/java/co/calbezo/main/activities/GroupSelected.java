/*
 * Holds a pad id string, passed to the constructor and kept in a public, mutable field.
 */
package co.calbezo.main.activities;

public class GroupSelected {
    public String padId;

    public GroupSelected(String id){
        this.padId = id;
    }
}
