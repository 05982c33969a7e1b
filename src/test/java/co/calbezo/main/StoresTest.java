package co.calbezo.main;

import co.calbezo.main.controller.AssignState;
import co.calbezo.main.controller.PendingChooseWorkplace;
import co.calbezo.main.controller.SessionController;
import co.calbezo.main.events.PadsFetched;
import co.calbezo.main.events.transport.APIGetMessagesSuccess;
import co.calbezo.main.fragments.CreateNoteSuccess;
import co.calbezo.main.model.Message;
import co.calbezo.main.model.Note;
import co.calbezo.main.model.Pad;
import co.calbezo.main.model.Person;
import co.calbezo.main.modules.AndroidServiceModule;
import co.calbezo.main.store.AllMesssagesCacheLoaded;
import co.calbezo.main.store.ChatSent;
import co.calbezo.main.store.MessageStore;
import co.calbezo.main.store.NoteCacheLoaded;
import co.calbezo.main.store.NoteStore;
import co.calbezo.main.store.NotesFetched;
import co.calbezo.main.store.PadStore;
import co.calbezo.main.store.PersonCacheLoaded;
import co.calbezo.main.store.PersonStore;
import co.calbezo.main.store.UpdateCacheLoaded;
import co.calbezo.main.store.UpdateStore;
import co.calbezo.main.store.UpdatesFetched;
import co.calbezo.main.transport.AllContactsSuccess;

import com.google.gson.Gson;

import dagger.ObjectGraph;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentSkipListSet;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The stores and the rules of the app's core.
 */
public class StoresTest extends AppTestCase {

    /**
     * What the stores wrote to the database comes back through new stores, as after a restart.
     */
    @Test
    public void storesKeepWhatTheyHoldAcrossARestart() {
        String me = signIn("+14155550201", "Eli Fox", "eli@example.com");
        List<Object> events = recordEvents();
        // getMyPadId only answers once the pads are fetched, hence the wait on PadsFetched.
        pads().init();
        waitFor("the pads", () -> last(events, PadsFetched.class) != null);
        String mine = pads().getMyPadId();
        web().createNewNote(session().getSessionToken(), mine, "Ideas", "<p>more light</p>", false);
        web().postChat(session().getSessionToken(), session().getCurrentPerson(), mine, "note to self");
        // The note and the chat message travel separately, so both events are awaited.
        waitFor("the note and message", () -> last(events, CreateNoteSuccess.class) != null
                && last(events, ChatSent.class) != null);
        // Each fetch makes its store take in the server's data; updates are asked for from one day
        // back, so the new ones are included.
        notes().fetch();
        people().init(session(), web());
        messages().fetchLatest(mine);
        updates().fetch(org.joda.time.DateTime.now().minusDays(1));
        waitFor("everything fetched", () -> last(events, NotesFetched.class) != null
                && last(events, AllContactsSuccess.class) != null
                && last(events, APIGetMessagesSuccess.class) != null
                && last(events, UpdatesFetched.class) != null);
        // Lets the work set off by those events finish before a second graph reads the database.
        settle();

        // New store instances that share nothing in memory with the first ones, so anything they
        // show came from storage.
        ObjectGraph restarted = ObjectGraph.create(new AndroidServiceModule(app()));
        PadStore pads = restarted.get(PadStore.class);
        NoteStore notes = restarted.get(NoteStore.class);
        PersonStore people = restarted.get(PersonStore.class);
        UpdateStore updates = restarted.get(UpdateStore.class);
        // The message store lives in a private field of the new PadStore.
        MessageStore messages = (MessageStore) get(PadStore.class, pads, "messageStore");
        List<Object> loaded = new ArrayList<>();
        // Listens on the new stores' bus, where their cache-loaded events arrive.
        people.bus.register(new Object() {
            @com.squareup.otto.Subscribe
            public void on(Object e) {
                loaded.add(e);
            }
        });
        // The pad cache loads synchronously; the other three loads are awaited through their
        // events below.
        pads.loadCacheSync();
        notes.loadCache();
        people.loadCache();
        updates.loadCache();
        waitFor("the caches", () -> last(loaded, AllMesssagesCacheLoaded.class) != null
                && last(loaded, NoteCacheLoaded.class) != null && last(loaded, PersonCacheLoaded.class) != null
                && last(loaded, UpdateCacheLoaded.class) != null);

        // The user's own pad is expected back under the name "Drafts".
        assertEquals("Drafts", pads.getPadById(mine).getName());
        assertEquals("Ideas", ((Note) notes.getNotesByPadId(mine).get(0)).getName());
        assertEquals("Eli Fox", people.getFullNameById(me));
        List<Message> chat = new ArrayList<>();
        // Messages arrive through the callback, possibly later, so the list is awaited before it
        // is read.
        messages.getMessages(mine, chat::addAll);
        waitFor("the messages", () -> !chat.isEmpty());
        assertEquals("note to self", chat.get(0).getText());
        assertFalse(updates.getBundled().isEmpty());
    }

