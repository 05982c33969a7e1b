/*
 * Shows a single pad. initUI, called through the SubActivity base, sets the back arrow and menu,
 * then runs bundleLoad. bundleLoad reads the pad id from the intent and sends the user to
 * MainActivity when it is their own pad; otherwise it places a PadHomeFragment and wires the menu.
 * Menu items post a note-creation event, ask the fragment to choose people, edit the name and
 * description in a dialog, or leave the pad, and the web calls show the pb progress view.
 * PersonRemoved and APIAddPeopleToPadSuccess events for this pad hide pb and, if the user is no
 * longer a participant, offer to close or undo.
 */
package co.calbezo.main.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import butterknife.InjectView;

import co.calbezo.main.App;
import co.calbezo.main.R;
import co.calbezo.main.controller.SessionController;
import co.calbezo.main.fragments.NewPadFragment;
import co.calbezo.main.fragments.NewPadFragmentImpl;
import co.calbezo.main.fragments.PadHomeFragment;
import co.calbezo.main.fragments.RenamePadCallback;
import co.calbezo.main.model.Pad;
import co.calbezo.main.store.PadStore;
import co.calbezo.main.store.PersonRemoved;
import co.calbezo.main.transport.APIAddPeopleToPadSuccess;
import co.calbezo.main.transport.WebService;

import com.squareup.otto.Subscribe;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * Single pad view.
 */
public class PadHomeActivity
    extends SubActivity
        implements NewPadFragmentImpl {
    /**
     * Used both as the intent extras key and as the fragment argument key in showPad.
     */
    public static final String PAD_ID_KEY = PadHomeActivity.class.getCanonicalName() + ".key.note_id";
    @Inject SessionController sessionController;
    @Inject WebService webService;
    @Inject PadStore padStore;
    /**
     * Pad shown by this activity; menu actions and bus handlers compare against or act on it.
     */
    String padId = null;
    @InjectView(R.id.simple_toolbar) Toolbar toolbar;
    @InjectView(R.id.pb) View pb;

    @Override
    public Toolbar getToolbar() {
        return toolbar;
    }

    @Override
    public int getLayout() {
        return R.layout.simple_fragment_container;
    }

    @Override
    public void initUI() {
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_48dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        toolbar.getMenu().clear();
        toolbar.inflateMenu(R.menu.menu_pad_home);
        bundleLoad();
    }

    private void bundleLoad() {
        Bundle b = getIntent().getExtras();
        // With no extras, padId keeps whatever value it held before.
        if (b != null)
            padId = b.getString(PAD_ID_KEY);
        // Extras are cleared after reading, so a later bundleLoad on this same intent finds no id
        // and keeps the field's value.
        getIntent().replaceExtras(new Bundle());
        // The user's own pad opens in MainActivity instead, and finish removes this activity from
        // the stack.
        if (padId.equals(padStore.getMyPadId())) {
            Intent i = new Intent(App.getContext(), MainActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(i);
            finish();
        } else {
            showPad(padId);
            // The leave action uses this copy taken at load time, while the other menu branches
            // read the padId field when they are clicked.
            final String finalPadId = padId;
            toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem menuItem) {
                    switch (menuItem.getItemId()) {
                        case R.id.action_add_note:
                            bus.post(new CreateNoteEvent(padId));
                            break;
                        case R.id.action_manage_participants:
                            // Looked up by the "pad_home" tag that showPad assigns; null if the
                            // fragment is not attached yet.
                            PadHomeFragment frag = (PadHomeFragment) getSupportFragmentManager().findFragmentByTag("pad_home");
                            if (frag != null) {
                                frag.choosePeople();
                            }
                            break;
                        case R.id.action_change_settings:
                            AlertDialog.Builder builder = new AlertDialog.Builder(PadHomeActivity.this);
                            LayoutInflater li = LayoutInflater.from(App.getContext());
                            View promptsView = li.inflate(R.layout.pad_setting_prompt, null);

                            builder.setView(promptsView);

                            final EditText padName = (EditText) promptsView.findViewById(R.id.pad_name);
                            final EditText padDescription = (EditText) promptsView.findViewById(R.id.pad_description);
                            // The dialog fields are prefilled from the pad currently held in
                            // PadStore.
                            padName.setText(padStore.getPadById(padId).getName());
                            padDescription.setText(padStore.getPadById(padId).getDescription());

                            builder.setTitle("Pad Setting");

                            builder.setPositiveButton("Save", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int id) {
                                    // pb is made visible right after the request starts, and both
                                    // callbacks hide it, whether the update succeeds or fails.
                                    webService.updatePad(sessionController.getSessionToken(), padId, padName.getText().toString(),
                                        padDescription.getText().toString(), new RenamePadCallback() {
                                            @Override
                                            public void onSuccess() {
                                                pb.setVisibility(View.GONE);
                                            }

                                            @Override
                                            public void onFail() {
                                                pb.setVisibility(View.GONE);
                                            }
                                        });
                                    pb.setVisibility(View.VISIBLE);
                                }
                            });
                            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.dismiss();
                                }
                            });
                            builder.show();
                            break;
                        case R.id.action_leave_pad:
                            pb.setVisibility(View.VISIBLE);
                            // pb stays visible until onUserRemoved receives a PersonRemoved event
                            // for this pad.
                            webService.removeParticipantFromPad(
                                sessionController.getSessionToken(),
                                finalPadId, sessionController.getCurrentPerson().getUid());
                            break;
                    }

                    // Returns false for every item, so the click is reported as not consumed.
                    return false;
                }
            });
        }
    }

    @Subscribe
    public void onUserRemoved(PersonRemoved e) {
        // Events for other pads are ignored.
        if (padId.equals(e.pad.get_id())) {
            pb.setVisibility(View.GONE);
            checkIfStillMember(e.pad);
        }
    }

    private void checkIfStillMember(Pad pad) {
        // The dialog appears only when the current user's uid is missing from the pad's
        // participant list. OK closes the activity, and Undo sends undoLeave with pb shown.
        if (!pad.getParticipants().contains(sessionController.getCurrentPerson().getUid())) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);

            builder.setTitle("Bye");

            builder.setMessage("You are now no longer a participant in " + pad.getName() + ".");

            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();
                    finish();
                }
            });
            builder.setNegativeButton("Undo", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    pb.setVisibility(View.VISIBLE);
                    webService.undoLeave(sessionController.getSessionToken(), sessionController, padId);
                }
            });

            builder.show();
        }
    }

    @Subscribe
    public void onAPIAddPeopleToPadSuccess(APIAddPeopleToPadSuccess e) {
        // Same filter as onUserRemoved: only the pad this activity shows is handled.
        if (e.pad.get_Id().equals(padId)) {
            pb.setVisibility(View.GONE);
            checkIfStillMember(e.pad);
        }
    }

    @Override
    public void showPeopleSelection(NewPadFragment newPadFragment, ArrayList<String> participants, String pid) {

    }

    @Override
    public void onNewIntent(Intent i) {
        // setIntent must come first, because bundleLoad reads the extras through getIntent.
        setIntent(i);
        bundleLoad();
    }

    private void showPad(String padId) {
        PadHomeFragment f = new PadHomeFragment();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putString(PadHomeActivity.PAD_ID_KEY, padId);
        f.setArguments(bundle);
        // The "pad_home" tag is what the participants menu action uses to find the fragment.
        // commitAllowingStateLoss lets the commit happen after the state was saved without
        // throwing, and the change may then be lost on restore.
        ft.replace(R.id.simple_fragment_container, f, "pad_home");
        ft.commitAllowingStateLoss();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
