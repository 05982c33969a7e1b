/*
 * Hosts a two-page contacts screen. initUI fills a ViewPager from a ContactsTabsPagerAdapter and
 * adds two tabs to a MaterialTabHost, and the page listener and the tab listener keep the two in
 * step. The @Inject fields are filled by the inject adapter and the pager and tab host by the view
 * injector, so initUI and onResume rely on both having run. viewProfile opens ProfileActivity for
 * a person id.
 */
package co.calbezo.main.fragments.tab;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.MenuItem;

import butterknife.InjectView;

import co.calbezo.main.App;
import co.calbezo.main.R;
import co.calbezo.main.activities.ProfileActivity;
import co.calbezo.main.activities.StatusBarColorChanged;
import co.calbezo.main.controller.AnalyticsManager;
import co.calbezo.main.controller.SessionController;
import co.calbezo.main.fragments.ProfileFragment;
import co.calbezo.main.store.PersonStore;

import it.neokree.materialtabs.MaterialTab;
import it.neokree.materialtabs.MaterialTabHost;
import it.neokree.materialtabs.MaterialTabListener;

import javax.inject.Inject;

public class AllContactsTabFragment extends NavigationTabFragment
        implements ProfileFragment.ProfileFragmentImpl, MaterialTabListener {

    /**
     * Extra key for the person id sent to ProfileActivity. It is built from the canonical class
     * name, so it reads "co.calbezo.main.fragments.tab.AllContactsTabFragment.key.person_id". The
     * reader must use this constant, not the one in ChoosePeopleTabParentFragment.
     */
    public static final String PERSON_ID_KEY = AllContactsTabFragment.class.getCanonicalName() + ".key.person_id";

    @Inject
    SessionController sessionController;

    @Inject
    AnalyticsManager analyticsManager;

    @Inject
    PersonStore personStore;

    @InjectView(R.id.pager)
    protected ViewPager pager;

    @InjectView(R.id.host)
    MaterialTabHost tabHost;

    private ContactsTabsPagerAdapter mAdapter;

    @Override
    public int getLayout() {
        return R.layout.contacts_dual_layout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initUI() {
        // The child fragment manager is used because the pages are fragments nested inside this
        // one.
        mAdapter = new ContactsTabsPagerAdapter(getChildFragmentManager());
        pager.setAdapter(mAdapter);
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swiping keeps the tab highlight on the page being shown.
                tabHost.setSelectedNavigationItem(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Tabs are added in adapter order, so tab position n selects page n: 0 is the BETA source
        // list and 1 the device-only list.
        tabHost.addTab(tabHost.newTab().setText("Active").setTabListener(this));
        tabHost.addTab(tabHost.newTab().setText("Your Contacts").setTabListener(this));
        pager.setCurrentItem(0);
    }

    @Override
    public void onResume() {
        super.onResume();
        // bus is not declared here, so it comes from a superclass, and the event carries a fixed
        // colour parsed from a hex string. Analytics then records a contacts view for the current
        // person on every resume.
        bus.post(new StatusBarColorChanged(Color.parseColor("#dac722")));
        analyticsManager.track(sessionController.getCurrentPerson(), AnalyticsManager.Event.CONTACTS_VIEWED.getId());
    }

    @Override
    public void handleIntent(Intent i) {

    }

    @Override
    public void onPageSelected() {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return false;
    }

    @Override
    public void editProfile() {

    }

    @Override
    public void viewProfile(String id) {
        Intent i = new Intent(App.getContext(), ProfileActivity.class);
        i.putExtra(PERSON_ID_KEY, id);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // CLEAR_TOP closes any activities above an existing ProfileActivity in the task before it
        // is shown.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
    }

    @Override
    public void onTabSelected(MaterialTab tab) {
        // Tab taps drive the pager, which is the other half of the sync set up in initUI.
        pager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabReselected(MaterialTab materialTab) {
        // Reselecting a tab re-applies its position, leaving the pager on that tab's page.
        pager.setCurrentItem(materialTab.getPosition());
    }

    @Override
    public void onTabUnselected(MaterialTab materialTab) {

    }
}
