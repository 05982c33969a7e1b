/*
 * Holds a VerDef each for Android and iOS, plus a check interval and a lastUpdated string.
 */
package co.calbezo.main.transport;

public class VersionDefResponse {

    public VerDef Android;
    public VerDef iOS;
    public int suggestedCheckInterval;
    public String lastUpdated;


}
