/*
 * Drives the note screens end to end on top of AppTestCase. Each test signs in, has other Device
 * users create groups or notes, opens screens, taps views, and checks both the visible texts and
 * the note store. Small helpers save a composed note, fill the last rename dialog, switch a group
 * to its Notes page and find exactly one note card. Steps within a test build on each other, since
 * later checks rely on earlier state such as the draft count or a composer that is still open.
 * picture records a screenshot at named steps.
 */
package co.calbezo.main;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.widget.EditText;
import android.widget.Spinner;

import co.calbezo.main.activities.ChoosePadActivity;
import co.calbezo.main.activities.MainActivity;
import co.calbezo.main.activities.NewNoteActivity;
import co.calbezo.main.activities.NoteActivity;
import co.calbezo.main.activities.PadHomeActivity;
import co.calbezo.main.activities.SearchNoteActivity;
import co.calbezo.main.fragments.AssignToActivity;
import co.calbezo.main.model.Note;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The note jobs, from the main screen: the composer, a note's actions, tasks and search.
 */
public class NotesScreensTest extends AppTestCase {

    /**
     * Lists the names of the notes the store returns for a pad id, in store order. Each element is
     * cast to Note because the loop reads them as plain Objects.
     */
    private static List<String> noteNames(String pad) {
        List<String> names = new ArrayList<>();
        for (Object note : notes().getNotesByPadId(pad)) {
            names.add(((Note) note).getName());
        }
        return names;
    }

    /**
     * Starts the composer, fills title and body, then fires the toolbar save action and settles,
     * so the caller's next step (a chooseItem pick of where to save) sees the result. The composer
     * is returned so a caller can press save again on the same screen.
     */
    private static NewNoteActivity write(String title, String text) {
        NewNoteActivity composer = started(NewNoteActivity.class);
        type(composer, R.id.new_note_title_edit, title);
        type(composer, R.id.new_note_text_area_edit, text);
        composer.getToolbar().getMenu().performIdentifierAction(R.id.action_save, 0);
        settle();
        return composer;
    }

    @Test
    public void theComposerSavesToDraftsToAGroupAndToAnotherConversation() {
        Device ida = new Device("+14155550501", "Ida Ka", "ida@example.com");
        String me = signIn("+14155550502", "Jon La", "jon@example.com");
        String studio = ida.group("Studio", me);
        String office = ida.group("Office", me);
        MainActivity main = mainScreen();
        // Read after signIn, so this is the signed-in user's own pad, where drafts go.
        String drafts = pads().getMyPadId();

        showTab(main, 1);
        click(main, R.id.new_button);
        write("Shopping", "Milk and bread");
        chooseItem(0);
        waitFor("the draft", () -> texts(main).contains("Shopping"));
        assertTrue(noteNames(drafts).contains("Shopping"));
        picture(main, "notes-1-drafts");

        // Notes added from a group's toolbar need no destination choice, so the test only waits on
        // the store.
        PadHomeActivity home = openGroup(studio);
        home.getToolbar().getMenu().performIdentifierAction(R.id.action_add_note, 0);
        write("Setlist", "Songs for Friday");
        waitFor("the group's note", () -> noteNames(studio).contains("Setlist"));
        home.finish();

        click(main, R.id.new_button);
        NewNoteActivity composer = write("Minutes", "Who said what");
        chooseItem(2);
        // Item 2 opens the chooser for a result; backing out and delivering that result to the
        // composer must not save the note anywhere.
        ChoosePadActivity cancelled = startedForResult(composer, ChoosePadActivity.class);
        cancelled.onBackPressed();
        answer(composer, cancelled);
        // Drafts still holds only the first note, so the cancelled save went nowhere.
        assertEquals(1, noteNames(drafts).size());

        // The same composer is saved again after the cancel, so the destination can be picked
        // again without retyping the note.
        composer.getToolbar().getMenu().performIdentifierAction(R.id.action_save, 0);
        settle();
        chooseItem(2);
        ChoosePadActivity choose = startedForResult(composer, ChoosePadActivity.class);
        picture(choose, "notes-2-choose-group");
        RecyclerView groups = choose.findViewById(R.id.contacts_recycler_view);
        tap(groups, "Office");
        answer(composer, choose);
        waitFor("the note in Office", () -> noteNames(office).contains("Minutes"));
        // Still one draft, so the note went only to the chosen group.
        assertEquals(1, noteNames(drafts).size());
    }

