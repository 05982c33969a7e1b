/*
 * Event with no fields, marking a change to the stored people.
 */
package co.calbezo.main.events;

public class PersonStoreUpdated {

}
