package co.calbezo.main.activities;

import android.view.View;

import butterknife.ButterKnife;

import co.calbezo.main.R;

/**
 * Binds the toolbar and the tab strip; findRequiredView fails if either is missing from the
 * layout.
 */
public class MainActivity$$ViewInjector<T extends MainActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.main_tabs, "field 'tabs'");
    target.tabs = finder.castView(view, R.id.main_tabs, "field 'tabs'");
  }

  @Override public void reset(T target) {
    target.toolbar = null;
    target.tabs = null;
  }
}
