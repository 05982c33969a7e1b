/*
 * Shows the notes of one pad, either a given pad or the user's own pad, in a RecyclerView that can
 * switch between a two-column staggered grid and a sectioned list. refresh resolves padId, sets
 * the colours, the new-note buttons and the coach listeners, and asks noteStore for the notes with
 * this fragment as callback. onNotesLoaded then refills currentList on the main thread and updates
 * whichever adapter is showing. Otto bus events from the stores and the web service mostly lead
 * back to refresh or getNotes, and they show or hide the pb progress view around each request. The
 * spinner posts view-type events that this fragment receives itself. Those handlers rely on decor
 * and staggeredGridLayoutManager, which initUI creates.
 */
package co.calbezo.main.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.InjectView;

import co.calbezo.main.App;
import co.calbezo.main.R;
import co.calbezo.main.activities.ChoosePadActivity;
import co.calbezo.main.activities.CreateGroupNote;
import co.calbezo.main.activities.BaseActivity;
import co.calbezo.main.activities.StatusBarColorChanged;
import co.calbezo.main.activities.ViewNotePreferenceChanged;
import co.calbezo.main.controller.AnalyticsManager;
import co.calbezo.main.controller.PendingChooseWorkplace;
import co.calbezo.main.controller.SessionController;
import co.calbezo.main.events.MessageUpdated;
import co.calbezo.main.events.PadsFetched;
import co.calbezo.main.events.transport.ServerGetPadsFailEvent;
import co.calbezo.main.fragments.tab.NavigationTabFragment;
import co.calbezo.main.model.Note;
import co.calbezo.main.model.Pad;
import co.calbezo.main.store.AssignSuccess;
import co.calbezo.main.store.DeleteNoteSuccess;
import co.calbezo.main.store.NoteCacheLoaded;
import co.calbezo.main.store.NoteMetaGetSuccess;
import co.calbezo.main.store.NoteStore;
import co.calbezo.main.store.NotesFetched;
import co.calbezo.main.store.PadAddPeopleFail;
import co.calbezo.main.store.PadAddPeopleSuccess;
import co.calbezo.main.store.PadCacheLoaded;
import co.calbezo.main.store.PadRemoved;
import co.calbezo.main.store.PadStore;
import co.calbezo.main.store.PadUpdatedEvent;
import co.calbezo.main.store.PersonRemoved;
import co.calbezo.main.store.PersonStore;
import co.calbezo.main.transport.APIAddPeopleToPadFail;
import co.calbezo.main.transport.APIGetSingleNoteSuccess;
import co.calbezo.main.transport.APINoteStatusFailed;
import co.calbezo.main.transport.DeleteNoteFail;
import co.calbezo.main.transport.NoteStatusSuccess;
import co.calbezo.main.transport.UnassignSuccess;
import co.calbezo.main.transport.WebService;
import co.calbezo.main.ui.UIHelper;
import co.calbezo.main.utils.KeyboardUtil;
import co.calbezo.main.widget.CustomToast;

import com.github.siyamed.shapeimageview.AvatarHexView;
import com.squareup.otto.Subscribe;
import com.tonicartos.superslim.LayoutManager;

import hugo.weaving.DebugLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

public class PadNotesListingFragment extends NavigationTabFragment implements SwipeRefreshLayout.OnRefreshListener, NoteStore.GetNotesCallBack {

    /**
     * Extra keys carry the canonical class name as a prefix so they cannot collide with other
     * extras in the same Intent. refresh() reads the pad id from the argument "pad_id" once, not
     * from PAD_KEY.
     */
    public static final String PAD_KEY = PadNotesListingFragment.class.getCanonicalName() + ".extra.pad_id";
    /**
     * Read from the result Intent of a NOTE_REQUEST_CODE request to find which note was viewed.
     */
    public static final String NOTE_ID_EXTRA = PadNotesListingFragment.class.getCanonicalName() + ".extra.note_id";
    /**
     * onActivityResult matches results against these two codes; the share flow uses the literal
     * 1002 instead.
     */
    public static final int NOTE_REQUEST_CODE = 1020;
    public static final int CHOOSE_PEOPLE_REQUEST_CODE = 2020;

    @Inject WebService webService;
    @Inject SessionController sessionController;
    @Inject PersonStore personStore;
    @Inject PadStore padStore;
    @Inject AnalyticsManager analyticsManager;
    /**
     * Both fields hold an AnalyticsManager: this one records pad views in trackAnalytics, and
     * analyticsManager records the share start in shareCopy.
     */
    @Inject AnalyticsManager analytics;

