/*
 * Holds Person records in memory, keyed by getId, and writes them to the database through
 * CupboardHelper on background threads. insert reconciles each person's two id fields, remembers
 * settings by uid and schedules one write per batch. update persists on this cache's own executor,
 * while loadCache and remove change memory only. Every public method synchronizes on the instance.
 */
package co.calbezo.main.store;

import android.text.TextUtils;

import co.calbezo.main.App;
import co.calbezo.main.controller.CupboardHelper;
import co.calbezo.main.model.Person;
import co.calbezo.main.transport.Settings;

import hugo.weaving.DebugLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentSkipListSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PersonCache {

    private HashMap<String, Person> cache = new HashMap<>();
    ExecutorService exService = Executors.newSingleThreadExecutor();
    /**
     * Last non-null settings seen for each uid, kept across later inserts of the same person.
     */
    HashMap<String, Settings> settings = new HashMap<>();

    @DebugLog
    public synchronized boolean insert(List<Person> people) {
        List<Person> newAdded = new ArrayList<>();
        // If only one of _id and personId is set, it is copied into the other so that the two
        // agree.
        for (Person p : people) {
            if (p._id == null) {
                if (p.personId != null) {
                    p._id = p.personId;
                }
            }
            if (p.personId == null) {
                if (p._id != null) {
                    p.personId = p._id;
                }
            }
            // Settings are remembered or restored only for people with both a display name and an
            // id. Example: u1 inserted with settings S and later without any gets S back.
            if (!TextUtils.isEmpty(p.getDisplayName()) && !TextUtils.isEmpty(p.getId())) {
                if(p.getSettings()!=null) {
                    settings.put(p.getUid(), p.getSettings());
                } else {
                    p.setSettings(settings.get(p.getUid()));
                }
            }
            cache.put(p.getId(), p); // TODO to catch errors if it exists overwrite
            newAdded.add(p);
        }

        boolean ran = false;

        // Returns true whenever the input was non-empty; an empty list returns false and schedules
        // no write.
        if (!newAdded.isEmpty()) {
            App.getExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    CupboardHelper.addPeople(newAdded);
                }
            });
            ran = true;
        }
        return ran;
    }

    public synchronized Person get(String personId) {
        return cache.get(personId);
    }

    @DebugLog
    public synchronized ConcurrentSkipListSet<Person> getPeople() {
        synchronized (cache) {
            // Returns a snapshot sorted by Person's natural ordering; entries that compare equal
            // collapse into one.
            return new ConcurrentSkipListSet<>(cache.values());
        }
    }

    @DebugLog
    public synchronized boolean insert(Person personRecord) {
        List<Person> list = new ArrayList<>();
        list.add(personRecord);
        return insert(list);
    }

    @DebugLog
    public synchronized void remove(Person devContact) {
        // Only the in-memory entry is dropped; nothing here deletes the stored record.
        cache.remove(devContact.getId());
    }

    @DebugLog
    public synchronized void update(Person p) {
        // Skips id and settings handling and persists on the single-thread exService, so update
        // writes run in submission order.
        cache.put(p.getId(), p);
        final List<Person> updateList = new ArrayList<>();
        updateList.add(p);
        exService.execute(new Runnable() {
            @Override
            public void run() {
                CupboardHelper.addPeople(updateList);
            }
        });
    }


    @DebugLog
    public synchronized void loadCache() {
        // Reads the database on the calling thread and replaces entries with the same id, without
        // writing them back.
        List<Person> l = CupboardHelper.getPeople();
        for (Person p : l) {
            cache.put(p.getId(), p);
        }
    }
}
