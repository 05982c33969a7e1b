/*
 * Drives the new-note screen: it prefills a title, tracks the chosen pad and participants, and on
 * save sends the note to the server through WebService. The shared PendingChooseWorkplace
 * singleton carries the selected pad and the participant list between this fragment and the
 * chooser screens. updateParticipantsUI reloads both from it in initUI, in onResume and on each
 * PersonStoreUpdated event. save branches on whether padId is the user's own pad. saveToPad then
 * picks one of three create calls and may invite device-only contacts first. The progress bar
 * shown on save is hidden by the APINoteCreated and CreateNoteFailed bus events, among other
 * callbacks.
 */
package co.calbezo.main.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.InjectView;

import co.calbezo.main.App;
import co.calbezo.main.R;
import co.calbezo.main.activities.ChooseDualActivity;
import co.calbezo.main.activities.ChoosePadActivity;
import co.calbezo.main.activities.NoteActivity;
import co.calbezo.main.activities.ChoosePeopleActivity;
import co.calbezo.main.activities.GroupSelected;
import co.calbezo.main.activities.MainActivity;
import co.calbezo.main.activities.StatusBarColorChanged;
import co.calbezo.main.controller.AnalyticsManager;
import co.calbezo.main.controller.PendingChooseWorkplace;
import co.calbezo.main.controller.SessionController;
import co.calbezo.main.enums.LogModule;
import co.calbezo.main.events.PersonStoreUpdated;
import co.calbezo.main.model.Note;
import co.calbezo.main.model.Pad;
import co.calbezo.main.model.Person;
import co.calbezo.main.store.PadStore;
import co.calbezo.main.store.PersonStore;
import co.calbezo.main.store.events.PadCreatedEvent;
import co.calbezo.main.transport.APINoteCreated;
import co.calbezo.main.transport.CreateNoteFailed;
import co.calbezo.main.transport.InviteSuccess;
import co.calbezo.main.transport.InviteType;
import co.calbezo.main.transport.WebService;
import co.calbezo.main.ui.UIHelper;
import co.calbezo.main.ui.framework.ConfirmDialogFragment;
import co.calbezo.main.ui.framework.ConfirmImpl;
import co.calbezo.main.utils.KeyboardUtil;
import co.calbezo.main.utils.PadLog;
import co.calbezo.main.utils.ValidationUtil;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

/**
 * Responder of a new notepad screen. Allows editing title and text area.
 */
