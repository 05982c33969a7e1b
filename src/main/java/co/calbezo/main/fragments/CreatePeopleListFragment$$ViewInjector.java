/*
 * Fills CreatePeopleListFragment's view fields from its inflated layout and clears them again.
 * inject looks each id up in the source view, then casts it to the field's type with castView;
 * lookupContact is stored as a plain View and needs no cast. reset sets all four fields back to
 * null, so they must not be used once it has run.
 */
package co.calbezo.main.fragments;

import android.view.View;

import butterknife.ButterKnife;

import co.calbezo.main.R;

/**
 * Binds the views of CreatePeopleListFragment; findRequiredView fails if an id is missing from the
 * layout.
 */
public class CreatePeopleListFragment$$ViewInjector<T extends CreatePeopleListFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.people_input, "field 'input'");
    target.input = finder.castView(view, R.id.people_input, "field 'input'");
    view = finder.findRequiredView(source, R.id.suggestions_list, "field 'suggestionsList'");
    target.suggestionsList = finder.castView(view, R.id.suggestions_list, "field 'suggestionsList'");
    view = finder.findRequiredView(source, R.id.people_list, "field 'peopleList'");
    target.peopleList = finder.castView(view, R.id.people_list, "field 'peopleList'");
    view = finder.findRequiredView(source, R.id.lookup_contact, "field 'lookupContact'");
    target.lookupContact = view;
  }

  @Override public void reset(T target) {
    target.input = null;
    target.suggestionsList = null;
    target.peopleList = null;
    target.lookupContact = null;
  }
}
