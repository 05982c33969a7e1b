/*
 * Data-free event returned by PadStore's Otto producer when something subscribes.
 */
package co.calbezo.main.store;

public class PadsAvailableEvent {
}
