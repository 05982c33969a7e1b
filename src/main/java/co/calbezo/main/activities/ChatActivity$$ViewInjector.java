/*
 * Binds the view with id simple_toolbar to ChatActivity's tb field once the layout is set, and
 * nulls it again on reset.
 */
package co.calbezo.main.activities;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import co.calbezo.main.R;

public class ChatActivity$$ViewInjector<T extends ChatActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The view is required, so a layout without this id fails here with the field named in the
    // error.
    view = (View) finder.findRequiredView(source, R.id.simple_toolbar, "field 'tb'");
    target.tb = (Toolbar) finder.castView(view, R.id.simple_toolbar, "field 'tb'");
  }

  @Override public void reset(T target) {
    target.tb = null;
  }
}
