/*
 * Event constructed from a list of people; it stores no fields.
 */
package co.calbezo.main.store;

import co.calbezo.main.model.Person;

import java.util.List;

public class PeopleInfoGetSuccess {
    public PeopleInfoGetSuccess(List<Person> valueSet) {
    }
}