public class NewNoteFragment extends BaseFragment implements ConfirmImpl,
        View.OnClickListener, AddUserImpl {

    /**
     * Request code that onActivityResult tests for the people chooser's result.
     */
    public static final int CHOOSE_PEOPLE_REQUEST_CODE = 1001;

    /**
     * dismissDialog uses this tag to find the confirm dialog in the child fragment manager. It is
     * built from the canonical class name, so it belongs to this fragment class.
     */
    public static final String CONFIRM_UNSAVED_DIALOG_TAG = NewNoteFragment.class.getCanonicalName() + ".tag.dialog_fragment";

    @InjectView(R.id.new_note_text_area_edit)
    EditText textArea;

    @InjectView(R.id.new_note_title_edit)
    MaterialEditText titleEdit;

    @InjectView(R.id.people_shade)
    View peopleShade;

    @InjectView(R.id.pb)
    View pb;

    @Inject
    SessionController sessionController;

    @Inject
    PadStore padStore;

    @Inject
    WebService webService;

    @Inject
    PersonStore personStore;

    @Inject
    AnalyticsManager analyticsManager;

    /**
     * Always replaced as a whole, from PendingChooseWorkplace or addSelectedUsers, never changed
     * in place. saveToPad reads it to choose between the own pad, a create with user ids, or
     * inviting first.
     */
    Set<Person> participants = new HashSet<>();
    /**
     * saveToPad clears and rebuilds this on each participant save, adding one entry per
     * device-only contact.
     */
    List<Invite> invitees = new ArrayList<>();

    /**
     * The pad the note goes to. Null means no pad is chosen, so saveToPad falls back on the
     * participants. It is overwritten by updateParticipantsUI, saveToPad and onActivityResult.
     */
    String padId;
    private boolean usersChanged = false;

    @Override
    public void onCreate(Bundle savedBundle) {
        super.onCreate(savedBundle);
    }

    @Override
    public int getLayout() {
        return R.layout.new_note_layout;
    }

    @Override
    public void initUI() {
        // The default title is the short name plus the last known city. For example, short name
        // Sam and city Oslo give "Note by Sam in Oslo", and with no city it is just "Note by Sam".
        final String city = sessionController.getCurrentSession().getLastLocation();
        final String startingName = String.format("Note by %s%s",
                sessionController.getCurrentPerson().getShortName(),
                city == null ? "" : " in " + city);

        titleEdit.setText(startingName);

        titleEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The title is cleared on focus only while it still equals the default, so a title
                // the user has typed is kept.
                if (hasFocus && titleEdit.getText().toString().equals(startingName)) {
                    titleEdit.getText().clear();
                }
            }
        });

        // Loads padId and participants from the shared selection so that save has them.
        updateParticipantsUI();
    }

    private void ChoosePeople() {
        // Records padId as the shared selected pad before opening the people chooser.
        PendingChooseWorkplace.getInstance().setPadSelected(padId);
        Intent i = new Intent(App.getContext(), ChoosePeopleActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
    }

    /**
     * Saves this note. When the selected pad is the user's own pad, asks where to save it first.
     */
    public void save() {
        // Returns silently when the fragment is detached, because both the keyboard call and the
        // dialog need the activity.
        if (getActivity() == null) return;
        KeyboardUtil.hideKeyboard(getActivity());
        // Pads other than the user's own, and no pad (the picked people's), are saved directly;
        // only the own pad offers the three-way choice.
        if (padId == null || !padId.equals(padStore.getMyPadId())) {
            saveToPad();
        } else {
            // The tapped item index picks the path. Item 0 saves to the user's own pad. Item 1
            // creates a new pad holding the note in a single call. Item 2 opens a pad chooser,
            // whose result comes back to onActivityResult with code 1002.
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AppCompatAlertDialogStyle);
            // add a list
            CharSequence colors[] = new CharSequence[] {"Save to drafts", "Save to new conversation ", "Save to existing conversation"};
            builder.setItems(colors, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case 0:
                            // Sets the shared selection to the own pad. padId already equals it on
                            // this branch, so saveToPad targets the same pad.
                            PendingChooseWorkplace.getInstance().setPadSelected(padStore.getMyPadId());
                            saveToPad();
                            break;
                        case 1:
                            // Title and body are read at the moment the item is tapped, not when
                            // the dialog opened.
                            final String body = textArea.getText().toString();
                            final String title = titleEdit.getText().toString();
                            pb.setVisibility(View.VISIBLE);
                            webService.createNoteInNewPad(sessionController.getSessionToken(), title, body, new WebService.CreateNoteNewPadCallback() {
                                @Override
                                public void onSuccess(Pad pad, Note note) {
                                    pb.setVisibility(View.GONE);
                                    bus.post(new PadCreatedEvent(pad));
                                }

                                @Override
                                public void onFailCreatePad() {
                                    showAlert("Failed to create group");
                                }

                                // Shared by both failure callbacks. It hides progress and shows a
                                // titled alert, but returns early when the fragment is detached
                                // because the builder needs an activity.
                                private void showAlert(String message) {
                                    if (getActivity() == null) return;
                                    pb.setVisibility(View.GONE);
                                    android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(getActivity(), R.style.AppCompatAlertDialogStyle);
                                    builder.setTitle(message);
                                    builder.setMessage("Try again later.");
                                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int id) {
                                            dialog.dismiss();
                                        }
                                    });
                                    builder.show();
                                }

                                @Override
                                public void onFailCreateNote() {
                                    showAlert("Failed to create note");
                                }
                            });
                            break;
                        case 2:
                            Intent it = new Intent(App.getContext(), ChoosePadActivity.class);
                            startActivityForResult(it, 1002);
                            break;
                    }
                }
            });
            builder.show();
        }
    }

    /**
     * Chooses among three create requests. With a padId, such as one picked in the pad chooser,
     * the note goes straight into that pad. With no pad and either no participants or only the
     * current user, padId becomes the user's own pad. Otherwise the request carries user ids, and
     * device-only contacts are invited first.
     */
    private void saveToPad() {
        // Progress stays visible until an APINoteCreated or CreateNoteFailed event, or the invite
        // failure callback, hides it.
        pb.setVisibility(View.VISIBLE);
        if (padId != null) {
            webService.createNewNote(sessionController.getSessionToken(), padId, titleEdit.getText().toString(), textArea.getText().toString(), true);
        } else if (participants.isEmpty() || (participants.size() == 1 && participants.contains(sessionController.getCurrentPerson()))) {
            padId = padStore.getMyPadId();
            webService.createNewNote(sessionController.getSessionToken(), padId, titleEdit.getText().toString(), textArea.getText().toString(), true);
        } else {
            //review people list to see if there is any invitational handling to do.
            invitees.clear();
            // Each contact that exists only on the device becomes an invite. Its address is the
            // contact detail picked earlier, else the phone number, else the email.
            for (Person p : participants) {
                if (p.isDeviceOnlyContact()) {
                    Invite invite = new Invite();
                    invite.fullName = p.fullName;
                    invite.param = PendingChooseWorkplace.getInstance().getContactInfoSelected(p);
                    if (invite.param == null) {
                        invite.param = p.phone;
                    }
                    if (invite.param == null) {
                        invite.param = p.email;
                    }

                    invite.inviteText = textArea.getText().toString();

                    // An address that validates as an email is sent as an email invite. Anything
                    // else, including a phone number, is sent as a text.
                    invite.inviteType = ValidationUtil.isValidEmail(invite.param) ? InviteType.EMAIL : InviteType.TEXT;
                    invitees.add(invite);
                }
            }
            // The invites have to finish first, because the create call needs the ids of the newly
            // invited users.
            if (invitees.size() > 0) {
                InviteController.getInstance().invite(invitees, new InviteController.InviteCallBack() {

                    @Override
                    public void onSuccess(List<String> newUids) {
                        // Combines the ids of participants who already have accounts with the ids
                        // returned for the invited ones. The set drops any duplicates.
                        HashSet<String> uids = new HashSet<>();
                        for (Person p : participants) {
                            if (!p.isDeviceOnlyContact()) {
                                uids.add(p._id);
                            }
                        }

                        uids.addAll(newUids);

                        //now fire the real create notepad request
                        webService.createNewNote(sessionController.getSessionToken(), uids, titleEdit.getText().toString(), textArea.getText().toString());
                    }

                    @Override
                    public void onFail() {
                        // Uses the application context, which does not depend on the fragment
                        // being attached.
                        Toast.makeText(App.getContext(), "Invite failed", Toast.LENGTH_SHORT).show();
                        pb.setVisibility(View.GONE);
                    }
                });
            } else {
                //no invitees, so we can go ahead.
                Set<String> uids = new HashSet<>();
                // No participant here is device-only, so each _id goes straight into the request.
                for (Person p : participants) {
                    uids.add(p._id);
                }
                webService.createNewNote(sessionController.getSessionToken(), uids, titleEdit.getText().toString(), textArea.getText().toString());
            }
        }
    }

    @Subscribe
    public void onInviteSuccess(InviteSuccess inviteSuccess) {
        //no op
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CHOOSE_PEOPLE_REQUEST_CODE) {
            if (data == null || !data.hasExtra(PEOPLE_LIST_EXTRA)) {
                return;
            }
        } else if (requestCode == 1002 && resultCode == Activity.RESULT_OK) {
            // After the pad chooser returns OK, the chosen pad is read from the shared selection
            // rather than from the intent. The note is then saved into that pad, which is
            // announced as the selected group.
            padId = PendingChooseWorkplace.getInstance().getPadSelected();
            saveToPad();
            bus.post(new GroupSelected(padId));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_save:
                // Runs save and then still falls through to the superclass handler.
                save();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onNoClicked() {
        dismissDialog();
    }

    /**
     * Finds the confirm dialog by its tag and dismisses it. Any failure, such as no dialog being
     * found, is logged under NOTES instead of thrown.
     */
    private void dismissDialog() {
        try {
            ConfirmDialogFragment confirmDlg = (ConfirmDialogFragment) getChildFragmentManager().findFragmentByTag(CONFIRM_UNSAVED_DIALOG_TAG);
            confirmDlg.getDialog().dismiss();
        } catch (Exception e) {
            PadLog.error(LogModule.NOTES, e);
        }
    }

    @Override
    public void onYesClicked() {
        // Confirming leaves the screen: the dialog is closed, the host activity is finished and
        // MainActivity is started.
        dismissDialog();
        goHome();
    }

    public void goHome() {
        // Needs an attached activity, because getActivity() is used without a check.
        getActivity().finish();
        Intent intent = new Intent(App.getContext(), MainActivity.class);
        startActivity(intent);
    }

    @Subscribe
    public void onNoteCreated(NotePeopleCreated created) {
        // Announces the pad of a note created with people as the selected group.
        String newPad = created.note.pad;
        bus.post(new GroupSelected(newPad));
    }

    @Override
    public void onClick(View v) {
        save();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The catch keeps this fixed color when no pad is selected or the lookup throws. The own
        // pad takes its own color, and any other pad takes its stored color.
        int color = Color.parseColor("#8f1e78");
        try {
            if (PendingChooseWorkplace.getInstance().getPadSelected().equals(padStore.getMyPadId())) {
                color = UIHelper.getMyPadColor();
            } else {
                color = padStore.getPadById(PendingChooseWorkplace.getInstance().getPadSelected()).getColor();
            }
        } catch (Exception e) {
        }
        bus.post(new StatusBarColorChanged(color));
        // Reloads padId and participants from the shared selection each time the screen resumes.
        updateParticipantsUI();
        // Focus and the soft keyboard are requested 200 ms later, and only if the text area is
        // still bound.
        textArea.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (textArea != null) {
                    textArea.requestFocus();
                    InputMethodManager imm = (InputMethodManager) App.getContext().getSystemService(
                            Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(textArea, InputMethodManager.SHOW_IMPLICIT);
                }
            }
        }, 200);
    }

    @Override
    public void addSelectedUsers(HashSet set) {
        participants = new HashSet<>(set);
        updateParticipantsUI();
    }

    private void updateParticipantsUI() {
        // Copies the shared participant list into a new set, then takes the shared selected pad.
        participants = new HashSet<Person>(PendingChooseWorkplace.getInstance().getParticipants());
        padId = PendingChooseWorkplace.getInstance().getPadSelected();
        // Else the pad its host hands in.
        if (padId == null && getArguments() != null) {
            padId = getArguments().getString(NoteActivity.PAD_ID);
        }
    }

    private void chooseParticipants() {
        Intent i = new Intent(getActivity(), ChooseDualActivity.class);
        HashMap<String, String> map = new HashMap<>();
        map.put("entry", "New note");
        // Logs a CHOOSE_PEOPLE analytics event tagged with entry "New note" before opening the
        // dual chooser.
        analyticsManager.track(sessionController.getCurrentPerson(), AnalyticsManager.Event.CHOOSE_PEOPLE.getId(), map);
        startActivity(i);
    }

    @Subscribe
    public void onAPINoteCreated(APINoteCreated e) {
        // Hides progress and announces the new note's pad as the selected group.
        pb.setVisibility(View.GONE);
        bus.post(new GroupSelected(e.note.pad));
    }

    @Subscribe
    public void onCreateNoteFailed(CreateNoteFailed e) {
        pb.setVisibility(View.GONE);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Subscribe
    public void onPendingWorkplaceChangeD(PersonStoreUpdated e) {
        // Reloads padId and participants whenever the person store posts an update.
        updateParticipantsUI();
    }
}
