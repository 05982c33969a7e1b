/*
 * Walks the group screens as the signed-in user: the group list, a group's home with rename and
 * leave, making a group with people picked by name and by phone number, and the member list with a
 * removal. Other users are Device objects that act on the server under their own sessions. The
 * checks cover both what the screens show and what the pad store or the other users hold
 * afterwards. Dialogs are answered through Robolectric's latest-dialog shadows. Waits poll until
 * each asynchronous call has landed.
 */
package co.calbezo.main;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.EditText;
import android.widget.ListAdapter;

import co.calbezo.main.activities.AddPersonActivity;
import co.calbezo.main.activities.ChoosePeopleActivity;
import co.calbezo.main.activities.MainActivity;
import co.calbezo.main.activities.NewPadActivity;
import co.calbezo.main.activities.PadHomeActivity;
import co.calbezo.main.activities.ViewMembersActivity;
import co.calbezo.main.store.PersonRemoved;

import com.etsy.android.grid.StaggeredGridView;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The group jobs, from the main screen.
 */
public class GroupsScreensTest extends AppTestCase {

    @Test
    public void theListShowsAGroupAnotherUserMadeOpensItAndItIsRenamed() {
        Device pia = new Device("+14155550301", "Pia Qu", "pia@example.com");
        String me = signIn("+14155550302", "Rex Su", "rex@example.com");
        // The other user makes the group with this user in it, so it must appear in the list
        // without this user doing anything.
        String club = pia.group("Book club", me);

        MainActivity main = mainScreen();
        picture(main, "groups-1-list");
        assertTrue(texts(main), texts(main).contains("Book club"));

        RecyclerView list = main.findViewById(R.id.notes_grid_view);
        // Clicks the first card in the grid. The home screen that starts is then expected to carry
        // the new group's name.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        settle();
        PadHomeActivity home = started(PadHomeActivity.class);
        picture(home, "groups-2-home");
        assertEquals("Book club", home.getToolbar().getTitle().toString());

        // The settings item opens a dialog whose pad_name field takes the new name, and its
        // positive button saves it.
        home.getToolbar().getMenu().performIdentifierAction(R.id.action_change_settings, 0);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.pad_name)).setText("Reading club");
        pressButton(DialogInterface.BUTTON_POSITIVE);
        waitFor("the new name", () -> "Reading club".equals(pads().getPadById(club).getName()));
        settle();
        picture(home, "groups-2-renamed");
        assertEquals("Reading club", home.getToolbar().getTitle().toString());
        // Closes the home screen and fetches the pads again, so the list underneath shows the name
        // the server now holds.
        home.finish();
        pads().fetch();
        waitFor("the new name listed", () -> texts(list).contains("Reading club"));
    }

    @Test
    public void aNewGroupWithTwoPeopleShowsForAllThree() {
        Device tia = new Device("+14155550303", "Tia Uv", "tia@example.com");
        Device ugo = new Device("+14155550304", "Ugo Vi", "ugo@example.com");
        String me = signIn("+14155550305", "Val Wu", "val@example.com");
        // A shared group is made first. Typing that person's first name below is expected to
        // suggest them.
        tia.group("Earlier", me);
        MainActivity main = mainScreen();

        main.getToolbar().getMenu().performIdentifierAction(R.id.action_new_group, 0);
        NewPadActivity newPad = started(NewPadActivity.class);
        type(newPad, R.id.new_pad_title_edit, "Climbing");
        click(newPad, R.id.new_pad_add_person);

        ChoosePeopleActivity choose = started(ChoosePeopleActivity.class);
        type(choose, R.id.people_input, "Tia");
        waitFor("the suggestion", () -> texts(choose).contains("Tia Uv"));
        picture(choose, "groups-3-suggest");
        ListAdapter suggestions = ((android.widget.ListView) choose.findViewById(R.id.suggestions_list)).getAdapter();
        suggestions.getView(0, null, null).performClick();
        settle();
        // The second person is reached by phone number. The last suggestion row offers to add that
        // number and opens the add-person screen to take a name.
        type(choose, R.id.people_input, "4155550304");
        waitFor("the offer to add by number", () -> texts(choose).contains("Add with phone number:"));
        ListAdapter offers = ((android.widget.ListView) choose.findViewById(R.id.suggestions_list)).getAdapter();
        offers.getView(offers.getCount() - 1, null, null).performClick();
        AddPersonActivity add = started(AddPersonActivity.class);
        type(add, R.id.name_entry, "Ugo Vi");
        ((Toolbar) add.findViewById(R.id.simple_toolbar)).getMenu().performIdentifierAction(R.id.action_add, 0);
        settle();
        picture(choose, "groups-4-picked");
        choose.onBackPressed();

        // onResume is called by hand on the first fragment so it reloads the picked people. The
        // summary lists them in the order they were picked.
        newPad.getSupportFragmentManager().getFragments().get(0).onResume();
        assertTrue(texts(newPad), texts(newPad).contains("Tia Uv, Ugo Vi"));
        newPad.getToolbar().getMenu().performIdentifierAction(R.id.action_save, 0);
        waitFor("the group made", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog created = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Group Created", shadowOf(created).getTitle().toString());

        String climbing = pads().getPadByName("Climbing").get_id();
        assertTrue(tia.groups().contains(climbing));
        assertTrue(ugo.groups().contains(climbing));
        // Three participants: this user plus the two people picked.
        assertEquals(3, pads().getPadById(climbing).getParticipants().size());
    }

    @Test
    public void membersAreListedAndOneRemoved() {
        Device wes = new Device("+14155550306", "Wes Xi", "wes@example.com");
        String me = signIn("+14155550307", "Yan Zo", "yan@example.com");
        String pad = wes.group("Choir", me);
        mainScreen();
        PadHomeActivity home = openGroup(pad);

        home.getToolbar().getMenu().performIdentifierAction(R.id.action_manage_participants, 0);
        ViewMembersActivity members = started(ViewMembersActivity.class);
        picture(members, "groups-5-members");
        // A member card shows the first and last name on separate lines.
        assertTrue(texts(members), texts(members).contains("Wes\nXi"));
        List<Object> events = recordEvents();

        StaggeredGridView grid = members.findViewById(R.id.members_grid_view);
        int wesAt = -1;
        // Starts at position 1 and compares each grid item with the other user's uid to find that
        // user's card.
        for (int i = 1; i < grid.getAdapter().getCount(); i++) {
            if (wes.uid.equals(grid.getAdapter().getItem(i))) {
                wesAt = i;
            }
        }
        grid.getAdapter().getView(wesAt, null, grid).performClick();
        // The first item in the menu that the member's card opens is the removal.
        chooseItem(0);
        waitFor("the removal", () -> last(events, PersonRemoved.class) != null);

        assertFalse(pads().getPadById(pad).getParticipants().contains(wes.uid));
        // The screen keeps the removed person's name, followed by Removed.
        assertTrue(texts(members), texts(members).contains("Wes Xi Removed"));
    }

    @Test
    public void leavingAGroupCanBeUndone() {
        Device ada = new Device("+14155550308", "Ada By", "ada@example.com");
        String me = signIn("+14155550309", "Cai Do", "cai@example.com");
        String pad = ada.group("Chess", me);
        MainActivity main = mainScreen();
        PadHomeActivity home = openGroup(pad);

        home.getToolbar().getMenu().performIdentifierAction(R.id.action_leave_pad, 0);
        waitFor("the goodbye", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog bye = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Bye", shadowOf(bye).getTitle().toString());
        // Amounts to asserting that the other member's groups still include this one.
        assertFalse(ada.groups().isEmpty() || !ada.groups().contains(pad));

        // The negative button undoes leaving. The wait passes once the pad store lists this user
        // among the participants again.
        bye.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        waitFor("back in the group", () -> pads().getPadById(pad) != null
                && pads().getPadById(pad).getParticipants().contains(me));
        assertFalse(home.isFinishing());

        home.getToolbar().getMenu().performIdentifierAction(R.id.action_leave_pad, 0);
        // Waits for a dialog other than the first one, since the latest-dialog shadow could
        // otherwise still return the old one.
        waitFor("the goodbye again", () -> ShadowAlertDialog.getLatestAlertDialog() != bye);
        pressButton(DialogInterface.BUTTON_POSITIVE);
        // Confirming closes the group's home screen at once.
        assertTrue(home.isFinishing());
        pads().fetch();
        // After the refetch, both the grid text and the pad store must have lost the group.
        waitFor("the group gone", () -> !texts(main.findViewById(R.id.notes_grid_view)).contains("Chess")
                && pads().getPadRecords().stream().noneMatch(p -> p.get_id().equals(pad)));
        picture(main, "groups-6-left");
    }
}
