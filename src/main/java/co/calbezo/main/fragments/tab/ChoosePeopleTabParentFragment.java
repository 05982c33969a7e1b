/*
 * Hosts the two-page choose-people contacts screen. initUI fills a ViewPager from a
 * ChoosePeopleTabsPagerAdapter and adds two tabs to a MaterialTabHost, and the page listener and
 * the tab listener keep the two in step. The @Inject fields and the pager and tab host are filled
 * by the inject adapter and the view injector, so initUI and onResume need both to have run.
 * viewProfile opens ProfileActivity for a chosen person id.
 */
package co.calbezo.main.fragments.tab;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.MenuItem;

import butterknife.InjectView;

import co.calbezo.main.App;
import co.calbezo.main.R;
import co.calbezo.main.activities.ProfileActivity;
import co.calbezo.main.controller.AnalyticsManager;
import co.calbezo.main.controller.SessionController;
import co.calbezo.main.fragments.ProfileFragment;
import co.calbezo.main.store.PadStore;

import it.neokree.materialtabs.MaterialTab;
import it.neokree.materialtabs.MaterialTabHost;
import it.neokree.materialtabs.MaterialTabListener;

import javax.inject.Inject;

public class ChoosePeopleTabParentFragment extends NavigationTabFragment
        implements ProfileFragment.ProfileFragmentImpl, MaterialTabListener {

    /**
     * Extra key for the person id sent to ProfileActivity, e.g.
     * "co.calbezo.main.fragments.tab.ChoosePeopleTabParentFragment.key.person_id". It differs from
     * AllContactsTabFragment's key.
     */
    public static final String PERSON_ID_KEY = ChoosePeopleTabParentFragment.class.getCanonicalName() + ".key.person_id";

    @Inject
    SessionController sessionController;

    @Inject
    PadStore padStore;

    @Inject
    AnalyticsManager analyticsManager;

    @InjectView(R.id.pager)
    protected ViewPager pager;

    @InjectView(R.id.host)
    MaterialTabHost tabHost;

    private ChoosePeopleTabsPagerAdapter mAdapter;

    @Override
    public int getLayout() {
        return R.layout.choose_people_contacts_dual_layout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initUI() {
        // Because of this guard, only the first call builds the adapter and the listener and adds
        // the two tabs. Later calls skip all that and only reset the pager to page 0, so tabs are
        // never added twice.
        if (mAdapter == null) {
            mAdapter = new ChoosePeopleTabsPagerAdapter(getChildFragmentManager());
            pager.setAdapter(mAdapter);
            pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    tabHost.setSelectedNavigationItem(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

            // Tab order matches the adapter, so tab n selects page n: 0 is the BETA list and 1 the
            // device-only list.
            tabHost.addTab(tabHost.newTab().setText("Active").setTabListener(this));
            tabHost.addTab(tabHost.newTab().setText("Your Contacts").setTabListener(this));
        }

        pager.setCurrentItem(0);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Logs the same CONTACTS_VIEWED event as AllContactsTabFragment, each time the fragment
        // resumes.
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
        // Uses AllContactsTabFragment's key rather than this class's own, so the id arrives under
        // the same extra name from both fragments.
        i.putExtra(AllContactsTabFragment.PERSON_ID_KEY, id);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // CLEAR_TOP closes any activities above an existing ProfileActivity in the task before it
        // is shown.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
    }

    @Override
    public void onTabSelected(MaterialTab tab) {
        // A tab tap moves the pager to the page at that tab's position.
        pager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabReselected(MaterialTab materialTab) {
        pager.setCurrentItem(materialTab.getPosition());
    }

    @Override
    public void onTabUnselected(MaterialTab materialTab) {

    }
}
