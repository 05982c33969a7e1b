/*
 * Supplies the five login pages to a ViewPager in a fixed order: number, token, name, email and
 * done. FragmentStatePagerAdapter calls getItem only when a page needs a new fragment, so each
 * call builds a new instance. getCount of 5 keeps positions within 0 to 4, and the default null
 * case lies outside that range.
 */
package co.calbezo.main.fragments.funnel;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import co.calbezo.main.fragments.LoginFragment;

public class LoginPagerAdapter extends FragmentStatePagerAdapter {
    public LoginPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        LoginFragment fragment;
        switch (position) {
            case 0:
                fragment = new LoginEnterNumberFragment();
                break;
            case 1:
                fragment = new LoginEnterTokenFragment();
                break;
            case 2:
                fragment = new LoginEnterNameFragment();
                break;
            case 3:
                fragment = new LoginEnterEmailFragment();
                break;
            case 4:
                fragment = new LoginDoneFragment();
                break;
            default:
                fragment = null;
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return 5;
    }
}
