/*
 * Checked exception thrown by UpdateType.getIcon when a type has no icon.
 */
package co.calbezo.main.enums;

public class IconNotFoundException extends Exception{

}
