/*
 * Binds AssignToActivity's toolbar, progress view and member list to the views found by id in the
 * source, and sets the same three fields back to null in reset. Each lookup goes through
 * findRequiredView, so if the layout lacks one of these ids, inject fails instead of leaving that
 * field null.
 */
package co.calbezo.main.fragments;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import co.calbezo.main.R;

public class AssignToActivity$$ViewInjector<T extends AssignToActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.simple_toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.simple_toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.pb, "field 'pb'");
    // pb is declared as a plain View, so it is assigned directly, without the castView step the
    // other two fields use.
    target.pb = view;
    view = finder.findRequiredView(source, R.id.members_list, "field 'membersListView'");
    target.membersListView = finder.castView(view, R.id.members_list, "field 'membersListView'");
  }

  @Override public void reset(T target) {
    target.toolbar = null;
    target.pb = null;
    target.membersListView = null;
  }
}
