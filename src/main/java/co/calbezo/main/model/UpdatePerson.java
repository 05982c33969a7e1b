/*
 * An Update subtype that adds a public personId field.
 */
package co.calbezo.main.model;

public class UpdatePerson extends Update {
    public String personId;
}
