/*
 * Holds one public id string that names a selected user.
 */
package co.calbezo.main.fragments;

public class UserSelectedEvent {
    public String id;

    public UserSelectedEvent(String id) {
        super();
        this.id = id;
    }

}
