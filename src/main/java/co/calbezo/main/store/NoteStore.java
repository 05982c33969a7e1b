/*
 * Keeps an in-memory set of notes in step with the local database and the server, and answers note
 * queries for screens. It registers on the bus when built, and most of its handlers react to
 * server events the same way: they update the NoteCache, save the change through CupboardHelper on
 * the shared App executor, then post a store-level event such as NoteGetSuccess or
 * CreateNoteSuccess. init() starts a background load of stored notes and then asks the WebService
 * for the note list. The list reply is handled by onGetNotesSuccess, which requests full text for
 * notes that lack it. The fetched flag, fetchedPads and cacheLoaded record progress for callers,
 * and a session clear resets the cache, search index and fetch state.
 */
package co.calbezo.main.store;

import android.text.TextUtils;

import co.calbezo.main.App;
import co.calbezo.main.activities.HideGlobalBusy;
import co.calbezo.main.activities.ShowGlobalBusy;
import co.calbezo.main.controller.AnalyticsManager;
import co.calbezo.main.controller.CupboardHelper;
import co.calbezo.main.controller.SessionController;
import co.calbezo.main.events.APICreatePadSuccess;
import co.calbezo.main.events.APIGetNotesSuccess;
import co.calbezo.main.events.SessionCleared;
import co.calbezo.main.events.transport.APIGetPadsSuccess;
import co.calbezo.main.fragments.CreateNoteSuccess;
import co.calbezo.main.fragments.NoteSeenEvent;
import co.calbezo.main.fragments.RenameNoteSuccess;
import co.calbezo.main.model.Note;
import co.calbezo.main.model.NoteCache;
import co.calbezo.main.model.Pad;
import co.calbezo.main.model.transport.ServerNotePeopleSuccessResponse;
import co.calbezo.main.modules.Bus;
import co.calbezo.main.transport.APIAssignSuccess;
import co.calbezo.main.transport.APIDeleteNoteSuccess;
import co.calbezo.main.transport.APIGetSingleNoteFail;
import co.calbezo.main.transport.APIGetSingleNoteSuccess;
import co.calbezo.main.transport.APINoteCreated;
import co.calbezo.main.transport.APINoteStatusSuccess;
import co.calbezo.main.transport.APIRenameNoteSuccess;
import co.calbezo.main.transport.NoteStatusSuccess;
import co.calbezo.main.transport.UnassignSuccess;
import co.calbezo.main.transport.WebService;
import co.calbezo.main.utils.TimeUtils;

import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentSkipListSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.joda.time.DateTime;

@Singleton
public class NoteStore implements StoreImpl {
    private final Bus bus;
    private final ExecutorService pool = Executors.newFixedThreadPool(5);

    @Inject
    SessionController sessionController;

    @Inject
    WebService webService;

    NoteCache cache = new NoteCache(sessionController);

    @Inject
    AnalyticsManager analytics;

    @Inject
    public NoteStore(Bus bus) {
        this.bus = bus;
        // Registering here lets bus events reach the handlers as soon as the singleton exists;
        // cleanUp undoes it.
        this.bus.register(this);
    }

    public List<Note> getNotes() {
        return cache.getNotes();
    }

    @Subscribe
    public void onSessionCleared(SessionCleared e) {
        // Replacing the whole cache drops every note of the old session; the search index and
        // fetch flags are cleared with it so that they never point at old data.
        cache = new NoteCache(sessionController);
        indexNotes.clear();
        fetched = false;
        fetchedPads.clear();
    }

    public void cleanUp() {
        this.bus.unregister(this);
    }

    /**
     * Each call to onSeen appends one id, so a note seen twice appears twice.
     */
    public ArrayList<String> seenNotes = new ArrayList<String>();

    public void onSeen(Note note) {
        seenNotes.add(note._id);
    }

