/*
 * Event requesting a view of the person identified by uid.
 */
package co.calbezo.main.events;

public class ViewPersonEvent {

    public String uid;

    public ViewPersonEvent(String uid) {

        this.uid = uid;

    }
}
