/*
 * Drives the app's session, pad, note, chat and update calls against a backend the tests run, and
 * checks the results through the events those calls post and the stores they fill. Each test signs
 * in, starts recording events, fires an asynchronous call, and waits until the matching event is
 * recorded or the store changes before it asserts. Signing in again switches the current session,
 * so the group test can act as one member and then read everything back as the other.
 */
package co.calbezo.main;

import co.calbezo.main.events.APIGetUpdatesSuccess;
import co.calbezo.main.events.PadsFetched;
import co.calbezo.main.events.transport.APIGetMessagesSuccess;
import co.calbezo.main.fragments.CreatePadIntent;
import co.calbezo.main.fragments.NoteStatus;
import co.calbezo.main.fragments.RenameNoteSuccess;
import co.calbezo.main.model.Message;
import co.calbezo.main.model.Note;
import co.calbezo.main.model.Pad;
import co.calbezo.main.model.Update;
import co.calbezo.main.store.ChatSent;
import co.calbezo.main.store.DeleteNoteSuccess;
import co.calbezo.main.transport.NoteStatusSuccess;
import co.calbezo.main.transport.APINoteCreated;
import co.calbezo.main.transport.ServerVerifyTokenFailed;
import co.calbezo.main.utils.TimeUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.joda.time.DateTime;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The app's web layer and stores against the stand-in backend.
 */
public class BackendTest extends AppTestCase {

    @Test
    public void signsUpThenInAgainAsTheSameUser() {
        // signIn returns the user's id. The first sign-in passes a name and email. The second
        // passes nulls, and the checks confirm that the same id and the stored email come back,
        // not a new person.
        String uid = signIn("+14155550101", "Ann Lee", "ann@example.com");
        assertEquals("Ann Lee", session().getCurrentPerson().getFullName());

        assertEquals(uid, signIn("+14155550101", null, null));
        assertEquals("ann@example.com", session().getCurrentSession().getEmail());
    }

    @Test
    public void refusesAWrongCode() throws Throwable {
        List<Object> events = recordEvents();
        session().getToken("+14155550102");
        waitFor("the code", () -> server.sentCode("+14155550102") != null);
        // Picks a code that can never equal the one the server sent: if the sent code is 000000
        // the guess is 000001, otherwise it is 000000.
        String wrong = server.sentCode("+14155550102").equals("000000") ? "000001" : "000000";

        session().verifyToken(wrong, true);

        // A refused code shows up as a recorded event, not as a thrown error, so the test waits
        // for that event before it checks that no session was made.
        waitFor("the refusal", () -> last(events, ServerVerifyTokenFailed.class) != null);
        assertFalse(session().isCurrentSessionCreated());
    }

    @Test
    public void loadsThePersonalPad() {
        signIn("+14155550103", "Bo Chan", "bo@example.com");
        // Recording starts after sign-in, so the PadsFetched looked up below can only come from
        // this init.
        List<Object> events = recordEvents();

        pads().init();

        waitFor("the pads", () -> last(events, PadsFetched.class) != null);
        String mine = pads().getMyPadId();
        assertNotNull(mine);
        assertEquals("Drafts", pads().getPadById(mine).getName());
    }

    @Test
    public void aGroupNotesAndChatReachBothMembers() {
        String cy = signIn("+14155550104", "Cy Dee", "cy@example.com");
        signIn("+14155550105", "Di Eve", "di@example.com");
        // Each step below waits on an event type that no earlier step produces, so an event left
        // over from an earlier step cannot satisfy a later wait.
        List<Object> events = recordEvents();

        // Made by the user signed in last, with the first user's id as the one other participant.
        web().createPadWithParticipants(session().getSessionToken(), "Trip", "", Collections.singleton(cy),
                CreatePadIntent.JUST_PAD);
        // There is no event for the group being made, so the test polls the pad store by name
        // instead.
        waitFor("the group", () -> padNamed("Trip") != null);
        String trip = padNamed("Trip").get_id();

        web().createNewNote(session().getSessionToken(), trip, "Packing", "<p>tent and stove</p>", false);
        waitFor("the note", () -> last(events, APINoteCreated.class) != null);
        // The server-assigned note id comes from the creation event's payload, and every later
        // note call uses it.
        String nid = last(events, APINoteCreated.class).note._id;
        web().renameNote(session().getSessionToken(), nid, "Packing list");
        waitFor("the rename", () -> last(events, RenameNoteSuccess.class) != null);
        web().setNoteStatus(session().getSessionToken(), nid, NoteStatus.DOING);
        waitFor("the status", () -> last(events, NoteStatusSuccess.class) != null);
        Note note = notes().getNoteById(nid);
        assertEquals("Packing list", note.getName());
        assertEquals(NoteStatus.DOING, note.getStatus());

        web().postChat(session().getSessionToken(), session().getCurrentPerson(), trip, "Who brings the map?");
        waitFor("the message sent", () -> last(events, ChatSent.class) != null);

        web().deleteNote(session().getSessionToken(), note);
        waitFor("the deletion", () -> last(events, DeleteNoteSuccess.class) != null);
        assertEquals(null, notes().getNoteById(nid));

        // Switches back to the first user. The pad list is fetched again so the group is visible
        // under this session.
        signIn("+14155550104", null, null);
        pads().fetch();
        waitFor("Cy's pads", () -> padNamed("Trip") != null);
        // The epoch as the since-time asks for the whole history, so exactly the one message
        // posted above is expected.
        web().getMessages(session().getSessionToken(), trip, TimeUtils.toString(new DateTime(0)));
        waitFor("Cy's messages", () -> last(events, APIGetMessagesSuccess.class) != null);
        List<Message> got = last(events, APIGetMessagesSuccess.class).messageRecords;
        assertEquals(1, got.size());
        assertEquals("Who brings the map?", got.get(0).getText());
        assertEquals("Di Eve", got.get(0).getFrom().getFullName());

        // The one-hour window covers everything the test just did. Only updates whose pad id is
        // this group are kept.
        updates().fetch(DateTime.now().minusHours(1));
        waitFor("Cy's updates", () -> last(events, APIGetUpdatesSuccess.class) != null);
        List<String> types = new ArrayList<>();
        for (Update u : last(events, APIGetUpdatesSuccess.class).updates) {
            if (trip.equals(u.getPadId())) {
                types.add(u.getTypeRaw());
            }
        }
        // containsAll checks only that each kind is present, so extra or repeated kinds still
        // pass. The list itself is the failure message.
        assertTrue(types.toString(), types.containsAll(java.util.Arrays.asList(
                "new-pad", "new-note", "note-edit", "new-message", "note-deleted")));
    }

    /**
     * Scans the store's pads in order and returns the first whose name matches exactly, or null,
     * so callers can poll it inside waitFor.
     */
    private static Pad padNamed(String name) {
        for (Pad p : pads().getPads()) {
            if (name.equals(p.getName())) {
                return p;
            }
        }
        return null;
    }
}
