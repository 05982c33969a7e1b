/*
 * Keeps the current session's pads in memory through a PadCache and keeps them in step with the
 * server by reacting to bus events. The constructor registers on the bus, fills the injected
 * fields and creates the cache. init then loads stored pads on App.pool while requesting the
 * server list. Each API success handler runs on App.pool, inserts or removes the affected pad in
 * padCache and usually posts a follow-up event afterwards. Read methods scan getPadRecords(), and
 * getMyPadId also records the personal pad id in the current session.
 */
package co.calbezo.main.store;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import co.calbezo.main.App;
import co.calbezo.main.controller.AnalyticsManager;
import co.calbezo.main.controller.CupboardHelper;
import co.calbezo.main.controller.SessionController;
import co.calbezo.main.events.APICreatePadSuccess;
import co.calbezo.main.events.PadsFetched;
import co.calbezo.main.events.SessionCleared;
import co.calbezo.main.events.transport.APICreatePadFailed;
import co.calbezo.main.events.transport.APIGetPadsSuccess;
import co.calbezo.main.fragments.CreatePadIntent;
import co.calbezo.main.fragments.NotePeopleCreated;
import co.calbezo.main.fragments.RenamePadCallback;
import co.calbezo.main.model.Pad;
import co.calbezo.main.model.Person;
import co.calbezo.main.model.transport.ServerNotePeopleSuccessResponse;
import co.calbezo.main.modules.Bus;
import co.calbezo.main.store.events.PadCreatedEvent;
import co.calbezo.main.transport.APIAddPeopleToPadFail;
import co.calbezo.main.transport.APIAddPeopleToPadSuccess;
import co.calbezo.main.transport.APIRemovePersonFromPad;
import co.calbezo.main.transport.APIUpdatePadFail;
import co.calbezo.main.transport.APIUpdatePadSuccess;
import co.calbezo.main.transport.WebService;

import com.squareup.otto.Produce;
import com.squareup.otto.Subscribe;

