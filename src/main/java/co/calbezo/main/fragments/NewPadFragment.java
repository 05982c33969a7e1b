/*
 * Screen for creating a group: the user enters a title and description, and picks participants in
 * ChoosePeopleActivity, whose choices are read back from PendingChooseWorkplace on each onResume.
 * Saving from the toolbar menu first invites any device-only contacts through InviteController. It
 * then asks WebService to create the pad with the combined member ids and the session token. The
 * result arrives later as an APICreatePadSuccess or APICreatePadFailed event on the bus, which
 * hides the progress view and either offers to open the new group or re-enables saving.
 */
package co.calbezo.main.fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import co.calbezo.main.App;
import co.calbezo.main.R;
import co.calbezo.main.activities.ChoosePeopleActivity;
import co.calbezo.main.activities.GroupSelected;
import co.calbezo.main.activities.SubActivity;
import co.calbezo.main.controller.AnalyticsManager;
import co.calbezo.main.controller.PendingChooseWorkplace;
import co.calbezo.main.controller.SessionController;
import co.calbezo.main.enums.LogModule;
import co.calbezo.main.events.APICreatePadSuccess;
import co.calbezo.main.events.transport.APICreatePadFailed;
import co.calbezo.main.model.Person;
import co.calbezo.main.store.PersonStore;
import co.calbezo.main.transport.InviteType;
import co.calbezo.main.transport.WebService;
import co.calbezo.main.ui.framework.ConfirmDialogFragment;
import co.calbezo.main.ui.framework.ConfirmImpl;
import co.calbezo.main.utils.KeyboardUtil;
import co.calbezo.main.utils.PadLog;
import co.calbezo.main.utils.ValidationUtil;
import co.calbezo.main.widget.CustomToast;

import com.google.common.base.Joiner;
import com.squareup.otto.Subscribe;

import hugo.weaving.DebugLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import javax.inject.Inject;

public class NewPadFragment extends ToolbarActionFragment implements ConfirmImpl {

    public static final String       CONFIRM_EXIT_DIALOG_TAG = "confirmNewPadExitDialog";

    @Inject
    SessionController sessionController;

    @Inject
    PersonStore      contactStore;

    @Inject
    WebService webService;

    @Inject
    AnalyticsManager analyticsManager;

    @InjectView(R.id.new_pad_text_area_edit)
    EditText         descriptionEdit;

    @InjectView(R.id.new_pad_title_edit)
    EditText         titleEdit;

    @InjectView(R.id.new_pad_people_edit)
    TextView         peopleEdit;

    @InjectView(R.id.new_pad_add_person)
    View             addPersonButton;

    String           saveTransactionId;

    @InjectView(R.id.pb)
    View             pb;

    /**
     * Invites for device-only participants, rebuilt from scratch on each save.
     */
    List<Invite> invitees = new ArrayList<>();

    @Override
    public int getLayout() {
        return R.layout.new_pad_view;
    }

    @Override
    public void onCreate(Bundle savedBundle) {
        super.onCreate(savedBundle);
    }

    @Override
    @DebugLog
    public void initUI() {

        peopleEdit.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Only ACTION_UP opens the chooser, so a tap opens it once; returning false leaves
                // the event to the view's default handling.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    addPerson();
                }

