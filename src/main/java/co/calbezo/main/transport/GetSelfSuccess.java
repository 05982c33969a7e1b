/*
 * Holds the Person list passed to the constructor in a raw List field, so elements read back as
 * Object.
 */
package co.calbezo.main.transport;

import co.calbezo.main.model.Person;

import java.util.List;

public class GetSelfSuccess {
    public GetSelfSuccess(List<Person> people) {
        this.people = people;
    }

    public List people;
}
