/*
 * Base for the app's activities. onCreate sets the layout, binds views, injects dependencies and
 * registers on the event bus, then hands off to the subclass's initUI. While one of these
 * activities is in the foreground, a single shared background poll refreshes people, pads and
 * updates; onPause cancels it so the next resumed activity starts it again. Each resume also logs
 * a foreground event if the app was in the background, and looks up the user's city for the
 * current session.
 */
package co.calbezo.main.activities;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import butterknife.ButterKnife;

import co.calbezo.main.App;
import co.calbezo.main.controller.AnalyticsManager;
import co.calbezo.main.controller.SessionController;
import co.calbezo.main.modules.Bus;
import co.calbezo.main.modules.EnvUtil;
import co.calbezo.main.store.MessageStore;
import co.calbezo.main.store.NoteStore;
import co.calbezo.main.store.PadStore;
import co.calbezo.main.store.PersonStore;
import co.calbezo.main.store.UpdateStore;
import co.calbezo.main.transport.WebService;

import hugo.weaving.DebugLog;

import java.util.List;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public abstract class BaseActivity extends AppCompatActivity {
  static final int POLL_INTERVAL_SECS = 30;

  @Inject AnalyticsManager analytics;
  @Inject protected Bus bus;
  @Inject WebService webService;
  @Inject SessionController sessionController;
  @Inject PersonStore personStore;
  @Inject EnvUtil envUtil;
  @Inject PadStore padStore;
  @Inject MessageStore messageStore;
  @Inject UpdateStore updateStore;
  @Inject NoteStore noteStore;
  /**
   * Static so all subclasses share one poll: a resuming activity schedules only when none is
   * running, and onPause clears it for the next one.
   */
  private static ScheduledFuture<?> periodicFuture;
  Runnable scheduledRunnable;
  /**
   * Counts poll runs for this activity instance; a new activity starts at 0, so its first run does
   * a full fetch.
   */
  int pollCount = 0;

  Toolbar toolbar;

  public abstract int getLayout();
  public abstract void initUI();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The layout must exist before ButterKnife binds views, and the injected fields must be filled
    // before bus registration and initUI read them.
    setContentView(getLayout());
    ButterKnife.inject(this);
    ((App) getApplication()).inject(this);
    bus.register(this);
    initUI();
  }
  @Override
  protected void onPostCreate(Bundle savedBundle) {
    super.onPostCreate(savedBundle);
  }
  @Override
  public void onResume() {
    super.onResume();
    App myApp = (App) getApplication();
    if (myApp.wasInBackground) {
      try {
        // A failure while tracking is ignored so that it does not abort onResume.
        analytics.track(sessionController.getCurrentPerson(), AnalyticsManager.Event.APP_FOREGROUNDED.getId());
      } catch (Exception e) {
      }
    }
    myApp.stopActivityTransitionTimer();
    if (periodicFuture == null) {
      Runnable periodic = getScheduleRunnable();
      // With a 30 second period and the every-fifth-round rule below, updates refresh every 30 s
      // starting right away, while people and pads refresh on rounds 0, 5, 10 and so on, which is
      // every 150 s.
      periodicFuture = App.getScheduledExecutors().scheduleAtFixedRate(periodic, 0 /* start immediately */, POLL_INTERVAL_SECS, TimeUnit.SECONDS);
    }
    locateUser();
  }
  private void locateUser(){
    try {
      LocationManager locationManager = (LocationManager) getSystemService(
          Context.LOCATION_SERVICE);
      if (locationManager != null) {
        Criteria criteria = new Criteria();
        // Passing false lets the chosen provider be one that is currently disabled. From Android M
        // on, either fine or coarse location permission is enough, while older versions grant it
        // at install time.
        String provider = locationManager.getBestProvider(criteria, false);
        //checking for permission:
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M
            || (checkSelfPermission(android.Manifest.permission.ACCESS_FINE_LOCATION)==PackageManager.PERMISSION_GRANTED
            || checkSelfPermission(android.Manifest.permission.ACCESS_COARSE_LOCATION)==PackageManager.PERMISSION_GRANTED) ) {
          Location location = locationManager.getLastKnownLocation(provider);
          envUtil.getCityName(location, new EnvUtil.OnGeocoderFinishedListener() {
            @Override
            public void onFinished(List<Address> results) {
              // Only the first geocoder result is kept; an empty list leaves the session's
              // previous location in place.
              if (results.size() != 0) {
                sessionController.getCurrentSession().setLastLocation(results.get(0));
              }
            }
          });
        }
      }
    } catch (Exception e) {
      // Any failure in the lookup, such as having no provider, clears the stored location rather
      // than keeping a stale one.
      sessionController.getCurrentSession().setLastLocation(null);
    }
  }

  private Runnable getScheduleRunnable() {
    return new Runnable() {
      @Override
      @DebugLog
      public void run() {
        // People and pads are fetched every 5th round.
        if (pollCount % 5 == 0) {
          // Skip the person fetch while its cache is still loading.
          if (!personStore.isLoadingCache()) {
            personStore.fetch(sessionController, webService);
          }
          padStore.fetch();
        }
        updateStore.fetch();
        pollCount++;
      }
    };
  }

  @Override
  protected void attachBaseContext(Context newBase) {
    // Wrapping the context lets Calligraphy apply its fonts to views inflated by this activity.
    super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
  }
  @Override
  public void onPause() {
    super.onPause();
    ((App) getApplication()).startActivityTransitionTimer();
    if (periodicFuture != null) {
      // cancel(true) also interrupts a poll that is mid-run, and nulling the field lets the next
      // onResume schedule afresh.
      periodicFuture.cancel(true);
      periodicFuture = null;
    }
  }
  @Override
  public void onStop() {
    super.onStop();
  }
  @Override
  protected void onDestroy() {
    // Pairs with the register call in onCreate so the bus stops delivering events to a destroyed
    // activity; pending analytics are flushed before teardown.
    bus.unregister(this);
    analytics.flush();
    super.onDestroy();
  }
  public Toolbar getToolbar() {
    return toolbar;
  }
}
