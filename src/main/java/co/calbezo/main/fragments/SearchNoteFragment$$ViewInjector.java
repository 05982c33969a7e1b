/*
 * Binds SearchNoteFragment's view fields for ButterKnife. inject looks up each id in source, casts
 * the view where the field type is narrower than View, and stores it on the target. reset nulls
 * the same seven fields.
 */
package co.calbezo.main.fragments;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import co.calbezo.main.R;

public class SearchNoteFragment$$ViewInjector<T extends co.calbezo.main.fragments.SearchNoteFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when source has no view with this id, and the quoted text names the
    // field in that failure message.
    view = (View) finder.findRequiredView(source, R.id.notes_grid_view, "field 'notesGridView'");
    target.notesGridView = (RecyclerView) finder.castView(view, R.id.notes_grid_view, "field 'notesGridView'");
    view = (View) finder.findRequiredView(source, R.id.coach_text_container, "field 'coachTextContainer'");
    target.coachTextContainer = view;
    view = (View) finder.findRequiredView(source, R.id.not_now_but_thanks, "field 'notNowThanks'");
    target.notNowThanks = (Button) finder.castView(view, R.id.not_now_but_thanks, "field 'notNowThanks'");
    view = (View) finder.findRequiredView(source, R.id.coach_layout, "field 'coachLayout'");
    target.coachLayout = view;
    // The id new_button_coach is bound to the field named searchTextCoach.
    view = (View) finder.findRequiredView(source, R.id.new_button_coach, "field 'searchTextCoach'");
    target.searchTextCoach = (Button) finder.castView(view, R.id.new_button_coach, "field 'searchTextCoach'");
    view = (View) finder.findRequiredView(source, R.id.pad_home_root, "field 'rootView'");
    target.rootView = view;
    view = (View) finder.findRequiredView(source, R.id.swipe_container, "field 'swipeContainer'");
    target.swipeContainer = (SwipeRefreshLayout) finder.castView(view, R.id.swipe_container, "field 'swipeContainer'");
  }

  @Override public void reset(T target) {
    // Dropping every view reference lets the fragment release its old view hierarchy, so inject
    // must run again before these fields are used.
    target.notesGridView = null;
    target.coachTextContainer = null;
    target.notNowThanks = null;
    target.coachLayout = null;
    target.searchTextCoach = null;
    target.rootView = null;
    target.swipeContainer = null;
  }
}
