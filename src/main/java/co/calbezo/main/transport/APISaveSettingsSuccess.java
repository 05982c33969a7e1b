/*
 * Holds the Person passed to the constructor in a public field.
 */
package co.calbezo.main.transport;

import co.calbezo.main.model.Person;

public class APISaveSettingsSuccess {
    public Person person;

    public APISaveSettingsSuccess(Person p) {
        person = p;
    }
}
