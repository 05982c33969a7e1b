/*
 * Shows a two-column staggered grid of one pad's notes, filtered by a search query. refresh
 * resolves the pad, sets its color, tracks a view once, checks the session and pad, builds the pad
 * header, wires scroll and touch listeners, and finally reruns the stored query through
 * searchNote. Most bus events simply call refresh again. searchNote replaces the contents of the
 * notes list in place, and the grid adapter keeps that same list, so notifyDataSetChanged is
 * enough to redraw it. initUI clears the layout manager and the tracked flag, so the next refresh
 * rebuilds the grid and tracks the view again.
 */
package co.calbezo.main.fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.TextView;

import butterknife.InjectView;

import co.calbezo.main.App;
import co.calbezo.main.R;
import co.calbezo.main.activities.SearchModeOff;
import co.calbezo.main.activities.SearchModeOn;
import co.calbezo.main.activities.StatusBarColorChanged;
import co.calbezo.main.activities.ViewNotePreferenceChanged;
import co.calbezo.main.adapters.NotesCardAdapter;
import co.calbezo.main.controller.AnalyticsManager;
import co.calbezo.main.controller.SessionController;
import co.calbezo.main.events.MessageUpdated;
import co.calbezo.main.events.PadsFetched;
import co.calbezo.main.fragments.tab.NavigationTabFragment;
import co.calbezo.main.model.Note;
import co.calbezo.main.model.Pad;
import co.calbezo.main.store.NoteCacheLoaded;
import co.calbezo.main.store.NoteMetaGetSuccess;
import co.calbezo.main.store.NoteStore;
import co.calbezo.main.store.PadAddPeopleFail;
import co.calbezo.main.store.PadStore;
import co.calbezo.main.store.PadUpdatedEvent;
import co.calbezo.main.store.PersonStore;
import co.calbezo.main.transport.WebService;
import co.calbezo.main.ui.UIHelper;
import co.calbezo.main.utils.KeyboardUtil;
import co.calbezo.main.widget.CustomToast;

import com.squareup.otto.Subscribe;

import hugo.weaving.DebugLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

public class SearchNoteFragment extends NavigationTabFragment implements SwipeRefreshLayout.OnRefreshListener {

    public static final int NOTE_REQUEST_CODE = 1020;
    public static final int CHOOSE_PEOPLE_REQUEST_CODE = 2020;

    /**
     * Both keys are built from the canonical class name plus a suffix, which keeps them unique to
     * this class.
     */
    public static final String PAD_KEY = SearchNoteFragment.class.getCanonicalName() + ".extra.pad_id";
    public static final String NOTE_ID_EXTRA = SearchNoteFragment.class.getCanonicalName() + ".extra.note_id";

    @Inject
    WebService webService;

    @Inject
    SessionController sessionController;

    @Inject
    PersonStore personStore;

    @Inject
    PadStore padStore;

    @Inject
    AnalyticsManager analyticsManager;

    /**
     * analyticsManager and analytics are filled from the same AnalyticsManager binding, and
     * analytics is the one used for tracking here.
     */
    @Inject
    AnalyticsManager analytics;

    @Inject
    NoteStore noteStore;

    @InjectView(R.id.notes_grid_view)
    RecyclerView notesGridView;

    TextView padNameView;

    @InjectView(R.id.coach_text_container)
    View coachTextContainer;

    @InjectView(R.id.not_now_but_thanks)
    Button notNowThanks;

    @InjectView(R.id.coach_layout)
    View coachLayout;

    /**
     * Set by setColor and handed to the grid adapter only when that adapter is first created, so a
     * later change does not reach an adapter already built.
     */
    private int padColor;

    @InjectView(R.id.new_button_coach)
    Button searchTextCoach;

    @InjectView(R.id.pad_home_root)
    View rootView;

    @InjectView(R.id.swipe_container)
    SwipeRefreshLayout swipeContainer;

    /**
     * Read from the pad_id argument on every refresh, and otherwise set to the user's own pad id.
     */
    private String padId;

    private boolean isMyPad = false;

    /**
     * Guards trackAnalytics so a pad view is tracked only once between calls to initUI.
     */
    private boolean padViewTracked = false;

