/*
 * Groups email, notify and sound settings. Each getter creates and stores a default object the
 * first time its field is null.
 */
package co.calbezo.main.transport;

import co.calbezo.main.model.EmailSettings;
import co.calbezo.main.model.NotifySettings;
import co.calbezo.main.model.SoundSettings;

public class Settings {

    EmailSettings email; // if the user doesn't override, these'll be undefined and we'll use the defaults
    NotifySettings notify;
    SoundSettings sound;


    /**
     * Once created, the same SoundSettings instance is returned, so callers' edits stay on this
     * Settings.
     */
    public SoundSettings getSound() {
        if (sound == null) {
            sound = new SoundSettings();
        }
        return sound;
    }

    public EmailSettings getEmail() {
        if (email == null) {
            email = new EmailSettings();
        }
        return email;
    }

    public NotifySettings getNotify() {
        if (notify == null) {
            notify = new NotifySettings();
        }
        return notify;
    }
}
