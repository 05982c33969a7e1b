/*
 * Holds account fields, a session value and extra tokens as plain public strings.
 */
package co.calbezo.main.model.transport;

public class SessionResponse {
    public String email;
    public String shortName;
    public String fullName;
    public String _id;
    public String mixpanelToken;
    public String actionUrl;
    public String session;
}
