/*
 * Supplies the two pages of the choose-people tabs, each a ChoosePeopleContactsFragment that
 * differs only in the ContactSource passed in its arguments. getCount fixes the pages at two, so
 * the pager asks only for positions 0 and 1.
 */
package co.calbezo.main.fragments.tab;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import co.calbezo.main.activities.interfaces.ContactSource;
import co.calbezo.main.fragments.ChoosePeopleContactsFragment;

public class ChoosePeopleTabsPagerAdapter extends FragmentPagerAdapter {

    public ChoosePeopleTabsPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Positions other than 0 and 1 fall through and get an empty title.
        String tabText = "";
        switch (position) {
            case 0:
                tabText = "Active";
                break;
            case 1:
                tabText = "Contacts";
                break;
        }

        return tabText;
    }

    @Override
    public Fragment getItem(int index) {
        Fragment fragment = null;

        switch (index) {
            case 0:
                fragment = new ChoosePeopleContactsFragment();
                // Arguments are set before the fragment is returned, since a fragment's arguments
                // can't be changed once it has been added. Bundle(1) sizes the bundle for the
                // single source key.
                Bundle betaArguments = new Bundle(1);
                betaArguments.putSerializable(ChoosePeopleContactsFragment.KEY_SOURCE, ContactSource.BETA);
                fragment.setArguments(betaArguments);
                break;
            case 1:
                fragment = new ChoosePeopleContactsFragment();
                Bundle deviceArguments = new Bundle(1);
                deviceArguments.putSerializable(ChoosePeopleContactsFragment.KEY_SOURCE, ContactSource.DEVICE_ONLY);
                fragment.setArguments(deviceArguments);
                break;
        }

        return fragment;
    }

    @Override
    public int getCount() {
        return 2;
    }
}
