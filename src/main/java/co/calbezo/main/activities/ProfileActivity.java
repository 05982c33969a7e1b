/*
 * Shows one person's profile, or an edit form, in a single fragment container under a toolbar.
 * initUI and onNewIntent both run loadBundle, which reads the intent and either pushes the edit
 * fragment onto the back stack or calls viewProfile with a person id. viewProfile stores that id,
 * sets the toolbar title from the person store and swaps in the profile fragment. When the store
 * is still loading or lacks the person, the bus handlers fill in the title later, keyed on the
 * shared id field.
 */
package co.calbezo.main.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife.InjectView;

import co.calbezo.main.R;
import co.calbezo.main.controller.SessionController;
import co.calbezo.main.fragments.ProfileEditFragment;
import co.calbezo.main.fragments.ProfileFragment;
import co.calbezo.main.fragments.tab.AllContactsTabFragment;
import co.calbezo.main.model.Person;
import co.calbezo.main.store.PersonCacheLoaded;
import co.calbezo.main.store.PersonFetched;
import co.calbezo.main.store.PersonNotFound;
import co.calbezo.main.store.PersonStore;
import co.calbezo.main.transport.WebService;
import co.calbezo.main.ui.UIHelper;
import co.calbezo.main.utils.KeyboardUtil;
import co.calbezo.main.widget.FragmentHelper;

import com.squareup.otto.Subscribe;

import javax.inject.Inject;

public class ProfileActivity extends SubActivity implements ProfileFragment.ProfileFragmentImpl {

    /**
     * Boolean intent extra; true opens the edit form instead of a profile.
     */
    public static final String EDIT_PROFILE_KEY = ProfileActivity.class.getCanonicalName() + ".extra.edit_profile";

    @Inject
    PersonStore personStore;
    @Inject
    WebService webService;
    @Inject
    SessionController sessionController;

    @InjectView(R.id.simple_toolbar) Toolbar toolbar;

    ProfileEditFragment f = new ProfileEditFragment();
    ProfileFragment prof = new ProfileFragment();

    /**
     * Id of the person shown; it is null when the intent carries neither id extra.
     */
    String id;

    @Override
    public int getLayout() {
        return R.layout.simple_fragment_container_non_overlay;
    }

    @Override
    public void onNewIntent(Intent intent) {
        // setIntent comes first so that loadBundle, which reads getIntent, sees the new intent and
        // not the one that started the activity.
        setIntent(intent);
        loadBundle();
        super.onNewIntent(intent);
    }

    private void loadBundle() {
        boolean isEdit = getIntent().getBooleanExtra(EDIT_PROFILE_KEY,false);
        if (isEdit) {
            editProfile();
        } else {
            // The person-id key is tried first; an intent with only CONTACT_ID_KEY set to p1 falls
            // through to the second lookup and yields p1.
            id = getIntent().getStringExtra(AllContactsTabFragment.PERSON_ID_KEY);
            if (id == null) {
                id = getIntent().getStringExtra(ContactActivity.CONTACT_ID_KEY);
            }
            viewProfile(id);
        }
    }

    @Override
    public void initUI() {
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_48dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        toolbar.setBackgroundColor(Color.parseColor("#E9C819"));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            int tintedColor = UIHelper.getTintedColor(Color.parseColor("#E9C819"));
            window.setStatusBarColor(tintedColor);
        }
        loadBundle();
    }

    @Override
    public void onResume() {
        super.onResume();
        KeyboardUtil.hideKeyboard(this);
        // The edit form, on the back stack, stays.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            // Re-runs the title lookup for the stored id, so a name that became available while
            // the activity was paused appears.
            viewProfile(id);
        }
    }

    @Subscribe
    public void onPersonFetched(PersonFetched e) {
        // Events for other people are ignored, and so is every event while no id is set.
        if (this.id == null || !e.person.getId().equals(this.id)) {
            return;
        }
        // Re-runs the lookup so the title can pick up the fetched person.
        viewProfile(this.id);
    }

    @Override
    public void viewProfile(String id) {
        TextView titleTextView = (TextView) toolbar.findViewById(R.id.toolbar_title);
        titleTextView.setVisibility(View.VISIBLE);

        this.id = id;
        // While the cache loads, the title stays blank; onPersonCacheLoaded sets it afterwards.
        if (personStore.isLoadingCache()) {
            titleTextView.setText("");
        } else {
            try {
                titleTextView.setText(personStore.getPersonById(id).getFullName());
            } catch (PersonNotFound personNotFound) {
                // Missing person: a fetch is requested with the store passed along, and the title
                // keeps its previous text until onPersonFetched runs this method again.
                webService.getPerson(sessionController.getSessionToken(), id, personStore);
            }
        }


        // The id reaches the fragment under CONTACT_ID_KEY, even when it came from PERSON_ID_KEY.
        FragmentHelper.putExtra(prof, ContactActivity.CONTACT_ID_KEY, id);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.simple_fragment_container, prof);
        ft.commitAllowingStateLoss();

    }

    @Subscribe
    public void onPersonCacheLoaded(PersonCacheLoaded e) {
        Person p = null;
        try {
            p = personStore.getPersonById(this.id);
        } catch (PersonNotFound personNotFound) {
            // If the stored id is not in the cache, the title is left unchanged.
            return;
        }
        // This writes the same R.id.toolbar_title view that viewProfile writes.
        ((TextView) toolbar.findViewById(R.id.toolbar_title)).setText(p.getFullName());
    }

    @Override
    public Toolbar getToolbar() {
        return this.toolbar;
    }


    @Override
    public void editProfile() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // The back-stack entry lets the back button return from the form, and it makes onResume
        // skip showing the profile again.
        ft.addToBackStack(null);
        ft.replace(R.id.simple_fragment_container, f);
        // This can run from onNewIntent after state has been saved. A plain commit would throw
        // IllegalStateException in that case.
        ft.commitAllowingStateLoss();
    }
}
