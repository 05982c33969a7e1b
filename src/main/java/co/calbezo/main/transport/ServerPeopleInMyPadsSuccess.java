/*
 * Wraps a Person list in the public field people, stored as given, not copied.
 */
package co.calbezo.main.transport;

import co.calbezo.main.model.Person;

import java.util.List;

public class ServerPeopleInMyPadsSuccess {
    public List<Person> people;

    public ServerPeopleInMyPadsSuccess(List<Person> people) {

        this.people = people;
    }
}
