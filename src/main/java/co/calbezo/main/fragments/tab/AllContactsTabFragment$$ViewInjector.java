/*
 * Binds AllContactsTabFragment's tab host and pager to views found by id in its layout, and reset
 * clears them again.
 */
package co.calbezo.main.fragments.tab;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import co.calbezo.main.R;

import it.neokree.materialtabs.MaterialTabHost;

public class AllContactsTabFragment$$ViewInjector<T extends AllContactsTabFragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView fails with the given field description if the id is missing, and
        // castView does the same on a wrong view type.
        view = finder.findRequiredView(source, R.id.host, "field 'tabHost'");
        target.tabHost = finder.castView(view, R.id.host, "field 'tabHost'");
        view = finder.findRequiredView(source, R.id.pager, "field 'pager'");
        target.pager = finder.castView(view, R.id.pager, "field 'pager'");
    }

    @Override
    public void reset(T target) {
        target.tabHost = null;
        target.pager = null;
    }
}
