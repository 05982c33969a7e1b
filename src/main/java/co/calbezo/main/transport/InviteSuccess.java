/*
 * Pairs a Person with an Invite; the constructor takes the Person first, the reverse of the field
 * order.
 */
package co.calbezo.main.transport;

import co.calbezo.main.fragments.Invite;
import co.calbezo.main.model.Person;

public class InviteSuccess {
    public Invite invite;
    public Person person;


    public InviteSuccess(Person person, Invite invite) {
        this.invite = invite;
        this.person = person;
    }
}