    @Test
    public void theCurrentPersonFallsBackToTheSessionsOwn() {
        String me = signIn("+14155550202", "Gil Ho", "gil@example.com");
        settle();

        // A fresh graph's SessionController, restored from storage, whose current person must
        // match the signed-in user.
        PadStore restarted = ObjectGraph.create(new AndroidServiceModule(app())).get(PadStore.class);
        SessionController restored = (SessionController) get(PadStore.class, restarted, "sessionController");
        restored.restoreCurrentSession();

        assertEquals(me, restored.getCurrentPerson().getUid());
        assertEquals("Gil Ho", restored.getCurrentPerson().getFullName());
    }

    @Test
    public void pendingPeopleAreResolvedAndChangesSeen() {
        String me = signIn("+14155550203", "Ida Jo", "ida@example.com");
        PendingChooseWorkplace pending = PendingChooseWorkplace.getInstance();

        // Setting ids resolves them to people through the app's person data, here the user's own
        // name.
        pending.setPeopleIds(Collections.singletonList(me));
        assertEquals("Ida Jo", pending.getParticipants().get(0).getFullName());

        pending.addPerson(new Person("someone"));
        // save() marks a baseline: adding after it makes hasChanged true, while the state right
        // after saving counts as unchanged.
        pending.save();
        assertFalse(pending.hasChanged());
        pending.addPerson(new Person("someone-else"));
        assertTrue(pending.hasChanged());
    }

    @Test
    public void aNewAssignmentForgetsTheLastUnassignments() throws Exception {
        signIn("+14155550204", "Kai Lu", "kai@example.com");
        List<Object> events = recordEvents();
        pads().init();
        waitFor("the pads", () -> last(events, PadsFetched.class) != null);
        String mine = pads().getMyPadId();
        // A note with assignees a and b, handed in as the server's reply would be.
        Note note = new Gson().fromJson("{_id:'n1', pad:'" + mine + "', lastEdit:'2015-01-01T00:00:00.000Z',"
                + " assignees:['a','b']}", Note.class);
        notes().onGetNote(new co.calbezo.main.transport.APIGetSingleNoteSuccess(note));
        waitFor("the note", () -> notes().getNoteById("n1") != null);
        AssignState state = AssignState.getInstance();
        state.setNoteId("n1");
        state.removeAssignee("a");
        // The first save sends the unassignment; setting the note id again starts the next
        // assignment.
        state.saveToServer(null);
        state.setNoteId("n1");

        final boolean[] done = {false};
        // The second save has nothing pending, so it must complete within the call: done is
        // checked right after, with no wait.
        state.saveToServer(new AssignState.AssignCallback() {
            @Override
            public void onComplete() {
                done[0] = true;
            }

            @Override
            public void onFail() {
            }
        });
        assertTrue("nothing was left to send", done[0]);
    }

    @Test
    public void itemsOfTheSameTimeAreAllKept() {
        Gson gson = new Gson();
        String time = "2015-01-01T00:00:00.000Z";
        // A sorted set drops an item that compares equal to one it holds, so a size of 2 shows
        // that equal times alone do not make two items compare equal.
        ConcurrentSkipListSet<Object> pads = new ConcurrentSkipListSet<>(Arrays.asList(
                gson.fromJson("{_id:'p1', lastEdit:'" + time + "'}", Pad.class),
                gson.fromJson("{_id:'p2', lastEdit:'" + time + "'}", Pad.class)));
        ConcurrentSkipListSet<Object> notes = new ConcurrentSkipListSet<>(Arrays.asList(
                gson.fromJson("{_id:'n1', lastEdit:'" + time + "'}", Note.class),
                gson.fromJson("{_id:'n2', lastEdit:'" + time + "'}", Note.class)));
        ConcurrentSkipListSet<Object> pings = new ConcurrentSkipListSet<>(Arrays.asList(
                gson.fromJson("{_id:'m1', date:'" + time + "'}", Message.class),
                gson.fromJson("{_id:'m2', date:'" + time + "'}", Message.class)));
        assertEquals(2, pads.size());
        assertEquals(2, notes.size());
        assertEquals(2, pings.size());
    }
}
