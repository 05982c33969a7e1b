/*
 * Butter Knife injector that binds three views of a HomeContactsFragment by id. inject fails with
 * the quoted field name if a required view is missing from source. reset nulls the same three
 * fields so the fragment stops holding the views.
 */
package co.calbezo.main.fragments;

import android.view.View;

import butterknife.ButterKnife;

import co.calbezo.main.R;

import com.rengwuxian.materialedittext.MaterialEditText;

import lb.library.PinnedHeaderListView;

public class HomeContactsFragment$$ViewInjector<T extends HomeContactsFragment> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.listview, "field 'listView'");
        target.listView = finder.castView(view, R.id.listview, "field 'listView'");
        view = finder.findRequiredView(source, R.id.contacts_search_view, "field 'searchView'");
        target.searchView = finder.castView(view, R.id.contacts_search_view, "field 'searchView'");
        // pb is declared as a plain View, so it is assigned without castView.
        view = finder.findRequiredView(source, R.id.pb, "field 'pb'");
        target.pb = view;
    }

    @Override public void reset(T target) {
        target.listView = null;
        target.searchView = null;
        target.pb = null;
    }
}
