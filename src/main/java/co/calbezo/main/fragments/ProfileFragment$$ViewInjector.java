/*
 * Binds the views of a ProfileFragment's layout to its fields and later clears them. inject looks
 * up fourteen ids in source through the Finder. findRequiredView fails, naming the quoted field,
 * when an id is absent, and castView converts the view to the field's declared type. aboutPanel,
 * pb and commonSection are stored as plain View. reset nulls every field that inject assigns, so
 * the two methods must change together whenever a bound field is added or removed.
 */
package co.calbezo.main.fragments;

import android.view.View;

import butterknife.ButterKnife;

import co.calbezo.main.R;

/**
 * T can be ProfileFragment or any subclass, since the code touches only fields that
 * ProfileFragment declares.
 */
public class ProfileFragment$$ViewInjector<T extends co.calbezo.main.fragments.ProfileFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // The third argument only names the field in a failure message; the lookup itself goes by id
    // alone.
    view = finder.findRequiredView(source, R.id.about_panel, "field 'aboutPanel'");
    target.aboutPanel = view;
    // The contact_content id fills aboutContent; id and field names differ here, so search by id
    // when renaming.
    view = finder.findRequiredView(source, R.id.contact_content, "field 'aboutContent'");
    target.aboutContent = finder.castView(view, R.id.contact_content, "field 'aboutContent'");
    view = finder.findRequiredView(source, R.id.contact_time_ago, "field 'timeAgo'");
    target.timeAgo = finder.castView(view, R.id.contact_time_ago, "field 'timeAgo'");
    view = finder.findRequiredView(source, R.id.full_name, "field 'fullName'");
    target.fullName = finder.castView(view, R.id.full_name, "field 'fullName'");
    view = finder.findRequiredView(source, R.id.pb, "field 'pb'");
    target.pb = view;
    view = finder.findRequiredView(source, R.id.new_note, "field 'newNote'");
    target.newNote = finder.castView(view, R.id.new_note, "field 'newNote'");
    view = finder.findRequiredView(source, R.id.new_chat, "field 'newChat'");
    target.newChat = finder.castView(view, R.id.new_chat, "field 'newChat'");
    view = finder.findRequiredView(source, R.id.new_group, "field 'newGroup'");
    target.newGroup = finder.castView(view, R.id.new_group, "field 'newGroup'");
    view = finder.findRequiredView(source, R.id.short_name, "field 'shortName'");
    target.shortName = finder.castView(view, R.id.short_name, "field 'shortName'");
    view = finder.findRequiredView(source, R.id.contact_pad_listing_container, "field 'padContainer'");
    target.padContainer = finder.castView(view, R.id.contact_pad_listing_container, "field 'padContainer'");
    view = finder.findRequiredView(source, R.id.contact_avatar, "field 'avatar'");
    target.avatar = finder.castView(view, R.id.contact_avatar, "field 'avatar'");
    view = finder.findRequiredView(source, R.id.about_header, "field 'aboutHeader'");
    target.aboutHeader = finder.castView(view, R.id.about_header, "field 'aboutHeader'");
    view = finder.findRequiredView(source, R.id.pads_header, "field 'padsHeader'");
    target.padsHeader = finder.castView(view, R.id.pads_header, "field 'padsHeader'");
    // sharing_panel fills commonSection, another place where id and field names differ.
    view = finder.findRequiredView(source, R.id.sharing_panel, "field 'commonSection'");
    target.commonSection = view;
  }

  /**
   * Clears every view reference so the fragment keeps nothing of the old view hierarchy after
   * reset.
   */
  @Override public void reset(T target) {
    target.aboutPanel = null;
    target.aboutContent = null;
    target.timeAgo = null;
    target.fullName = null;
    target.pb = null;
    target.newNote = null;
    target.newChat = null;
    target.newGroup = null;
    target.shortName = null;
    target.padContainer = null;
    target.avatar = null;
    target.aboutHeader = null;
    target.padsHeader = null;
    target.commonSection = null;
  }
}
