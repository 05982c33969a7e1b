/*
 * Binds the notes list view found in source to listView. It fails if the view is missing or not a
 * ListView. reset clears the field.
 */
package co.calbezo.main.fragments;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import co.calbezo.main.R;

public class NoteListingFragment$$ViewInjector<T extends co.calbezo.main.fragments.NoteListingFragment> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.notes_list_view, "field 'listView'");
        target.listView = (ListView) finder.castView(view, R.id.notes_list_view, "field 'listView'");
    }

    @Override public void reset(T target) {
        target.listView = null;
    }
}
