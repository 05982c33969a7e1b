/*
 * Event with no fields, marking that a phone number was entered.
 */
package co.calbezo.main.events;

public class PhoneEnteredEvent {
}
