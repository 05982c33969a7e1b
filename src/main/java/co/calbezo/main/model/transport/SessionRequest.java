/*
 * Collects session details from the constructor and tags every request with the fixed client type
 * "android".
 */
package co.calbezo.main.model.transport;

public class SessionRequest extends WebRequest {

    private static final String ANDROID_CLIENT_TYPE = "android";

    public String phone;
    public String fullName;
    public String email;
    public String client;
    public String clientVersion;

    public String clientType = SessionRequest.ANDROID_CLIENT_TYPE;

    /**
     * The arguments map crosswise: the client argument becomes fullName, and cid becomes client.
     */
    public SessionRequest(String phoneNo, String client, String email, String cid, String clientVersion) {
        this.phone = phoneNo;
        this.fullName = client;
        this.client = cid;
        this.email = email;
        this.clientVersion = clientVersion;
    }
}
