/*
 * Body for invite, with email, text, fullName and phone strings.
 */
package co.calbezo.main.transport;

public class InviteDestination {
    public String email;
    public String text;
    public String fullName;
    public String phone;

}
