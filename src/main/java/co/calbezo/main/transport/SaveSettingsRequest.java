/*
 * Settings subtype whose inherited getters create default sub-settings on demand.
 */
package co.calbezo.main.transport;

public class SaveSettingsRequest extends Settings {

    public SaveSettingsRequest(Settings settings) {
    }
}
