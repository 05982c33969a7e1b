package co.calbezo.main.events.transport;

import co.calbezo.main.model.Message;

import java.util.List;

/**
 * APIGetMessagesSuccess signals that the attempt to get the
 * Messages for a given Pad succeeded.
 */
public class APIGetMessagesSuccess {
    /** the Message records for this pad */
    public List<Message> messageRecords;
    /** the pad id */
    public String padId;

    /**
     * The list is kept by reference, not copied; the pad id comes first.
     */
    public APIGetMessagesSuccess(String thisPadId, List<Message> recs) {
        messageRecords = recs;
        padId = thisPadId;
    }
}
