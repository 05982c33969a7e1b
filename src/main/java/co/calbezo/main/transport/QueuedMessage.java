/*
 * Builds a Message from a PostChatRequest, a sender and a time, and adds a status that starts at
 * SENDING and is read through getStatus.
 */
package co.calbezo.main.transport;

import co.calbezo.main.model.Message;
import co.calbezo.main.model.Person;
import co.calbezo.main.model.transport.PostChatRequest;
import co.calbezo.main.utils.TimeUtils;

import org.joda.time.DateTime;

/**
 * A version of Message that maps from postChatRequests and adds a status flag
 */
public class QueuedMessage extends Message {

    public enum Status {
        SENDING,
        FAILED
    }

    public Status getStatus() {
        return status;
    }

    Status status = Status.SENDING;

    public QueuedMessage(PostChatRequest req, DateTime dateTime, Person fromPerson) {
        setText(req.html);
        setDate(TimeUtils.toString(dateTime));
        setFrom(fromPerson);
        setHtml(req.html);
        setPad(req.pad);
        // The id comes from the request's hashCode, so messages built from the same request share
        // it.
        setId(req.hashCode());
        status = Status.SENDING;
        init();
    }
}