    /**
     * Becomes true once either loadCache variant has inserted its database read; isCacheLoaded
     * reports it.
     */
    private boolean cacheLoaded = false;
    public void loadCache() {
        // The busy indicator is shown on the calling thread, and the background task hides it only
        // after NoteCacheLoaded has been posted.
        bus.post(new ShowGlobalBusy());

        App.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                List<Note> notes = CupboardHelper.getNotes();
                cache.insert(notes);
                cacheLoaded = true;
                bus.post(new NoteCacheLoaded());
                bus.post(new HideGlobalBusy());
            }
        });
    }

    public void loadCache(final List<Pad> pads) {
        bus.post(new ShowGlobalBusy());

        App.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // Stored notes are read pad by pad, so only the given pads' notes enter the cache.
                for(Pad p: pads){
                    List<Note> notes = CupboardHelper.getNotes(p.get_id());
                    cache.insert(notes);
                }
                cacheLoaded = true;
                bus.post(new NoteCacheLoaded());
                bus.post(new HideGlobalBusy());
            }
        });
    }

    /**
     * fetched means the full note list has been processed once; fetchedPads is synchronized
     * because it is filled both from executor tasks and from callers.
     */
    public boolean fetched = false;
    Set<String> fetchedPads = Collections.synchronizedSet(new HashSet<String>());

    @Subscribe public void onGetNotesSuccess(final APIGetNotesSuccess e) {
        App.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                cache.insert(e.notes);
                // NoteMetaGetSuccess is posted right after the notes enter the cache, before they
                // are saved, so listeners can show metadata early.
                bus.post(new NoteMetaGetSuccess());
                CupboardHelper.addNotes(e.notes);

                for (Note note : e.notes)
                {
                    // Each note's pad is marked fetched, and a single-note text request is sent
                    // when the cache holds no note with that id or its text was never fetched.
                    Note cacheNote = cache.getNote(note._id);
                    fetchedPads.add(note.pad);
                    if (cacheNote == null || !cacheNote.isTextFetched())
                    {
                        webService.getNote(sessionController.getSessionToken(), note._id);
                    }
                }

                // fetched and NotesFetched follow the loop, so they signal that the text requests
                // were sent, not that the texts have arrived.
                fetched = true;
                bus.post(new NotesFetched());
            }
        });
    }

    @Subscribe public void onNoteCreatedSuccess(final ServerNotePeopleSuccessResponse r) {
        App.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                cache.insert(r.note);
            }
        });
    }

    @Subscribe
    public void onGetNoteFailed(APIGetSingleNoteFail e) {
        // Re-posts the transport failure as a store event that carries the same note id and error.
        bus.post(new NoteGetFail(e.noteId, e.error));
    }

    @Subscribe public void onGetNote(final APIGetSingleNoteSuccess e) {
        App.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                cache.insert(e.note);
                List<Note> l = new ArrayList<Note>();
                l.add(e.note);
                // Unlike list results, a single-note reply is saved with its text, through
                // addNotesWithText.
                CupboardHelper.addNotesWithText(l);
                bus.post(new NoteGetSuccess(e.note._id));
            }
        });
    }

    public void getAssignedNotes(final GetNotesCallBack cb)
    {
        // The callback runs on an App executor thread, not on the caller's thread.
        App.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                List<Note> notes = cache.getAssignedNotes();
                cb.onNotesLoaded(notes);
            }
        });
    }

    public void getNotesByPadId(final String pid, final GetNotesCallBack cb)
    {
        // Each call starts a new thread; with a null callback that thread does nothing.
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
        if (cb != null) {
                List<Note> notes = cache.getNotesByPad(pid);
                cb.onNotesLoaded(notes);
            }
            }
        });

        t.start();
    }

    public interface GetNotesCallBack {
        public void onNotesLoaded(List notes);
    }

    public List getNotesByPadId(String pid)
    {
        // Copying through a ConcurrentSkipListSet orders the notes by Note's natural ordering and
        // drops notes that compare equal, and the returned list keeps that order.
        List<Note> notes = new ArrayList<Note>(new ConcurrentSkipListSet<Note>(cache.getNotes()));
        Set<Note> l = new ConcurrentSkipListSet<Note>();
        for (Note n: notes)
        {
            // Pad ids match exactly and case-sensitively.
            if (n.pad.equals(pid))
                l.add(n);
        }

        return new ArrayList<Note>(l);
    }

    public Note getNoteById(String id)
    {
        return cache.getNote(id);
    }

    @Override
    public boolean isFetched() {
        return fetched;
    }

    public void addFetchedPad(String padId) {
        fetchedPads.add(padId);
    }

    public boolean isFetched(String padId) {
        // A pad counts as fetched if it was added on its own, or else once the whole list is
        // fetched. For example, with fetched false and "p1" added, isFetched("p1") is true and
        // isFetched("p2") is false.
        return fetchedPads.contains(padId) ? true : fetched;
    }

    @Subscribe
    public void onAPICreatePadSuccess(APICreatePadSuccess e) {
        // A pad created through the API is marked fetched at once, so isFetched(padId) is true for
        // it before any note list arrives.
        fetchedPads.add(e.pad.get_id());
    }

    private List<Note> sortNotes(List<Note> notes)
    {
        // The list passed in is sorted in place, newest lastEdit first, and is also returned.
        Collections.sort(notes, new Comparator<Note>() {
            @Override
            public int compare(Note lhs, Note rhs) {
                DateTime lhsTime = TimeUtils.getTime(lhs.lastEdit);
                DateTime rhsTime = TimeUtils.getTime(rhs.lastEdit);

                /**
                 * Flipped for Descending sort
                 */
                return rhsTime.compareTo(lhsTime);
            }
        });

        return notes;
    }

    public List getRecentNotes(String padId, int count)
    {
        List<Note> notes = getNotesByPadId(padId);
        List<Note> sortedNotes = sortNotes(notes);
        // For example, 5 notes with count 3 keep the 3 newest; the result is a view of the sorted
        // list.
        if (sortedNotes.size() > count)
        {
            sortedNotes = sortedNotes.subList(0, count);
        }

        return sortedNotes;
    }

    @Subscribe
    public void onNoteSeenEvent(NoteSeenEvent e)
    {
        Note n = cache.getNote(e.getNoteId());
        // Setting the last seen version to the current update count marks every update so far as
        // seen.
        if (n != null)
            n.setLastSeenVersion(n.getNumUpdates());
        // The database is marked read even when the note is not in the cache.
        CupboardHelper.markNoteAsRead(e.getNoteId());
    }

    @Subscribe
    public void onAPINoteCreated(final APINoteCreated e)
    {
        App.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                cache.insert(e.note);
                analytics.track(sessionController.getCurrentPerson(), AnalyticsManager.Event.NOTE_CREATED.getId(), null);
                List<Note> l = new ArrayList<Note>();
                l.add(e.note);
                CupboardHelper.addNotes(l);
                // CreateNoteSuccess is posted only after the note is cached, tracked and saved.
                bus.post(new CreateNoteSuccess(e.note));
            }
        });
    }

    public void fetch() {
        // Only sends the request; nothing here waits for a reply.
        webService.getNotes(sessionController.getSessionToken());
    }

    @Subscribe
    public void onGetAllPadsSuccess(APIGetPadsSuccess e) {
    }

    public boolean isCacheLoaded() {
        return cacheLoaded;
    }

    public boolean isCacheLoaded(String padId) {
        // The pad id is not used; the method returns the same global flag as isCacheLoaded().
        return cacheLoaded;
    }

    /**
     * lastSize holds the cache size when a pad list was last built; indexNotes maps a pad id to
     * the note list searched for that pad.
     */
    int lastSize = 0;
    HashMap<String, List<Note>> indexNotes = new HashMap<String, List<Note>>();

    public List<Note> getFilteredNotes(String padId, String query)
    {
        // The list is rebuilt on the first call, when the cache size has changed, or when the pad
        // has no list yet. For example, if lastSize is 10 and a note arrives, the size is 11 and
        // this pad's list is rebuilt. An empty cache leaves lastSize at 0, so it rebuilds on every
        // call.
        if (lastSize == 0 || cache.getNotes().size() != lastSize || indexNotes.get(padId) == null)
        {
            lastSize = cache.getNotes().size();
            List padNotes;

            // "assignments_pad" is a pseudo id whose list is the assigned notes rather than the
            // notes of a pad.
            if(padId.equals("assignments_pad")){
                padNotes = cache.getAssignedNotes();
            }else{
                padNotes = getNotesByPadId(padId);
            }

            indexNotes.put(padId, padNotes);
        }

        List<Note> notes = indexNotes.get(padId);
        List<Note> foundNotes = new ArrayList<Note>();

        String q = query.toLowerCase();

        // An empty query returns no notes, not all of them; the index has already been refreshed
        // by this point.
        if (TextUtils.isEmpty(q)) return new ArrayList<Note>();

        for (Note Note : notes)
        {
            // The terms are worked out again for each note, and they come out the same each time.
            List<String> l = breakUpQuery(q);
            if (!l.isEmpty())
            {
                for (String s: l)
                {
                    // Matching ignores case and checks both text and name. A note is added once,
                    // at the first term it matches.
                    if ((Note.text != null && Note.text.toLowerCase().indexOf(s) != -1) ||
                            (Note.name != null && Note.name.toLowerCase().indexOf(s) != -1))
                    {
                        foundNotes.add(Note);
                        break;
                    }
                }
            }
        }

        return foundNotes;
    }

    private List<String> breakUpQuery(String q)
    {
        List<String> strings = new ArrayList<String>();
        // Each match is either a quoted phrase or a run of non-space text, followed by any spaces.
        // For example, buy "red apples" gives the terms buy and red apples.
        String quotedRegex = "([^\"]\\S*|\".+?\")\\s*";
        Matcher regexMatcher = Pattern.compile(quotedRegex).matcher(q);

        while (regexMatcher.find())
        {
            // Stripping the quotes makes a quoted phrase one term that can contain spaces.
            strings.add(regexMatcher.group(1).replace("\"", ""));
        }

        return strings;
    }

    public void init() {
        loadCache();
        fetch();
    }

    @Subscribe
    public void onAssignSuccess(final APIAssignSuccess e)
    {
        final Note note = getNoteById(e.noteId);
        // An unknown note id is ignored. The assignee is added to the shared cached object on the
        // posting thread, before it is saved.
        if (note == null) return;
        note.addAssignee(e.personId);

        App.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                cache.insert(note);
                List<Note> l = new ArrayList<Note>();
                l.add(note);
                CupboardHelper.addNotes(l);
                bus.post(new AssignSuccess(e.noteId));
            }
        });
    }

    @Subscribe
    public void onUnassignSuccess(final UnassignSuccess e)
    {
        final Note note = getNoteById(e.noteId);
        if (note == null) return;
        // Works like onAssignSuccess, but posts no event once the note is saved.
        note.removeAssignee(e.personId);

        App.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                cache.insert(note);
                List<Note> l = new ArrayList<Note>();
                l.add(note);
                CupboardHelper.addNotes(l);
            }
        });
    }

    @Subscribe
    public void onAPIDeleteNoteSuccess(final APIDeleteNoteSuccess e)
    {
        App.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // The note leaves the cache before the database, and DeleteNoteSuccess carries no
                // id.
                cache.remove(e.n);
                CupboardHelper.removeNote(e.n);
                bus.post(new DeleteNoteSuccess());
            }
        });
    }

    @Subscribe
    public void onAPIRenameNoteSuccess(final APIRenameNoteSuccess e)
    {
        // As with an assignment, the cached object takes the new name on the posting thread, so
        // screens holding it show it. RenameNoteSuccess is posted once the note is persisted.
        final Note note = getNoteById(e.note._id);
        // If the renamed note is not cached, nothing is saved or posted; only the name is copied
        // from the reply.
        if (note == null) return;
        note.name = e.note.name;

        App.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                List<Note> l = new ArrayList<Note>();
                l.add(note);
                CupboardHelper.addNotes(l);
                bus.post(new RenameNoteSuccess(e.note));
            }
        });
    }

    @Subscribe
    public void onNoteStatusSuccess(final APINoteStatusSuccess e)
    {
        App.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // The status reply replaces the note as a whole, then the note is saved and
                // announced.
                cache.insert(e.note);
                List<Note> l = new ArrayList<Note>();
                l.add(e.note);
                CupboardHelper.addNotes(l);
                bus.post(new NoteStatusSuccess(e.note));
            }
        });
    }
}
