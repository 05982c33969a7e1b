/*
 * Screen that either starts a new note or shows an existing one. bundleLoad makes that choice from
 * the intent extras whenever initUI or onNewIntent runs it. A start pad id leads to createNote
 * with that pad's colours. A note id leads to viewNote straight from noteStore, or, if the note is
 * not stored, to a WebService fetch whose result arrives as a NoteGetSuccess or
 * APIGetSingleNoteFail bus event. The nid, padId and initNotFound fields carry this state between
 * the load and the handlers, and finish reports nid back as the activity result.
 */
package co.calbezo.main.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.InjectView;

import co.calbezo.main.R;
import co.calbezo.main.animation.TransitionEffect;
import co.calbezo.main.controller.AnalyticsManager;
import co.calbezo.main.controller.PendingChooseWorkplace;
import co.calbezo.main.fragments.NewNoteFragment;
import co.calbezo.main.fragments.PadNotesListingFragment;
import co.calbezo.main.fragments.ViewNoteFragment;
import co.calbezo.main.fragments.ViewNoteImpl;
import co.calbezo.main.navigation.LoadNoteCommand;
import co.calbezo.main.store.NoteGetSuccess;
import co.calbezo.main.store.NoteStore;
import co.calbezo.main.store.PadStore;
import co.calbezo.main.transport.APIGetSingleNoteFail;
import co.calbezo.main.transport.APINoteCreated;
import co.calbezo.main.transport.CreateNoteFailed;
import co.calbezo.main.transport.WebService;
import co.calbezo.main.ui.UIHelper;
import co.calbezo.main.widget.FragmentHelper;

import com.squareup.otto.Subscribe;

import java.util.HashMap;

import javax.inject.Inject;

public class NoteActivity extends SubActivity implements ViewNoteImpl {

    /**
     * Keys are prefixed with the canonical class name so they cannot clash with other extras.
     */
    public static final String NOTE_ID_KEY = NoteActivity.class.getCanonicalName() + ".note_id";
    public static final String QUICK_CREATE_KEY = NoteActivity.class.getCanonicalName() + ".key.is_express";
    public static final String TOUCH_POSITION_KEY = NoteActivity.class.getCanonicalName() + ".key.touch_position";
    public static final String PAD_ID = NoteActivity.class.getCanonicalName() + ".key.pad_id";

    public static final String CONFIRM_UNSAVED_DIALOG_TAG = NoteActivity.class.getCanonicalName() + ".tag.dialog_fragment";
    public static final String NEW_PAD_EXTRA = NoteActivity.class.getCanonicalName() + ".extra.pad_id";
    public static final String START_PAD_ID = NoteActivity.class.getCanonicalName() + ".extra.start_pad_id";
    public static final String KEY_MODE = NoteActivity.class.getCanonicalName() + ".key.mode";

    public static final String KEY_PEOPLE_DATA = NoteActivity.class.getCanonicalName() + ".key.people_data";

    @InjectView(R.id.simple_toolbar) Toolbar toolbar;
    @InjectView(R.id.pb) View pb;

    public static final int CHOOSE_PEOPLE_REQUEST_CODE = 1001;
    public static final int CHOOSE_PAD_REQUEST_CODE = 1002;

    private String nid;
    private String padId;

    /**
     * True only while a note missing from noteStore is being fetched. onNoteGetSuccess uses it to
     * show that note once.
     */
    boolean initNotFound = false;
    /**
     * Starts as a fresh fragment so onBackPressed never sees null. viewNote replaces it with the
     * fragment actually shown.
     */
    ViewNoteFragment viewNoteFragment = new ViewNoteFragment();

    @Inject NoteStore noteStore;
    @Inject AnalyticsManager analyticsManager;
    @Inject PadStore padStore;
    @Inject WebService webService;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override public void onBackPressed() {
        // Inside the note's web view, back returns to the preview instead of leaving.
        if(viewNoteFragment.isInWebView()) {
            viewNoteFragment.showPreview();
        } else {
            super.onBackPressed();
        }
    }

    @Subscribe public void onAPINoteCreated(final APINoteCreated e) {

        String title = "Note successfully shared";
        String message = "A copy of your note, " + e.note.getName() +
                ", has been shared to " + padStore.getPadById(e.note.pad).getDisplayName();

        // The wording starts as the shared case and is replaced only when e.isNew.
        if(e.isNew) {
            title = "Note successfully created";
            message = e.note.getName() + " was created in " + padStore.getPadById(e.note.pad).getDisplayName();
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle);
        builder.setTitle(title);
        builder.setMessage(message);

        builder.setNegativeButton("OK", new DialogInterface.OnClickListener() {
            @Override public void onClick(DialogInterface dialog, int id) {

                bus.post(new GroupSelected(e.note.pad));

                dialog.dismiss();

                finish();
            }
        });

        // Because the dialog cannot be cancelled, OK is its only exit. OK posts GroupSelected for
        // the note's pad, dismisses the dialog and calls finish, which returns nid when it is set.
        builder.setCancelable(false);

        builder.show();
    }

