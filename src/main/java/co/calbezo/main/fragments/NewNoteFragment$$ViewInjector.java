/*
 * Binds the four views of the new-note layout to NewNoteFragment's fields, looking each one up by
 * id in source. reset nulls the same four fields.
 */
package co.calbezo.main.fragments;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import co.calbezo.main.R;

import com.rengwuxian.materialedittext.MaterialEditText;

public class NewNoteFragment$$ViewInjector<T extends co.calbezo.main.fragments.NewNoteFragment> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails if the id is absent, and castView fails if the view is not an
        // EditText. The quoted field name only labels that error.
        view = (View) finder.findRequiredView(source, R.id.new_note_text_area_edit, "field 'textArea'");
        target.textArea = (EditText) finder.castView(view, R.id.new_note_text_area_edit, "field 'textArea'");
        view = (View) finder.findRequiredView(source, R.id.new_note_title_edit, "field 'titleEdit'");
        target.titleEdit = (MaterialEditText) finder.castView(view, R.id.new_note_title_edit, "field 'titleEdit'");
        view = (View) finder.findRequiredView(source, R.id.people_shade, "field 'peopleShade'");
        target.peopleShade = view;
        view = (View) finder.findRequiredView(source, R.id.pb, "field 'pb'");
        target.pb = view;
    }

    @Override public void reset(T target) {
        target.textArea = null;
        target.titleEdit = null;
        target.peopleShade = null;
        target.pb = null;
    }
}
