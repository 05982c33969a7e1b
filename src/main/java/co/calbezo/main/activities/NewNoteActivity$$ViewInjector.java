/*
 * Binds the toolbar of NewNoteActivity from its layout, and reset drops it again. If
 * R.id.simple_toolbar is absent, findRequiredView fails with a message that names field 'toolbar'.
 */
package co.calbezo.main.activities;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import co.calbezo.main.R;

/**
 * 
 * ButterKnife view injection for {@link NewNoteActivity}.
 * 
 */
public class NewNoteActivity$$ViewInjector<T extends co.calbezo.main.activities.NewNoteActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.simple_toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.simple_toolbar, "field 'toolbar'");
  }

  /**
   * Nulls the reference so the target stops holding the view.
   */
  @Override public void reset(T target) {
    target.toolbar = null;
  }
}
