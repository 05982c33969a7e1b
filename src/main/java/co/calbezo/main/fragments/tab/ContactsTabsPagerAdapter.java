/*
 * Supplies the two pages of the contacts tabs, both HomeContactsFragment instances told apart only
 * by the ContactSource in their arguments: page 0 gets BETA and page 1 gets DEVICE_ONLY.
 */
package co.calbezo.main.fragments.tab;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import co.calbezo.main.activities.interfaces.ContactSource;
import co.calbezo.main.fragments.HomeContactsFragment;

public class ContactsTabsPagerAdapter extends FragmentPagerAdapter {

    public ContactsTabsPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public CharSequence getPageTitle(int position) {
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
        // Stays null for an index outside 0 and 1, which a getCount of 2 keeps the pager from
        // asking for.
        Fragment fragment = null;

        switch (index) {
            case 0:
                fragment = new HomeContactsFragment();
                Bundle betaArguments = new Bundle(1);
                // The source is stored as a Serializable under the key HomeContactsFragment
                // declares. FragmentPagerAdapter calls getItem only when a position's fragment is
                // not already in the manager, so each page instance gets its arguments once.
                betaArguments.putSerializable(HomeContactsFragment.KEY_SOURCE, ContactSource.BETA);
                fragment.setArguments(betaArguments);
                break;
            case 1:
                fragment = new HomeContactsFragment();
                Bundle deviceArguments = new Bundle(1);
                deviceArguments.putSerializable(HomeContactsFragment.KEY_SOURCE, ContactSource.DEVICE_ONLY);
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