    /**
     * Depth-first search for an EditText: the view itself if it is one, else children in index
     * order, so the first field in layout order wins. It returns null when the tree has none,
     * which makes renameTo throw a NullPointerException.
     */
    private static EditText editText(android.view.View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                EditText found = editText(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Types a name into the rename dialog shown last and saves it. */
    private static void renameTo(String name) {
        // The field is found by walking the dialog's decor view. An empty name is passed through
        // as is, and the tests use that to check how a nameless note shows.
        editText(ShadowDialog.getLatestDialog().getWindow().getDecorView()).setText(name);
        pressButton(DialogInterface.BUTTON_POSITIVE);
    }

    /**
     * Tab 1 is the Notes page that card searches. Settling lets the grid lay out its children
     * before the lookup.
     */
    private static void notesPage(PadHomeActivity home) {
        ((TabLayout) home.findViewById(R.id.tab_layout)).getTabAt(1).select();
        settle();
    }

    /** The one card of that note on the group's Notes page. */
    private static android.view.View card(Activity screen, String name) {
        RecyclerView grid = screen.findViewById(R.id.notes_grid_view);
        android.view.View card = null;
        for (int i = 0; i < grid.getChildCount(); i++) {
            android.view.View child = grid.getChildAt(i);
            if (texts(child).contains(name)) {
                assertNull("two cards " + name, card);
                card = child;
            }
        }
        if (card == null) {
            throw new AssertionError("no card " + name + " in\n" + texts(screen));
        }
        return card;
    }

    @Test
    public void aNoteIsRenamedMarkedDoneAndAssignedIntoTasks() {
        Device kim = new Device("+14155550503", "Kim Ma", "kim@example.com");
        String me = signIn("+14155550504", "Lou Na", "lou@example.com");
        String pad = kim.group("Kitchen", me);
        String rota = kim.note(pad, "Rota", "Who cooks when");
        kim.note(pad, "Menu", "Soup on Monday");
        MainActivity main = mainScreen();
        PadHomeActivity home = openGroup(pad);
        notesPage(home);
        waitFor("the card", () -> texts(home).contains("Rota"));

        card(home, "Rota").findViewById(R.id.note_option_button).performClick();
        chooseItem(0);
        renameTo("");
        waitFor("no name", () -> notes().getNoteById(rota).getName().isEmpty());
        // With its name emptied, the card is found by its body text instead.
        card(home, "Who cooks when").findViewById(R.id.note_option_button).performClick();
        chooseItem(0);
        renameTo("Cooking rota");
        waitFor("the new name", () -> texts(home).contains("Cooking rota"));

        // Spinner position 1 switches the page to the list layout and position 0 back to cards,
        // matching the screenshot names below.
        Spinner view = home.findViewById(R.id.view_spinner);
        view.setSelection(1);
        settle();
        picture(home, "notes-3-list");
        tap(card(home, "Cooking rota"), "Done");
        // Tapping the card's "Done" text must set the stored status to exactly "done".
        waitFor("done", () -> "done".equals(notes().getNoteById(rota).status));

        // Called for its checks alone: the done note must still show exactly once, here and after
        // switching back to cards.
        card(home, "Cooking rota");
        view.setSelection(0);
        settle();
        card(home, "Cooking rota");
        picture(home, "notes-3-cards");
        // The store keeps creation order after the rename: the renamed note first, then the second
        // note.
        assertEquals(java.util.Arrays.asList("Cooking rota", "Menu"), noteNames(pad));
        // Cleared so that started(AssignToActivity) reads the screen opened by option 2 below
        // rather than an earlier start.
        shadowOf(app()).clearNextStartedActivities();
        card(home, "Cooking rota").findViewById(R.id.note_option_button).performClick();
        chooseItem(2);
        AssignToActivity assign = started(AssignToActivity.class);
        // Picks the signed-in user in the member list. Saving must add that user's id to the
        // note's assignees.
        tap(assign.findViewById(R.id.members_list), "Lou Na");
        ((android.support.v7.widget.Toolbar) assign.findViewById(R.id.simple_toolbar)).getMenu()
                .performIdentifierAction(R.id.action_save, 0);
        waitFor("assigned", () -> notes().getNoteById(rota).getAssignees().contains(me));

        home.finish();
        // With the group screen closed, tab 2 of the main screen lists the assigned note as a
        // task.
        showTab(main, 2);
        waitFor("the task", () -> texts(main).contains("Cooking rota"));
        picture(main, "notes-4-tasks");
    }

    @Test
    public void aNoteIsSharedAsACopyIntoAnotherGroupThenDeleted() {
        Device max = new Device("+14155550505", "Max Oa", "max@example.com");
        String me = signIn("+14155550506", "Ned Pa", "ned@example.com");
        String garden = max.group("Garden", me);
        String garage = max.group("Garage", me);
        String seeds = max.note(garden, "Seeds", "Tomatoes and beans");
        mainScreen();
        PadHomeActivity home = openGroup(garden);
        notesPage(home);
        waitFor("the card", () -> texts(home).contains("Seeds"));

        shadowOf(app()).clearNextStartedActivities();
        card(home, "Seeds").findViewById(R.id.card_view).performClick();
        NoteActivity note = started(NoteActivity.class);
        assertTrue(texts(note), texts(note).contains("Tomatoes and beans"));
        android.webkit.WebView page = note.findViewById(R.id.view_note_web_view);
        // The web view client is called directly. The next started activity must carry the exact
        // mailto URI, so such links are passed on rather than loaded in the page.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "mailto:max@example.com");
        assertEquals("mailto:max@example.com", shadowOf(app()).getNextStartedActivity().getDataString());
        note.getToolbar().getMenu().performIdentifierAction(R.id.action_edit_note, 0);
        renameTo("");
        // An empty rename must leave the toolbar title empty.
        waitFor("no name", () -> note.getToolbar().getTitle().length() == 0);
        note.getToolbar().getMenu().performIdentifierAction(R.id.action_edit_note, 0);
        renameTo("Seed list");
        waitFor("the new title", () -> "Seed list".equals(note.getToolbar().getTitle().toString()));
        picture(note, "notes-5-note");

        note.getToolbar().getMenu().performIdentifierAction(R.id.action_share_copy, 0);
        settle();
        // Sharing a copy opens the group chooser for a result. Tapping a group and answering the
        // note screen makes the copy.
        ChoosePadActivity choose = startedForResult(note, ChoosePadActivity.class);
        tap(choose.findViewById(R.id.contacts_recycler_view), "Garage");
        answer(note, choose);
        waitFor("the copy", () -> noteNames(garage).contains("Seed list"));

        note.getToolbar().getMenu().performIdentifierAction(R.id.action_delete, 0);
        settle();
        pressButton(DialogInterface.BUTTON_POSITIVE);
        // Deleted means getNoteById now returns null for the original id.
        waitFor("deleted", () -> notes().getNoteById(seeds) == null);
        assertEquals(java.util.Collections.singletonList("Seed list"), noteNames(garage));
        // Only the original is gone: the copy remains, and the first group has no notes.
        assertTrue(noteNames(garden).isEmpty());
    }

    @Test
    public void searchFindsADraftByAWordOfItsText() {
        signIn("+14155550508", "Pat Ra", "pat@example.com");
        MainActivity main = mainScreen();
        String drafts = pads().getMyPadId();
        showTab(main, 1);
        // Each draft goes through the composer and item 0. The wait after each save keeps the
        // second save from starting before the first has landed.
        for (String[] note : new String[][] {{"Paint", "Blue for the hall"}, {"Tools", "Hammer and nails"}}) {
            click(main, R.id.new_button);
            write(note[0], note[1]);
            chooseItem(0);
            waitFor("the draft " + note[0], () -> noteNames(drafts).contains(note[0]));
        }

        shadowOf(app()).clearNextStartedActivities();
        main.getToolbar().getMenu().performIdentifierAction(R.id.action_search, 0);
        SearchNoteActivity search = started(SearchNoteActivity.class);
        ((SearchView) search.findViewById(R.id.search_view)).setQuery("hall", false);
        settle();
        // the groups come in again: the search stays
        List<Object> events = recordEvents();
        pads().fetch();
        waitFor("the groups again", () -> last(events, co.calbezo.main.events.PadsFetched.class) != null);
        settle();
        picture(search, "notes-6-search");
        assertTrue(texts(search), texts(search).contains("Paint"));
        assertTrue(texts(search), !texts(search).contains("Tools"));

        // a note with both words of a query is found once
        ((SearchView) search.findViewById(R.id.search_view)).setQuery("blue hall", false);
        settle();
        // Counts the screen lines equal to the first draft's title. Exactly one means a note
        // matching both words is not listed twice.
        assertEquals(texts(search), 1, java.util.Collections.frequency(java.util.Arrays.asList(texts(search).split("\n")), "Paint"));
    }
}
