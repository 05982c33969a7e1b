/*
 * Builds the main screen: a toolbar with a search, new group and settings menu over four tabs,
 * each of which shows a freshly created fragment and recolours the toolbar and tab strip. initUI
 * starts the stores and adds the tabs, then selects the default tab, which runs showTab through
 * the tab listener. The intent that opened the activity, and any later one, goes to handleIntent,
 * which runs LoadCommand and turns a "pad" extra into a GroupSelected event. Bus events for a
 * picked group or a new note open that pad or the composer; the composer gets its pad through
 * PendingChooseWorkplace.
 */
package co.calbezo.main.activities;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.InjectView;

import co.calbezo.main.LaunchOptions;
import co.calbezo.main.R;
import co.calbezo.main.activities.interfaces.ContactsAction;
import co.calbezo.main.animation.TransitionEffect;
import co.calbezo.main.controller.PendingChooseWorkplace;
import co.calbezo.main.enums.NavigationTab;
import co.calbezo.main.fragments.ConversationsListingFragment;
import co.calbezo.main.fragments.HomeContactsFragment;
import co.calbezo.main.fragments.PadNotesListingFragment;
import co.calbezo.main.fragments.tab.AllContactsTabFragment;
import co.calbezo.main.navigation.LoadCommand;
import co.calbezo.main.ui.UIHelper;
import co.calbezo.main.widget.FragmentHelper;

import com.squareup.otto.Subscribe;

/**
 * The main screen: the tabs Conversations, Drafts, Tasks and Contacts under a toolbar whose menu
 * searches the current tab, makes a group or opens the settings. It starts the stores, carries out
 * what the intent that opened the app asks for (a link, a share, a pad), and opens the groups and
 * the note composer that the tabs ask for.
 */
public class MainActivity extends BaseActivity {

    /**
     * The order here is the order of the tabs on screen; selectTab relies on index i of this array
     * being the tab's position in the strip.
     */
    private static final NavigationTab[] TABS = {NavigationTab.CONVERSATIONS, NavigationTab.NOTES,
            NavigationTab.ASSIGNMENTS, NavigationTab.CONTACTS};

    /**
     * The group the user opened last.
     */
    public static String currentPadId;

    @InjectView(R.id.toolbar)
    public Toolbar toolbar;
    @InjectView(R.id.main_tabs)
    TabLayout tabs;

    /**
     * Set by showTab, and null until the first tab is selected.
     */
    private NavigationTab currentTab;

    @Override
    public int getLayout() {
        return R.layout.main_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on a fresh start: after a recreation the intent has already been handled, and
        // replaying it would run the link or open the pad again; later intents arrive through
        // onNewIntent.
        if (savedInstanceState == null) {
            handleIntent(getIntent());
        }
    }

