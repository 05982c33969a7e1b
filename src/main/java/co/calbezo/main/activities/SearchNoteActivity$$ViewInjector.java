/*
 * Binds the activity's two view fields: inject finds each view by id in the source and casts it
 * into the matching field, and reset sets both fields back to null. findRequiredView fails when an
 * id is missing, and the quoted field names are used only in its error message.
 */
package co.calbezo.main.activities;

import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import co.calbezo.main.R;

public class SearchNoteActivity$$ViewInjector<T extends co.calbezo.main.activities.SearchNoteActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.simple_toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.simple_toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.search_view, "field 'searchView'");
    target.searchView = finder.castView(view, R.id.search_view, "field 'searchView'");
  }

  @Override public void reset(T target) {
    target.toolbar = null;
    target.searchView = null;
  }
}