import hugo.weaving.DebugLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

    @Singleton
    public class PadStore implements StoreImpl {

        private final Bus bus;
        /**
         * Recreated on SessionCleared rather than emptied; every read goes through this field and
         * so picks up the new instance.
         */
        PadCache padCache;

        /**
         * True once a server pad list has been inserted, reset to false on SessionCleared, and
         * reported by isFetched.
         */
        private boolean fetched;

        @Inject SessionController sessionController;
        @Inject WebService webService;
        @Inject MessageStore messageStore;
        @Inject NoteStore noteStore;
        @Inject AnalyticsManager analyticsManager;

        @Inject PersonStore personStore;

        /**
         * True while the background load of stored pads runs. It is volatile because an App.pool
         * thread writes it and isLoaded reads it from any thread.
         */
        private volatile boolean loadingCache = false;

        @Inject
        public PadStore(Bus bus) {
            // The fields are filled from the app's object graph before the cache is built, so the
            // store is complete when the constructor returns.
            this.bus = bus;
            bus.register(this);
            ((App) App.getContext()).inject(this);
            padCache = new PadCache(this);
        }

        @Subscribe
        public void onSessionCleared(SessionCleared e) {
            // Only the in-memory state is reset. The next init or fetch fills the new cache, and
            // fetched turns true again after a successful server reply.
            padCache = new PadCache(this);
            fetched = false;
        }

        /**Calls from cache first, then goes online */
        @DebugLog
        public void init() {
            // loadCacheSync only schedules the database load on App.pool and returns. The server
            // request below is sent at once, so the two results may reach the cache in either
            // order.
            loadCacheSync();
            webService.getPads(sessionController.getSessionToken());
        }

        @DebugLog
        public void loadCacheSync() {
            // Set before scheduling, so isLoaded reports false from the moment this call returns.
            loadingCache = true;
            App.pool.execute(new Runnable() {
                @Override public void run() {
                    // Stored pads go into the cache first. PadCacheLoaded is then posted and
                    // messageStore is given the cached pads, all before the flag clears, so
                    // isLoaded turns true only after all three steps.
                    padCache.insert(CupboardHelper.getPads());
                    bus.post(new PadCacheLoaded());
                    messageStore.init(padCache.getPads());
                    loadingCache = false;
                }
            });
        }

        /** @return all Pads */
        public List<Pad> getPadRecords() {
            return padCache.getPads();
        }

        /* Cleanup PadStore*/
        public void cleanUp() {
            bus.unregister(this);
        }

        @Subscribe
        public void onGetAllPadsSuccess(APIGetPadsSuccess e) {
            App.pool.execute(new Runnable() {
                @Override public void run() {
                    // insert reports whether the list brought anything new, and that is passed on
                    // in PadsFetched; fetched is set even when nothing new arrived.
                    boolean isNew = padCache.insert(e.pads);
                    fetched = true;
                    bus.post(new PadsFetched(isNew));
                }
            });
        }

        /**
         * Requests the pad list without reloading the database; the reply comes back through
         * onGetAllPadsSuccess.
         */
        public void fetch() {
            webService.getPads(sessionController.getSessionToken());
        }

        @Subscribe @DebugLog
        public void onPadsCreated(APICreatePadSuccess e) {
            App.pool.execute(new Runnable() {

                @Override public void run() {
                    List<Pad> list = new ArrayList<>();
                    list.add(e.pad);
                    padCache.insert(list);
                    // Only the JUST_PAD intent posts PadCreatedEvent; for other intents the pad is
                    // cached without that event.
                    if (e.createPadIntent == CreatePadIntent.JUST_PAD) {
                        bus.post(new PadCreatedEvent(e.pad));
                    }
                    // Any exception from building or sending the analytics event is ignored; the
                    // pad is already cached by then.
                    try {
                        HashMap<String, String> map = new HashMap<>();
                        map.put("New Pad ID", e.pad.get_id());
                        analyticsManager.track(sessionController.getCurrentPerson(), AnalyticsManager.Event.NEW_PAD.getId(), map);
                    } catch (Exception ignore) {
                    }
                }
            });
        }

        @Subscribe
        public void onPadCreateFailed(APICreatePadFailed e) {
        }

        /**
         * Otto calls this producer when a PadsAvailableEvent subscriber registers, handing that
         * subscriber a data-free event at once.
         */
        @Produce
        public PadsAvailableEvent produceAvailablePads() {
            return new PadsAvailableEvent();
        }

        public interface GetCommonPadsCallback {
            public void onFound(List<Pad> pads);
        }

        /**
         * Scans on App.pool and calls back on the main thread. Example: with pads P1 {a,b} and P2
         * {c}, personId a yields [P1]. A null personId yields an empty list without scanning.
         */
        public void getCommonPads(final String personId, final GetCommonPadsCallback cbRef) {
            App.pool.execute(new Runnable() {
                @Override
                public void run() {
                    final List<Pad> commonPads = new ArrayList<>();
                    if (personId == null) {
                        onFound(commonPads);
                    } else {
                        for (Pad pad : getPadRecords()) {
                            Set<String> participantsIds = pad.getParticipants();
                            for (String pId : participantsIds) {
                                // Null participant ids are skipped, and the break keeps a pad from
                                // being added twice.
                                if (pId != null && pId.equals(personId)) {
                                    commonPads.add(pad);
                                    break;
                                }
                            }
                        }
                        onFound(commonPads);
                    }
                }
                private void onFound(final List<Pad> commonPads) {
                    // Posting through a Handler on the main Looper runs the callback on the UI
                    // thread.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            cbRef.onFound(commonPads);
                        }
                    });
                }
            });
        }

        /**
         * Gets the pad with the given id
         *
         * @param id The record id of the desired Pad
         * @return The Pad
         */
        @DebugLog public Pad getPadById(String id) {
            return padCache == null ? null : padCache.getPad(id);
        }

        /**
         * @param pad  The Pad object from which to get the participants
         * @param contactStore The PersonStore used for access to the person records
         * @return A list of the persons that are participants in the Pad
         */
        public List<Person> getParticipants(Pad pad, PersonStore contactStore) {
            // Uses the given store, not the injected personStore. Ids that throw PersonNotFound
            // are logged and skipped, so the result can be shorter than the participant set.
            List<Person> participants = new ArrayList<>();
            for (String id : pad.getParticipants()) {
                try {
                    Person personRecord = contactStore.getPersonById(id);
                    participants.add(personRecord);
                } catch (PersonNotFound personNotFound) {
                    personNotFound.printStackTrace();
                }
            }
            return participants;
        }

        /**
         * Gets the names of all pads the person is part of
         *
         * @return A List of the names of all the pads
         */
        public List<String> getAllPadNames() {
            List<String> names = new ArrayList<>();
            for (Pad pad : getPadRecords()) {
                names.add(pad.getName());
            }
            return names;
        }

        /**
         * Gets the pad with provided displayname.
         *
         * @return The desired Pad
         */
        public Pad getPadByName(String name) {
            Pad desiredPad = null;

            for (Pad pad : getPadRecords()) {
                // Matches on display name rather than getName and returns the first match or null.
                // name must be non-null because equals is called on it.
                if (name.equals(pad.getDisplayName())) {
                    desiredPad = pad;
                    break;
                }
            }
            return desiredPad;
        }

        @Override public boolean isFetched() {
            return fetched;
        }

        /**
         * True before the first loadCacheSync and again after its background load finishes.
         */
        public boolean isLoaded() {
            return !loadingCache;
        }

        @Subscribe
        public void onNoteCreatedSuccess(final ServerNotePeopleSuccessResponse r) {
            App.pool.execute(new Runnable() {
                @Override public void run() {
                    List<Pad> toAdd = new ArrayList<>();
                    toAdd.add(r.pad);
                    padCache.insert(toAdd);
                    // PadUpdatedEvent is posted before NotePeopleCreated, and both follow the
                    // cache insert.
                    bus.post(new PadUpdatedEvent(r.pad.get_id()));
                    bus.post(new NotePeopleCreated(r));
                }
            });
        }

        @Subscribe
        public void onAPIAddPeopleToPadFail(APIAddPeopleToPadFail e) {
            // Relays the transport failure as a PadAddPeopleFail that carries no details.
            bus.post(new PadAddPeopleFail());
        }

        @Subscribe
        public void onAPIAddPeopleToPadSuccess(final APIAddPeopleToPadSuccess e) {
            App.pool.execute(new Runnable() {
                @Override public void run() {
                    List<Pad> toAdd = new ArrayList<>();
                    toAdd.add(e.pad);

                    padCache.insert(toAdd);

                    // Success is posted right away, and again if the automatic rename below
                    // succeeds.
                    bus.post(new PadAddPeopleSuccess(e.pad.get_id()));
                    // Exact, case-sensitive match on this title; only such pads get a name built
                    // from their participants. updatePad receives the new name and an empty
                    // string, and its outcome arrives through the callback.
                    if (e.pad.getName().equals("New Conversation")) {
                        String name = constructName(e.pad.getParticipants());


                        webService.updatePad(
                                sessionController.getSessionToken(), e.pad.get_id(), name, "",
                                new RenamePadCallback() {
                                    @Override public void onSuccess() {
                                        bus.post(new PadAddPeopleSuccess(e.pad.get_id()));
                                    }

                                    @Override public void onFail() {
                                        bus.post(new APIUpdatePadFail(null));
                                    }
                                });
                    }
                }
            });

        }

        private String constructName(Set<String> ids) {
            // Adds the current person's id to the set it is given so the name includes them; a
            // duplicate id is absorbed by the Set. Example: names Ann and Bob plus the current
            // user Cy become "Ann, Bob, Cy", in the order getNames returns.
            ids.add(sessionController.getCurrentPerson().getId());
            List<String> list = personStore.getNames(new ArrayList<>(ids));
            String joined = TextUtils.join(", ", list);
            return joined;
        }

        @Subscribe
        public void onAPIUpdatePadSuccess(final APIUpdatePadSuccess e) {
            App.pool.execute(new Runnable() {
                @Override public void run() {
                    List<Pad> toAdd = new ArrayList<>();
                    toAdd.add(e.pad);
                    padCache.insert(toAdd);
                    bus.post(new PadUpdatedEvent(e.pad.get_id()));
                }
            });
        }

        @Subscribe
        public void onAPIRemovePersonFromPad(final APIRemovePersonFromPad e) {
            App.pool.execute(new Runnable() {
                @Override public void run() {
                    // If we are no longer a participant, remove pad
                    if(e.pad.getParticipants().contains(sessionController.getCurrentPerson()._id)) {
                        List<Pad> toAdd = new ArrayList<>();
                        toAdd.add(e.pad);
                        padCache.insert(toAdd);
                    }  else {
                        padCache.remove(e.pad);
                    }
                    // Posted after either branch, whether the pad was kept or dropped.
                    bus.post(new PersonRemoved(e.pad));
                }
            });
        }

        /**
         * Resolves the personal pad id in three steps and stores any result in the current
         * session. First it uses the stored session value. Otherwise it looks for a pad of type
         * "personal" in any letter case. Failing that, it takes a one-participant pad that
         * contains the current uid and marks it personal in memory. It returns null when nothing
         * matches.
         */
        public String getMyPadId() {
            String id = null;
            if (sessionController.getCurrentSession().getPersonalPadId() != null) {
                id = sessionController.getCurrentSession().getPersonalPadId();
            } else {
                // Each match overwrites the stored id, so the last personal pad in list order
                // wins.
                for (Pad p : getPadRecords()) {
                    if (p.getType() != null) {
                        if (p.getType().toLowerCase().equals("personal")) {
                            sessionController.getCurrentSession().setPersonalPadId(p.get_id());
                        }
                    }
                }
                if (sessionController.getCurrentSession().getPersonalPadId() != null) {
                    id = sessionController.getCurrentSession().getPersonalPadId();
                } else {
                    //ITERATE FOR ONE USER PAD
                    for (Pad p : getPadRecords()) {
                        // The loop keeps going after a match, so the last qualifying pad is the
                        // one returned and stored.
                        if (p.getParticipants().size() == 1) {
                            if (p.getParticipants()
                                    .contains(sessionController.getCurrentPerson().getUid())) {
                                sessionController.getCurrentSession().setPersonalPadId(p.get_id());
                                id = p.get_id();
                                p.setType("personal");
                            }
                        }
                    }
                }
            }
            return id;
        }

        public List<String> getPadIds() {
            List<String> ids = new ArrayList<>();
            for (Pad pad : getPads()) {
                ids.add(pad.get_id());
            }
            return ids;
        }

        public List<Pad> getPads() {
            return padCache.getPads();
        }

        public List<Pad> getPadRecordsWithoutMyPad() {
            // Works on a copy so that iterator.remove leaves the cache's list untouched;
            // getMyPadId is evaluated once for each pad.
            List<Pad> sans = new ArrayList<>(getPadRecords());
            for (Iterator<Pad> iterator = sans.iterator(); iterator.hasNext(); ) {
                Pad nextPad = iterator.next();
                if (nextPad.get_id().equals(getMyPadId())) {
                    iterator.remove();
                }
            }
            return sans;
        }

        /**
         * Returns the id of the first pad with exactly two participants that include both uid and
         * the current person's uid, or null if there is none.
         */
        public String getExclusiveCommonPad(final String uid) {

            for (Pad pad : getPadRecords()) {
                if(pad.getParticipants().size() == 2) {
                    if (pad.getParticipants().contains(uid)) {
                        if(pad.getParticipants().contains(sessionController.getCurrentPerson().getUid())) {
                            return pad.get_id();
                        }
                    }
                }
            }
            return null;
        }
    }
