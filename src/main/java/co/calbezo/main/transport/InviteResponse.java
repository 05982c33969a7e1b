/*
 * Result of invite, carrying a personId.
 */
package co.calbezo.main.transport;

public class InviteResponse {
    public String personId;
}
