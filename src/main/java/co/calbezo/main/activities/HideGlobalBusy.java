package co.calbezo.main.activities;

/**
 * Has no fields, so its type alone is the signal.
 */
public class HideGlobalBusy {
    public HideGlobalBusy(){}
}
