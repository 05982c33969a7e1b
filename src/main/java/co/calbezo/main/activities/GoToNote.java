/*
 * Holds no state, so an instance carries no data beyond its type.
 */
package co.calbezo.main.activities;

public class GoToNote {
    public GoToNote(){}
}
