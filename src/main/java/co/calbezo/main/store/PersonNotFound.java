/*
 * Checked exception; PadStore.getParticipants catches it to skip unknown participants.
 */
package co.calbezo.main.store;

public class PersonNotFound extends Exception {
}
