package co.calbezo.main.events.transport;

import co.calbezo.main.transport.AbbreviatedMessage;
import co.calbezo.main.transport.QueuedMessage;

/**
 * The APIPostChatSuccessEvent signals that a queued Message was successfully
 * posted to the server.
 */
public class APIPostChatSuccessEvent {

    public AbbreviatedMessage msg;
    public QueuedMessage origQueuedMsg;

    /**
     * Pairs the server's abbreviated reply with the queued message it came from, so subscribers
     * can match them.
     */
    public APIPostChatSuccessEvent(AbbreviatedMessage msg, QueuedMessage queueEvent) {
        this.msg = msg;
        this.origQueuedMsg = queueEvent;
    }
}
