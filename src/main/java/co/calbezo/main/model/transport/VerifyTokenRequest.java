/*
 * Carries a phone number and verification code. The constructor always replaces the empty default.
 */
package co.calbezo.main.model.transport;

public class VerifyTokenRequest extends WebRequest {

    public String phone;
    public String verify = "";

    public VerifyTokenRequest(String phoneNo,String verify) {
        this.phone = phoneNo;
        this.verify = verify;
    }
}
