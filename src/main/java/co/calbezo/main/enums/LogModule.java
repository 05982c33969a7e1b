/*
 * Names the app areas that a log entry can be tagged with.
 */
package co.calbezo.main.enums;

public enum LogModule {
    GENERAL,
    DEVICE,
    UI_FRAMEWORK,
    DATA,
    WEBSERVICE,
    UNKNOWN,
    SIGNUP,
    CHAT,
    NOTES,
    SETTINGS,
    LAUNCH

}
