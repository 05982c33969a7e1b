/*
 * Binds SearchActivity's search field, toolbar and progress view from the layout by id. Each
 * lookup goes through findRequiredView, which throws with the quoted field description when the id
 * is absent, and reset nulls all three fields.
 */
package co.calbezo.main.activities;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import co.calbezo.main.R;

/**
 * ButterKnife view injector for co.calbezo.main.activities.SearchActivity
 */
public class SearchActivity$$ViewInjector<T extends SearchActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.search_view_edit_text, "field 'searchViewEditText'");
        target.searchViewEditText = finder.castView(view, R.id.search_view_edit_text, "field 'searchViewEditText'");
        view = finder.findRequiredView(source, R.id.simple_toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.simple_toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.pb, "field 'pb'");
        // pb is declared as a plain View, so it needs no castView step.
        target.pb = view;
    }

    @Override public void reset(T target) {
        target.searchViewEditText = null;
        target.toolbar = null;
        target.pb = null;
    }
}
