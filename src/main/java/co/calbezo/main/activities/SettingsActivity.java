/*
 * Notification-preferences screen that mirrors the signed-in person's email and push flags as
 * toggles and saves each change to the server. initUI calls loadSettings, which finds the toggle
 * inside each row layout, checks it from the person's settings and routes its clicks to onClick.
 * Each click flips a toggle and calls saveSettings, which snapshots the current flags into
 * savedSettings, copies all toggles into the same settings object and hands it to webService. The
 * two @Subscribe handlers then either restore the snapshot or drop it, and both reload the toggles
 * from the model. The screen also offers sign-out, external links and an app version line.
 */
package co.calbezo.main.activities;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import co.calbezo.main.App;
import co.calbezo.main.R;
import co.calbezo.main.enums.LogModule;
import co.calbezo.main.model.EmailSettings;
import co.calbezo.main.model.NotifySettings;
import co.calbezo.main.transport.APISaveSettingsFail;
import co.calbezo.main.transport.APISaveSettingsSuccess;
import co.calbezo.main.transport.Settings;
import co.calbezo.main.transport.WebService;
import co.calbezo.main.ui.UIHelper;
import co.calbezo.main.utils.PadLog;

import com.squareup.otto.Subscribe;

import javax.inject.Inject;

/**
 * The activity is itself the listener for every toggle, so one onClick handles all twelve of them.
 */
public class SettingsActivity extends SubActivity implements View.OnClickListener {

    @Inject
    WebService webService;

    @InjectView(R.id.simple_toolbar)
    Toolbar toolbar;
    @InjectView(R.id.about_text)
    TextView aboutText;

    @InjectView(R.id.email_chat_msg)
    LinearLayout emailChatMsg;
    @InjectView(R.id.email_mentions)
    LinearLayout emailMentions;
    @InjectView(R.id.email_note)
    LinearLayout emailNote;
    @InjectView(R.id.email_note_edit)
    LinearLayout emailNoteEdit;
    @InjectView(R.id.email_people)
    LinearLayout emailPeople;

    @InjectView(R.id.push_notification_master)
    LinearLayout pushMaster;
    @InjectView(R.id.email_master)
    LinearLayout emailMaster;

    @InjectView(R.id.push_chat)
    LinearLayout pushChat;
    @InjectView(R.id.push_chat_mentions)
    LinearLayout pushChatMentions;
    @InjectView(R.id.push_note)
    LinearLayout pushNote;
    @InjectView(R.id.push_note_edit)
    LinearLayout pushNoteEdit;
    @InjectView(R.id.push_people)
    LinearLayout pushPeople;
    @InjectView(R.id.sign_out_button)
    View signOutButton;

    @InjectView(R.id.tos)
    View tos;
    @InjectView(R.id.privacy)
    View privacy;
    @InjectView(R.id.webapp)
    View webApp;

    @InjectView(R.id.fb)
    View fb;
    @InjectView(R.id.twitter)
    View twitter;
    @InjectView(R.id.angel)
    View angel;
    @InjectView(R.id.help)
    View help;
    @InjectView(R.id.li)
    View li;

    /**
     * These are filled only in loadSettings from each row's checked_toggle child and are null
     * before it runs.
     */
    CheckedTextView emailChatMsgToggle;
    CheckedTextView emailMentionsToggle;
    CheckedTextView emailNoteToggle;
    CheckedTextView emailNoteEditToggle;
    CheckedTextView emailPeopleToggle;
    CheckedTextView emailMasterToggle;
    CheckedTextView pushChatToggle;
    CheckedTextView pushChatMentionsToggle;
    CheckedTextView pushNoteToggle;
    CheckedTextView pushNoteEditToggle;
    CheckedTextView pushPeopleToggle;
    CheckedTextView pushMasterToggle;
    CheckedTextView soundMasterToggle;

    /**
     * Email and push flags as they were before the latest save, restored if the server rejects it.
     */
    private Boolean[] savedSettings;

    @Override
    public int getLayout() {
        return R.layout.settings_layout;
    }

