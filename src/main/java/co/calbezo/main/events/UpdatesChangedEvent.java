/*
 * Event signalling that updates changed, with a change count that starts at zero.
 */
package co.calbezo.main.events;

public class UpdatesChangedEvent {

    public int runningChangeSize = 0;

    public UpdatesChangedEvent() {
        runningChangeSize = runningChangeSize;

    }
}
