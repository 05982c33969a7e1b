/*
 * Checked exception adding nothing beyond Exception's defaults.
 */
package co.calbezo.main.store;

public class NoUpdateFound extends Exception {}
