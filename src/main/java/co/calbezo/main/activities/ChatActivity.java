/*
 * Shows the chat for one pad. initUI reads the pad key from the launching intent, places a
 * ChatFragment in the container and styles the toolbar from the pad. The pad may not be in
 * PadStore yet, so the toolbar is styled again each time a PadsFetched event arrives on the bus.
 */
package co.calbezo.main.activities;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;

import butterknife.InjectView;

import co.calbezo.main.R;
import co.calbezo.main.animation.TransitionEffect;
import co.calbezo.main.events.PadsFetched;
import co.calbezo.main.fragments.ChatFragment;
import co.calbezo.main.fragments.PadNotesListingFragment;
import co.calbezo.main.interfaces.ToolbarFragmentImpl;
import co.calbezo.main.model.Pad;
import co.calbezo.main.store.PadStore;
import co.calbezo.main.ui.UIHelper;
import co.calbezo.main.widget.FragmentHelper;

import com.squareup.otto.Subscribe;

import javax.inject.Inject;

public class ChatActivity extends SubActivity implements ToolbarFragmentImpl {
  /**
   * Prefixed with the class's canonical name so it cannot collide with other intent extras.
   */
  public final static String KEY_PERSON     = ChatActivity.class.getCanonicalName() + ".key.person";

  ChatFragment fragment;
  String padKey;

  @Inject PadStore padStore;
  @InjectView(R.id.simple_toolbar) Toolbar tb;

  @Override
  public void onCreate(Bundle savedBundle) {
    super.onCreate(savedBundle);
  }
  @Override
  public int getLayout() {
    return R.layout.simple_fragment_container;
  }
  @Override
  public void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
  }
  @Override
  public void onBackPressed() {
    super.onBackPressed();
  }

  private void setToolbar() {
    // Does nothing until both the key and the pad are known; for example, if the pad has not been
    // fetched yet, getPadById finds nothing and onPadsFetched retries later.
    if (padKey!=null) {
      Pad pad = padStore.getPadById(padKey);
      if (pad != null) {
        Toolbar toolbar = getToolbar();
        toolbar.getMenu().clear();
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.arrow_facing_left));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            onBackPressed();
          }
        });

        toolbar.setTitle(pad.getName());

        int color = pad.getColors().primary.getStartColor();
        toolbar.setBackgroundColor(color);

        // setStatusBarColor exists only from Lollipop on, so older devices keep their default
        // status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
          Window window = getWindow();
          window.setStatusBarColor(UIHelper.getTintedColor(color));
        }
      }
    }
  }
  /**
   * Delivered through the bus registration made in BaseActivity.onCreate.
   */
  @Subscribe
  public void onPadsFetched(PadsFetched e) {
    setToolbar();
  }

  @Override
  public void onResume() {
    super.onResume();
  }
  @Override
  public void onPause() {
    super.onPause();
  }
  @Override
  public void initUI() {
    padKey = getIntent().getStringExtra(PadNotesListingFragment.PAD_KEY);

    // Without a pad key there is no chat to show, so the activity closes before creating a
    // fragment.
    if (padKey == null) {
      finish();
      return;
    }

    fragment = new ChatFragment();
    Bundle b = new Bundle();
    // The optional body and image extras are passed on unchanged and may be null.
    b.putString("body", getIntent().getStringExtra("body"));
    b.putParcelable("image", getIntent().getParcelableExtra("image"));
    b.putString(PadNotesListingFragment.PAD_KEY, padKey);
    fragment.setArguments(b);
    FragmentHelper.replace(this, fragment, R.id.simple_fragment_container, TransitionEffect.NONE, false);
    setToolbar();
  }

  @Override
  public void setToolbar(Toolbar toolbar) {

  }

  @Override
  public Toolbar getToolbar() {
    // Overrides BaseActivity so that setToolbar styles the view bound by ButterKnife.
    return tb;
  }
}
