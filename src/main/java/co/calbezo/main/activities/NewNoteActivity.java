/*
 * Screen for writing a new note in the pad picked earlier through the shared
 * PendingChooseWorkplace singleton. initUI styles the toolbar for that pad and then calls
 * createNote, which logs an analytics event and places a NewNoteFragment under the tag "new_note".
 * The save menu item later finds that fragment by the same tag and calls save(). Outcomes arrive
 * as bus events: a created note shows a toast and closes the screen, while a failure shows an
 * error dialog and leaves the screen open.
 */
package co.calbezo.main.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import butterknife.InjectView;

import co.calbezo.main.App;
import co.calbezo.main.R;
import co.calbezo.main.controller.AnalyticsManager;
import co.calbezo.main.controller.PendingChooseWorkplace;
import co.calbezo.main.fragments.NewNoteFragment;
import co.calbezo.main.model.Pad;
import co.calbezo.main.store.PadStore;
import co.calbezo.main.transport.APINoteCreated;
import co.calbezo.main.transport.CreateNoteFailed;
import co.calbezo.main.ui.UIHelper;
import co.calbezo.main.utils.KeyboardUtil;

import com.squareup.otto.Subscribe;

import java.util.HashMap;

import javax.inject.Inject;

public class NewNoteActivity extends SubActivity {

    @InjectView(R.id.simple_toolbar) Toolbar toolbar;
    @Inject PadStore padStore;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override public void onResume() {
        super.onResume();
    }

    /**
     * Builds the shared-copy wording first and swaps in the created wording only when e.isNew.
     * Both look up the display name of the note's pad in padStore.
     */
    @Subscribe public void onAPINoteCreated(APINoteCreated e) {

        String message = "A copy of your note, " + e.note.getName() +
                ", has been shared to " + padStore.getPadById(e.note.pad).getDisplayName();

        if(e.isNew) {
            message = e.note.getName() + " was created in " + padStore.getPadById(e.note.pad).getDisplayName();
        }

        Toast.makeText(App.getContext(), message, Toast.LENGTH_SHORT)
                .show();
        finish();
    }

    @Override public void initUI() {

        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_48dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // Resets the singleton whose getPadSelected() supplies the pad in initUI, then
                // leaves as a back press would.
                PendingChooseWorkplace.getInstance().reset();
                KeyboardUtil.hideKeyboard(NewNoteActivity.this);
                onBackPressed();
            }
        });
        // Clearing first keeps repeated initUI calls from stacking duplicate menu_save items.
        toolbar.getMenu().clear();
        toolbar.inflateMenu(R.menu.menu_save);

        String padId = PendingChooseWorkplace.getInstance().getPadSelected();

        // With no pad chosen, the toolbar keeps its default look and createNote falls back to
        // getMyPadId().
        if(padId != null) {

            Pad pad = padStore.getPadById(padId);
            // The getMyPadId() pad is titled "Drafts" and uses the fixed UIHelper colour. Any
            // other pad uses its own name and colour.
            if(padId.equals(padStore.getMyPadId())) {

                toolbar.setBackgroundColor(UIHelper.getMyPadColor());

                // setStatusBarColor exists only from API 21, so older devices keep their default
                // status bar.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    getWindow().setStatusBarColor(UIHelper.getTintedColor(UIHelper.getMyPadColor()));
                }

                toolbar.setTitle("Drafts");
            } else {
                toolbar.setTitle(pad.getName());
                toolbar.setBackgroundColor(pad.getColor());

	            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
		            getWindow().setStatusBarColor(UIHelper.getTintedColor(pad.getColor()));
	            }

            }

        }

        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {

            @Override public boolean onMenuItemClick(MenuItem item) {

                switch(item.getItemId()) {
                    case R.id.action_save:

                        // The tag matches the one set in createNote. A null result, such as before
                        // that commit has run, skips the save.
                        Fragment f = getSupportFragmentManager().findFragmentByTag("new_note");
                        if(f != null) {
                            ((NewNoteFragment) f).save();
                        }
                        break;
                }

                return false;
            }
        });

        createNote(padId);
    }

    @Override
    public int getLayout() {
        return R.layout.simple_fragment_container_non_overlay;
    }

    public void createNote(String padId) {

        // "private" is always set. "user_initiated" false and "referrer" from the intent are added
        // only when no pad was chosen.
        HashMap map = new HashMap();

        if(padId == null) {
            // Example: with no pad chosen and getMyPadId() returning "p1", padId becomes "p1", so
            // "private" below is true.
            padId = padStore.getMyPadId();
            map.put("user_initiated", false);
            map.put("referrer", getIntent().getStringExtra("referrer"));
        }
        map.put("private", padId.equals(padStore.getMyPadId()));
        analytics.track(sessionController.getCurrentPerson(), AnalyticsManager.Event.NEW_NOTE.getId(), map);

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        NewNoteFragment f = new NewNoteFragment();
        Bundle b = new Bundle();
        b.putBoolean("hide_people", true);
        b.putString(NoteActivity.PAD_ID, padId);
        f.setArguments(b);

        // replace swaps out whatever fragment the container holds. The "new_note" tag is what the
        // save item searches for.
        ft.replace(R.id.simple_fragment_container, f, "new_note");
        // commitAllowingStateLoss still commits after the activity state has been saved, but that
        // change may then be lost on restore.
        ft.commitAllowingStateLoss();
    }

    @Override public Toolbar getToolbar() {
        return toolbar;
    }

    /**
     * Only dismisses the dialog, and the screen stays open.
     */
    @Subscribe public void onCreateNoteFailed(CreateNoteFailed e) {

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
