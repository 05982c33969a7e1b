package co.calbezo.main.activities;

import android.view.View;

import butterknife.ButterKnife;

import co.calbezo.main.R;

/**
 * Binds the toolbar; findRequiredView fails if simple_toolbar is missing from the layout.
 */
public class EditProfileActivity$$ViewInjector<T extends EditProfileActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.simple_toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.simple_toolbar, "field 'toolbar'");
  }

  /**
   * Clears the reference so the toolbar view is not held.
   */
  @Override public void reset(T target) {
    target.toolbar = null;
  }
}
