/*
 * Two display modes; LIST has ordinal 0 and GRID has ordinal 1.
 */
package co.calbezo.main.activities;

public enum ViewPreference {
    LIST, GRID
}
