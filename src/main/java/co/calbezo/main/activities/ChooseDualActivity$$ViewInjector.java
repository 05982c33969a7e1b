/*
 * Binds the four views of a ChooseDualActivity layout to its fields by resource id, casting each
 * to its field type, and nulls them again in reset. Every id goes through findRequiredView, so a
 * layout lacking any of them fails injection instead of leaving a null field.
 */
package co.calbezo.main.activities;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import co.calbezo.main.R;

import it.neokree.materialtabs.MaterialTabHost;

public class ChooseDualActivity$$ViewInjector<T extends co.calbezo.main.activities.ChooseDualActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.host, "field 'tabHost'");
    target.tabHost = (MaterialTabHost) finder.castView(view, R.id.host, "field 'tabHost'");
    view = finder.findRequiredView(source, R.id.pager, "field 'pager'");
    target.pager = (ViewPager) finder.castView(view, R.id.pager, "field 'pager'");
    // pb is declared as a plain View, so the found view is assigned without a castView step.
    view = finder.findRequiredView(source, R.id.pb, "field 'pb'");
    target.pb = view;
    view = finder.findRequiredView(source, R.id.simple_toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) finder.castView(view, R.id.simple_toolbar, "field 'toolbar'");
  }

  @Override public void reset(T target) {
    target.tabHost = null;
    target.pager = null;
    target.pb = null;
    target.toolbar = null;
  }
}
