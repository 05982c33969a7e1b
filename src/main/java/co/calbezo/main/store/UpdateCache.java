/*
 * Keeps updates in memory grouped by pad id, with each pad's updates in a skip-list set ordered by
 * Update's natural ordering. Every method locks the map, so inserts, lookups and seen-marking run
 * one at a time. A set returned by getUpdatesByPad is still live, however. Callers test incoming
 * updates with isNew before inserting them, and markAllSeen changes the stored objects in place.
 */
package co.calbezo.main.store;

import co.calbezo.main.App;
import co.calbezo.main.model.Update;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListSet;

public class UpdateCache {
    private HashMap<String, ConcurrentSkipListSet<Update>> cache = new HashMap<String, ConcurrentSkipListSet<Update>>();

    public UpdateCache() {
        ((App) App.getContext()).inject(this);
    }

    /**
     * Null entries are skipped, and a pad's set is created for its first update. An update equal
     * to one already stored is not added, so re-inserting a fetched batch keeps the stored copies.
     */
    public void insertList(List<Update> updates) {
        synchronized (cache) {
            for (Update m : updates) {
                if (m != null) {
                    ConcurrentSkipListSet<Update> set = cache.get(m.getPadId());
                    if (set == null) {
                        set = new ConcurrentSkipListSet<Update>();
                        cache.put(m.getPadId(), set);
                    }
                    set.add(m);
                }
            }
        }
    }

    /**
     * Pads follow HashMap iteration order, which is not fixed, so only the order within each pad
     * is stable.
     */
    public List<Update> getAllUpdates() {
        synchronized (cache) {
            List l = new ArrayList();
            for (Iterator<Map.Entry<String, ConcurrentSkipListSet<Update>>> it = cache.entrySet().iterator(); it.hasNext(); ) {
                Map.Entry<String, ConcurrentSkipListSet<Update>> pair = it.next();
                ConcurrentSkipListSet<Update> updates = pair.getValue();
                l.addAll(new ArrayList<Update>(updates));
            }
            return l;
        }
    }

    /**
     * Copies of each pad's set.
     */
    public List<ConcurrentSkipListSet<Update>> getUpdatesByPads() {
        synchronized (cache) {
            List<ConcurrentSkipListSet<Update>> l = new ArrayList<ConcurrentSkipListSet<Update>>();
            for (ConcurrentSkipListSet<Update> updates : cache.values()) {
                l.add(new ConcurrentSkipListSet<Update>(updates));
            }
            return l;
        }
    }

    /**
     * Locked for the lookup, and returns the live set, or null for a pad with no updates.
     */
    public ConcurrentSkipListSet<Update> getUpdatesByPad(String padId) {
        synchronized (cache) {
            return cache.get(padId);
        }
    }

    /**
     * Returns true as soon as one non-null update belongs to an unknown pad or is missing from its
     * pad's set. For example, a batch of ten with only the last unseen returns true, while an
     * empty or all-null list returns false.
     */
    public boolean isNew(List<Update> newUpdates) {
        synchronized (cache) {
            List<Update> updates = new ArrayList<Update>(newUpdates);
            for (Update u : updates) {
                if (u == null) {
                    continue;
                } else if (cache.get(u.getPadId()) == null) {
                    return true;
                } else if (!cache.get(u.getPadId()).contains(u)) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Returns true when nothing changed; false means at least one update was just marked viewed.
     * The lock taken again inside getAllUpdates is reentrant, so it does not block.
     */
    public boolean markAllSeen() {
        synchronized (cache) {
            List<Update> l = getAllUpdates();
            boolean nothingChanged = true;
            for (Update u : l) {
                if (u.isViewed() == false) {
                    nothingChanged = false;
                    u.setViewed(true);
                }
            }
            return nothingChanged;
        }
    }
}
