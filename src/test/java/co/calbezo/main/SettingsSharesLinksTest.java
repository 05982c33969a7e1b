/*
 * Covers settings, sign-out, shares from other apps and deep links. Tests start either from signIn
 * and mainScreen, or from LaunchActivity given a share or view intent, and then follow the screens
 * it starts in order. Server state is checked by fetching the person and waiting for the
 * PersonFetched event.
 */
package co.calbezo.main;

import android.content.Intent;
import android.net.Uri;
import android.widget.CheckedTextView;

import co.calbezo.main.activities.ChatActivity;
import co.calbezo.main.activities.ChooseDualActivity;
import co.calbezo.main.activities.LaunchActivity;
import co.calbezo.main.activities.MainActivity;
import co.calbezo.main.activities.NoteActivity;
import co.calbezo.main.activities.PadHomeActivity;
import co.calbezo.main.activities.SettingsActivity;
import co.calbezo.main.store.PersonFetched;

import java.util.List;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Settings, shares from other apps and links into the app.
 */
public class SettingsSharesLinksTest extends AppTestCase {

    /**
     * Clears started activities first, so the SettingsActivity read is the one the menu opened.
     */
    private static SettingsActivity settings(MainActivity main) {
        shadowOf(app()).clearNextStartedActivities();
        main.getToolbar().getMenu().performIdentifierAction(R.id.action_settings, 0);
        return started(SettingsActivity.class);
    }

    /**
     * The mentions switch is the checked_toggle view inside the push_chat_mentions row.
     */
    private static CheckedTextView mentionsToggle(SettingsActivity settings) {
        return settings.findViewById(R.id.push_chat_mentions).findViewById(R.id.checked_toggle);
    }

    @Test
    public void aFlippedSwitchIsSavedOnTheServerAndShownAgain() {
        String me = signIn("+14155550701", "Lea Dm", "lea@example.com");
        MainActivity main = mainScreen();
        SettingsActivity first = settings(main);
        boolean before = mentionsToggle(first).isChecked();
        mentionsToggle(first).performClick();
        settle();
        picture(first, "settings-1");
        first.finish();

        // Recording starts after the flip, so only the PersonFetched from the fetch below is
        // waited on.
        List<Object> events = recordEvents();
        web().getPerson(session().getSessionToken(), me, people());
        waitFor("the settings on the server", () -> {
            PersonFetched fetched = last(events, PersonFetched.class);
            return fetched != null && fetched.person.getSettings().getNotify().isMentions() == !before;
        });
        // A new settings screen is opened to check that the state is read back rather than kept in
        // the first screen.
        assertEquals(!before, mentionsToggle(settings(main)).isChecked());
    }

    @Test
    public void afterSigningOutAnotherUserSeesOnlyTheirOwnGroups() {
        Device mo = new Device("+14155550702", "Mo En", "mo@example.com");
        String first = signIn("+14155550703", "Nia Fo", "nia@example.com");
        mo.group("Alpha", first);
        MainActivity main = mainScreen();
        assertTrue(texts(main).contains("Alpha"));

        SettingsActivity settings = settings(main);
        click(settings, R.id.sign_out_button);
        started(LaunchActivity.class);

        String second = signIn("+14155550704", "Oz Gp", "oz@example.com");
        mo.group("Beta", second);
        MainActivity again = mainScreen();
        picture(again, "settings-2-next-user");
        assertTrue(texts(again), texts(again).contains("Beta"));
        assertFalse(texts(again), texts(again).contains("Alpha"));
    }

    @Test
    public void aSharedTextGoesIntoTheChosenGroupsChat() {
        Device pam = new Device("+14155550705", "Pam Hq", "pam@example.com");
        String me = signIn("+14155550706", "Quin Ir", "quin@example.com");
        String pad = pam.group("Recipes", me);

        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, "Try the lemon cake");
        show(LaunchActivity.class, share);
        started(MainActivity.class);
        ChooseDualActivity choose = started(ChooseDualActivity.class);
        picture(choose, "share-1-choose");
        tap(choose.findViewById(R.id.contacts_recycler_view), "Recipes");
        ChatActivity chat = started(ChatActivity.class);
        assertEquals(pad, chat.getIntent().getStringExtra(co.calbezo.main.fragments.PadNotesListingFragment.PAD_KEY));
        click(chat, R.id.send_button);
        waitFor("the text in the chat", () -> texts(chat).contains("Try the lemon cake"));
        picture(chat, "share-2-chat");
    }

    @Test
    public void aNoteLinkOpensThatNoteAndAGroupLinkThatGroup() {
        Device rod = new Device("+14155550707", "Rod Js", "rod@example.com");
        String me = signIn("+14155550708", "Sia Kt", "sia@example.com");
        String pad = rod.group("Lab", me);
        String note = rod.note(pad, "Protocol", "Step one: gloves");

        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("calbezo://app/n?nid=" + note));
        show(LaunchActivity.class, link);
        started(MainActivity.class);
        NoteActivity opened = started(NoteActivity.class);
        waitFor("the note", () -> texts(opened).contains("Step one: gloves"));
        picture(opened, "link-1-note");

        // the target comes before the action in the path
        show(LaunchActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("calbezo://app/p/r?pid=" + pad)));
        started(MainActivity.class);
        PadHomeActivity group = started(PadHomeActivity.class);
        waitFor("the group", () -> texts(group).contains("Lab"));
        picture(group, "link-2-group");
    }
}
