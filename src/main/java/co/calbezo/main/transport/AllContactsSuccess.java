/*
 * Holds the list of Person passed to the constructor, stored as given rather than copied.
 */
package co.calbezo.main.transport;

import co.calbezo.main.model.Person;

import java.util.List;

public class AllContactsSuccess {
    public List<Person> people;

    public AllContactsSuccess(List<Person> people) {
        this.people = people;
    }
}
