/*
 * Singleton that keeps chat messages per pad in a MessageCache, filled from the local database
 * through CupboardHelper and from the server through WebService. Reads merge cached messages with
 * messages still queued for sending. Server results, sent and failed posts, image posts, queued
 * chats, seen markers, new pads and session clears arrive as Otto bus events. Loading and fetching
 * run on App.pool, and their results go back out as events such as MessageFetched,
 * MessageCacheLoaded and MessageLoadMoreComplete. The constructor registers on the bus, so cleanUp
 * is what stops event delivery.
 */
package co.calbezo.main.store;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import co.calbezo.main.App;
import co.calbezo.main.activities.MessageCacheLoaded;
import co.calbezo.main.controller.AnalyticsManager;
import co.calbezo.main.controller.CupboardHelper;
import co.calbezo.main.controller.SessionController;
import co.calbezo.main.events.APICreatePadSuccess;
import co.calbezo.main.events.MessageUpdated;
import co.calbezo.main.events.SessionCleared;
import co.calbezo.main.events.transport.APIGetMessagesSuccess;
import co.calbezo.main.events.transport.APIPostChatFailEvent;
import co.calbezo.main.events.transport.APIPostChatSuccessEvent;
import co.calbezo.main.model.Message;
import co.calbezo.main.model.Pad;
import co.calbezo.main.modules.Bus;
import co.calbezo.main.transport.PostChatImageSuccess;
import co.calbezo.main.transport.QueuedMessage;
import co.calbezo.main.transport.WebService;
import co.calbezo.main.utils.TimeUtils;

import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.ConcurrentSkipListSet;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.joda.time.DateTime;

/* Message store which manages message cache */
@Singleton
public class MessageStore {

    public static final int PAD_CHAT_CACHE_LIMIT = 500;

    private final Bus bus;
    /**
     * Not final because onSessionCleared swaps in a fresh cache.
     */
    private MessageCache cache = new MessageCache();
    /**
     * Pads with a getMessages read in flight; added on a pool thread and removed on the main
     * thread after the callback.
     */
    private HashSet<String> gettingMessagesPads = new HashSet<>();

    @Inject
    AnalyticsManager analyticsManager;

    @Inject
    SessionController sessionController;

    @Inject
    WebService webService;

    boolean dbLoaded = false;
    /**
     * Latest stored message time per pad, written by fetchLatest.
     */
    private HashMap<String, DateTime> cachedLastUpdate = new HashMap<>();
    HashSet<String> padsLoadedCache = new HashSet<>();
    /**
     * Messages waiting to be sent, per pad; an entry leaves when onMessageSent receives its
     * original queued message back.
     */
    HashMap<String, ConcurrentSkipListSet<QueuedMessage>> queuedMessages = new HashMap<>();
    HashSet fetchedPads = new HashSet<String>();


    @Inject
    public MessageStore(final Bus bus) {
        this.bus = bus;
        // Registering here means events can arrive before Dagger assigns the @Inject fields.
        bus.register(this);

    }

    public void cleanUp() {
        bus.unregister(this);
    }

    public boolean isPadGettingMessageLocally(String padId) {
        return gettingMessagesPads.contains(padId);
    }

