/*
 * Event carrying the person record returned after a user update.
 */
package co.calbezo.main.events;

import co.calbezo.main.model.Person;

public class UpdateUserSuccessEvent {

    public Person personRecord;

    public UpdateUserSuccessEvent(Person personRecord) {
        this.personRecord = personRecord;
    }
}
