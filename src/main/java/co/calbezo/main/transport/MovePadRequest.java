/*
 * Body for moveNote with a single pad string field.
 */
package co.calbezo.main.transport;

public class MovePadRequest {
    public String pad;

}
