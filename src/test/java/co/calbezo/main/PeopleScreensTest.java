/*
 * Drives the people screens: the contacts tabs, a people search that ends in a new two-person
 * group, another user's profile, editing your own name and avatar, and invites by email. A content
 * provider registered under the contacts authority serves a single fixed address-book entry. Tests
 * sign in, create other users with Device, and check screens directly. Server-side results are
 * checked through events captured by recordEvents before the action that causes them.
 */
package co.calbezo.main;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.TextView;

import co.calbezo.main.activities.ChatActivity;
import co.calbezo.main.activities.ChoosePadActivity;
import co.calbezo.main.activities.EditProfileActivity;
import co.calbezo.main.activities.InviteActivity;
import co.calbezo.main.activities.MainActivity;
import co.calbezo.main.activities.ProfileActivity;
import co.calbezo.main.activities.SearchActivity;
import co.calbezo.main.fragments.PadNotesListingFragment;
import co.calbezo.main.fragments.tab.AllContactsTabFragment;
import co.calbezo.main.store.PersonFetched;
import co.calbezo.main.activities.ContactsImported;
import co.calbezo.main.transport.InviteSuccess;

import java.util.List;

import lb.library.SearchablePinnedHeaderListViewAdapter;

import org.junit.Test;
import org.robolectric.shadows.ShadowContentResolver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The people jobs, from the main screen: contacts, search, profiles, editing your own, invites.
 */
public class PeopleScreensTest extends AppTestCase {

