/*
 * Holds the Person given to the constructor in a public field.
 */
package co.calbezo.main.transport;

import co.calbezo.main.model.Person;

public class APIGetPersonSuccess {
    public Person person;

    public APIGetPersonSuccess(Person person) {
        this.person = person;
    }
}