    /**
     * The grid adapter holds this same list object, so the list is cleared and refilled and never
     * replaced.
     */
    List<Note> notes = new ArrayList<>();

    NotesCardAdapter cardAdapter;

    StaggeredGridLayoutManager staggeredGridLayoutManager;
    SearchStaggeredListAdapter staggeredListAdapter;

    View header;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public int getLayout() {
        return R.layout.note_search_view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void searchNote(String query) {
        this.query = query;
        // Nothing is shown until the note cache for this pad is loaded. The query is still stored,
        // so the refresh run by onNoteCacheLoaded searches it again.
        if (noteStore.isCacheLoaded(padId)) {
            List<Note> loaded = noteStore.getFilteredNotes(padId, query);
            notes.clear();
            notes.addAll(loaded);

            // The grid is built once per initUI. The first search adds spacing, a two-column
            // vertical layout and the adapter, and later searches only notify the adapter.
            if (staggeredGridLayoutManager == null) {
                staggeredGridLayoutManager = new StaggeredGridLayoutManager(2,
                        StaggeredGridLayoutManager.VERTICAL);
                int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.staggered_spacing);
                notesGridView.addItemDecoration(new SpacesItemDecoration(spacingInPixels));
                notesGridView.setLayoutManager(staggeredGridLayoutManager);
                staggeredListAdapter = new SearchStaggeredListAdapter(getActivity(), notes, padColor, bus);
                notesGridView.setAdapter(staggeredListAdapter);
            } else {
                staggeredListAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * The last query searched, which a refresh searches again.
     */
    private String query = "";

    @Override
    public void initUI() {
        staggeredGridLayoutManager = null;
        padViewTracked = false;
        refresh();
    }

    private void trackAnalytics() {
        final HashMap args = new HashMap<>();
        args.put("padId", padId);
        // Records the pad id and whether it is the user's own pad, along with the current person,
        // as a pad-viewed event.
        args.put("private", isMyPad);

        analytics.track(sessionController.getCurrentPerson(), AnalyticsManager.Event.PAD_VIEWED.getId(), args);
    }

    /**
     * Works out the pad id (argument first, else the user's own pad), sets the color, tracks the
     * view, wires the listeners and runs the last search again. It returns early, showing
     * nothing, when no pad id is known, when there is no person, token or fetched pad list, or
     * when the pad is not in the store.
     */
    @SuppressWarnings("deprecation")
    @DebugLog
    private void refresh() {
        // When arguments are present, padId is reset from pad_id, possibly to null. When there are
        // none, the value from an earlier refresh is kept.
        if (getArguments() != null) {
            padId = getArguments().getString("pad_id");
        }

        if (padId == null) {
            padId = padStore.getMyPadId();
            if (padId == null) {
                return;
            }
        }

        // Color and analytics run before the session check below, so they happen even when the
        // method returns early there.
        setColor();

        isMyPad = padId.equals(padStore.getMyPadId());

        if (!padViewTracked) {
            padViewTracked = true;
            trackAnalytics();
        }

        // These listeners are set again on every refresh, and each call replaces the previous
        // listener.
        swipeContainer.setOnRefreshListener(this);
        notNowThanks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                coachLayout.setVisibility(View.GONE);
                // Marks the new-note coach as seen and saves the session at once.
                sessionController.getCurrentSession().setCoachMarkNewNoteSeen(true);
                sessionController.saveCurrentSession();
            }

        });

        // Hidden on every refresh, whatever the session flag says.
        coachLayout.setVisibility(android.view.View.GONE);

        if (sessionController.getCurrentPerson() == null || sessionController.getSessionToken() == null ||
                !padStore.isFetched()) {
            return;
        }

        // The assignments_pad id skips the store lookup and the not-found dialog, and later gets
        // the fixed title Tasks.
        if(!padId.equals("assignments_pad")) {
            final Pad pad = padStore.getPadById(padId);

            if (pad == null) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(),
                        R.style.AppCompatAlertDialogStyle);
                builder.setTitle("Pad not found for user");
                builder.setMessage("You may no longer part of this pad.");
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        getActivity().finish();
                    }
                });
                // The OK button and any dismissal, including a touch outside, both finish the
                // activity.
                AlertDialog dlg = builder.show();
                dlg.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        getActivity().finish();
                    }
                });

                dlg.setCanceledOnTouchOutside(true);
                return;
            }
        }
        final LayoutInflater inflater = LayoutInflater.from(App.getContext());
        header = inflater.inflate(R.layout.pad_home_header, null, false);
        padNameView = (TextView) header.findViewById(R.id.pad_name_view);

        if (!padId.equals("assignments_pad")) {
            padNameView.setText(padStore.getPadById(padId).getName());
        } else {
            padNameView.setText("Tasks");
        }

        //Set custom font for pad title
        Typeface customFont = Typeface.createFromAsset(getActivity().getResources().getAssets(), "lato_light.ttf");
        padNameView.setTypeface(customFont);

        header.setBackgroundColor(padColor);

        // On the user's own pad, the titled header is swapped for a blank spacer view 1 px wide
        // and 10 dp tall.
        if (padId.equals(padStore.getMyPadId())) {
            header = new View(getActivity());
            final AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(1, UIHelper.dpToPx(10));
            header.setLayoutParams(layoutParams);
        }

        notesGridView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Takes the top of the first visible child. A top of -40 means the list is
                // scrolled down, so pull-to-refresh is disabled; a top of 0 or an empty list
                // enables it.
                int topRowVerticalPosition =
                        (recyclerView == null || recyclerView.getChildCount() == 0) ?
                                0 : recyclerView.getChildAt(0).getTop();
                swipeContainer.setEnabled(topRowVerticalPosition >= 0);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

        });

        notesGridView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Hides the keyboard while the grid is dragged. Returning false lets the grid
                // still handle the touch.
                if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
                    KeyboardUtil.hideKeyboard(getActivity());
                }

                return false;
            }
        });

        // Reruns the stored query so that a refresh keeps the current search results.
        searchNote(query);
    }

    private void setColor() {
        // The user's own pad gets a fixed color, the assignments pad a helper color, and other
        // pads their primary start color. An unknown pad leaves padColor unchanged.
        if (padId.equals(padStore.getMyPadId())) {
            padColor = Color.parseColor("#8f1e78");
        } else if (padId.equals("assignments_pad")) {
            padColor = UIHelper.getMyAssignmentsColor();
        }
        else {
            if(padStore.getPadById(padId) != null) {
                padColor = padStore.getPadById(padId).getColors().primary.getStartColor();
            }
        }
        // The status bar color is posted even when padColor was not changed.
        bus.post(new StatusBarColorChanged(padColor));
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Subscribe
    public void onSearchModeOn(SearchModeOn e) {
        // Entering search mode searches for, and stores, the empty query.
        searchNote("");
    }

    @Subscribe
    public void onSearchModeOff(SearchModeOff e) {
        refresh();
    }

    @Subscribe
    public void onNoteCacheLoaded(NoteCacheLoaded e) {
        refresh();
    }

    @DebugLog
    @Subscribe
    public void onPadsChangedEvent(final PadsFetched e) {
        refresh();
    }

    @DebugLog
    @Subscribe
    public void onPadsUpdatedEvent(final PadUpdatedEvent e) {
        refresh();
    }

    @Subscribe
    public void onPadAddPeopleFail(final PadAddPeopleFail e) {
        CustomToast.show(getActivity(),
                "Adding person failed.", CustomToast.Type.INFO);
    }

    @Subscribe
    public void onMessageUpdated(final MessageUpdated e) {

    }

    @Subscribe
    public void onViewNotePreferenceChanged(final ViewNotePreferenceChanged e) {
        refresh();
    }

    @Subscribe
    public void onMetaChanged(NoteMetaGetSuccess e) {
        // Stops the pull-to-refresh spinner, and this is the only place in the fragment that
        // clears it.
        swipeContainer.setRefreshing(false);
        refresh();
    }

    @Override
    public void handleIntent(Intent i) {

    }

    @Override
    public void onPageSelected() {

    }

    @Override
    public void onRefresh() {
        // Only starts a fetch; nothing here updates the grid or stops the spinner.
        noteStore.fetch();
    }
}
