/*
 * Full-screen contact search: a contacts fragment fills the container, and each edit of the search
 * box goes out on the bus as a QueryEntered event, while every resume and pause posts QueryReset.
 * The intent's MODE extra picks the ContactsAction passed to that fragment. Bus handlers turn a
 * StartChat request into one of two paths: opening a pad from padStore in ChatActivity, or, after
 * a confirmation dialog, asking the web service to create one. The pb progress view stays visible
 * from that request until onAPICreatePadSuccess arrives.
 */
package co.calbezo.main.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import butterknife.InjectView;

import co.calbezo.main.App;
import co.calbezo.main.R;
import co.calbezo.main.activities.interfaces.ContactSource;
import co.calbezo.main.activities.interfaces.ContactsAction;
import co.calbezo.main.adapters.StartChat;
import co.calbezo.main.controller.AnalyticsManager;
import co.calbezo.main.events.APICreatePadSuccess;
import co.calbezo.main.fragments.CreatePadIntent;
import co.calbezo.main.fragments.HomeContactsFragment;
import co.calbezo.main.fragments.PadNotesListingFragment;
import co.calbezo.main.fragments.QueryReset;
import co.calbezo.main.model.Person;
import co.calbezo.main.store.PersonNotFound;
import co.calbezo.main.store.PersonStore;
import co.calbezo.main.transport.WebService;
import co.calbezo.main.ui.UIHelper;

import com.squareup.otto.Subscribe;

import hugo.weaving.DebugLog;

import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;

public class SearchActivity extends SubActivity {

    @InjectView(R.id.search_view_edit_text) EditText searchViewEditText;
    @InjectView(R.id.simple_toolbar) Toolbar toolbar;

    /**
     * Default mode; initUI restores it when the extra is absent.
     */
    ContactsAction action = ContactsAction.VIEW_PEOPLE;

    @Inject
    PersonStore personStore;

    @Inject
    WebService webService;

    @Inject
    AnalyticsManager analyticsManager;

    @InjectView(R.id.pb) View pb;

    @Override
    public int getLayout() {
        return R.layout.search_fragment_container;
    }

    @Override
    @DebugLog
    public void initUI() {
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_48dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Empties the toolbar menu so that no items from earlier setup remain.
        toolbar.getMenu().clear();
        if (getIntent().getExtras()!=null) {
            this.action = (ContactsAction) getIntent().getExtras().getSerializable(HomeContactsFragment.MODE);
        }
        // getSerializable returns null when MODE is missing, so this restores the default that the
        // assignment above overwrote.
        if (this.action==null) {
            this.action = ContactsAction.VIEW_PEOPLE;
        }
        // The fragment is built only after action is settled, because it copies action into its
        // arguments.
        showSearchContacts();

        searchViewEditText.getBackground().setColorFilter(Color.parseColor("#FF7134"), PorterDuff.Mode.SRC_ATOP);
        searchViewEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String query = s.toString();
                // Fires on every change, including an empty string when the box is cleared.
                bus.post(new QueryEntered(query));
            }
        });
    }

    @Override
    @DebugLog
    protected void onCreate(Bundle savedInstanceState) {
        // Only delegates to the superclass; the @DebugLog annotation logs the call.
        super.onCreate(savedInstanceState);
    }

    @Override
    @DebugLog
    public Toolbar getToolbar() {
        return toolbar;
    }

    public void showSearchContacts() {
        // Each call makes a new fragment with source ALL and the current mode as arguments, and it
        // replaces the old one without adding a back-stack entry.
        HomeContactsFragment fragment = new HomeContactsFragment();
        Bundle b = new Bundle(1);
        b.putSerializable(HomeContactsFragment.KEY_SOURCE, ContactSource.ALL);
        b.putSerializable(HomeContactsFragment.MODE, action);
        fragment.setArguments(b);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.simple_fragment_container, fragment);
        ft.commitAllowingStateLoss();
    }

    @Override
    @DebugLog
    public void onResume() {
        super.onResume();
        // Zero resources turn off the enter animation for this activity.
        overridePendingTransition(0,0);
        // Posted both here and in onPause, so every visible period is bracketed by a reset.
        bus.post(new QueryReset());
        // setStatusBarColor needs API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            int tintedColor = UIHelper.getTintedColor(Color.parseColor("#dac722"));
            window.setStatusBarColor(tintedColor);
        }
    }

    @Override
    @DebugLog
    public void onPause() {
        // Sets the fade animations before super.onPause, for the outgoing transition.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        bus.post(new QueryReset());
        super.onPause();
    }

    @Subscribe @DebugLog
    public void startChat(StartChat e) {
        // Tracks the start-chat event against the current person before either path runs.
        analyticsManager.track(
                sessionController.getCurrentPerson(),
                AnalyticsManager.Event.GLOBAL_MENU_START_CHAT.getId());

        String padId = padStore.getExclusiveCommonPad(e.id);
        // A non-null pad id is opened straight away in ChatActivity, without a dialog.
        if (padId!=null) {
            Intent i = new Intent(App.getContext(), ChatActivity.class);
            i.putExtra(PadNotesListingFragment.PAD_KEY, padId);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(i);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle);
            builder.setTitle("Create Group");
            Person p = null;
            try {
                p = personStore.getPersonById(e.id);
            } catch (PersonNotFound personNotFound) {
                personNotFound.printStackTrace();
            }
            // A missing person is not fatal here; the message falls back to the words this person.
            builder.setMessage(String.format("A new conversation will be created for %s and you for private messages",
                    p == null ? "this person" : p.getDisplayName()));
            builder.setPositiveButton("Continue", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, final int id) {
                    final Set<String> participants = new HashSet<>();
                    // Only the other person's id goes into the set.
                    participants.add(e.id);
                    webService.createPadWithParticipants(
                            sessionController.getSessionToken(),
                            null,
                            null,
                            participants,
                            CreatePadIntent.CHAT);
                    // The progress view stays visible until onAPICreatePadSuccess hides it.
                    pb.setVisibility(View.VISIBLE);
                }
            });

            builder.show();
        }
    }

    @DebugLog
    @Subscribe
    public void onAPICreatePadSuccess(APICreatePadSuccess e) {
        // Acts on every pad-creation success it receives without checking which request produced
        // it; intents other than NOTE and CHAT fall through.
        switch (e.createPadIntent) {
            case NOTE:
                bus.post(new CreateNoteEvent(e.pad.get_id()));
                break;
            case CHAT:
                Intent i = new Intent(App.getContext(), ChatActivity.class);
                i.putExtra(PadNotesListingFragment.PAD_KEY, e.pad.get_id());
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
                break;
        }
        // Hidden after every branch, including the fall-through case.
        pb.setVisibility(View.GONE);
    }

    @DebugLog
    @Subscribe
    public void onGroupSelected(GroupSelected e) {
        // Any GroupSelected event closes the search.
        finish();
    }
}
