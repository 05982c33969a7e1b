/*
 * Wraps a VersionDefResponse in the public field resp, set by the constructor.
 */
package co.calbezo.main.transport;

public class VersionDetermined {
    public VersionDetermined(VersionDefResponse resp) {
        this.resp = resp;
    }

    public VersionDefResponse resp;
}
