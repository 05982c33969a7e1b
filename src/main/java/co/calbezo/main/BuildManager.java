/*
 * Empty class with no fields or methods.
 */
package co.calbezo.main;

public class BuildManager {
}
