/*
 * Supplies the five intro pages to a pager, creating a new fragment each time a position is asked
 * for.
 */
package co.calbezo.main.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import co.calbezo.main.fragments.intro.IntroPage0;
import co.calbezo.main.fragments.intro.IntroPage1;
import co.calbezo.main.fragments.intro.IntroPage2;
import co.calbezo.main.fragments.intro.IntroPage3;
import co.calbezo.main.fragments.intro.IntroPage4Start;

/**
 * The intro's pages, IntroPage0 to IntroPage3, then IntroPage4Start.
 */
public class IntroPagerAdapter extends FragmentStatePagerAdapter {

    public IntroPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Positions 0 to 3 map to their own pages; any other position, 4 included, gives
        // IntroPage4Start.
        switch (position) {
            case 0:
                return new IntroPage0();
            case 1:
                return new IntroPage1();
            case 2:
                return new IntroPage2();
            case 3:
                return new IntroPage3();
            default:
                return new IntroPage4Start();
        }
    }

    @Override
    public int getCount() {
        // This count must match the switch: raising it without adding a case only repeats
        // IntroPage4Start.
        return 5;
    }
}
