/*
 * Binds AssignmentsFragment's recycler and empty view by ID, each required to exist; reset nulls
 * both fields.
 */
package co.calbezo.main.activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import co.calbezo.main.R;

public class AssignmentsFragment$$ViewInjector<T extends co.calbezo.main.activities.AssignmentsFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.assignments_recycler, "field 'recycler'");
    target.recycler = (RecyclerView) finder.castView(view, R.id.assignments_recycler, "field 'recycler'");
    view = (View) finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    // The target field is a plain View, so no cast step is needed.
    target.emptyView = view;
  }

  @Override public void reset(T target) {
    target.recycler = null;
    target.emptyView = null;
  }
}
