/*
 * Request body whose ClientUpdateBlob is created eagerly, then stamped with the given last-update
 * date.
 */
package co.calbezo.main.transport;

import co.calbezo.main.model.ClientUpdateBlob;

public class UpdateBlobRequest {

    public ClientUpdateBlob blob = new ClientUpdateBlob();

    public UpdateBlobRequest(String date) {
        this.blob.setLastUpdateDate(date);
    }

}
