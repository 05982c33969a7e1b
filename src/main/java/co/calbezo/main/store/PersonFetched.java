/*
 * Event holding a single Person in a public field.
 */
package co.calbezo.main.store;

import co.calbezo.main.model.Person;

public class PersonFetched {

    public PersonFetched(Person person) {
        this.person = person;
    }

    public Person person;
}
