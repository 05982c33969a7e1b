/*
 * Keeps the user's updates in step with the server, cached in memory by pad and stored through
 * CupboardHelper. init loads the stored updates, fetches updates since the last known time, and
 * requests the latest ones. Server responses arrive as APIGetUpdatesSuccess, are checked with
 * isNew, written to the database and the cache, and announced with UpdatesFetched. An UpdatesSeen
 * event marks everything viewed, and a session reset swaps in an empty cache and clears the fetch
 * state.
 */
package co.calbezo.main.store;

import co.calbezo.main.App;
import co.calbezo.main.controller.CupboardHelper;
import co.calbezo.main.controller.SessionController;
import co.calbezo.main.events.APIGetUpdatesSuccess;
import co.calbezo.main.events.SessionCleared;
import co.calbezo.main.events.UpdatesChangedEvent;
import co.calbezo.main.fragments.main.UpdatesSeen;
import co.calbezo.main.model.Update;
import co.calbezo.main.modules.Bus;
import co.calbezo.main.transport.WebService;
import co.calbezo.main.utils.TimeUtils;

import com.squareup.otto.Produce;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.ConcurrentSkipListSet;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.joda.time.DateTime;

@Singleton
public class UpdateStore implements StoreImpl {
    @Inject
    WebService webService;
    @Inject
    PadStore padStore;
    @Inject
    SessionController sessionController;
    boolean fetched;

    /**
     * DateTime.minus with a long subtracts milliseconds, so each request reaches 10000 ms, or ten
     * seconds, before the since time. Updates in that overlap are filtered out by isNew and by the
     * set.
     */
    private final int BUFFER_SECS = 10000;
    private final Bus bus;
    private UpdateCache cache = new UpdateCache();
    /**
     * Time string used as the fetch base. fetch() fills it from the database on first use, a
     * session reset clears it, and fetch(DateTime) leaves it unchanged.
     */
    private String lastFetched = null;

    @Inject
    public UpdateStore(Bus bus) {
        this.bus = bus;
        bus.register(this);
    }

    public void fetch(DateTime since) {
        webService.getUpdates(sessionController.getSessionToken(), TimeUtils.getString(since.minus(BUFFER_SECS)));
    }

    /**
     * Returns the cache's live set for the pad, not a copy; a pad with no updates throws
     * NoUpdateFound.
     */
    public ConcurrentSkipListSet<Update> getLatestUpdates(String padId) throws NoUpdateFound {
        ConcurrentSkipListSet<Update> set = cache.getUpdatesByPad(padId);
        if (set == null || set.size() == 0) {
            throw new NoUpdateFound();
        }
        return set;
    }

    public Update getLatestUpdate(String padId) throws NoUpdateFound {
        ConcurrentSkipListSet<Update> set = cache.getUpdatesByPad(padId);
        if (set == null || set.size() == 0) {
            throw new NoUpdateFound();
        }
        return set.last();
    }

    @Subscribe
    public void onAPIGetUpdateSuccess(final APIGetUpdatesSuccess e) {
        App.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // When anything is new, the whole batch goes to the database, including updates
                // already cached. The cache set ignores those duplicates, and insertDb queues a
                // separate task. fetched is set even when nothing was new.
                boolean isNew = cache.isNew(e.updates);
                if (isNew) {
                    insertDb(e.updates);
                    cache.insertList(e.updates);
                    bus.post(new UpdatesFetched());
                }
                fetched = true;
            }
        });
    }

    public void loadCache() {
        App.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                List<Update> list = CupboardHelper.getUpdates();
                cache.insertList(list);
                bus.post(new UpdateCacheLoaded());
            }
        });

    }

    public void cleanUp() {
        bus.unregister(this);
    }

    @Produce
    public UpdatesChangedEvent updatesProducer() {
        return new UpdatesChangedEvent();
    }

    public void insertDb(final List<Update> updates) {
        App.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                CupboardHelper.addUpdates(updates);
            }
        });
    }

    @Override
    public boolean isFetched() {
        return fetched;
    }

    @Subscribe
    public void onSessionCleared(SessionCleared e) {
        cache = new UpdateCache();
        fetched = false;
        lastFetched = null;
    }

    @Subscribe
    public void onUpdateSeen(UpdatesSeen e) {
        App.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // true means no update changed, so the database is written only when some update
                // was unviewed. UpdatesChangedEvent is posted in either case, from the executor
                // thread.
                boolean nothingChanged = cache.markAllSeen();
                if (!nothingChanged) {
                    CupboardHelper.markAllUpdatesSeen();
                }
                bus.post(new UpdatesChangedEvent());
            }
        });
    }

    public String getLastFetched() {
        return this.lastFetched;
    }

    /**
     * Without lastFetched, the start time comes from the database callback and is remembered
     * before fetching. Later calls reuse that same time, since nothing here advances it.
     */
    public void fetch() {
        if (lastFetched != null) {
            fetch(TimeUtils.getTime(lastFetched));
        } else {
            CupboardHelper.getLatestUpdateTime(new CupboardHelper.UpdateUpdateListener() {
                @Override
                public void onDateDetermined(String dateTime) {
                    lastFetched = dateTime;
                    fetch(TimeUtils.getTime(dateTime));
                }
            });
        }
    }

    /**
     * The cached updates bundled by pad, the pad with the newest update first.
     */
    public List<BundledUpdate> getBundled() {
        List<BundledUpdate> bundles = new ArrayList<>();
        // getUpdatesByPads returns copies, so iterating is unaffected by concurrent inserts. Each
        // bundle starts as viewed and stays viewed only if all its updates are.
        for (ConcurrentSkipListSet<Update> set : cache.getUpdatesByPads()) {
            if (!set.isEmpty()) {
                BundledUpdate bundle = new BundledUpdate(set.first().getPadId(), true);
                for (Update u : set) {
                    bundle.add(u);
                    bundle.viewed &= u.isViewed();
                }
                bundles.add(bundle);
            }
        }
        // Sorted newest first: bundles whose last events fall at 200 ms and 500 ms come out with
        // the 500 ms bundle first.
        Collections.sort(bundles, new Comparator<BundledUpdate>() {
            @Override
            public int compare(BundledUpdate lhs, BundledUpdate rhs) {
                return rhs.getLastEvent().getDateMs().compareTo(lhs.getLastEvent().getDateMs());
            }
        });
        return bundles;
    }

    public int getUnseen() {
        int count = 0;
        for (Update r : cache.getAllUpdates()) {
            if (!r.isViewed()) {
                count++;
            }
        }
        return count;
    }

    public void init() {
        // loadCache only queues work, so both requests go out without waiting for stored updates
        // to reach the cache.
        loadCache();
        fetch();
        webService.getLatesUpdates(sessionController.getSessionToken());
    }
}