    @Override
    public void initUI() {
        // The stores are started before any tab exists, because selecting the default tab at the
        // end creates a fragment at once.
        padStore.init();
        noteStore.init();
        personStore.init(sessionController, webService);
        updateStore.init();

        toolbar.inflateMenu(R.menu.menu_main);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.action_search:
                        search();
                        return true;
                    case R.id.action_new_group:
                        startActivity(new Intent(MainActivity.this, NewPadActivity.class));
                        return true;
                    case R.id.action_settings:
                        startActivity(new Intent(MainActivity.this, SettingsActivity.class));
                        return true;
                }
                return false;
            }
        });

        for (NavigationTab tab : TABS) {
            // The tabs are added unselected, so the listener added below receives the first
            // selection that selectTab makes.
            tabs.addTab(tabs.newTab().setText(tab.name).setTag(tab), false);
        }
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showTab((NavigationTab) tab.getTag());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            // Tapping the tab already shown does nothing, so its fragment is not rebuilt.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        selectTab(LaunchOptions.DEFAULT_TAB);
    }

    public NavigationTab getCurrentTab() {
        return currentTab;
    }

    @Override
    public Toolbar getToolbar() {
        return toolbar;
    }

    /**
     * A tab that is not in TABS selects nothing; selecting the tab already current counts as a
     * reselection and leaves the screen unchanged.
     */
    private void selectTab(NavigationTab tab) {
        for (int i = 0; i < TABS.length; i++) {
            if (TABS[i] == tab) {
                tabs.getTabAt(i).select();
            }
        }
    }

    /**
     * Each call builds a new fragment; any tab not named in a case, CONVERSATIONS among them, gets
     * the conversations list.
     */
    private void showTab(NavigationTab tab) {
        currentTab = tab;
        Fragment fragment;
        switch (tab) {
            case NOTES:
                fragment = new PadNotesListingFragment();
                break;
            case ASSIGNMENTS:
                fragment = new AssignmentsFragment();
                break;
            case CONTACTS:
                fragment = new AllContactsTabFragment();
                break;
            default:
                fragment = new ConversationsListingFragment();
                break;
        }
        ((TextView) toolbar.findViewById(R.id.toolbar_title)).setText(tab.name);
        // The toolbar and the tab strip take the tab's primary colour together.
        toolbar.setBackgroundColor(tab.getPrimaryColor());
        tabs.setBackgroundColor(tab.getPrimaryColor());
        FragmentHelper.replace(this, fragment, R.id.main_fragment_container, TransitionEffect.NONE, false);
    }

    /**
     * Contacts search people, Conversations a person to chat with; Drafts and Tasks search their
     * notes.
     */
    private void search() {
        if (currentTab == NavigationTab.CONTACTS) {
            startActivity(new Intent(this, SearchActivity.class));
        } else if (currentTab == NavigationTab.CONVERSATIONS) {
            startActivity(new Intent(this, SearchActivity.class)
                    .putExtra(HomeContactsFragment.MODE, ContactsAction.CHAT));
        } else {
            Intent i = new Intent(this, SearchNoteActivity.class);
            // Tasks search the fixed pad id "assignments_pad"; Drafts search the user's own pad.
            i.putExtra("pad_id", currentTab == NavigationTab.ASSIGNMENTS ? "assignments_pad" : padStore.getMyPadId());
            startActivity(i);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stored so that later getIntent calls see this intent rather than the one that first
        // started the activity.
        setIntent(intent);
        handleIntent(intent);
    }

    /**
     * A link or a share in the intent is carried out; the extra "pad" opens that pad.
     */
    private void handleIntent(Intent intent) {
        // LoadCommand runs first; the pad extra is then posted as GroupSelected, the same event
        // onGroupSelected answers when a group is picked on screen.
        new LoadCommand(this, intent).execute();
        String pad = intent.getStringExtra("pad");
        if (pad != null) {
            bus.post(new GroupSelected(pad));
        }
    }

    /**
     * The user's own pad shows as Drafts here; any other opens in its own screen.
     */
    @Subscribe
    public void onGroupSelected(GroupSelected e) {
        // An event without a pad is ignored, and currentPadId keeps its value.
        if (e.padId == null) {
            return;
        }
        currentPadId = e.padId;
        if (e.padId.equals(padStore.getMyPadId())) {
            selectTab(NavigationTab.NOTES);
        } else {
            Intent i = new Intent(this, PadHomeActivity.class);
            i.putExtra(PadHomeActivity.PAD_ID_KEY, e.padId);
            startActivity(i);
        }
    }

    @Subscribe
    public void onCreateGroupNote(CreateGroupNote e) {
        openComposer(e.padId);
    }

    @Subscribe
    public void onCreateNote(CreateNoteEvent e) {
        openComposer(e.padId);
    }

    private void openComposer(String padId) {
        // The pad reaches the composer through PendingChooseWorkplace and not through the intent,
        // so it has to be set before the activity is started.
        PendingChooseWorkplace.getInstance().setPadSelected(padId);
        startActivity(new Intent(this, NewNoteActivity.class));
    }

    @Subscribe
    public void onStatusBarColorChanged(StatusBarColorChanged e) {
        // Window.setStatusBarColor exists only from Lollipop (API 21); older devices keep their
        // status bar colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(UIHelper.getTintedColor(e.color));
        }
    }
}
