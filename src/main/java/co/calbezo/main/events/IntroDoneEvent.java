/*
 * Event with no fields, marking that the intro has finished.
 */
package co.calbezo.main.events;

public class IntroDoneEvent {
}
