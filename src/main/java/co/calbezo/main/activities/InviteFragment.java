/*
 * Sends an invite for a contact by email or text message. With a source contact id in the
 * activity's intent, it lists that contact's device emails and numbers as buttons, each sending an
 * invite as soon as it is tapped. With no id, with a contact that has no addresses, or after the
 * "different address" link is tapped, it shows a free-text field instead. Typed input that is not
 * a valid email is parsed as a phone number and sent in E.164 form. Outcomes arrive as
 * InviteSuccess or InviteFailed events, each showing a dialog that then finishes the activity. A
 * PersonFetched event for the same contact rebuilds the screen.
 */
package co.calbezo.main.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import co.calbezo.main.App;
import co.calbezo.main.R;
import co.calbezo.main.controller.AnalyticsManager;
import co.calbezo.main.controller.SessionController;
import co.calbezo.main.fragments.BaseFragment;
import co.calbezo.main.fragments.Invite;
import co.calbezo.main.model.Person;
import co.calbezo.main.modules.EnvUtil;
import co.calbezo.main.store.PersonFetched;
import co.calbezo.main.store.PersonNotFound;
import co.calbezo.main.store.PersonStore;
import co.calbezo.main.transport.InviteFailed;
import co.calbezo.main.transport.InviteSuccess;
import co.calbezo.main.transport.InviteType;
import co.calbezo.main.transport.WebService;
import co.calbezo.main.utils.ValidationUtil;

