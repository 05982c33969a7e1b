/*
 * Binds the fragment's three view fields to views found by id in the inflated source, and clears
 * them again. A view that is missing makes the lookup fail with the quoted field description.
 */
package co.calbezo.main.fragments;

import android.view.View;

import butterknife.ButterKnife;

import co.calbezo.main.R;

import com.rengwuxian.materialedittext.MaterialEditText;

import lb.library.PinnedHeaderListView;

public class ChoosePeopleContactsFragment$$ViewInjector<T extends ChoosePeopleContactsFragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.listview, "field 'listView'");
        target.listView = (PinnedHeaderListView) finder.castView(view, R.id.listview, "field 'listView'");
        view = finder.findRequiredView(source, R.id.contacts_search_view, "field 'searchView'");
        target.searchView = (MaterialEditText) finder.castView(view, R.id.contacts_search_view, "field 'searchView'");
        view = finder.findRequiredView(source, R.id.pb, "field 'pb'");
        // pb is kept as a plain View, so it is not cast.
        target.pb = view;
    }

    @Override
    public void reset(T target) {
        // Nulling the fields drops the fragment's hold on views once they are torn down.
        target.listView = null;
        target.searchView = null;
        target.pb = null;
    }
}
