/*
 * ButterKnife injector that binds the eight view fields of ViewNoteFragment from an inflated
 * layout and clears them again. inject looks up each id through the finder, which reports an error
 * if a required view is absent. Where the field type is narrower than View, inject also casts the
 * view. reset nulls the same fields so the fragment keeps no references to views that have been
 * torn down.
 */
package co.calbezo.main.fragments;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import co.calbezo.main.R;
import co.calbezo.main.SpannedTextView;

public class ViewNoteFragment$$ViewInjector<T extends co.calbezo.main.fragments.ViewNoteFragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted field description appears in the finder's error message when the id is
        // missing or the cast fails.
        view = (View) finder.findRequiredView(source, R.id.view_note_web_view, "field 'webView'");
        target.webView = (WebView) finder.castView(view, R.id.view_note_web_view, "field 'webView'");
        view = (View) finder.findRequiredView(source, R.id.view_note_root_layout, "field 'rootLayout'");
        // Fields typed as plain View take the found view without a cast.
        target.rootLayout = view;
        view = (View) finder.findRequiredView(source, R.id.assignment_container, "field 'assignmentContainer'");
        target.assignmentContainer = view;
        view = (View) finder.findRequiredView(source, R.id.assignment_inner, "field 'assignmentInner'");
        target.assignmentInner = (LinearLayout) finder.castView(view, R.id.assignment_inner, "field 'assignmentInner'");
        view = (View) finder.findRequiredView(source, R.id.assignment_right, "field 'assignmentArrowRight'");
        target.assignmentArrowRight = view;
        view = (View) finder.findRequiredView(source, R.id.check, "field 'check'");
        target.check = view;
        view = (View) finder.findRequiredView(source, R.id.view_note_body, "field 'body'");
        target.body = (SpannedTextView) finder.castView(view, R.id.view_note_body, "field 'body'");
        view = (View) finder.findRequiredView(source, R.id.pb, "field 'pb'");
        target.pb = view;
    }

    @Override
    public void reset(T target) {
        // Clears exactly the fields that inject sets, so no bound view outlives its layout.
        target.webView = null;
        target.rootLayout = null;
        target.assignmentContainer = null;
        target.assignmentInner = null;
        target.assignmentArrowRight = null;
        target.check = null;
        target.body = null;
        target.pb = null;
    }
}
