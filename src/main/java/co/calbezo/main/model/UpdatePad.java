/*
 * An Update subtype that adds no fields or behavior.
 */
package co.calbezo.main.model;

public class UpdatePad extends Update {
}
