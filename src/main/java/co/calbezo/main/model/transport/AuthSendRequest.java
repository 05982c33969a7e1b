/*
 * Carries a phone number and invite code, stored exactly as the constructor receives them.
 */
package co.calbezo.main.model.transport;

public class AuthSendRequest {

    public String phone;
    public String invite;

    public AuthSendRequest(String phoneNo, String inviteCode) {
        this.phone = phoneNo;
        this.invite = inviteCode;
    }
}
