package co.calbezo.main.fragments.tab;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import co.calbezo.main.fragments.BaseFragment;
import co.calbezo.main.fragments.CreatePeopleListFragment;
import co.calbezo.main.fragments.PadLookupFragment;

public class ChooseTabPagerAdapter extends FragmentPagerAdapter {

    private final int count;

    /**
     * count is 1 for the Groups page alone, 2 with the Contacts page.
     */
    public ChooseTabPagerAdapter(FragmentManager fragmentManager, int count) {
        super(fragmentManager);
        this.count = count;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Every page title is empty.
        String tabText = "";

        return tabText;
    }

    @Override
    public Fragment getItem(int index) {
        // Index 0 is pad lookup and index 1 is people-list creation. Other indexes return null,
        // but the pager only asks for indexes below getCount.
        BaseFragment fragment = null;

        switch (index) {
            case 0:
                fragment = new PadLookupFragment();
                break;
            case 1:
                fragment = new CreatePeopleListFragment();
                break;
        }

        return fragment;
    }

    @Override
    public int getCount() {
        return count;
    }
}
