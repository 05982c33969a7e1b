package co.calbezo.main.events.transport;

import co.calbezo.main.errors.APIError;

/***
 * ServerGetPadsFailEvent signals that fetching the Pad dataset from the server
 * was met with a failure response.
 */
public class ServerGetPadsFailEvent {

    /**
     * The error is discarded, so subscribers learn only that the fetch failed.
     */
    public ServerGetPadsFailEvent(APIError error) {
    }
}