    public AvatarHexView[] avatars;

    @InjectView(R.id.notes_grid_view) protected RecyclerView mRecyclerView;
    @InjectView(R.id.coach_text_container) View coachTextContainer;
    @InjectView(R.id.not_now_but_thanks) Button notNowThanks;
    @InjectView(R.id.coach_layout) View coachLayout;
    @InjectView(R.id.new_button_coach) Button newButtonCoach;
    @InjectView(R.id.new_button) ImageButton newButton;
    @InjectView(R.id.pad_home_root) View rootView;
    @InjectView(R.id.empty_view) View emptyView;
    @InjectView(R.id.spinner_container) View spinnerContainer;

    @InjectView(R.id.pb) protected View pb;
    @InjectView(R.id.view_spinner) Spinner spinner;
    @Inject protected NoteStore noteStore;

    /**
     * Both adapters are built over this same list instance, and onNotesLoaded changes its contents
     * in place under a lock on it. The showing grid adapter therefore sees new notes after a
     * notify, without being rebuilt.
     */
    final List<Note> currentList = new ArrayList<>();

    protected StaggeredListAdapter staggeredListAdapter;
    NotesListRecyclerAdapter mAdapter;
    StaggeredGridLayoutManager staggeredGridLayoutManager;

    /**
     * Derived from padColor in setColor through UIHelper.getLighterColor, and used for the spinner
     * bar, the header and the list adapter.
     */
    int lightPadColor;
    protected int padColor;
    /**
     * Resolved on demand in refresh from the arguments or from the user's own pad, and switched in
     * onActivityResult when a viewed note belongs to another pad.
     */
    private String padId;
    /**
     * True only between onResume and onPause; the delete-failure dialog is shown only while it is
     * true.
     */
    private boolean visible = false;
    /**
     * Set by shareCopy and read when the 1002 result returns, to copy that note into the chosen
     * pad.
     */
    Note noteToShare = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    public void onPageSelect() {
        if(getActivity() != null) {
            // The new button slides from 100 pixels below its place back up to it over 330 ms,
            // starting after a 200 ms delay.
            TranslateAnimation slideUp = new TranslateAnimation(0, 0, 100, 0);
            slideUp.setDuration(330);
            slideUp.setInterpolator(new DecelerateInterpolator());
            slideUp.setStartOffset(200);
            newButton.startAnimation(slideUp);
            KeyboardUtil.hideKeyboard(getActivity());
        }
    }

    @Override
    public int getLayout() {
        return R.layout.pad_home_view;
    }

    @DebugLog
    @Override public void onResume() {
        super.onResume();
        // Set before refresh so that handlers triggered by it already see the fragment as visible.
        visible = true;
        refresh();
    }

    private boolean isMyPad = false;

    /**
     * Does nothing while pad is null. Whenever pad is non-null, padId is also set, because refresh
     * assigns pad only after resolving padId. padColor is posted on the bus so that its receivers
     * can tint the status bar.
     */
    public void setColor()
    {
        if(pad != null) {
            // set the color
            if(padId.equals(padStore.getMyPadId())) {
                padColor = UIHelper.getMyPadColor();
            } else {
                padColor = pad.getColors().primary.getStartColor();
            }
            lightPadColor = UIHelper.getLighterColor(padColor);
            // set the color
            if(padId.equals(padStore.getMyPadId())) {
                padColor = UIHelper.getMyPadColor();
            }

            spinnerContainer.setBackgroundColor(lightPadColor);

            bus.post(new StatusBarColorChanged(padColor));
        }
    }

    @Subscribe public void onPadCacheLoaded(PadCacheLoaded e) {
        refresh();
    }

