/*
 * Binds ProfileEditFragment's six view fields to views found by resource id in the given source,
 * and clears them again on reset. Each lookup goes through findRequiredView, so a layout missing
 * any of these ids fails inject with the quoted field description in the error.
 */
package co.calbezo.main.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import co.calbezo.main.R;

import com.github.siyamed.shapeimageview.AvatarHexView;

public class ProfileEditFragment$$ViewInjector<T extends co.calbezo.main.fragments.ProfileEditFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // choosePhoto is declared as a plain View, so it is assigned without a castView check.
    view = finder.findRequiredView(source, R.id.choose_photo_button, "field 'choosePhoto'");
    target.choosePhoto = view;
    view = finder.findRequiredView(source, R.id.profile_name, "field 'name'");
    // castView checks that the found view fits the field's type and reuses the same description if
    // it does not.
    target.name = (TextView) finder.castView(view, R.id.profile_name, "field 'name'");
    view = finder.findRequiredView(source, R.id.profile_nick, "field 'nick'");
    target.nick = (TextView) finder.castView(view, R.id.profile_nick, "field 'nick'");
    view = finder.findRequiredView(source, R.id.profile_email, "field 'email'");
    target.email = (TextView) finder.castView(view, R.id.profile_email, "field 'email'");
    view = finder.findRequiredView(source, R.id.contact_avatar, "field 'avatar'");
    target.avatar = (AvatarHexView) finder.castView(view, R.id.contact_avatar, "field 'avatar'");
    view = finder.findRequiredView(source, R.id.profile_about, "field 'about'");
    target.about = (TextView) finder.castView(view, R.id.profile_about, "field 'about'");
  }

  /**
   * Nulls every bound field so the fragment holds no references to views from a layout that has
   * gone away.
   */
  @Override public void reset(T target) {
    target.choosePhoto = null;
    target.name = null;
    target.nick = null;
    target.email = null;
    target.avatar = null;
    target.about = null;
  }
}