import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class InviteFragment extends BaseFragment {

    @InjectView(R.id.address_row_container)
    LinearLayout rowContainer;

    @InjectView(R.id.send_invite)
    TextView sendInviteButton;

    @InjectView(R.id.edit_destination)
    MaterialEditText editText;

    @InjectView(R.id.pb)
    View pb;

    @InjectView(R.id.name_edit_text)
    EditText nameEdit;

    @InjectView(R.id.different_address)
    View differentAddress;

    @InjectView(R.id.invite_message)
    EditText inviteMessage;


    @Inject
    PersonStore personStore;

    @Inject
    AnalyticsManager analyticsManager;

    @Inject
    WebService webService;

    @Inject
    SessionController sessionController;

    /**
     * Holds the source contact id read in initUI, or null in manual-entry mode; onPersonFetched
     * and refreshInviteButton both branch on it.
     */
    String id;

    ArrayList addrs = new ArrayList();

    @Override
    public int getLayout() {
        return R.layout.invite_layout;
    }

    /**
     * Only a fetch for the contact being shown rebuilds the screen. Before initUI has run, or in
     * manual mode, id is null and the event is ignored.
     */
    @Subscribe public void onPersonFetched(PersonFetched e) {
        if ((id!=null) && e.person.getId().equals(id)) {
            initUI();
        }
    }

    @Override
    public void initUI() {
        // The id comes from the activity's intent, not from the fragment's own arguments.
        id = getActivity().getIntent().getStringExtra(InviteActivity.SOURCE_ID_KEY);
        // With no contact there is nothing to list, so the manual field opens straight away and
        // the typed name is required.
        if (id==null) {
            showCustom();
            differentAddress.setVisibility(View.GONE);
            nameEdit.setVisibility(View.VISIBLE);

        }
        else {
            nameEdit.setVisibility(View.GONE);
        }
        // The link lets the user skip the listed addresses and type one instead.
        differentAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCustom();
                differentAddress.setVisibility(View.GONE);
            }
        });
        // If the contact is not found, the typed name and address are sent, as with no contact
        // id.
        Person deviceContact = null;
        try {
            // No lookup is made when id is null, so deviceContact stays null and the typed name is
            // used.
            deviceContact = id == null ? null : personStore.getPersonById(id);
        } catch (PersonNotFound personNotFound) {
            personNotFound.printStackTrace();
            // A lookup failure falls back to the typed name, so the name field is made visible
            // here.
            nameEdit.setVisibility(View.VISIBLE);
        }
            final PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();

            // Builds the address rows for a known contact. If it adds none, it switches to manual
            // entry itself.
            refreshInviteButton();

            // A final copy is needed so that the click listener can capture the contact.
            final Person finalDeviceContact = deviceContact;
            sendInviteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (!editText.getText().toString().isEmpty()) {
                        final String emailOrSms = editText.getText().toString();
                        // Any text that fails the email check is treated as a phone number.
                        if (!ValidationUtil.isValidEmail(emailOrSms)) {
                            boolean isNumberValid = false;
                            String formatted=null;
                            try {
                                // The user's country is the default region for numbers typed
                                // without a leading plus. For example, with region US, "(415)
                                // 555-0100" formats to "+14155550100".
                                Phonenumber.PhoneNumber num = phoneUtil.parse(editText.getText().toString(), EnvUtil.getUserCountry(App.getContext()));
                                formatted = phoneUtil.format(num, PhoneNumberUtil.PhoneNumberFormat.E164);
                                pb.setVisibility(View.VISIBLE);
                                isNumberValid = true;
                            } catch (Exception e) {
                                pb.setVisibility(View.GONE);
                                editText.setError("Not a valid email or number");
                                e.printStackTrace();
                            }
                            String name;
                            // A found contact's full name wins over whatever was typed. Otherwise
                            // the typed name is sent, even if it is empty.
                            if (finalDeviceContact!=null) {
                                name = finalDeviceContact.getFullName();
                            }
                            else {
                                name = nameEdit.getText().toString();
                            }
                            // Only a successfully formatted number is tracked and sent, as a TEXT
                            // invite.
                            if (isNumberValid && formatted!=null) {
                                analyticsManager.track(sessionController.getCurrentPerson(), AnalyticsManager.Event.MANUAL_INVITE.getId());
                                Invite invite = new Invite();
                                invite.fullName = name;
                                invite.param = formatted;
                                invite.inviteText = inviteMessage.getText().toString();
                                invite.inviteType = InviteType.TEXT;
                                // This fragment learns the outcome only through the InviteSuccess
                                // and InviteFailed subscribers below.
                                webService.invite(sessionController.getSessionToken(), invite, "Anywhere", sessionController);
                            }
                        }
                        else {
                            String name;
                            if (finalDeviceContact!=null) {
                                name = finalDeviceContact.getFullName();
                            }
                            else {
                                name = nameEdit.getText().toString();
                            }
                            analyticsManager.track(sessionController.getCurrentPerson(), AnalyticsManager.Event.MANUAL_INVITE.getId());
                            Invite invite = new Invite();
                            invite.fullName = name;
                            invite.param = emailOrSms;
                            invite.inviteText = inviteMessage.getText().toString();
                            invite.inviteType = InviteType.EMAIL;
                            webService.invite(sessionController.getSessionToken(), invite, "Anywhere", sessionController);
                            // The pb view is shown after the request is handed off, while in the
                            // phone branch it is shown once formatting succeeds.
                            pb.setVisibility(View.VISIBLE);
                        }
                    }
                    else {
                        editText.setError("Cannot be empty.");
                    }
                }
            });

    }

    /**
     * The OK button returns RESULT_OK with the invited person's id under "pid" and closes the
     * activity, so the caller can use the new person.
     */
    @Subscribe
    public void onInviteSuccess(final InviteSuccess e) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AppCompatAlertDialogStyle);
        builder.setTitle("Invite Sent");
        builder.setMessage("Invite is sent to " + e.invite.fullName);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // OK button pressed
                Intent resultIntent = new Intent();
                resultIntent.putExtra("pid", e.person.personId);
                getActivity().setResult(Activity.RESULT_OK, resultIntent);
                getActivity().finish();
            }
        });
        builder.show();
    }


    /**
     * OK finishes without calling setResult, so the caller receives the default cancelled result.
     */
    @Subscribe
    public void onInviteFailed(InviteFailed e) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AppCompatAlertDialogStyle);
        builder.setTitle("Invite Failed");
        builder.setMessage("Try another email or number");
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // OK button pressed
                getActivity().finish();
            }
        });
        builder.show();
    }

    /**
     * Does nothing without a contact id or when the lookup fails. Otherwise it rebuilds one button
     * row per device email and then one per device number.
     */
    private void refreshInviteButton() {
        if (id!=null) {
            try {
                Person deviceContact = personStore.getPersonById(id);
                List<String> emails = deviceContact.getDeviceEmails();
                List<String> numbers = deviceContact.getDeviceNumbers();

                // Clearing first keeps repeated calls, such as those from onPersonFetched, from
                // stacking duplicate rows.
                rowContainer.removeAllViews();
                for (int i = 0; i < emails.size(); i++) {
                    View row = getActivity().getLayoutInflater().inflate(R.layout.address_row, null);
                    Button emailView = (Button) row.findViewById(R.id.field);
                    emailView.setText(emails.get(i));
                    // Final copies of the list, index and contact let each listener send the
                    // address from its own row. For example, two emails and one number give three
                    // rows, indices 0 and 1 in the email loop and 0 in the number loop.
                    final List<String> finalEmails = emails;
                    final int finalI = i;
                    final Person finalDeviceContact1 = deviceContact;
                    emailView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            pb.setVisibility(View.VISIBLE);
                            Invite invite = new Invite();
                            invite.fullName = finalDeviceContact1.getFullName();
                            invite.param = finalEmails.get(finalI);
                            invite.inviteText = inviteMessage.getText().toString();
                            invite.inviteType = InviteType.EMAIL;
                            webService.invite(sessionController.getSessionToken(), invite, "Anywhere", sessionController);
                            analyticsManager.track(sessionController.getCurrentPerson(), AnalyticsManager.Event.INVITE_FROM_CONTACTS.getId());
                        }
                    });
                    rowContainer.addView(row);
                }
                // Numbers from the contact are sent as stored, without the E.164 formatting
                // applied to typed numbers.
                for (int i = 0; i < numbers.size(); i++) {
                    View row = getActivity().getLayoutInflater().inflate(R.layout.address_row, null);
                    final List<String> finalNumbers = numbers;
                    final Person finalDeviceContact = deviceContact;
                    final int finalI = i;
                    Button numberView = (Button) row.findViewById(R.id.field);
                    numberView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            pb.setVisibility(View.VISIBLE);
                            analyticsManager.track(sessionController.getCurrentPerson(), AnalyticsManager.Event.INVITE_FROM_CONTACTS.getId());
                            Invite invite = new Invite();
                            invite.fullName = finalDeviceContact.getFullName();
                            invite.param = finalNumbers.get(finalI);
                            invite.inviteText = inviteMessage.getText().toString();
                            invite.inviteType = InviteType.TEXT;
                            webService.invite(sessionController.getSessionToken(), invite, "Anywhere", sessionController);
                        }
                    });
                    numberView.setText(numbers.get(i));
                    rowContainer.addView(row);
                }
                // A contact with no emails and no numbers leaves the container empty, so the
                // screen falls back to manual entry.
                if (rowContainer.getChildCount()==0) {
                    showCustom();
                }
            } catch (PersonNotFound personNotFound) {
                // The stack trace is printed and any earlier rows are left in place.
                personNotFound.printStackTrace();
            }
        }
    }


    /**
     * Switches to manual entry: it shows the field and the send button, hides the address rows and
     * the link, then focuses the field and requests the soft keyboard.
     */
    public void showCustom() {
        editText.setVisibility(View.VISIBLE);
        sendInviteButton.setVisibility(View.VISIBLE);
        rowContainer.setVisibility(View.GONE);
        InputMethodManager mgr = (InputMethodManager) App.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        editText.requestFocus();
        // SHOW_IMPLICIT asks for the keyboard only as a hint, which the system may decline.
        mgr.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        differentAddress.setVisibility(View.GONE);
    }


}
