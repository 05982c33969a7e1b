/*
 * Binds the fragment's view fields to views in its inflated layout through ButterKnife. inject
 * looks up each id with findRequiredView, which fails if the view is missing. castView converts a
 * view to the declared type of the typed fields (RecyclerView, Button, ImageButton, Spinner), and
 * fields declared as plain View take the found view as is. reset nulls the same eleven fields
 * again.
 */
package co.calbezo.main.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Spinner;

import butterknife.ButterKnife;

import co.calbezo.main.R;

public class PadNotesListingFragment$$ViewInjector<T extends co.calbezo.main.fragments.PadNotesListingFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name is only used to label the error when this id is absent from source.
    view = finder.findRequiredView(source, R.id.notes_grid_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.notes_grid_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.coach_text_container, "field 'coachTextContainer'");
    target.coachTextContainer = view;
    view = finder.findRequiredView(source, R.id.not_now_but_thanks, "field 'notNowThanks'");
    target.notNowThanks = finder.castView(view, R.id.not_now_but_thanks, "field 'notNowThanks'");
    view = finder.findRequiredView(source, R.id.coach_layout, "field 'coachLayout'");
    target.coachLayout = view;
    view = finder.findRequiredView(source, R.id.new_button_coach, "field 'newButtonCoach'");
    target.newButtonCoach = finder.castView(view, R.id.new_button_coach, "field 'newButtonCoach'");
    view = finder.findRequiredView(source, R.id.new_button, "field 'newButton'");
    target.newButton = finder.castView(view, R.id.new_button, "field 'newButton'");
    view = finder.findRequiredView(source, R.id.pad_home_root, "field 'rootView'");
    target.rootView = view;
    view = finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.emptyView = view;
    view = finder.findRequiredView(source, R.id.spinner_container, "field 'spinnerContainer'");
    target.spinnerContainer = view;
    view = finder.findRequiredView(source, R.id.pb, "field 'pb'");
    target.pb = view;
    view = finder.findRequiredView(source, R.id.view_spinner, "field 'spinner'");
    target.spinner = finder.castView(view, R.id.view_spinner, "field 'spinner'");
  }

  /**
   * Clears every field that inject set, so the fragment holds no reference to those views once
   * this is called.
   */
  @Override public void reset(T target) {
    target.mRecyclerView = null;
    target.coachTextContainer = null;
    target.notNowThanks = null;
    target.coachLayout = null;
    target.newButtonCoach = null;
    target.newButton = null;
    target.rootView = null;
    target.emptyView = null;
    target.spinnerContainer = null;
    target.pb = null;
    target.spinner = null;
  }
}
