/*
 * Empty class; its type alone serves as the signal.
 */
package co.calbezo.main.activities;

public class SearchModeOff {

}
