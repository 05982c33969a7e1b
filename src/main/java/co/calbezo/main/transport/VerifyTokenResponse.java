/*
 * Public fields for phone, id, full and short names, avatar URL, email and a Settings object.
 */
package co.calbezo.main.transport;

public class VerifyTokenResponse {

    public String phone;
    public String _id;
    public String fullName;
    public String shortName;
    public String avatarUrl;
    public String email;
    public Settings settings;

}
