/*
 * Fills ChatFragment's view fields from an inflated layout. inject looks up each required view by
 * id and casts it to the field's type where that type is narrower than View. reset sets the same
 * seven fields back to null.
 */
package co.calbezo.main.fragments;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;

import butterknife.ButterKnife;

import co.calbezo.main.R;

import com.rengwuxian.materialedittext.MaterialEditText;

/**
 * Binds the views of ChatFragment.
 */
public class ChatFragment$$ViewInjector<T extends ChatFragment> implements ButterKnife.Injector<T> {
  @Override 
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with a message naming the field when the id is not found in source. A
    // layout missing any of these ids therefore breaks injection at once instead of leaving a null
    // field.
    view = finder.findRequiredView(source, R.id.message_listview, "field 'listView'");
    target.listView = finder.castView(view, R.id.message_listview, "field 'listView'");
    view = finder.findRequiredView(source, R.id.chat_edit_msg, "field 'editText'");
    target.editText = finder.castView(view, R.id.chat_edit_msg, "field 'editText'");
    view = finder.findRequiredView(source, R.id.info_container, "field 'infoContainer'");
    target.infoContainer = finder.castView(view, R.id.info_container, "field 'infoContainer'");
    view = finder.findRequiredView(source, R.id.send_button, "field 'sendButton'");
    // sendButton and cameraIcon are declared as plain View, so no cast is needed.
    target.sendButton = view;
    view = finder.findRequiredView(source, R.id.suggestions_container, "field 'suggestionsContainer'");
    target.suggestionsContainer = finder.castView(view, R.id.suggestions_container, "field 'suggestionsContainer'");
    view = finder.findRequiredView(source, R.id.suggestions_scroll, "field 'suggestionScroll'");
    target.suggestionScroll = finder.castView(view, R.id.suggestions_scroll, "field 'suggestionScroll'");
    view = finder.findRequiredView(source, R.id.camera_icon, "field 'cameraIcon'");
    target.cameraIcon = view;
  }

  /**
   * Clears every field that inject set, so the fragment holds no views after its layout is let go.
   */
  @Override public void reset(T target) {
    target.listView = null;
    target.editText = null;
    target.infoContainer = null;
    target.sendButton = null;
    target.suggestionsContainer = null;
    target.suggestionScroll = null;
    target.cameraIcon = null;
  }
}