    @Override
    public void initUI() {

        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_48dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                PendingChooseWorkplace.getInstance().reset();
                NoteActivity.this.onBackPressed();
            }
        });
        // Clearing first keeps repeated loads from adding the menu_note items twice.
        toolbar.getMenu().clear();
        toolbar.inflateMenu(R.menu.menu_note);

        bundleLoad();
    }

    private void bundleLoad() {

        Bundle b = getIntent().getExtras();

        // Without extras, nid and padId keep their previous values, including when onNewIntent
        // delivers an intent with no extras.
        if(b != null) {
            nid = b.getString(NOTE_ID_KEY);
            b.getBoolean(QUICK_CREATE_KEY);
            padId = b.getString(START_PAD_ID);
        }

        // A start pad id wins over a note id. With neither, createNote(null) uses the getMyPadId()
        // pad.
        if(padId != null) {
            createNote(padId);

            // Example: another pad gets getColors().primary.getStartColor(), while the
            // getMyPadId() pad gets UIHelper.getMyPadColor() instead. The status bar is tinted
            // only from API 21.
            int color = padStore.getPadById(padId).getColors().primary.getStartColor();
            if(padId.equals(padStore.getMyPadId())) {
                color = UIHelper.getMyPadColor();
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setStatusBarColor(UIHelper.getTintedColor(color));
            }

            toolbar.setBackgroundColor(color);
        } else if(nid != null) {

            // A note missing from noteStore is requested with the session token. The progress view
            // stays visible until a matching NoteGetSuccess hides it.
            if(noteStore.getNoteById(nid) == null) {
                initNotFound = true;
                webService.getNote(sessionController.getSessionToken(), nid);
                pb.setVisibility(View.VISIBLE);
            } else {
                padId = noteStore.getNoteById(nid).pad;
                viewNote(nid);
            }

        } else {
            createNote(null);
        }
    }

    @Subscribe public void onNoteGetSuccess(NoteGetSuccess e) {
        // Events for other notes are ignored, as are events that arrive while nid is null.
        if(nid != null && nid.equals(e.id)) {

            pb.setVisibility(View.GONE);

            if(initNotFound) {
                viewNote(nid);
                // Clearing after viewNote keeps a later NoteGetSuccess for the same id from
                // replacing the fragment again.
                initNotFound = false;
            }
        }
    }

    @Subscribe public void onNoteGetFailed(APIGetSingleNoteFail e) {

        // e.noteId is checked for null first because equals is called on it. Only a failure for
        // the note this screen waits for opens the dialog.
        if(e.noteId != null && e.noteId.equals(nid)) {

            // Fully qualified because the short name AlertDialog already refers to
            // android.app.AlertDialog here.
            android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle);
            builder.setTitle("Note may have been removed.");
            builder.setMessage("This note may have been removed.");
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();
                    finish();
                }
            });

            builder.show();
        }
    }

    @Override
    public void onNewIntent(Intent i) {
        // Storing the new intent first makes bundleLoad read its extras rather than those of the
        // first launch.
        setIntent(i);
        bundleLoad();
    }

    @Override
    public int getLayout() {
        return R.layout.simple_fragment_container_non_overlay;
    }

    public void createNote(String padId) {

        HashMap map = new HashMap();

        // With no pad given, the getMyPadId() pad is used and the event is marked not
        // user-initiated. "private" is true exactly when the pad is that one.
        if(padId == null) {
            padId = padStore.getMyPadId();
            map.put("user_initiated", false);
        }
        map.put("private", padId.equals(padStore.getMyPadId()));
        analytics.track(sessionController.getCurrentPerson(), AnalyticsManager.Event.NEW_NOTE.getId(), map);

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        NewNoteFragment f = new NewNoteFragment();
        final Bundle bundle = new Bundle(1);
        // The fragment gets QUICK_CREATE_KEY true and its pad under PAD_ID.
        bundle.putBoolean(QUICK_CREATE_KEY, true);
        bundle.putString(PAD_ID, padId);
        f.setArguments(bundle);

        ft.replace(R.id.simple_fragment_container, f);
        ft.commitAllowingStateLoss();
    }

    @Subscribe public void onLoadNoteCommand(LoadNoteCommand e) {
        viewNote(e.nid);
    }

    public void viewNote(String noteId) {

        // A new fragment is built on each call and stored in the field, so onBackPressed checks
        // the one now on screen.
        viewNoteFragment = new ViewNoteFragment();

        final Bundle bundle = new Bundle(1);
        bundle.putString(NoteActivity.NOTE_ID_KEY, noteId);
        viewNoteFragment.setArguments(bundle);

        FragmentHelper.replace(this, viewNoteFragment, R.id.simple_fragment_container, TransitionEffect.NONE, false);
    }

    @Override
    public void createNoteExpress() {
        // Unlike createNote, this passes no pad id and adds the swap to the back stack. A back
        // press that reaches super.onBackPressed therefore pops back to the previous fragment.
        Fragment f = new NewNoteFragment();
        final Bundle bundle = new Bundle(1);
        bundle.putBoolean(NoteActivity.QUICK_CREATE_KEY, true);
        f.setArguments(bundle);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.addToBackStack(null);
        ft.replace(R.id.simple_fragment_container, f);
        ft.commitAllowingStateLoss();
    }

    @Override public Toolbar getToolbar() {
        return toolbar;
    }

    @Override public void finish() {

        // When a note id is known, RESULT_OK with NOTE_ID_EXTRA tells the launching screen which
        // note was open. Otherwise the result is left as it was.
        if(nid != null) {
            Bundle bundle = new Bundle();
            bundle.putString(PadNotesListingFragment.NOTE_ID_EXTRA, nid);
            Intent data = new Intent();
            data.putExtras(bundle);
            setResult(RESULT_OK, data);
        }

        super.finish();
    }

    @Subscribe public void onCreateNoteFailed(CreateNoteFailed e) {

        // Only dismisses the dialog, and the screen stays open.
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle);
        builder.setTitle("Cannot create note.");
        builder.setMessage("An unknown error has occurred. Try again later.");
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });

        builder.show();
    }

}
