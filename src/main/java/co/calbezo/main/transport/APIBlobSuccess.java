/*
 * Holds one ClientUpdateBlob, given to the constructor, in the public blob field.
 */
package co.calbezo.main.transport;

import co.calbezo.main.model.ClientUpdateBlob;

public class APIBlobSuccess {
    public ClientUpdateBlob blob;

    public APIBlobSuccess(ClientUpdateBlob clientUpdateBlob) {

        this.blob = clientUpdateBlob;
    }
}
