/*
 * Holds the last update time that is sent when asking the server for updates.
 */
package co.calbezo.main.model;

import co.calbezo.main.utils.TimeUtils;

import java.io.Serializable;

import org.joda.time.DateTime;

/**
 * Blob used to request data updates from server
 *
 */
public class ClientUpdateBlob implements Serializable {
	
    protected String lastUpdateDate = null;

    public String getLastUpdateTime() {
        // The first read with no date set fixes it at the current time, so later reads return that
        // same value until setLastUpdateDate replaces it.
        if (lastUpdateDate == null) {
            lastUpdateDate = TimeUtils.getString(DateTime.now());
        }
        return lastUpdateDate;
    }

	public void setLastUpdateDate(String date) { this.lastUpdateDate = date; }
}
