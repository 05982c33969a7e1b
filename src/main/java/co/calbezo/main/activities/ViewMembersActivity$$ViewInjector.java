/*
 * Butter Knife injector for ViewMembersActivity that binds only its toolbar. findRequiredView
 * fails with a message naming the field if simple_toolbar is missing, castView turns the view into
 * a Toolbar, and reset clears the field again.
 */
package co.calbezo.main.activities;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import co.calbezo.main.R;

public class ViewMembersActivity$$ViewInjector<T extends co.calbezo.main.activities.ViewMembersActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.simple_toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.simple_toolbar, "field 'toolbar'");
  }
  @Override public void reset(T target) {
    target.toolbar = null;
  }
}