                return false;
            }
        });

        addPersonButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                addPerson();
            }
        });
    }

    private void addPerson() {
        showPeopleSelection();
    }

    /**
     * Example: pending people A and B become the text "A, B"; an empty pending list gives an empty
     * field.
     */
    private void updateParticipantsUI() {
        List<Person> people = PendingChooseWorkplace.getInstance().getPendingPeople();
        List<String> names = contactStore.peopleToFullNames(people);
        String displayPeople = Joiner.on(", ").join(names); //display with separator
        peopleEdit.setText(displayPeople);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume replaces the host toolbar's menu with the save menu and its handler. The
        // cast requires the host activity to be a SubActivity.
        toolbar = ((SubActivity) getActivity()).getToolbar();
        toolbar.getMenu().clear();
        toolbar.inflateMenu(R.menu.menu_save);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(final MenuItem item) {
                boolean handled = false;
                if (item.getItemId() == R.id.action_save) {
                    //do last validation

                    String title = titleEdit.getText().toString();
                    // An empty title only shows a field error, and the click is reported as
                    // unhandled.
                    if (title.isEmpty()) {
                        titleEdit.setError("Group name cannot be empty");
                    } else {
                        KeyboardUtil.hideKeyboard(getActivity());

                        pb.setVisibility(View.VISIBLE);
                        // The save item stays disabled until an outcome arrives; onFail or
                        // onPadCreatFailed re-enables it, so a second tap cannot send a duplicate
                        // request in the meantime.
                        item.setEnabled(false);

                        // build invites for the participants that are device-only contacts
                        invitees.clear();
                        // Held as final so the invite callback builds ids from the same list the
                        // invites came from.
                        final List<Person> participants = PendingChooseWorkplace.getInstance().getPendingPeople();
                        for (Person p : participants) {
                            if (p.isDeviceOnlyContact()) {
                                Invite invite = new Invite();
                                invite.fullName = p.fullName;
                                // pass phone or email based on user selection
                                invite.param = PendingChooseWorkplace.getInstance().getContactInfoSelected(p);
                                // Example: with no selected contact info and no phone, param
                                // becomes the email; the type below is EMAIL only if
                                // ValidationUtil.isValidEmail accepts param, otherwise TEXT.
                                if (invite.param == null) invite.param = p.phone; // default to phone
                                if (invite.param == null) invite.param = p.email; // then fall back to email
                                invite.inviteText = PendingChooseWorkplace.getInstance().getInviteText();
                                // determine invite type
                                invite.inviteType = ValidationUtil.isValidEmail(invite.param) ? InviteType.EMAIL : InviteType.TEXT;
                                invitees.add(invite);
                            }
                        }

                        // If there are no device-only contacts, the else branch creates the pad at
                        // once with ids from getPendingPeopleIds. Otherwise, creation waits for
                        // the invite callback.
                        if (invitees.size() > 0) {
                            // invite all device only contacts
                            InviteController.getInstance().invite(invitees, new InviteController.InviteCallBack() {
                                @Override
                                public void onSuccess(List<String> newUids) {
                                    // A set, so an id found both among participants and in newUids
                                    // is sent once. Example: registered A and device-only B, with
                                    // newUids [b], gives {A._id, b}.
                                    HashSet<String> uids = new HashSet<>();
                                    // add existing participants
                                    for (Person p : participants) {
                                        if (!p.isDeviceOnlyContact()) {
                                            uids.add(p._id);
                                        }
                                    }
                                    // add users created by the invitation
                                    uids.addAll(newUids);

                                    // proceed to create group with participants
                                    webService.createPadWithParticipants(sessionController.getSessionToken(),
                                            titleEdit.getText().toString(), descriptionEdit.getText().toString(),
                                            uids, CreatePadIntent.JUST_PAD);
                                }

                                @Override
                                public void onFail() {
                                    // notify UI the invite failed
                                    Toast.makeText(getActivity(), "Invite failed", Toast.LENGTH_SHORT).show();
                                    // On invite failure no pad is created, so the busy state set
                                    // by the save is undone to let the user retry.
                                    pb.setVisibility(View.GONE);
                                    item.setEnabled(true);
                                }
                            });
                        } else {
                            // no invite required, proceed to create group
                            webService.createPadWithParticipants(sessionController.getSessionToken(),
                                    titleEdit.getText().toString(), descriptionEdit.getText().toString(),
                                    // send the list of pending ids
                                    new HashSet<String>(PendingChooseWorkplace.getInstance().getPendingPeopleIds()),
                                    CreatePadIntent.JUST_PAD);
                        }
                        // Set for every save that passed the title check, even though creation
                        // completes later.
                        handled = true;
                    }
                }
                return handled;
            }
        });
        // Refreshes the participant text, which also picks up changes made in
        // ChoosePeopleActivity.
        updateParticipantsUI();
    }

    @Override
    public void onNoClicked() {
        dismissDialog();
    }

    /**
     * Finds the confirm dialog by CONFIRM_EXIT_DIALOG_TAG among the child fragments. Any
     * exception, including the one thrown when no dialog is found, is logged under NOTES instead
     * of propagating.
     */
    private void dismissDialog() {

        try {
            final ConfirmDialogFragment confirmDlg =
                    (ConfirmDialogFragment) getChildFragmentManager().findFragmentByTag(CONFIRM_EXIT_DIALOG_TAG);

            confirmDlg.getDialog().dismiss();
        } catch (Exception ex) {
            PadLog.error(LogModule.NOTES, ex);
        }
    }

    @Override
    public void onYesClicked() {
        dismissDialog();
    }

    @Subscribe
    @DebugLog
    public void onPadCreated(final APICreatePadSuccess e) {

        // getActivity() is null once the fragment is detached; the event is then ignored, since
        // the dialog needs an activity.
        if (getActivity() != null) {
            pb.setVisibility(View.GONE);

            // show pad created dialog
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle("Group Created");
            builder.setMessage(String.format("%s has been successfully created.", e.pad.getDisplayName()));
            // The dialog is not cancelable, so this button is its only exit: it posts
            // GroupSelected with the new pad's id and then finishes the host activity.
            builder.setPositiveButton("Go to Group", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    // switch to selected pad
                    bus.post(new GroupSelected(e.pad.get_id()));
                    getActivity().finish();
                }
            });
            builder.setCancelable(false);
            builder.show();
        }
    }

    @Subscribe
    @DebugLog
    public void onPadCreatFailed(final APICreatePadFailed e) {

        if (getActivity() != null) {
            // Undoes the busy state from the save handler and re-enables save for a retry.
            toolbar.getMenu().findItem(R.id.action_save).setEnabled(true);
            CustomToast.show(getActivity(), "Create pad failed", CustomToast.Type.ALERT);
            KeyboardUtil.hideKeyboard(getActivity());
            pb.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean isSearchBarEnabled() {
        return false;
    }

    @Override
    public View.OnClickListener getToolbarAction() {

        // A second creation path, used by the inherited toolbar action. It has no title check and
        // no invites, and it sends ids from getParticipantsIds rather than getPendingPeopleIds.
        View.OnClickListener listener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                titleEdit.clearFocus();
                KeyboardUtil.hideKeyboard(getActivity());

                webService.createPadWithParticipants(sessionController.getSessionToken(), titleEdit.getText().toString(), descriptionEdit.getText().toString(),
                        new HashSet<String>(PendingChooseWorkplace.getInstance().getParticipantsIds()), CreatePadIntent.JUST_PAD);
            }
        };

        return listener;
    }

    public void showPeopleSelection() {

        // Analytics is best effort: any exception is swallowed, so the chooser still opens.
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("entry", "New group");
            analyticsManager.track(sessionController.getCurrentPerson(), AnalyticsManager.Event.CHOOSE_PEOPLE.getId(), sessionController.getCurrentPerson().getMixpanelToken(), map);
        }
        catch (Exception ex) {

        }

        // Started from the application context with FLAG_ACTIVITY_CLEAR_TASK. The chosen people
        // come back through PendingChooseWorkplace and are shown in onResume.
        Intent i = new Intent(App.getContext(), ChoosePeopleActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
    }
}
