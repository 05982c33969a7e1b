/*
 * Event carrying the person records from a contacts fetch; the list is stored and returned by
 * reference, so changes to it are seen by every holder.
 */
package co.calbezo.main.events;

import co.calbezo.main.model.Person;

import java.util.List;

public class GetContactsSuccessEvent {

    private List<Person> personRecords;

    public GetContactsSuccessEvent(List<Person> personRecords) {
        this.personRecords = personRecords;
    }

    public List<Person> getPersonRecords() {
        return personRecords;
    }
}
