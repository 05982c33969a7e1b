/*
 * ButterKnife view binder for PadHomeFragment: inject finds the pager, tab strip and progress view
 * in the inflated layout by id, fails if one is missing, and stores them on the fragment, while
 * reset nulls the same three fields so a torn-down layout is not kept alive.
 */
package co.calbezo.main.fragments;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import co.calbezo.main.R;

public class PadHomeFragment$$ViewInjector<T extends PadHomeFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_pager, "field 'pager'");
    target.pager = finder.castView(view, R.id.fragment_pager, "field 'pager'");
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tab_layout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.pb, "field 'pb'");
    // The progress view is kept as a plain View, so no cast is needed.
    target.pb = view;
  }

  @Override public void reset(T target) {
    target.pager = null;
    target.tabLayout = null;
    target.pb = null;
  }
}
