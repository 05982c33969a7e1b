/*
 * Butter Knife view binder for PadHomeActivity. inject looks up the required simple_toolbar and pb
 * views and stores them in the target, failing if either is missing; reset sets both fields back
 * to null.
 */
package co.calbezo.main.activities;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import co.calbezo.main.R;

public class PadHomeActivity$$ViewInjector<T extends PadHomeActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.simple_toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.simple_toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.pb, "field 'pb'");
    // pb is a plain View field, so no cast is needed.
    target.pb = view;
  }

  @Override public void reset(T target) {
    target.toolbar = null;
    target.pb = null;
  }
}
