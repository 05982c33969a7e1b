/*
 * Fieldless type whose constructor takes an APIError; receivers tell it apart by its class alone.
 */
package co.calbezo.main.transport;

import co.calbezo.main.errors.APIError;

public class GetNotesFailEvent {
    public GetNotesFailEvent(APIError error) {

    }
}
