package co.calbezo.main.events.transport;

import retrofit.RetrofitError;

/**
 * GetMessagesFailEvent signals that the attempt to get the
 * Messages for a given Pad failed.
 */
public class GetMessagesFailEvent {

    /**
     * The error is ignored, and the event carries no detail, not even the pad id.
     */
    public GetMessagesFailEvent(RetrofitError error) {}
}