    @Override
    public void initUI() {
        // Positions 0 and 1 of this array resource pick the staggered grid and the list, and any
        // other position does nothing.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getActivity(), R.array.notes_view_type_status, R.layout.notes_spinner_item);
        adapter.setDropDownViewResource(R.layout.notes_spinner_item);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                ((TextView) parent.getChildAt(0)).setTextColor(Color.parseColor("#000000"));
                ((TextView) parent.getChildAt(0)).setTypeface(((TextView) parent.getChildAt(0)).getTypeface(), Typeface.BOLD);
                // Before switching, the closed spinner's shown item is drawn in bold black; child
                // 0 is the view the spinner shows for the selection.
                switch (pos) {
                    case 0:
                        // notify observers that the staggered view has been selected
                        bus.post(new NotesViewStaggeredSelected());
                        break;
                    case 1:
                        // notify observers that the stacked view has been selected
                        bus.post(new NotesViewListSelected());
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Kept across initUI calls, so the grid keeps one layout manager.
        if (staggeredGridLayoutManager == null) {
            staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        }

        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.staggered_spacing);
        // Kept in a field so the view handlers can remove it for the list and add it back for the
        // grid.
        decor = new SpacesItemDecoration(spacingInPixels);
        mRecyclerView.addItemDecoration(decor);
        mRecyclerView.setLayoutManager(staggeredGridLayoutManager);
        ((SwipeRefreshLayout) rootView.findViewById(R.id.swipe_container)).setOnRefreshListener(this);
    }

    private void trackAnalytics() {
        HashMap<String, Object> data = new HashMap<>();
        data.put("padId", padId);
        // isMyPad is sent as the private flag. trackAnalytics runs on every refresh, so each
        // refresh records one PAD_VIEWED event.
        data.put("private", isMyPad);
        analytics.track(sessionController.getCurrentPerson(), AnalyticsManager.Event.PAD_VIEWED.getId(), data);
    }

    @Subscribe public void onNotesViewStaggeredSelected(NotesViewStaggeredSelected e) {
        mRecyclerView.setLayoutManager(staggeredGridLayoutManager);
        // Removing before adding keeps at most one copy of the spacing decoration attached when
        // the grid is selected twice.
        mRecyclerView.removeItemDecoration(decor);
        mRecyclerView.addItemDecoration(decor);
        // A fresh grid adapter is built over currentList on each selection, using the current
        // padColor and hasPadHeader.
        staggeredListAdapter = new StaggeredListAdapter(getActivity(), currentList, padColor, hasPadHeader(), R.layout.notes_view_spinner);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setPadding(0,UIHelper.dpToPx(8),0,0);
        mRecyclerView.setAdapter(staggeredListAdapter);
    }

    @Subscribe public void onNotesViewListSelected(NotesViewListSelected e) {
        // The list adapter takes the light colour. The event is not read, which lets onNotesLoaded
        // call this handler with null to rebuild the list adapter.
        mAdapter = new NotesListRecyclerAdapter(getActivity(), currentList, lightPadColor, false);
        try {
            mRecyclerView.removeItemDecoration(decor);
        } catch(Exception e1) {

        }
        // The superslim LayoutManager lays out the sectioned list in place of the grid.
        mRecyclerView.setLayoutManager(new LayoutManager(getActivity()));

        mRecyclerView.setAdapter(mAdapter);
        // Clears the 8dp top padding that the grid handler sets.
        mRecyclerView.setPadding(0,0,0,0);
    }

    SpacesItemDecoration decor;

    /**
     * Builds a drawable name from the pad's primary start colour, for example "android_new_hex_" +
     * start + "_3x". UIHelper.getResId returns 0 for an unknown name, which is turned into an
     * exception. That exception, or any other, such as one from a null pad, falls back to the
     * default hexagon drawable.
     */
    public int getNewButtonDrawable()
    {
        int id;
        try {
            String primaryColor = "android_new_hex_" + pad.getColors().primary.start + "_3x";
            id = UIHelper.getResId(primaryColor);
            if(id == 0) {
                throw new Exception();
            }
            return id;
        } catch(Exception e) {
            return R.drawable.android_new_hex_2b4079_3x;
        }
    }

    @Subscribe public void oNotesFetched(NotesFetched noteFetch) {
        ((SwipeRefreshLayout) rootView.findViewById(R.id.swipe_container)).setRefreshing(false);
        refresh();
    }

    Pad pad;

