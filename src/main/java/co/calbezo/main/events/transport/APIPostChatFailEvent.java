package co.calbezo.main.events.transport;

import co.calbezo.main.transport.QueuedMessage;

import retrofit.RetrofitError;

/**
 * APIPostChatFailEvent signals that posting a queued message to the server
 * received a failure response.
 */
public class APIPostChatFailEvent {

    public QueuedMessage msg;

    /**
     * The error is dropped, so subscribers get only the queued message.
     */
    public APIPostChatFailEvent(RetrofitError error, QueuedMessage queueEvent) {
        msg = queueEvent;
    }

}
