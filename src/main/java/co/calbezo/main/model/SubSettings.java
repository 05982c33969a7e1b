/*
 * Base for settings groups: a nullable master flag, where null means never set.
 */
package co.calbezo.main.model;

public class SubSettings {
    Boolean master;

    public Boolean isMaster() {
        return master;
    }

    public void setMaster(Boolean status) {
        this.master = status;
    }

    public SubSettings() {

    }
}
