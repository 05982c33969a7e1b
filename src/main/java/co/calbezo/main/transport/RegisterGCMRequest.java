package co.calbezo.main.transport;

/**
 for Android hard code:
 "service" : "gcm",
 "deviceId" : "GCMDEVICEIDHERE"
  */
public class RegisterGCMRequest {
    /**
     * Field names become the body keys. service is fixed, and deviceId holds the registration id.
     */
    String service = "gcm";
    String deviceId = null;

    public RegisterGCMRequest(String regid) {
        deviceId = regid;
    }
}
