/*
 * Binds the seven views of the invite layout to InviteFragment's fields, using required lookups so
 * that a missing id fails injection. Fields typed as View are assigned directly, while typed
 * fields go through castView. reset nulls every bound field, so no view is referenced after the
 * views are torn down.
 */
package co.calbezo.main.activities;

import android.view.View;

import butterknife.ButterKnife;

import co.calbezo.main.R;

public class InviteFragment$$ViewInjector<T extends co.calbezo.main.activities.InviteFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.address_row_container, "field 'rowContainer'");
    target.rowContainer = finder.castView(view, R.id.address_row_container, "field 'rowContainer'");
    view = (View) finder.findRequiredView(source, R.id.send_invite, "field 'sendInviteButton'");
    target.sendInviteButton = finder.castView(view, R.id.send_invite, "field 'sendInviteButton'");
    view = (View) finder.findRequiredView(source, R.id.edit_destination, "field 'editText'");
    target.editText = finder.castView(view, R.id.edit_destination, "field 'editText'");
    view = (View) finder.findRequiredView(source, R.id.pb, "field 'pb'");
    // pb is declared as a plain View, so it needs no cast.
    target.pb = view;
    view = (View) finder.findRequiredView(source, R.id.name_edit_text, "field 'nameEdit'");
    target.nameEdit = finder.castView(view, R.id.name_edit_text, "field 'nameEdit'");
    view = (View) finder.findRequiredView(source, R.id.different_address, "field 'differentAddress'");
    // Assigned without a cast because differentAddress is declared as a plain View.
    target.differentAddress = view;
    view = (View) finder.findRequiredView(source, R.id.invite_message, "field 'inviteMessage'");
    target.inviteMessage = finder.castView(view, R.id.invite_message, "field 'inviteMessage'");
  }

  @Override public void reset(T target) {
    target.rowContainer = null;
    target.sendInviteButton = null;
    target.editText = null;
    target.pb = null;
    target.nameEdit = null;
    target.differentAddress = null;
    target.inviteMessage = null;
  }
}
