/*
 * Lists the participants of the pad held in the shared AssignState and saves assignment changes
 * back through AssignState. initUI reads the pad id, colors the toolbar and status bar, and builds
 * the list from the participants already in PersonStore. Participants not yet stored are requested
 * from the web service, and each PersonFetched event reruns initUI so that they appear. Leaving
 * with pending changes asks for confirmation before AssignState is reset; saving shows the
 * progress view until AssignState's callback reports success or failure.
 */
package co.calbezo.main.fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import butterknife.InjectView;

import co.calbezo.main.R;
import co.calbezo.main.activities.BaseActivity;
import co.calbezo.main.controller.AnalyticsManager;
import co.calbezo.main.controller.AssignState;
import co.calbezo.main.controller.SessionController;
import co.calbezo.main.store.PadStore;
import co.calbezo.main.store.PersonFetched;
import co.calbezo.main.store.PersonNotFound;
import co.calbezo.main.store.PersonStore;
import co.calbezo.main.transport.WebService;
import co.calbezo.main.ui.UIHelper;

import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class AssignToActivity extends BaseActivity {

  @Inject PersonStore personStore;
  @Inject PadStore padStore;
  @Inject AnalyticsManager analyticsManager;
  @Inject WebService webService;
  @Inject SessionController sessionController;
  @InjectView(R.id.simple_toolbar) Toolbar toolbar;
  @InjectView(R.id.pb) View pb;
  MembersListViewAdapter membersAdapter;
  @InjectView(R.id.members_list) ListView membersListView;

  String padId;

  @Override
  public int getLayout() {
    return R.layout.assign_to;
  }

  @Override
  public void onResume() {
    super.onResume();
    // The view is tracked on every resume, so coming back to this screen from another one logs a
    // second view.
    analyticsManager.track(sessionController.getCurrentPerson(), AnalyticsManager.Event.VIEW_NOTE_ASSIGNMENTS.getId());
  }

  @Override
  public void initUI() {
    toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_48dp);
    toolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
       // Only the Yes path resets AssignState before leaving. The labels run against the button
       // roles: the positive button reads No and only closes the dialog, while the negative one
       // reads Yes and discards the changes.
       if (AssignState.getInstance().hasChanged()) {
         final AlertDialog.Builder b = new AlertDialog.Builder(AssignToActivity.this,
                 R.style.AppCompatAlertDialogStyle);
         b.setMessage("Your changes will be lost. Are you sure?");
         b.setPositiveButton("No", new DialogInterface.OnClickListener() {
           @Override
           public void onClick(DialogInterface dialog, int id) {
             dialog.dismiss();
           }
         });
         b.setNegativeButton("Yes", new DialogInterface.OnClickListener() {
           @Override
           public void onClick(DialogInterface dialog, int id) {
             AssignState.getInstance().reset();
             onBackPressed();
           }
         });
         b.show();
       } else {
         onBackPressed();
       }
      }
    });
    // Without a pad id there is no participant list to build, so the activity finishes and skips
    // the rest of the setup.
    String padId = AssignState.getInstance().getPadId();
    if (padId != null) {
      this.padId = padId;
    } else {
      finish();
      return;
    }
    int color;
    // The user's own pad gets a fixed color; any other pad uses the color stored on its Pad
    // record.
    if (padId == null || padId.equals(padStore.getMyPadId())) {
      color = Color.parseColor("#8f1e78");
    } else {
      color = padStore.getPadById(padId).getColor();
    }
    // setStatusBarColor exists only from API 21 (Lollipop), so on older devices the status bar
    // keeps its default color.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      getWindow().setStatusBarColor(UIHelper.getTintedColor(color));
    }
    toolbar.setBackgroundColor(color);
    // Clearing the menu before inflating stops a second save item from being added when initUI
    // runs again after a PersonFetched event.
    toolbar.getMenu().clear();
    toolbar.inflateMenu(R.menu.menu_save);
    toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
      @Override
      public boolean onMenuItemClick(MenuItem menuItem) {

        switch (menuItem.getItemId()) {
          case R.id.action_save:
            save();
            break;
          default:
            break;
        }
        return false;
      }
    });
    toolbar.setTitle("Assign to...");
    List<String> participants = new ArrayList<>(padStore.getPadById(padId).getParticipants());
    List<String> cleaned = new ArrayList<>();
    for (String id : participants ) {
      // getPersonById throws PersonNotFound for an id that is not stored. For example, with
      // participants [a, b] and only a stored, the list shows a alone while b is fetched; b
      // appears on the rebuild after it arrives.
      try {
        personStore.getPersonById(id);
        cleaned.add(id);
      } catch (PersonNotFound ex) {
        // the Person is not in the person store yet; fetch it from the server
        webService.getPerson(sessionController.getSessionToken(), id, personStore);
      }
    }
    // A new adapter is built on every call, so each rerun replaces the whole list.
    membersListView.setAdapter(new MembersListViewAdapter(this, cleaned, true));
  }

  @Subscribe
  public void onGetPerson(PersonFetched e) { // rebuild the list once a missing Person has been fetched
    // Every fetched person triggers a full rebuild, and each rebuild requests again any
    // participants that are still missing.
    initUI();
  }

  private void save() {
    pb.setVisibility(View.VISIBLE);
    AssignState.getInstance().saveToServer(new AssignState.AssignCallback() {
      @Override
      public void onComplete() {
        // The callback acts only while pb is still bound; if pb has been cleared, the result is
        // dropped without any UI change.
        if (pb != null) {
          pb.setVisibility(View.GONE);
          onBackPressed();
        }
      }

      @Override
      public void onFail() {
        // On failure the screen stays open and only shows a dialog, so the user can press save
        // again.
        if (pb != null) {
          pb.setVisibility(View.GONE);
          AlertDialog.Builder builder = new AlertDialog.Builder(AssignToActivity.this,
                  R.style.AppCompatAlertDialogStyle);
          builder.setTitle("Cannot modify assignments at this time.");
          builder.setMessage("Try again later.");
          builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                      dialog.dismiss();
                    }
                  }
          );
          builder.show();
        }
      }
    });
  }
}