    /** get messages and merge with queue messages */
    public void getMessages(final String padId, final GetMessageCallback cb) {

        // The cache is copied on a pool thread, and the callback always runs on the main looper.
        App.pool.execute(new Runnable() {
            @Override
            public void run() {
                // Added before the read, so isPadGettingMessageLocally stays true until the
                // callback has returned.
                gettingMessagesPads.add(padId);
                ConcurrentSkipListSet<QueuedMessage> queuedSet = queuedMessages.get(padId);

                final List l = cache.getMessages(padId);

                if (queuedSet != null){
                    // Queued messages join the fresh list from cache.getMessages, so the cache
                    // itself is left unchanged.
                    l.addAll(queuedSet);
                }

                // Re-sorts the merged items by natural order and drops any that compare equal, so
                // a queued message equal to a cached one appears only once.
                final ConcurrentSkipListSet inOrder = new ConcurrentSkipListSet(l);

                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        cb.onLoaded(new ArrayList<Message>(inOrder));
                        // Removed after onLoaded, so a check made inside the callback still sees
                        // the pad as loading.
                        gettingMessagesPads.remove(padId);
                    }
                });
            }
        });
    }

    /** get messages and merge with queue messages */
    public void getMessagesWithUpdates(final String padId, final GetMessageCallback cb) {

        // Follows the same steps as getMessages: merge queued messages into a copy taken on the
        // pool, then call back on the main looper.
        App.pool.execute(new Runnable() {
            @Override
            public void run() {
                gettingMessagesPads.add(padId);
                ConcurrentSkipListSet<QueuedMessage> queuedSet = queuedMessages.get(padId);

                final List l = cache.getMessages(padId);

                if (queuedSet != null){
                    l.addAll(queuedSet);
                }

                final ConcurrentSkipListSet inOrder = new ConcurrentSkipListSet(l);

                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        cb.onLoaded(new ArrayList<Message>(inOrder));
                        gettingMessagesPads.remove(padId);
                    }
                });
            }
        });
    }

    /** Count up all unseen messages */
    public int getUnseen(String pid) {
        // Runs on the calling thread and ignores queued messages; an unknown pad gets an empty set
        // from the cache and counts 0.
        int count = 0;

        List<Message> list = cache.getMessages(pid);
        for (Message r: list) {
            if (r.isViewed() == false) {
                count += 1;
            }
        }

        return count;
    }

    @Subscribe
    public void onChatSeen(final ChatSeen e) {
        // The flags change later on the App executor, so a getUnseen call made right after this
        // may still count these messages.
        cache.markSeen(e.getPid());
    }

    @Subscribe
    public void onGetMessagesSuccess(final APIGetMessagesSuccess e) {

        // Cache insert, database write, fetched flag, then the event; listeners see MessageFetched
        // once the cache holds the messages, but the database write may still be pending.
        App.pool.execute(new Runnable() {
            @Override
            public void run() {
                cache.insertList(e.messageRecords, false);
                insertDb(e.padId, e.messageRecords);
                fetchedPads.add(e.padId);
                bus.post(new MessageFetched(e.padId));
            }
        });
    }

    private void insertDb(final String padId, final List<Message> messageRecords) {
        App.pool.execute(new Runnable() {
            @Override
            public void run() {
                CupboardHelper.addMessages(padId, messageRecords);
            }
        });

    }

    /**
     * Wraps one message in a list so both overloads share CupboardHelper.addMessages.
     */
    private void insertDb(final String padId, final Message msg) {
        App.pool.execute(new Runnable() {
            @Override
            public void run() {
                List<Message> messageRecords = new ArrayList<>();
                messageRecords.add(msg);
                CupboardHelper.addMessages(padId, messageRecords);
            }
        });
    }

    /**
     * The database query runs on the calling thread; the latest stored time goes to the server
     * request, and the parsed DateTime kept here is used only for the log line.
     */
    public void fetchLatest(String padId) {
        final String latestDate = CupboardHelper.getLatestMessageTime(padId);

        cachedLastUpdate.put(padId, TimeUtils.getTime(latestDate));
        webService.getMessages(sessionController.getSessionToken(), padId, latestDate);

        Log.d("cupboard", padId + " latest update event time: " + TimeUtils.toString(cachedLastUpdate.get(padId)));

    }

    @Subscribe
    public void onMessageSent(final APIPostChatSuccessEvent e) {
        // The queued copy is removed before caching, so reads do not show the sent message twice.
        Message msg = new Message(e.msg);

        ConcurrentSkipListSet<QueuedMessage> set = queuedMessages.get(msg.getPad());
        if (set != null && set.contains(e.origQueuedMsg)) {
            set.remove(e.origQueuedMsg);
        }

        cache.insertOne(msg, false);
        insertDb(msg.getPad(), msg);

        // notify listeners that the chat message was sent
        bus.post(new ChatSent(msg.getPad()));
    }

    @Subscribe
    public void onMessageFailed(final APIPostChatFailEvent e) {
        // The cache is left unchanged and the queued message stays in queuedMessages, so
        // getMessages keeps returning it.
        bus.post(new ChatFailed(e.msg.getPad()));
    }

    @Subscribe
    public void onPostChatImageSuccess(final PostChatImageSuccess e) {
        // Unlike onMessageSent, this does not touch queuedMessages; it caches, stores, posts
        // MessageUpdated and then tracks PHOTO_SHARED.
        Message msg = new Message(e.msg);
        cache.insertOne(msg, false);
        insertDb(msg.getPad(), msg);
        bus.post(new MessageUpdated(msg.getPad()));

        analyticsManager.track(sessionController.getCurrentPerson(), AnalyticsManager.Event.PHOTO_SHARED.getId());

    }

    public void init(List<Pad> pads) {
        loadCache(pads);
    }

    @Subscribe
    public void onAPICreatePadSuccess(final APICreatePadSuccess e) {
        // A newly created pad is marked loaded without any database read.
        padsLoadedCache.add(e.pad.get_id());
    }

    @Subscribe
    public void onSessionCleared(SessionCleared e) {
        // A new cache and cleared sets drop the previous session's messages, queues and fetched
        // flags.
        cache = new MessageCache();
        padsLoadedCache.clear();
        queuedMessages.clear();
        fetchedPads.clear();
    }

    public boolean isCacheLoaded(String padId) {
        return padsLoadedCache.contains(padId);
    }

    public void loadMore(final Pad p, final int num) {
        App.pool.execute(new Runnable() {
            @Override
            public void run() {

                // Removed for the duration of the read, so isCacheLoaded reports false until the
                // merge is done.
                padsLoadedCache.remove(p.get_id());

                List<Message> list = CupboardHelper.getMessages(p.get_id(), num);
                int originalSize = cache.getMessages(p.get_id()).size();

                cache.insertList(list, true);
                int afterSize = cache.getMessages(p.get_id()).size();
                // Counts only messages that were new to the cache, e.g. with 100 cached and 150
                // read of which 100 compare equal to cached ones, the size goes from 100 to 150
                // and diff is 50.
                int diff = afterSize - originalSize;

                padsLoadedCache.add(p.get_id());

                bus.post(new MessageLoadMoreComplete(p.get_id(), diff));
            }
        });

    }

    public void loadCache(final List<Pad> pads) {
        App.pool.execute(new Runnable() {
            @Override
            public void run() {
                // Pads load one after another on a single pool task, with MessageCacheLoaded per
                // pad and AllMesssagesCacheLoaded once after the last pad.
                for (Pad p: pads) {
                    // Reads each pad with the count 100, the same count that loadCache(String)
                    // uses.
                    List<Message> list = CupboardHelper.getMessages(p.get_id(), 100);
                    cache.insertList(list, true);
                    padsLoadedCache.add(p.get_id());
                    bus.post(new MessageCacheLoaded(p.get_id()));
                }

                bus.post(new AllMesssagesCacheLoaded());
            }
        });
    }

    public void loadCache(final String padId) {
        App.pool.execute(new Runnable() {
            @Override
            public void run() {
                List<Message> list = CupboardHelper.getMessages(padId, 100);
                cache.insertList(list, true);
                padsLoadedCache.add(padId);
                bus.post(new MessageCacheLoaded(padId));
            }
        });
    }

    @Subscribe
    public void onChatQueued(QueuedMessage msg) {

        ConcurrentSkipListSet<QueuedMessage> setForPad = queuedMessages.get(msg.getPad());
        // The pad's set is created lazily; MessageUpdated then tells listeners to read again so
        // the queued message shows up.
        if (setForPad == null) {
            setForPad = new ConcurrentSkipListSet<>();
        }
        setForPad.add(msg);
        queuedMessages.put(msg.getPad(), setForPad);

        bus.post(new MessageUpdated(msg.getPad()));
    }

    /**
     * True after a server fetch for the pad has been cached in this session; onSessionCleared
     * resets it.
     */
    public boolean isFetched(String padId) {
        return fetchedPads.contains(padId);
    }

    /**
     * Both getMessages variants call this on the main thread with a sorted list.
     */
    public interface GetMessageCallback {
        public void onLoaded(List<Message> messageList);
    }
}
