/*
 * Event with no fields, marking that the launch task has completed.
 */
package co.calbezo.main.events;

public class LaunchTaskComplete {

	public LaunchTaskComplete() {
		
	}
}
