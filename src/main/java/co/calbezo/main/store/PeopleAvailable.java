/*
 * Empty event class with no fields or behaviour.
 */
package co.calbezo.main.store;

public class PeopleAvailable {
}
