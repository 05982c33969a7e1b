/*
 * Shows a search box and toolbar for one pad's notes. initUI reads "pad_id" from the launching
 * intent, picks a toolbar colour and logs the start event. It then places a SearchNoteFragment
 * tagged "search_fragment" and forwards each query change or submit to that fragment, looking it
 * up by the same tag. initUI relies on padStore and both views being set before it runs. When a
 * SearchedNoteSelected event arrives, the search box loses focus and the keyboard is hidden.
 */
package co.calbezo.main.activities;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import butterknife.InjectView;

import co.calbezo.main.R;
import co.calbezo.main.controller.AnalyticsManager;
import co.calbezo.main.controller.PendingChooseWorkplace;
import co.calbezo.main.fragments.SearchNoteFragment;
import co.calbezo.main.fragments.SearchedNoteSelected;
import co.calbezo.main.store.PadStore;
import co.calbezo.main.ui.UIHelper;
import co.calbezo.main.utils.KeyboardUtil;

import com.squareup.otto.Subscribe;

import java.util.HashMap;

import javax.inject.Inject;

/**
 * Activity for searching the notes of a pad.
 * Analytics
 * Event: NOTE_SEARCH_STARTED
 * Properties: "pad_id"
 * Event: SEARCH_RESULT_DISPLAYED
 * Properties: "pad_id", "search_term"
 */
public class SearchNoteActivity extends SubActivity {
    @Inject AnalyticsManager analyticsManager;
    @Inject PadStore padStore;

    @InjectView(R.id.simple_toolbar) Toolbar toolbar;
    @InjectView(R.id.search_view) SearchView searchView;

    @Override
    public void initUI() {
        // The intent must carry extras with a non-null "pad_id", or this line or the equals call
        // below throws.
        final String padId = getIntent().getExtras().getString("pad_id");

        int color;
        // "assignments_pad" is not looked up in padStore and gets a fixed colour instead.
        if (padId.equals("assignments_pad")) {
            color = UIHelper.getMyAssignmentsColor();
        } else {
            // getPadById runs even for the user's own pad before its colour is overridden, so it
            // must return a non-null pad for that id as well.
            color = padStore.getPadById(padId).getColor();
            if (padId.equals(this.padStore.getMyPadId())) {
                color = UIHelper.getMyPadColor();
            }
        }

        // Tracking failures are swallowed so analytics can never stop the screen from being set
        // up.
        try {
            HashMap<String, String> properties = new HashMap<String, String>();
            properties.put("pad_id", padId);
            analytics.track(sessionController.getCurrentPerson(), AnalyticsManager.Event.NOTE_SEARCH_STARTED.getId(), properties);
        } catch (Exception e) {

        }

        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_48dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PendingChooseWorkplace.getInstance().reset();
                onBackPressed();
            }
        });

        // The old menu items are cleared before the blank menu is inflated, so no stale entries
        // remain.
        toolbar.getMenu().clear();
        toolbar.inflateMenu(R.menu.menu_blank);

        toolbar.setBackgroundColor(color);

        // commitAllowingStateLoss is asynchronous, so the fragment may not be findable by its tag
        // yet when the first query arrives.
        this.searchNote(padId);

        searchView.setVisibility(View.VISIBLE);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                callSearch(s);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // Every keystroke searches and logs, so typing "abc" sends three
                // SEARCH_RESULT_DISPLAYED events, for "a", "ab" and "abc", and submitting sends a
                // fourth.
                callSearch(s);
                return true;
            }

            public void callSearch(String s) {
                //Get the existing search note fragment
                SearchNoteFragment fragment = (SearchNoteFragment) getSupportFragmentManager().findFragmentByTag("search_fragment");
                // The lookup returns null while the transaction is still pending, and in that case
                // the query is dropped.
                if (fragment != null) {
                    fragment.searchNote(s);
                }

                // Cleared text still reaches the fragment but is not logged.
                if (!TextUtils.isEmpty(s)) {
                    try {
                        HashMap<String, String> properties = new HashMap<String, String>();
                        properties.put("pad_id", padId);
                        properties.put("search_term", s);
                        analytics.track(sessionController.getCurrentPerson(), AnalyticsManager.Event.SEARCH_RESULT_DISPLAYED.getId(), properties);
                    } catch (Exception e) {

                    }
                }
            }
        });

        //Show the keyboard
        searchView.requestFocus();
        InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        im.showSoftInput(searchView, 0);
    }

    /**
     * Clearing focus alone does not reliably close the soft keyboard, so KeyboardUtil hides it
     * explicitly as well.
     */
    @Subscribe
    public void onSearchedNoteSelected(SearchedNoteSelected e) {
        // - - - - Hide the keyboard once a note is picked - - - -
        searchView.clearFocus();
        KeyboardUtil.hideKeyboard(this);
    }

    public void searchNote(String padId) {
        // - - - - HELPER: Create search fragment - - - -
        SearchNoteFragment searchNoteFragment = new SearchNoteFragment();
        Bundle args = new Bundle(1);
        args.putString("pad_id", padId);
        searchNoteFragment.setArguments(args);

        // - - - - Place fragment inside surface - - - -
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // The tag must match the lookup in callSearch, and replace discards any fragment already
        // in the container.
        ft.replace(R.id.simple_fragment_container, searchNoteFragment, "search_fragment");
        // A commit made after the state is saved is allowed, but it can be lost if the activity is
        // recreated.
        ft.commitAllowingStateLoss();
    }

    @Override
    public int getLayout() {
        // The layout must contain simple_toolbar, search_view and simple_fragment_container, or
        // view binding and the fragment transaction fail.
        return R.layout.fragment_note_search;
    }

    @Override
    public Toolbar getToolbar() {
        // This returns null until the views have been bound.
        return toolbar;
    }
}
