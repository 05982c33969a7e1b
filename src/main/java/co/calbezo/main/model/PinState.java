/*
 * Holds a date string with a nullable on or off state.
 */
package co.calbezo.main.model;

public class PinState {
    String date;
    Boolean state;

    public PinState() {

    }
}
