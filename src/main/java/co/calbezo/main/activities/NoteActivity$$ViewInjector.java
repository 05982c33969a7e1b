/*
 * Binds the toolbar and the progress view pb of NoteActivity from its layout, and reset clears
 * both. A missing R.id.simple_toolbar or R.id.pb makes findRequiredView fail with a message that
 * names the field.
 */
package co.calbezo.main.activities;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import co.calbezo.main.R;

/**
 * 
 * ButterKnife view injection for {@link NoteActivity}.
 * 
 */
public class NoteActivity$$ViewInjector<T extends co.calbezo.main.activities.NoteActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.simple_toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.simple_toolbar, "field 'toolbar'");
    view = (View) finder.findRequiredView(source, R.id.pb, "field 'pb'");
    // pb is declared as a plain View, so no castView is needed.
    target.pb = view;
  }

  @Override public void reset(T target) {
    target.toolbar = null;
    target.pb = null;
  }
}
