/*
 * Holds the app's people in a PersonCache and keeps that cache in step with server and device
 * data. Otto subscribers insert people from server responses and post PersonStoreUpdated, or
 * PersonFetched, only when the cache reports a change. A session reset swaps in an empty cache.
 * Cache loading, active-people filtering and search run on App's executor, and search results are
 * handed back on the main looper. Device contacts are imported by an AsyncTask that inserts each
 * one into the cache and then posts ContactsImported and PersonStoreUpdated.
 */
package co.calbezo.main.store;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import co.calbezo.main.App;
import co.calbezo.main.activities.ContactsImported;
import co.calbezo.main.controller.DeviceContact;
import co.calbezo.main.controller.HashedDeviceContactList;
import co.calbezo.main.controller.PhonebookUtil;
import co.calbezo.main.controller.SessionController;
import co.calbezo.main.events.PersonStoreUpdated;
import co.calbezo.main.events.SessionCleared;
import co.calbezo.main.events.UpdateUserSuccessEvent;
import co.calbezo.main.fragments.PersonCacheStartLoading;
import co.calbezo.main.model.Person;
import co.calbezo.main.modules.Bus;
import co.calbezo.main.transport.APIGetPersonSuccess;
import co.calbezo.main.transport.AllContactsSuccess;
import co.calbezo.main.transport.DownloadContactsSuccess;
import co.calbezo.main.transport.ServerGetPeopleInfoSuccess;
import co.calbezo.main.transport.WebService;

import com.squareup.otto.Produce;
import com.squareup.otto.Subscribe;

