/*
 * Three fixed choices, BETA, ALL and DEVICE_ONLY, carrying no data.
 */
package co.calbezo.main.activities.interfaces;

public enum ContactSource {
    BETA, ALL, DEVICE_ONLY;

}