    /** The device's address book: one contact with a number. */
    private static void addressBook(String name, String number) {
        ShadowContentResolver.registerProviderInternal(ContactsContract.AUTHORITY, new ContentProvider() {
            @Override
            public boolean onCreate() {
                // Returning true reports the provider as loaded.
                return true;
            }

            @Override
            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
                MatrixCursor rows = new MatrixCursor(projection);
                if (uri.equals(ContactsContract.Contacts.CONTENT_URI)) {
                    rows.addRow(new Object[] {"1", name, null});
                } else if (uri.equals(ContactsContract.CommonDataKinds.Phone.CONTENT_URI)) {
                    rows.addRow(new Object[] {"1", number});
                }
                return rows;
            }

            @Override
            public String getType(Uri uri) {
                return null;
            }

            @Override
            public Uri insert(Uri uri, ContentValues values) {
                return null;
            }

            @Override
            public int delete(Uri uri, String selection, String[] args) {
                return 0;
            }

            @Override
            public int update(Uri uri, ContentValues values, String selection, String[] args) {
                return 0;
            }
        });
    }

    /**
     * Opens a profile directly, with the person id under the key the contacts tab uses.
     */
    private static ProfileActivity profile(String uid) {
        Intent open = new Intent(app(), ProfileActivity.class).putExtra(AllContactsTabFragment.PERSON_ID_KEY, uid);
        return show(ProfileActivity.class, open);
    }

    @Test
    public void contactsShowAUserWhoSharesAGroupAndADeviceContactToInvite() {
        addressBook("Zed Device", "+14155550699");
        Device amy = new Device("+14155550601", "Amy Sb", "amy@example.com");
        String me = signIn("+14155550602", "Bo Tc", "bo@example.com");
        amy.group("Choir", me);
        // Recording starts before the import so its ContactsImported event is caught.
        List<Object> events = recordEvents();
        people().importContacts();
        waitFor("the address book read", () -> last(events, ContactsImported.class) != null);
        MainActivity main = mainScreen();

        showTab(main, 3);
        waitFor("the active user", () -> texts(main).contains("Amy Sb"));
        picture(main, "people-1-active");
        // someone who joins a group later is listed under their own letter
        Device kit = new Device("+14155550611", "Kit Lm", "kit@example.com");
        kit.group("Band", me);
        // The user added after the main screen opened only appears after this explicit fetch.
        people().fetch(session(), web());
        waitFor("the new user", () -> texts(main).contains("Kit Lm"));
        SearchablePinnedHeaderListViewAdapter<?> active = (SearchablePinnedHeaderListViewAdapter<?>) ((ListView) main.findViewById(R.id.listview)).getAdapter();
        // The last row's section title must be "K", the initial of the newly fetched name, which
        // sorts last here.
        assertEquals("K", active.getSectionTitle(active.getSectionForPosition(active.getCount() - 1)).toString());
        ((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(1);
        waitFor("the device contact", () -> texts(main).contains("Zed Device"));
        picture(main, "people-2-contacts");

        shadowOf(app()).clearNextStartedActivities();
        tap(main.findViewById(R.id.pager), "Zed Device");
        InviteActivity invite = started(InviteActivity.class);
        picture(invite, "people-3-invite");
        assertTrue(texts(invite), texts(invite).contains("+14155550699"));
    }

    @Test
    public void searchFiltersPeopleAndStartsAChat() {
        Device cy = new Device("+14155550603", "Cy Ud", "cy@example.com");
        Device di = new Device("+14155550604", "Di Ve", "di@example.com");
        String me = signIn("+14155550605", "Ed Wf", "ed@example.com");
        // A three-member group makes both other users show up in search.
        cy.group("Relay", me, di.uid);
        MainActivity main = mainScreen();

        shadowOf(app()).clearNextStartedActivities();
        main.getToolbar().getMenu().performIdentifierAction(R.id.action_search, 0);
        SearchActivity search = started(SearchActivity.class);
        waitFor("everyone", () -> texts(search).contains("Cy Ud") && texts(search).contains("Di Ve"));
        type(search, R.id.search_view_edit_text, "Di");
        waitFor("the filter", () -> !texts(search).contains("Cy Ud"));
        picture(search, "people-4-search");

        tap(search.findViewById(R.id.simple_fragment_container), "Di Ve");
        assertEquals("Create Group", shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        pressButton(DialogInterface.BUTTON_POSITIVE);
        ChatActivity chat = started(ChatActivity.class);
        String pad = chat.getIntent().getStringExtra(PadNotesListingFragment.PAD_KEY);
        // Exactly two participants, including the tapped person, so a new pair group is made
        // rather than reusing the three-member one.
        assertEquals(2, pads().getPadById(pad).getParticipants().size());
        assertTrue(pads().getPadById(pad).getParticipants().contains(di.uid));
    }

    @Test
    public void aProfileShowsTheSharedGroupAndAddsThePersonToAnother() {
        Device fay = new Device("+14155550606", "Fay Xg", "fay@example.com");
        Device gil = new Device("+14155550607", "Gil Yh", "gil@example.com");
        String me = signIn("+14155550608", "Hal Zi", "hal@example.com");
        fay.group("Chess", me);
        String other = gil.group("Tennis", me);
        mainScreen();

        ProfileActivity profile = profile(fay.uid);
        waitFor("the shared group", () -> texts(profile).contains("Chess"));
        picture(profile, "people-5-profile");
        assertFalse(texts(profile).contains("Tennis"));

        click(profile, R.id.new_group);
        ChoosePadActivity choose = startedForResult(profile, ChoosePadActivity.class);
        tap(choose.findViewById(R.id.contacts_recycler_view), "Tennis");
        answer(profile, choose);
        waitFor("Fay in Tennis", () -> gil.members(other).contains(fay.uid));
    }

    @Test
    public void editingYourNameAndAvatarShowsOnYourProfile() {
        String me = signIn("+14155550609", "Ivy Aj", "ivy@example.com");
        MainActivity main = mainScreen();

        ProfileActivity own = profile(me);
        shadowOf(app()).clearNextStartedActivities();
        own.getToolbar().getMenu().performIdentifierAction(R.id.action_edit_profile, 0);
        EditProfileActivity edit = started(EditProfileActivity.class);
        type(edit, R.id.profile_name, "Ivy Ajax");

        click(edit, R.id.choose_photo_button);
        // Item 0 of the photo choice starts an activity for a result. The test answers it below
        // with RESULT_OK and a file URI.
        chooseItem(0);
        // A 30 by 30 green PNG written to the app's files directory serves as the picked image.
        Bitmap photo = Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.GREEN);
        java.io.File file = new java.io.File(app().getFilesDir(), "me.png");
        // try-with-resources closes the stream before the URI is handed on. An IOException fails
        // the test as an AssertionError.
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // The wait ends once the current person has an avatar URL, so the upload finishes before
        // save is pressed.
        waitFor("the avatar uploaded", () -> session().getCurrentPerson().getAvatarUrl() != null);

        edit.getToolbar().getMenu().performIdentifierAction(R.id.action_save, 0);
        ProfileActivity shown = started(ProfileActivity.class);
        waitFor("the new name", () -> texts(shown).contains("Ivy Ajax"));
        picture(shown, "people-6-own-profile");
        assertNotNull(session().getCurrentPerson().getAvatarUrl());
    }

    @Test
    public void anInviteByEmailMakesThePersonAndABadAddressIsRefused() {
        signIn("+14155550610", "Jay Bk", "jay@example.com");
        mainScreen();
        // Recording starts before the invite so both InviteSuccess and the later PersonFetched are
        // caught.
        List<Object> events = recordEvents();

        InviteActivity invite = show(InviteActivity.class, null);
        type(invite, R.id.name_edit_text, "Kay Cl");
        type(invite, R.id.edit_destination, "not an address");
        click(invite, R.id.send_invite);
        assertEquals("Not a valid email or number", ((TextView) invite.findViewById(R.id.edit_destination)).getError().toString());

        type(invite, R.id.edit_destination, "kay@example.com");
        click(invite, R.id.send_invite);
        waitFor("the invite", () -> last(events, InviteSuccess.class) != null);
        picture(invite, "people-7-invited");
        // Confirming the success dialog is what sets the result read below.
        pressButton(DialogInterface.BUTTON_POSITIVE);
        String kay = shadowOf(invite).getResultIntent().getStringExtra("pid");
        assertEquals(Activity.RESULT_OK, shadowOf(invite).getResultCode());
        web().getPerson(session().getSessionToken(), kay, people());
        waitFor("Kay on the server", () -> {
            PersonFetched fetched = last(events, PersonFetched.class);
            return fetched != null && "Kay Cl".equals(fetched.person.getFullName());
        });
    }
}
