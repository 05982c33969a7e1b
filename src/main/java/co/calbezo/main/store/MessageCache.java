/*
 * Holds chat messages in memory per pad id, each pad's messages in a ConcurrentSkipListSet, so
 * they stay in Message's natural order and messages comparing equal collapse into one. getMessages
 * returns a sorted copy and creates an empty set for an unknown pad. insertOne prepares a message
 * before storing it. markSeen flags a pad's cached messages viewed on the App executor and then
 * records this through CupboardHelper.
 */
package co.calbezo.main.store;

import co.calbezo.main.App;
import co.calbezo.main.controller.CupboardHelper;
import co.calbezo.main.model.Message;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentSkipListSet;

/* Chat message cache: a hashmap of pad id to concurrent skip list sets */
public class MessageCache {

    /**
     * The outer map is a plain HashMap; only the per-pad sets are concurrent.
     */
    private HashMap<String, ConcurrentSkipListSet<Message>> cache = new HashMap<>();

    public List<Message> getMessages(String padId) {

        if (cache.get(padId) == null) {
            cache.put(padId,new ConcurrentSkipListSet<Message>());
        }
        // Returns a new list, so callers such as MessageStore can add queued messages to it
        // without touching the cache.
        return new ArrayList<>(cache.get(padId));
    }

    public void insertList(List<Message> messages, boolean fromDb) {
        for (Message m: messages) {
            insertOne(m, fromDb);
        }
    }

    public void insertOne(Message m, boolean fromDb) {

        // A message is prepared with init only when it has no spannable yet, so one that has
        // already been prepared is not prepared again.
        if (m.getSpannable() == null) {
            m.init();
        }

        if (cache.get(m.getPad()) == null) {
            ConcurrentSkipListSet tree = new ConcurrentSkipListSet<Message>();
            tree.add(m);
            cache.put(m.getPad(), tree);
        } else {
            cache.get(m.getPad()).add(m);
        }
    }

    /** Update messages in the cache to viewed */
    public void markSeen(final String padId) {

        // For a pad with no cached set nothing happens, not even the database update.
        final ConcurrentSkipListSet<Message> tree = cache.get(padId);
        if (tree != null) {
            // The loop and CupboardHelper.markChatSeen run later on the executor, so the viewed
            // flags are not yet set when markSeen returns.
            App.getExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    for (Message message : tree) {
                        message.setViewed(true);
                    }
                    CupboardHelper.markChatSeen(padId);
                }
            });
        }
    }
}
