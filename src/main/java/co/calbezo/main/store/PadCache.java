/*
 * Holds pads in memory and saves changes to the local database in the background. Pads live both
 * in a sorted ConcurrentSkipListSet, which getPads copies under the set's lock, and in an id-keyed
 * HashMap used by getPad. insert and remove update both structures together while holding that
 * lock. Database writes go through a single-thread executor, so they run one at a time in the
 * order they were queued.
 */
package co.calbezo.main.store;

import co.calbezo.main.controller.CupboardHelper;
import co.calbezo.main.model.Pad;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentSkipListSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PadCache {
    private ConcurrentSkipListSet<Pad> cache = new ConcurrentSkipListSet<Pad>();
    private HashMap<String, Pad> cacheMap = new HashMap<String, Pad>();
    PadStore padStore;
    ExecutorService exService = Executors.newSingleThreadExecutor();

    public PadCache(PadStore padStore) {
        this.padStore = padStore;
    }

    public List<Pad> getPads() {
        synchronized ( cache ) {
            return new ArrayList<Pad>(cache);
        }
    }

    public boolean insert(final List<Pad> pads) {
        synchronized ( cache ) {
            boolean toInsert = false;
            for (Pad pad : pads) {
                // Only insert the pad into the cache if it's content has changed
                Pad cachedPad = null;
                // A linear scan by id; if several cached pads share an id, the last one wins.
                for (Pad p : cache) {
                    if (p.get_id().equals(pad.get_id())) {
                        cachedPad = p;
                    }
                }
                if (cachedPad != null) {
                    if (!pad.isContentIdentical(cachedPad)) {
                        toInsert = true;
                        // Removing first matters because the set decides membership by comparison,
                        // so adding a pad that compares equal to the old one would do nothing.
                        cache.remove(cachedPad);
                        cache.add(pad);
                        cacheMap.put(pad.get_id(), pad);

                    }
                } else {
                    toInsert = true;
                    cache.add(pad);
                    cacheMap.put(pad.get_id(), pad);
                }
            }
            if(toInsert) {

                // The whole incoming list is saved, unchanged pads included, whenever at least one
                // pad changed or was new.
                exService.execute(new Runnable() {
                    @Override
                    public void run() {
                        CupboardHelper.addPads(pads);
                    }
                });

            }
            return toInsert;
        }
    }

    public Pad getPad ( String id ) {
        return cacheMap.get(id);
    }

    public void remove ( final Pad pad ) {
        synchronized ( cache ) {
            Pad cachedPad = cacheMap.remove(pad.get_id());
            // Removes the cached instance when one is known, because the set matches by
            // comparison, not by reference.
            cache.remove(cachedPad != null ? cachedPad : pad);
            exService.execute ( new Runnable () {
                public void run () {
                    CupboardHelper.removePad( pad );
                }
            });
        }
    }
}
