/*
 * Empty class that shares its name with the palette enum nested in NavigationTab.
 */
package co.calbezo.main.enums;

public class TabColor {
}