import hugo.weaving.DebugLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentSkipListSet;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class PersonStore implements StoreImpl {

    public final static int PAGE_SIZE = 5;
    /**
     * Set once server contacts arrive through AllContactsSuccess or DownloadContactsSuccess, and
     * cleared on session reset; read through isFetched.
     */
    boolean fetched = false;
    PersonCache cache = new PersonCache();
    private boolean loadingCache = false;
    public Bus bus;
    HashSet individuallyFetchedIds = new HashSet();
    /**
     * The last import started. isImportingInProgress checks its status, and importContacts cancels
     * it before starting a new one.
     */
    AsyncTask<Void, Void, HashedDeviceContactList> importTask = null;
    HashMap<String, DeviceContact> deviceMap = new HashMap<String, DeviceContact>();
    /**
     * While this is set, getAllContacts drops new requests. It is set at the start of the worker
     * task and cleared on the main thread after the callback.
     */
    private boolean isSearching = false;


    @Inject
    public PersonStore(Bus bus) {
        this.bus = bus;
        // Registering here makes the @Subscribe handlers and the @Produce method live as soon as
        // the instance exists.
        bus.register(this);
    }

    /**
     * Queues the load on the executor. Listeners get PersonCacheStartLoading before the load and
     * PersonCacheLoaded after it, and loadingCache is true in between.
     */
    public void loadCache() {
        App.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                loadingCache = true;
                bus.post(new PersonCacheStartLoading());
                cache.loadCache();
                bus.post(new PersonCacheLoaded());
                loadingCache = false;
            }
        });
    }

    /**
     * Only the in-memory cache is searched. A miss throws PersonNotFound instead of returning
     * null, which is why callers such as idToPeople catch it for each id.
     */
    public Person getPersonById(String id) throws PersonNotFound {
        Person p = cache.get(id);
        if (p == null) {
            throw new PersonNotFound();
        }
        return p;
    }

    /**
     * The callback runs on the executor thread, not the main thread. The skip-list set orders
     * people by Person's natural ordering and keeps one of any that compare equal.
     */
    public void getActivePeople(final GetContactsCallback callback) {

        App.getExecutor().execute(new Runnable() {

            @Override
            public void run() {
                ConcurrentSkipListSet<Person> activePeople = new ConcurrentSkipListSet<Person>();

                for (Person p : cache.getPeople()) {
                    if (p.isActive()) {
                        activePeople.add(p);
                    }
                }

                callback.onLoaded(new ArrayList<Person>(activePeople));
            }
        });
    }


    public ConcurrentSkipListSet<Person> getPeople() {
        return cache.getPeople();
    }

    /**
     * Otto calls this for each new subscriber when it registers, so a late subscriber still
     * receives a PeopleAvailable.
     */
    @Produce
    public PeopleAvailable peopleProducer() {
        return new PeopleAvailable();
    }

    @Subscribe
    public void onUserUpdated(UpdateUserSuccessEvent e) {
        // An insert that changes nothing posts nothing.
        if (cache.insert(e.personRecord)) {
            bus.post(new PersonStoreUpdated());
        }
    }

    @Subscribe
    public void onPeopleInfoReceived(ServerGetPeopleInfoSuccess e) {
        if (cache.insert(e.people)) {
            bus.post(new PersonStoreUpdated());
        }
        // Posted whether or not the cache changed. When the cache did change, PersonStoreUpdated
        // goes out first.
        bus.post(new PeopleInfoGetSuccess(e.people));
    }

    public List<String> peopleToId(List<Person> participants) {
        List<String> ids = new ArrayList<String>();
        for (Person personRecord : participants) {
            ids.add(personRecord.getId());
        }
        return ids;
    }

    public void addPerson(Person personRecord) {
        if (cache.insert(personRecord)) {
            bus.post(new PersonStoreUpdated());
        }
    }

    /**
     * Ids missing from the cache are skipped after their stack trace is printed. The result can
     * therefore be shorter than the input, and its positions need not line up with the ids.
     */
    public List<Person> idToPeople(List<String> set) {
        List<Person> people = new ArrayList<Person>();
        for (String id : set) {
            try {
                people.add(getPersonById(id));
            } catch (PersonNotFound personNotFound) {
                personNotFound.printStackTrace();
            }
        }
        return people;
    }


    /**
     * Null entries and people without a full name are dropped, so the names need not line up with
     * the input by position.
     */
    public List<String> peopleToFullNames(List<Person> people) {
        List<String> names = new ArrayList<String>();
        for (Person personRecord : people) {
            if (personRecord != null && personRecord.getFullName() != null) {
                names.add(personRecord.getFullName());
            }
        }
        return names;
    }

    public String getFullNameById(String id) {
        // Returns an empty string for an id that is not cached.
        return cache.get(id) == null ? "" : cache.get(id).getFullName();
    }

    /**
     * Skips missing ids as idToPeople does. A cached person whose full name is null adds a null.
     */
    public List<String> getNames(List<String> ids) {
        List<String> list = new ArrayList<String>();
        for (String uid : ids) {
            try {
                list.add(getPersonById(uid).getFullName());
            } catch (PersonNotFound personNotFound) {
                personNotFound.printStackTrace();
            }
        }
        return list;
    }

    /**
     * Compares the full name exactly, ignoring case, and returns the first match in the set's
     * order, or null if none. A null name throws, and so does reaching a cached person whose full
     * name is null.
     */
    public Person getPersonByFullName(String name) {
        for (Person person : getPeople()) {
            if (person.getFullName().toLowerCase().equals(name.toLowerCase())) {
                return person;
            }
        }
        return null;
    }

    public List<String> getIds(List<Person> people) {
        List<String> ids = new ArrayList<String>();
        for (Person personRecord : people) {
            ids.add(personRecord.getId());
        }
        return ids;
    }


    /**
     * Ids with no cached person add nothing. Order follows the iteration order of the given set.
     */
    public List<String> getParticipantsAvatarUrls(Set<String> people) {
        List<String> avatars = new ArrayList<String>();
        for (String id : people) {
            Person p = null;
            try {
                p = getPersonById(id);
            } catch (PersonNotFound personNotFound) {
                personNotFound.printStackTrace();
            }
            if (p != null) {
                avatars.add(p.getAvatarUrl());
            }
        }
        return avatars;
    }

    /**
     * A new import starts only when none is RUNNING. A previous task that is pending or finished
     * is cancelled and replaced.
     */
    public void importContacts() {
        if (!isImportingInProgress()) {
            if (importTask != null) {
                importTask.cancel(true);
            }
            importTask = new ImportContacts().execute();
        }
    }

    public List<Person> getDeviceContacts() {
        ConcurrentSkipListSet<Person> list = getPeople();
        List<Person> deviceList = new ArrayList<Person>();
        for (Person p : list) {
            if (p.hasDeviceSource()) {
                deviceList.add(p);
            }
        }
        return deviceList;
    }

    /**
     * Runs the search on the executor and delivers the results on the main thread. A call made
     * while a search is running is dropped, and its callback is never called. A person qualifies
     * when active, exposed or device-only, has a non-empty display name, and has a uid unless
     * device-only.
     */
    @DebugLog
    public void getAllContacts(String q, final GetContactsCallback callback) {
        if (!isSearching) {
            final String query = q;
            App.getExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    isSearching = true;
                    ConcurrentSkipListSet<Person> personList = new ConcurrentSkipListSet<Person>();
                    // Shadows the parameter q with the lowercased query.
                    String q = query.toLowerCase();

                    for (Person p : getPeople()) {
                        if ((p.isActive() || p.isExposed() || p.isDeviceOnlyContact())
                                && !p.getDisplayName().equals("")
                                && (p.getUid() != null || p.isDeviceOnlyContact())
                                ) {
                            if (!TextUtils.isEmpty(query)) {
                                // A match on any single word: "ann" matches "Joanna Smith" through
                                // the word "joanna".
                                for (String w : p.getDisplayName().toLowerCase().split(" ")) {
                                    if (w.toLowerCase().indexOf(q.toLowerCase()) != -1) {
                                        personList.add(p);
                                        break;
                                    }
                                }
                                // A whole-name substring also catches queries that span a space,
                                // such as "a s" in "Joanna Smith". Adding a person already added
                                // is harmless, because the set keeps only one.
                                if (p.getDisplayName() != null && p.getDisplayName().toLowerCase().indexOf(q.toLowerCase()) != -1) {
                                    personList.add(p);
                                }
                            } else {
                                personList.add(p);
                            }
                        }
                    }

                    // Copying into a list keeps the set's sorted order for the callback.
                    final List<Person> l = new ArrayList<Person>(personList);
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onLoaded(l);
                            // Clearing this only after the callback means a new search cannot
                            // start until the previous results have been delivered.
                            isSearching = false;
                        }
                    });
                }
            });
        }
    }

    /**
     * Prefix search over active people. A person matches when any word of the display name starts
     * with the lowercased query: "jo" matches "Mary Jones", but "ones" does not. An empty query
     * returns every active person. The callback runs on the worker thread that getActivePeople
     * uses.
     */
    @DebugLog
    public void getActivePeople(String query, final GetContactsCallback callback) {
        final ConcurrentSkipListSet<Person> personList = new ConcurrentSkipListSet<Person>();
        final String q = query.toLowerCase();
        getActivePeople(new GetContactsCallback() {
            @Override
            public void onLoaded(List<Person> people) {
                for (Person p : people) {
                    if (!TextUtils.isEmpty(q)) {
                        for (String w : p.getDisplayName().toLowerCase().split(" ")) {
                            if (w.startsWith(q)) {
                                personList.add(p);
                                break;
                            }
                        }
                    } else {
                        personList.add(p);
                    }
                }

                List<Person> l = new ArrayList<Person>(personList);
                callback.onLoaded(l);
            }
        });

    }

    public List getDeviceMatchesIds() {
        ConcurrentSkipListSet<Person> list = getPeople();
        List idList = new ArrayList<String>();
        for (Person p : list) {
            if (p.hasDeviceSource() && p.hasUid()) {
                idList.add(p.getId());
            }
        }
        return idList;
    }

    public boolean isLoadingCache() {
        return loadingCache;
    }

    /**
     * loadCache only queues work, so the contacts request goes out without waiting for the cache
     * to load.
     */
    public void init(SessionController sessionController, WebService webService) {
        loadCache();
        fetch(sessionController, webService);
    }

    public void fetch(SessionController sessionController, WebService webService) {
        webService.getContacts(sessionController.getSessionToken());
    }

    public boolean isImportingInProgress() {
        // Only RUNNING counts. A task still PENDING in the executor queue reports false.
        return importTask != null && importTask.getStatus() == AsyncTask.Status.RUNNING;
    }

    @Override
    public boolean isFetched() {
        return fetched;
    }

    @Subscribe
    public void onSessionCleared(SessionCleared e) {
        // Swaps in a new empty cache and resets fetched, so isFetched reports false until contacts
        // arrive again.
        cache = new PersonCache();
        fetched = false;
    }

    @Subscribe
    public void onAPIGetPersonSuccess(APIGetPersonSuccess e) {
        // Only PersonFetched is posted here, not PersonStoreUpdated, and only when the insert
        // changed the cache.
        if (cache.insert(e.person)) {
            bus.post(new PersonFetched(e.person));
        }
    }

    @Subscribe
    public void onAllContactsSuccess(AllContactsSuccess e) {
        if (cache.insert(e.people)) {
            bus.post(new PersonStoreUpdated());
        }
        // Set even when the insert reports no change.
        fetched = true;
    }

    @Subscribe
    public void onDownloadContactsSuccess(DownloadContactsSuccess e) {

        // fetched is set on an executor thread, so isFetched may still read false just after this
        // event.
        App.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                fetched = true;
            }
        });
    }

    /**
     * doInBackground posts ImportContactStarted and fills the cache on the background thread. The
     * two events in onPostExecute are posted on the main thread. A cancelled task skips
     * onPostExecute, so neither of those events follows.
     */
    private class ImportContacts extends AsyncTask<Void, Void, HashedDeviceContactList> {

        @Override
        protected HashedDeviceContactList doInBackground(Void... params) {
            bus.post(new ImportContactStarted());
            List<DeviceContact> list = PhonebookUtil.loadContacts(App.getContext(), bus);
            for (DeviceContact d : list) {
                Person person = new Person(d);
                // The insert result is ignored; one PersonStoreUpdated is posted at the end
                // instead of one per contact.
                cache.insert(person);
            }

            HashedDeviceContactList hashed = new HashedDeviceContactList(list);
            return hashed;
        }

        @Override
        protected void onPostExecute(HashedDeviceContactList result) {
            bus.post(new ContactsImported(result));
            bus.post(new PersonStoreUpdated());
        }
    }

    /**
     * The thread that runs onLoaded depends on the caller: the main thread for getAllContacts, and
     * an executor thread for both getActivePeople methods.
     */
    public interface GetContactsCallback {
        void onLoaded(List<Person> persons);
    }
}