    @DebugLog protected void refresh() {
        // A pad id given as an argument is read once; a later change of padId (a note viewed in
        // another pad) stays.
        if(padId == null && getArguments() != null) {
            padId = getArguments().getString("pad_id");
        }

        // With no argument and no own-pad id yet, nothing can be shown, so refresh stops before
        // touching any view.
        if(padId == null) {
            padId = padStore.getMyPadId();
            if (padId == null) {
                return;
            }
        }

        // The progress view shows only while the list is empty and the cache is not loaded or the
        // pad is not fetched. Once both are done and the list is still empty, the view is left as
        // it was.
        if(currentList.isEmpty() == false) {
            pb.setVisibility(View.GONE);
        } else if (noteStore.isCacheLoaded(padId) == false) {
            // while its loading, show pb
            pb.setVisibility(View.VISIBLE);
        } else if (noteStore.isFetched(padId) == false) {
            pb.setVisibility(View.VISIBLE);
        }

        // May be null while padStore does not yet know this pad. The fetch further down handles
        // that case.
        pad = padStore.getPadById(padId);

        if(padId.equals(padStore.getMyPadId())) {
            padColor = UIHelper.getMyPadColor();
        } else if (pad != null) {
            padColor = pad.getColors().primary.getStartColor();
        }

        // When pad is null, setColor returns at once, so lightPadColor and the header colour keep
        // their earlier values.
        setColor();

        trackAnalytics();

        if(padId.equals(padStore.getMyPadId())) {
            newButton.setImageResource(R.drawable.android_new_hex_8f1e78_3x);
        } else {
            newButton.setImageResource(getNewButtonDrawable());
        }

        // isNewButtonEnabled returns true in this class. When it is false, the coach button is
        // hidden along with the new button.
        if(isNewButtonEnabled()) {
            newButton.setVisibility(View.VISIBLE);
        } else {
            newButton.setVisibility(View.GONE);
            newButtonCoach.setVisibility(View.GONE);
        }

        // These listeners are replaced on every refresh. They read the padId field at click time,
        // so after a pad switch they create the note in the new pad.
        newButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bus.post(new CreateGroupNote(padId));
            }
        });

        newButtonCoach.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bus.post(new CreateGroupNote(padId));
                coachLayout.setVisibility(View.GONE);
                // Marking the coach mark as seen is persisted right away, so it survives the
                // session being reloaded.
                sessionController.getCurrentSession().setCoachMarkNewNoteSeen(true);
                sessionController.saveCurrentSession();
            }
        });

        // The coach button is sized to half the display width minus 15.5dp; on a 1080 px wide
        // screen that is 540 px less 15.5dp.
        newButtonCoach.getLayoutParams().width = (UIHelper.getDisplayWidth() / 2) - UIHelper.dpToPx(15.5f);

        notNowThanks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                coachLayout.setVisibility(View.GONE);
                sessionController.getCurrentSession().setCoachMarkNewNoteSeen(true);
                sessionController.saveCurrentSession();
            }
        });

        coachLayout.setVisibility(View.GONE);

        // Notes are requested only with a signed-in person, a session token and a loaded pad
        // store. An unknown pad starts a pad fetch instead, and onPadsFetched calls refresh again
        // once a new pad is found.
        if(sessionController.getCurrentPerson() != null &&
                sessionController.getSessionToken() != null &&
                padStore.isLoaded()) {
            if (pad == null) {
                padStore.fetch();
            } else {
                getNotes();

                // add header
                header = LayoutInflater.from(App.getContext()).inflate(R.layout.pad_home_header, null, false);
                // The header is inflated again and tinted on each refresh.
                header.setBackgroundColor(lightPadColor);
            }
        }
    }

    @Subscribe public void onUserRemoved(PersonRemoved personRemoved) {
        // Only a removal from this fragment's pad ends the progress shown for a member change.
        if(padId.equals(personRemoved.pad.get_id())) {
            pb.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the host's toolbar title. A PadUpdatedEvent for this pad also reaches
     * onPadsUpdatedEvent, so it causes two refreshes.
     */
    @Subscribe @DebugLog public void onPadUpdated(PadUpdatedEvent event) {
        if(event.id.equals(padId)) {
            ((BaseActivity) getActivity()).getToolbar().setTitle(padStore.getPadById(padId).getName());
            pb.setVisibility(View.GONE);
            refresh();
        }
    }

    /**
     * visible is cleared before the superclass pause runs.
     */
    @DebugLog @Override public void onPause() {
        visible = false;
        super.onPause();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored for all three request codes.
        if(resultCode == Activity.RESULT_OK) {
            if (requestCode == NOTE_REQUEST_CODE) {
                if (data != null && data.hasExtra(NOTE_ID_EXTRA)) {
                    String nidViewed =  data.getStringExtra(NOTE_ID_EXTRA);
                    String padIdOfViewedNote = noteStore.getNoteById(nidViewed).pad;
                    // If the viewed note belongs to another pad, the fragment switches to that pad
                    // and redraws.
                    if(padIdOfViewedNote.equals(padId) == false) {
                        padId = padIdOfViewedNote;
                        refresh();
                    }
                }
            }
            else if(requestCode == CHOOSE_PEOPLE_REQUEST_CODE) {
                if(data == null) {
                    return;
                }
                // The progress shown here is hidden by onPadAddPeopleSuccess for this pad or by
                // onAPIAddPeopleToPadFail.
                if(data.hasExtra(AddUserImpl.PEOPLE_LIST_EXTRA)) {
                    Set peopleToAdd = (Set) data.getSerializableExtra(AddUserImpl.PEOPLE_LIST_EXTRA);
                    pad.getParticipants();
                    pb.setVisibility(View.VISIBLE);
                }
            }
            else if(requestCode == 1002) {
                if(noteToShare != null) {
                    // PendingChooseWorkplace holds the pad picked in ChoosePadActivity. The copy
                    // is created there from the note's name and plain text, and
                    // onCreateNoteSuccess hides the progress again.
                    String shareToPad = PendingChooseWorkplace.getInstance().getPadSelected();
                    if(shareToPad != null) {
                        webService.createNewNote(sessionController.getSessionToken(), shareToPad, noteToShare.getName(), noteToShare.getPlainText(), false);
                        pb.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    @Subscribe public void onAPIAddPeopleToPadFail(APIAddPeopleToPadFail fail) {
        pb.setVisibility(View.GONE);
        AlertDialog.Builder failDialog = new AlertDialog.Builder(getActivity(), R.style.AppCompatAlertDialogStyle);
        failDialog.setMessage("Failed to change members. Try again later.");
        failDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // User clicked OK button
                refresh();
            }
        });
        // The dialog cannot be dismissed without OK, so the refresh after a failed member change
        // always runs.
        failDialog.setCancelable(false);
        failDialog.show();
    }

    @Subscribe public void onNoteCacheLoaded(NoteCacheLoaded e) {
        refresh();
    }

    @DebugLog @Subscribe public void onPadsFetched(PadsFetched fetch) {
        // Refreshes only when this pad is known and the fetch brought a pad that was not there
        // before.
        if(padStore.getPadById(padId) != null) {
            if(fetch.foundNewPad) {
                refresh();
            }
        }
    }

    private void warnPadNotFound() {
    }

    @Subscribe public void onServerGetPadsFailEvent(ServerGetPadsFailEvent e) {
        // if your pad was not found after a failure to retrieve
        // then the pad is bad news
        if(padStore.getPadById(padId) == null) {
            warnPadNotFound();
        }
    }

    @DebugLog
    @Subscribe public void onPadsUpdatedEvent(PadUpdatedEvent event) {
        // Unlike onPadUpdated, this refreshes on an update to any pad.
        refresh();
    }

    @Subscribe public void onPadRemoved(PadRemoved removed) {
    }

    @Subscribe public void onPadAddPeopleFail(PadAddPeopleFail fail) {
        CustomToast.show(getActivity(),"Adding person failed.", CustomToast.Type.INFO );
    }

    @Subscribe public void Rename(RenameNoteSuccess success)
    {
        final Note find = success.note;
        // indexOf matches the event's note through Note.equals. The new name is copied onto the
        // list's own entry and only that row is redrawn. A note that is not listed is ignored.
        int position = currentList.indexOf(find);
        Note gotten = position < 0 ? null : currentList.get(position);
        if(gotten != null) {
            gotten.name = success.note.name;
            noteChanged(currentList.indexOf(success.note));
        }
    }

    @Subscribe public void onCreateNoteSuccess(CreateNoteSuccess success)
    {
        // Ends the progress shown while a shared copy is created.
        pb.setVisibility(View.GONE);
        refresh();
    }

    @Subscribe public void onMessageUpdated(MessageUpdated messageUpdated) {
    }

    @Subscribe public void onViewNotePreferenceChanged(ViewNotePreferenceChanged viewNotePreferenceChanged) {
        refresh();
    }

    @Subscribe @DebugLog public void onPadAddPeopleSuccess(PadAddPeopleSuccess success) {
        if(success.pid.equals(padId)) {
            pb.setVisibility(View.GONE);
            refresh();
        }
    }

    @Override
    public void onRefresh() {
        // The swipe refresh fetches from the server; the resulting NotesFetched event stops the
        // indicator in oNotesFetched.
        noteStore.fetch();
    }

    @Override
    public void handleIntent(Intent i) {

    }

    @Override
    public void onPageSelected() {
    }

    @Subscribe public void deleteNote(DeleteInitiated e)
    {
        final Note note = e.note;
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AppCompatAlertDialogStyle);
        builder.setMessage("Are you sure you want to delete this note?");
        builder.setPositiveButton("Delete", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // The progress stays up until DeleteNoteSuccess, which refreshes, or
                // DeleteNoteFail, which hides it.
                pb.setVisibility(View.VISIBLE);
                webService.deleteNote(sessionController.getSessionToken(), note);
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });

        builder.show();
    }

    View header;
    TextView padNameView;

    @Subscribe public void onDeleteNoteSuccess(DeleteNoteSuccess success)
    {
        refresh();
    }

    /**
     * Otto dispatches by parameter type, so this overload handles DeleteNoteFail. The progress is
     * hidden in every case, but the dialog appears only while the fragment is visible.
     */
    @Subscribe public void onDeleteNoteSuccess(DeleteNoteFail success)
    {
        pb.setVisibility(View.GONE);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AppCompatAlertDialogStyle);
            if ( visible ) {
                builder.setMessage("Note could not be deleted.");
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        refresh();
                    }
                });
                builder.show();
            }
    }

    @Subscribe public void renameNote(final RenameInitiated rename)
    {
        final Note note = rename.note;

        // The input is built in code with 20dp padding and side margins, so no layout resource is
        // needed.
        final EditText input = new EditText(App.getContext());
        input.setSelectAllOnFocus(true);
        int padding = UIHelper.dpToPx(20);
        input.setPadding(padding, padding, padding, padding);
        input.setTextColor(Color.parseColor("#000000"));
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(padding, 0, padding, 0);
        input.setLayoutParams(lp);

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity(), R.style.AppCompatAlertDialogStyle)
                .setTitle("").setMessage("Note Name").setView(input)
                .setPositiveButton("Save",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,int whichButton) {
                                Editable value = input.getText();
                                // The rename result comes back as RenameNoteSuccess and is applied
                                // in Rename.
                                webService.renameNote(sessionController.getSessionToken(), note._id, value.toString());
                                dialog.dismiss();
                            }
                        }).setNegativeButton("Cancel",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                dialog.dismiss();
                                // Cancel redraws the note's row through noteChanged.
                                noteChanged(currentList.indexOf(rename.note));
                            }
                        });

        AlertDialog dialog = alertDialog.show();
        Window window = dialog.getWindow();
        // Keeps the soft keyboard open while the dialog shows. The text is then set with the
        // cursor at its end.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        input.setSelectAllOnFocus(true);
        input.setText(note.getName());
        input.setSelection(input.getText().length());
        KeyboardUtil.showKeyboard(getActivity(), input);
    }

    public void onRenameOptionClicked() {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(getActivity(), R.style.AppCompatAlertDialogStyle);
        LayoutInflater li = LayoutInflater.from(App.getContext());
        View promptsView = li.inflate(R.layout.pad_setting_prompt, null);
        builder.setView(promptsView);
        EditText padNameView = (EditText) promptsView.findViewById(R.id.pad_name);
        EditText padDescriptionName = (EditText) promptsView.findViewById(R.id.pad_description);
        // Needs pad to be loaded, since the dialog is filled from its name and description.
        padNameView.setText(pad.getName());
        padDescriptionName.setText(pad.getDescription());
        builder.setTitle("Group Info");
        builder.setPositiveButton("Save", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                pb.setVisibility(View.VISIBLE);
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
                // Cancel refreshes the screen.
                refresh();
            }
        });
        builder.show();
    }

    public String getPadId() {
        return padId;
    }

    @Subscribe public void onAPIGetNotesSuccess(NoteMetaGetSuccess success) {
        getNotes();
    }

    @DebugLog @Override public void onNotesLoaded(final List notes) {
        // The store may call back from another thread, so all view and list work is posted to the
        // main looper.
        Handler uiHandler = new Handler(Looper.getMainLooper());
        uiHandler.post(new Runnable() {
            @Override
            public void run()
            {
                // Locks currentList while it is cleared and refilled. The check below skips the
                // work once the fragment has no activity.
                synchronized(currentList) {
                    // the fragment may no longer be attached
                    if (getActivity() == null) {
                        return;
                    }

                    if (currentList.size() == 0) {
                        // if the cache loaded, we can make choices
                        if (noteStore.isCacheLoaded(padId) == false) {
                            // while its loading, show pb
                            pb.setVisibility(View.VISIBLE);
                        } else if (noteStore.isFetched(padId) == false && notes.size() == 0) {
                            // Once the cache has loaded, the progress is hidden whether or not
                            // notes were fetched.
                            pb.setVisibility(View.GONE);
                        } else {
                            pb.setVisibility(View.GONE);
                        }
                    } else {
                        pb.setVisibility(View.GONE);
                    }

                    // isEmptyViewEnabled returns false here, so the empty view stays hidden.
                    if (notes.isEmpty() && isEmptyViewEnabled()) {
                        emptyView.setVisibility(View.VISIBLE);
                    } else {
                        emptyView.setVisibility(View.GONE);
                    }

                    currentList.clear();
                    currentList.addAll(notes);
                    mRecyclerView.setHasFixedSize(true);
                    // The grid only needs a notify because its adapter shares currentList. Any
                    // other position builds a new list adapter from the new contents.
                    if (spinner.getSelectedItemPosition() == 0) {
                        if (mRecyclerView.getAdapter() != null) {
                            mRecyclerView.getAdapter().notifyDataSetChanged();
                        }
                    } else {
                        onNotesViewListSelected(null);
                    }
                }
            }
        });
    }

    public boolean hasPadHeader() {
        // With false, the grid adapter is built without a pad header.
        return false;
    }

    public boolean hasSpacer() {
        return true;
    }

    @Subscribe public void onUnassignSuccess(UnassignSuccess success)
    {
        if(mRecyclerView.getAdapter() != null) {
            mRecyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    @Subscribe public void onAssignSuccess(AssignSuccess success)
    {
        // Notifies the showing adapter as a whole, then each grid row whose note id matches the
        // assigned note.
        if(mRecyclerView.getAdapter() != null) {
            mRecyclerView.getAdapter().notifyDataSetChanged();
            for(int pos = 0; pos < currentList.size(); pos++) {
                if(success.noteId.equals(currentList.get(pos)._id)) {
                    staggeredListAdapter.notifyItemChanged(pos);
                }
            }
        }
    }

    /**
     * Redraws a note's row: the grid's own row, or the whole sectioned list, whose rows don't
     * follow the notes' positions.
     */
    private void noteChanged(int position) {
        // Compares by identity, so a row change reaches the grid adapter only while that adapter
        // is the one shown.
        if (mRecyclerView.getAdapter() == staggeredListAdapter) {
            staggeredListAdapter.notifyItemChanged(position);
        } else if (mRecyclerView.getAdapter() != null) {
            mRecyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    @Subscribe public void onAPIGetSingleNoteSuccess(APIGetSingleNoteSuccess success)
    {
    }

    public boolean isCoachEnabled() {
        return true;
    }

    public void getNotes()
    {
        // Passes this fragment as the GetNotesCallBack, so the notes arrive in onNotesLoaded.
        noteStore.getNotesByPadId(padId, this);
    }

    public boolean isNewButtonEnabled() {
        return true;
    }

    @Subscribe
    public void onNoteStatusSuccess(NoteStatusSuccess success) {
        getNotes();
    }

    @Subscribe
    public void onNoteStatusFailed(APINoteStatusFailed fail) {
        AlertDialog.Builder failDialog = new AlertDialog.Builder(getActivity(), R.style.AppCompatAlertDialogStyle);
        failDialog.setMessage("Status change failed. Please try again later.");
        failDialog.setCancelable(false);
        // The failure dialog cannot be cancelled, and OK reloads the notes to show their current
        // status.
        failDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // User clicked OK button
                getNotes();
            }
        });
        failDialog.show();
    }

    private void shareCopy(ShareNote shareNote) {
        // Remembers the note until the 1002 result arrives, then opens the pad chooser.
        noteToShare = shareNote.note;

        analyticsManager.track(sessionController.getCurrentPerson(), AnalyticsManager.Event.SHARE_NOTE_TO_NEW_PAD_STARTED.getId());

        Intent i = new Intent(App.getContext(), ChoosePadActivity.class);
        startActivityForResult(i, 1002);
    }

    public boolean isEmptyViewEnabled() {
        return false;
    }
}
