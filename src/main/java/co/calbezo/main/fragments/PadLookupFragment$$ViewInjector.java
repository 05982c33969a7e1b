/*
 * ButterKnife view binder for PadLookupFragment: inject finds the pad list and the search field in
 * the layout by id, casts each to its widget type and stores it, failing if either view is
 * missing, and reset clears both fields when the view is torn down.
 */
package co.calbezo.main.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;

import butterknife.ButterKnife;

import co.calbezo.main.R;

public class PadLookupFragment$$ViewInjector<T extends PadLookupFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.contacts_recycler_view, "field 'padsView'");
    target.padsView = (RecyclerView) finder.castView(view, R.id.contacts_recycler_view, "field 'padsView'");
    view = finder.findRequiredView(source, R.id.pads_search_view, "field 'searchView'");
    target.searchView = (AutoCompleteTextView) finder.castView(view, R.id.pads_search_view, "field 'searchView'");
  }

  @Override public void reset(T target) {
    target.padsView = null;
    target.searchView = null;
  }
}
