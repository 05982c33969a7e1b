/*
 * Sound settings carry only the inherited master flag and add nothing.
 */
package co.calbezo.main.model;

public class SoundSettings extends SubSettings {
    public SoundSettings() {
        super();
    }
}
