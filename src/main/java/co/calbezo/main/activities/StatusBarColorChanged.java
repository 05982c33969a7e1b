/*
 * Holds one color int; SettingsActivity posts one on the bus in onResume.
 */
package co.calbezo.main.activities;

public class StatusBarColorChanged {
    public int color;

    public StatusBarColorChanged(int c) {
        color = c;
    }
}
