package co.calbezo.main.events.transport;

/**
 * APICreatePadFailed signals that an attempt to create a new Pad failed.
 */
public class APICreatePadFailed {
}
