/*
 * Holds one Person in public field p, stored as given by the constructor.
 */
package co.calbezo.main.fragments;

import co.calbezo.main.model.Person;

public class RemovePerson {
    public Person p;

    public RemovePerson(Person p) {
        this.p = p;
    }
}
