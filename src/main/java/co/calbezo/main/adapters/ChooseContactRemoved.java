/*
 * Holds no state or behaviour; an instance signals only through its type.
 */
package co.calbezo.main.adapters;

public class ChooseContactRemoved {
    public ChooseContactRemoved() {

    }
}
