/*
 * Butter Knife injector that wires SettingsActivity's view fields to views found in the given
 * source by resource id. For each field, inject calls findRequiredView with the field's
 * description, so a missing id fails with a message naming that field. Fields typed Toolbar,
 * LinearLayout or TextView go through castView to reach their declared type, while fields typed
 * plain View take the found view as is. reset sets every field back to null so the activity no
 * longer holds its views. inject must run after the source holds the inflated layout, or every
 * lookup fails.
 */
package co.calbezo.main.activities;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import co.calbezo.main.R;

/**
 * The bound T lets the same injector serve SettingsActivity or any subclass of it.
 */
public class SettingsActivity$$ViewInjector<T extends co.calbezo.main.activities.SettingsActivity> implements ButterKnife.Injector<T> {
  /**
   * The source is searched through the finder, so the same code works whatever object holds the
   * views.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The string is used only in error messages, so a lookup failure reports which field was being
    // filled.
    view = finder.findRequiredView(source, R.id.simple_toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.simple_toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.push_notification_master, "field 'pushMaster'");
    target.pushMaster = finder.castView(view, R.id.push_notification_master, "field 'pushMaster'");
    view = finder.findRequiredView(source, R.id.fb, "field 'fb'");
    // No castView here because the target field is declared as View, which the finder already
    // returns.
    target.fb = view;
    view = finder.findRequiredView(source, R.id.twitter, "field 'twitter'");
    target.twitter = view;
    view = finder.findRequiredView(source, R.id.angel, "field 'angel'");
    target.angel = view;
    view = finder.findRequiredView(source, R.id.help, "field 'help'");
    target.help = view;
    view = finder.findRequiredView(source, R.id.li, "field 'li'");
    target.li = view;
    view = finder.findRequiredView(source, R.id.webapp, "field 'webApp'");
    target.webApp = view;
    view = finder.findRequiredView(source, R.id.email_master, "field 'emailMaster'");
    target.emailMaster = finder.castView(view, R.id.email_master, "field 'emailMaster'");
    view = finder.findRequiredView(source, R.id.push_chat, "field 'pushChat'");
    target.pushChat = finder.castView(view, R.id.push_chat, "field 'pushChat'");
    view = finder.findRequiredView(source, R.id.push_chat_mentions, "field 'pushChatMentions'");
    target.pushChatMentions = finder.castView(view, R.id.push_chat_mentions, "field 'pushChatMentions'");
    view = finder.findRequiredView(source, R.id.tos, "field 'tos'");
    target.tos = view;
    view = finder.findRequiredView(source, R.id.privacy, "field 'privacy'");
    target.privacy = view;
    view = finder.findRequiredView(source, R.id.push_note, "field 'pushNote'");
    target.pushNote = finder.castView(view, R.id.push_note, "field 'pushNote'");
    view = finder.findRequiredView(source, R.id.push_note_edit, "field 'pushNoteEdit'");
    target.pushNoteEdit = finder.castView(view, R.id.push_note_edit, "field 'pushNoteEdit'");
    view = finder.findRequiredView(source, R.id.push_people, "field 'pushPeople'");
    target.pushPeople = finder.castView(view, R.id.push_people, "field 'pushPeople'");
    view = finder.findRequiredView(source, R.id.email_chat_msg, "field 'emailChatMsg'");
    target.emailChatMsg = finder.castView(view, R.id.email_chat_msg, "field 'emailChatMsg'");
    view = finder.findRequiredView(source, R.id.email_mentions, "field 'emailMentions'");
    target.emailMentions = finder.castView(view, R.id.email_mentions, "field 'emailMentions'");
    view = finder.findRequiredView(source, R.id.email_note, "field 'emailNote'");
    target.emailNote = finder.castView(view, R.id.email_note, "field 'emailNote'");
    view = finder.findRequiredView(source, R.id.email_note_edit, "field 'emailNoteEdit'");
    target.emailNoteEdit = finder.castView(view, R.id.email_note_edit, "field 'emailNoteEdit'");
    view = finder.findRequiredView(source, R.id.email_people, "field 'emailPeople'");
    target.emailPeople = finder.castView(view, R.id.email_people, "field 'emailPeople'");
    view = finder.findRequiredView(source, R.id.sign_out_button, "field 'signOutButton'");
    target.signOutButton = view;
    view = finder.findRequiredView(source, R.id.about_text, "field 'aboutText'");
    target.aboutText = finder.castView(view, R.id.about_text, "field 'aboutText'");
  }
  /**
   * Clears the same fields that inject filled, so nothing keeps the old views alive after
   * unbinding.
   */
  @Override public void reset(T target) {
    target.toolbar = null;
    target.pushMaster = null;
    target.fb = null;
    target.twitter = null;
    target.angel = null;
    target.help = null;
    target.li = null;
    target.webApp = null;
    target.emailMaster = null;
    target.pushChat = null;
    target.pushChatMentions = null;
    target.tos = null;
    target.privacy = null;
    target.pushNote = null;
    target.pushNoteEdit = null;
    target.pushPeople = null;
    target.emailChatMsg = null;
    target.emailMentions = null;
    target.emailNote = null;
    target.emailNoteEdit = null;
    target.emailPeople = null;
    target.signOutButton = null;
    target.aboutText = null;
  }
}
