/*
 * Application subclass that holds process-wide state. It keeps a static context set in the
 * constructor, a Dagger object graph built in onCreate and used by inject, a database opened on
 * first use, and two shared executors. startActivityTransitionTimer and
 * stopActivityTransitionTimer work as a pair. If stop does not follow start within 2000 ms, the
 * app counts as backgrounded: wasInBackground becomes true and an APP_BACKGROUNDED event is
 * tracked.
 */
package co.calbezo.main;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.support.multidex.MultiDexApplication;

import co.calbezo.main.controller.AnalyticsManager;
import co.calbezo.main.controller.CupboardHelper;
import co.calbezo.main.controller.SessionController;
import co.calbezo.main.modules.AndroidServiceModule;
import co.calbezo.main.modules.DemoModule;

import dagger.ObjectGraph;

import hugo.weaving.DebugLog;

import io.branch.referral.Branch;
import io.intercom.android.sdk.Intercom;

import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledThreadPoolExecutor;

import javax.inject.Inject;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public class App extends MultiDexApplication {
  
  private static Context context;
  @Inject
  AnalyticsManager analytics;
  private ObjectGraph objectGraph;
  @Inject
  SessionController sessionController;
  private Timer mActivityTransitionTimer;
  private TimerTask mActivityTransitionTimerTask;
  public boolean wasInBackground;
  /**
   * getExecutor hands out the fixed pool of 12 threads and getScheduledExecutors the single-thread
   * scheduler; both are shared by every caller in the process.
   */
  public static final ExecutorService pool = Executors.newFixedThreadPool(12);
  public static final ScheduledThreadPoolExecutor sch =
      (ScheduledThreadPoolExecutor) Executors.newScheduledThreadPool(1);
  private static SQLiteDatabase db;
  
  public void startActivityTransitionTimer() {
    
    // Each call replaces both fields, so stopActivityTransitionTimer can cancel only the timer and
    // task from the most recent start.
    this.mActivityTransitionTimer = new Timer();
    this.mActivityTransitionTimerTask = new TimerTask() {
      public void run() {
        // Runs on the Timer's own thread and reads the injected analytics and sessionController,
        // so onCreate must have run first.
        wasInBackground = true;
        analytics.track(sessionController.getCurrentPerson(),
            AnalyticsManager.Event.APP_BACKGROUNDED.getId(), null);
      }
    };
    
    // Example: start, then stop 500 ms later, cancels the task before it fires, so nothing is
    // tracked and the flag stays false.
    final long MAX_ACTIVITY_TRANSITION_TIME_MS = 2000;
    this.mActivityTransitionTimer.schedule(mActivityTransitionTimerTask,
        MAX_ACTIVITY_TRANSITION_TIME_MS);
    
  }
  
  public void stopActivityTransitionTimer() {
    if (this.mActivityTransitionTimerTask != null) {
      this.mActivityTransitionTimerTask.cancel();
    }
    
    if (this.mActivityTransitionTimer != null) {
      this.mActivityTransitionTimer.cancel();
    }
    
    // Cleared even when the task has already fired, so a return to the foreground always resets
    // the flag.
    this.wasInBackground = false;
  }
  
  public App() {
    App.context = this;
  }
  
  public static Context getContext() {
    return App.context;
  }
  
  protected List<Object> getModules() {
    return Arrays.asList((Object) new AndroidServiceModule(this), new DemoModule());
  }
  
  @DebugLog
  @Override
  public void onCreate() {
    super.onCreate();
    Branch.getAutoInstance(this);
    // The graph is built from AndroidServiceModule alone; inject fails with a NullPointerException
    // if it is called before this line has run.
    this.objectGraph = ObjectGraph.create(new AndroidServiceModule(this));
    // Fills analytics and sessionController on this object through
    // App$$InjectAdapter.injectMembers.
    this.objectGraph.inject(this);

    CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
            .setDefaultFontPath("lato_medium.ttf")
            .setFontAttrId(R.attr.fontPath)
            .build()
    );

    Intercom.initialize(this, "YOUR_INTERCOM_API_KEY", "YOUR_INTERCOM_APP_ID");
  }

  public static SQLiteDatabase getDb() {
    // Opens the writable database on the first call and returns the same handle afterwards. It
    // relies on the static context that the constructor has set.
    if (db == null ) {
      CupboardHelper dbHelper = new CupboardHelper(App.getContext());
      db = dbHelper.getWritableDatabase();
    }
    return db;
  }

  public void inject(Object object) {
    this.objectGraph.inject(object);
  }

  public static ScheduledThreadPoolExecutor getScheduledExecutors() {
    return App.sch;
  }
  public static ExecutorService getExecutor() {
    return App.pool;
  }
}
