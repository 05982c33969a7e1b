/*
 * Uses ButterKnife to bind the fragment's contactsView field to the RecyclerView with id
 * contacts_recycler_view, failing if that view is missing; reset sets the field back to null.
 */
package co.calbezo.main.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import co.calbezo.main.R;

public class ContactLookupFragment$$ViewInjector<T extends ContactLookupFragment> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.contacts_recycler_view, "field 'contactsView'");
        target.contactsView = (RecyclerView) finder.castView(view, R.id.contacts_recycler_view, "field 'contactsView'");
    }

    @Override public void reset(T target) {
        target.contactsView = null;
    }
}
