/*
 * Butter Knife view binder for NewPadFragment. inject looks up each required view by id in source,
 * casts it to the field's type where needed, and stores it on the target. reset nulls the same
 * five fields.
 */
package co.calbezo.main.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import co.calbezo.main.R;

public class NewPadFragment$$ViewInjector<T extends NewPadFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, and the quoted field name goes into its error
    // message.
    view = finder.findRequiredView(source, R.id.new_pad_text_area_edit, "field 'descriptionEdit'");
    target.descriptionEdit = finder.castView(view, R.id.new_pad_text_area_edit, "field 'descriptionEdit'");
    view = finder.findRequiredView(source, R.id.new_pad_title_edit, "field 'titleEdit'");
    target.titleEdit = finder.castView(view, R.id.new_pad_title_edit, "field 'titleEdit'");
    view = finder.findRequiredView(source, R.id.new_pad_people_edit, "field 'peopleEdit'");
    target.peopleEdit = finder.castView(view, R.id.new_pad_people_edit, "field 'peopleEdit'");
    view = finder.findRequiredView(source, R.id.new_pad_add_person, "field 'addPersonButton'");
    // No cast is needed here, since the field is a plain View.
    target.addPersonButton = view;
    view = finder.findRequiredView(source, R.id.pb, "field 'pb'");
    target.pb = view;
  }

  /**
   * Clears every field set by inject so the target keeps no references to the views.
   */
  @Override public void reset(T target) {
    target.descriptionEdit = null;
    target.titleEdit = null;
    target.peopleEdit = null;
    target.addPersonButton = null;
    target.pb = null;
  }
}
