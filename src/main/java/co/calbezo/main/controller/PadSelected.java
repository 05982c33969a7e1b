/*
 * Holds one pad ID, set once at construction and readable within the package.
 */
package co.calbezo.main.controller;

public class PadSelected {

    String padId;
    public PadSelected (String padId) {
        this.padId = padId;
    }
}