    @Override
    public void initUI() {
        // Must run before the toggles are used; with no current person it finishes the activity
        // and skips toggle setup.
        loadSettings();

        signOutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the session first so the login screen starts with no signed-in person.
                sessionController.clearSession();
                Intent i = new Intent(App.getContext(), LaunchActivity.class);
                i.setAction("calbezo.main.intent.action.LOGIN");
                // Starting from the application context needs NEW_TASK, and combined with
                // CLEAR_TASK it removes the existing task, so back cannot return to this screen
                // after sign-out.
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                App.getContext().startActivity(i);
                finish();
            }
        });

        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_48dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Clearing before inflating leaves only the blank menu's items.
        toolbar.getMenu().clear();
        toolbar.inflateMenu(R.menu.menu_blank);

        toolbar.setTitle("Settings");

        // Uses the same color that onResume posts for the status bar, keeping the toolbar and
        // status bar matched.
        toolbar.setBackgroundColor(Color.parseColor("#3c1e49"));

        fb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelper.openFacebook(SettingsActivity.this);
            }
        });

        twitter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelper.openTwitter(SettingsActivity.this);
            }
        });

        li.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelper.openLinkedIn(SettingsActivity.this);
            }
        });

        angel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a fixed web address through ACTION_VIEW, letting whatever app handles it
                // show the page.
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://angel.co/notes-app"));
                startActivity(browserIntent);
            }
        });

        help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelper.startIntercom();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // Posted on every resume, not just on creation, so the color is restored whenever this
        // screen returns to the front.
        bus.post(new StatusBarColorChanged(Color.parseColor("#3c1e49")));
    }

    /**
     * Runs at start-up and again after every save result. setOnClickListener replaces the previous
     * listener, so repeat calls do not stack handlers.
     */
    private void loadSettings() {
        if (sessionController.getCurrentPerson() == null) {
            Toast.makeText(this, "Error loading settings profile.", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        Settings settings = sessionController.getCurrentPerson().getSettings();
        // A null settings object is only logged here. Each later settings.getEmail() or
        // getNotify() then throws, and the empty catch around it leaves that toggle in its current
        // checked state.
        if (settings == null) {
            PadLog.error(LogModule.SETTINGS, "Settings is null for: " + sessionController.getCurrentPerson().getUid());
        }

        // Every row layout holds a child with the shared id checked_toggle, so the lookup is
        // scoped to the row to pick the right one.
        emailChatMsgToggle = (CheckedTextView) emailChatMsg.findViewById(R.id.checked_toggle);
        try {
            // Any exception while reading a flag is swallowed, so only that toggle keeps its
            // previous state and setup continues.
            emailChatMsgToggle.setChecked(settings.getEmail().isMessages());
        } catch (Exception e) {
        }
        emailChatMsgToggle.setText("Chat messages");
        emailChatMsgToggle.setOnClickListener(this);

        emailMentionsToggle = (CheckedTextView) emailMentions.findViewById(R.id.checked_toggle);
        try {
            emailMentionsToggle.setChecked(settings.getEmail().isMentions());
        } catch (Exception e) {
        }
        emailMentionsToggle.setText("Chat mentions");
        emailMentionsToggle.setOnClickListener(this);

        emailNoteToggle = (CheckedTextView) emailNote.findViewById(R.id.checked_toggle);
        try {
            emailNoteToggle.setChecked(settings.getEmail().isNotes());
        } catch (Exception e) {
        }
        emailNoteToggle.setText("Notes");
        emailNoteToggle.setOnClickListener(this);

        emailNoteEditToggle = (CheckedTextView) emailNoteEdit.findViewById(R.id.checked_toggle);
        try {
            emailNoteEditToggle.setChecked(settings.getEmail().isEdits());
        } catch (Exception e) {
        }
        emailNoteEditToggle.setText("Note edits");
        emailNoteEditToggle.setOnClickListener(this);

        emailPeopleToggle = (CheckedTextView) emailPeople.findViewById(R.id.checked_toggle);
        try {
            emailPeopleToggle.setChecked(settings.getEmail().isPeople());
        } catch (Exception e) {
        }
        emailPeopleToggle.setText("People");
        emailPeopleToggle.setOnClickListener(this);

        pushChatToggle = (CheckedTextView) pushChat.findViewById(R.id.checked_toggle);
        try {
            pushChatToggle.setChecked(settings.getNotify().isMessages());
        } catch (Exception e) {
        }
        pushChatToggle.setText("Chat messages");
        pushChatToggle.setOnClickListener(this);

        pushChatMentionsToggle = (CheckedTextView) pushChatMentions.findViewById(R.id.checked_toggle);
        try {
            pushChatMentionsToggle.setChecked(settings.getNotify().isMentions());
        } catch (Exception e) {
        }
        pushChatMentionsToggle.setText("Chat mentions");
        pushChatMentionsToggle.setOnClickListener(this);

        pushNoteToggle = (CheckedTextView) pushNote.findViewById(R.id.checked_toggle);
        try {
            pushNoteToggle.setChecked(settings.getNotify().isNotes());
        } catch (Exception e) {
        }
        pushNoteToggle.setText("Notes");
        pushNoteToggle.setOnClickListener(this);

        pushNoteEditToggle = (CheckedTextView) pushNoteEdit.findViewById(R.id.checked_toggle);
        try {
            pushNoteEditToggle.setChecked(settings.getNotify().isEdits());
        } catch (Exception e) {
        }
        pushNoteEditToggle.setText("Note edits");
        pushNoteEditToggle.setOnClickListener(this);

        pushPeopleToggle = (CheckedTextView) pushPeople.findViewById(R.id.checked_toggle);
        try {
            pushPeopleToggle.setChecked(settings.getNotify().isPeople());
        } catch (Exception e) {
        }
        pushPeopleToggle.setText("People");
        pushPeopleToggle.setOnClickListener(this);

        PackageInfo pInfo = null;
        try {
            // Flags 0 request only the basic package info, which is enough for versionName and
            // versionCode.
            pInfo = App.getContext().getPackageManager().getPackageInfo(getPackageName(), 0);
            String version = pInfo.versionName;
            int verCode = pInfo.versionCode;
            // %s also formats the int build code, e.g. version "2.1" and code 42 give "Calbezo 2.1
            // (Build 42)".
            aboutText.setText(String.format("Calbezo %s (Build %s)", version, verCode));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            aboutText.setText("");
            // When the package cannot be found, the about line is hidden entirely instead of being
            // left blank.
            aboutText.setVisibility(View.GONE);
        }

        emailMasterToggle = (CheckedTextView) emailMaster.findViewById(R.id.checked_toggle);
        try {
            emailMasterToggle.setChecked(settings.getEmail().isMaster());
        } catch (Exception e) {
        }
        emailMasterToggle.setText("Email notifications");
        emailMasterToggle.setOnClickListener(this);

        pushMasterToggle = (CheckedTextView) pushMaster.findViewById(R.id.checked_toggle);
        try {
            pushMasterToggle.setChecked(settings.getNotify().isMaster());
        } catch (Exception e) {
        }
        pushMasterToggle.setText("Push notifications");
        pushMasterToggle.setOnClickListener(this);

        privacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW)
                        .setData(Uri.parse("http://www.notes-app.example/privacy"));
                startActivity(intent);
            }
        });

        tos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW)
                        .setData(Uri.parse("http://www.notes-app.example/tos"));
                startActivity(intent);
            }
        });

        webApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelper.shareCalbezoUrl(SettingsActivity.this);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only a CheckedTextView is flipped, but the save runs for any clicked view.
        if (v instanceof CheckedTextView) {
            CheckedTextView ct = (CheckedTextView) v;
            ct.setChecked(!ct.isChecked());
        }

        // Every single flip sends the full set of flags, so each click is one save request.
        saveSettings();
    }

    private void saveSettings() {
        // Assumes a current person exists; a missing settings object is replaced with a new one
        // attached to that person.
        Settings settings = sessionController.getCurrentPerson().getSettings();
        if (settings == null) {
            settings = new Settings();
            sessionController.getCurrentPerson().setSettings(settings);
        }

        EmailSettings email = settings.getEmail();
        NotifySettings push = settings.getNotify();

        // The index order is fixed and must match onAPISaveSettingsFail: 0 to 5 are email master,
        // notes, mentions, messages, edits and people, and 6 to 11 are push master, notes, edits,
        // mentions, messages and people. For example, index 8 is the push edits flag.
        savedSettings = new Boolean[]{email.isMaster(), email.isNotes(), email.isMentions(), email.isMessages(),
                email.isEdits(), email.isPeople(), push.isMaster(), push.isNotes(), push.isEdits(),
                push.isMentions(), push.isMessages(), push.isPeople()};

        // The flags are written into the person's settings object in place, so the in-memory model
        // shows the new values before the server answers.
        email.setMaster(emailMasterToggle.isChecked());
        email.setNotes(emailNoteToggle.isChecked());
        email.setMentions(emailMentionsToggle.isChecked());
        email.setMessages(emailChatMsgToggle.isChecked());
        email.setEdits(emailNoteEditToggle.isChecked());
        email.setPeople(emailPeopleToggle.isChecked());

        push.setMaster(pushMasterToggle.isChecked());
        push.setNotes(pushNoteToggle.isChecked());
        push.setEdits(pushNoteEditToggle.isChecked());
        push.setMentions(pushChatMentionsToggle.isChecked());
        push.setMessages(pushChatToggle.isChecked());
        push.setPeople(pushPeopleToggle.isChecked());

        // The outcome of this save is handled by the two @Subscribe methods below.
        webService.saveSettings(sessionController.getSessionToken(), settings);
        sessionController.getCurrentPerson().setSettings(settings);
    }

    @Subscribe
    public void onAPISaveSettingsFail(APISaveSettingsFail e) {
        // Only one snapshot is kept, and each save overwrites it. After two quick clicks, a
        // failure restores the state from before the second click, not the first.
        if (savedSettings != null) {
            EmailSettings email = sessionController.getCurrentPerson().getSettings().getEmail();
            NotifySettings push = sessionController.getCurrentPerson().getSettings().getNotify();
            email.setMaster(savedSettings[0]);
            email.setNotes(savedSettings[1]);
            email.setMentions(savedSettings[2]);
            email.setMessages(savedSettings[3]);
            email.setEdits(savedSettings[4]);
            email.setPeople(savedSettings[5]);
            push.setMaster(savedSettings[6]);
            push.setNotes(savedSettings[7]);
            push.setEdits(savedSettings[8]);
            push.setMentions(savedSettings[9]);
            push.setMessages(savedSettings[10]);
            push.setPeople(savedSettings[11]);
            // Clearing the snapshot stops a second failure event from applying it again.
            savedSettings = null;
        }
        // Restores the values held before the rejected save, then reloads the toggles from the
        // current person's settings held in memory.
        loadSettings();
    }

    @Subscribe
    public void APISaveSettingsSuccess(APISaveSettingsSuccess e) {
        // Dropping the snapshot after success means a later failure event cannot roll back values
        // the server accepted.
        savedSettings = null;
        loadSettings();
    }

    @Override
    public Toolbar getToolbar() {
        return toolbar;
    }
}
