/*
 * Entry screen of the app, which chooses between the intro and sign-in flow and forwarding to
 * MainActivity. onCreate injects dependencies, may request the overlay permission, and starts
 * analytics and a Branch session. It then restores the session and fetches the version definition
 * on a background executor. A null session token shows the intro pager; any other token forwards
 * at once. While the activity is resumed it listens on the bus. The listener handles version
 * checks, the intro-to-login switch, login completion, the pad fetch result and note-fetch
 * failure. The pad fetch result finally routes to MainActivity, optionally opening a pad named in
 * an install URL.
 */
package co.calbezo.main.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import butterknife.ButterKnife;

import co.calbezo.main.AndroidUtils;
import co.calbezo.main.App;
import co.calbezo.main.R;
import co.calbezo.main.animation.TransitionEffect;
import co.calbezo.main.controller.AnalyticsManager;
import co.calbezo.main.controller.SessionController;
import co.calbezo.main.enums.LogModule;
import co.calbezo.main.events.IntroDoneEvent;
import co.calbezo.main.events.PadsFetched;
import co.calbezo.main.fragments.funnel.ImportPermission;
import co.calbezo.main.fragments.funnel.LoginFlowComplete;
import co.calbezo.main.fragments.funnel.LoginPagerFragment;
import co.calbezo.main.fragments.intro.IntroPagerFragment;
import co.calbezo.main.modules.Bus;
import co.calbezo.main.store.NoteStore;
import co.calbezo.main.store.PadStore;
import co.calbezo.main.store.PersonStore;
import co.calbezo.main.store.UpdateStore;
import co.calbezo.main.transport.GetNotesFailEvent;
import co.calbezo.main.transport.VersionDetermined;
import co.calbezo.main.transport.WebService;
import co.calbezo.main.ui.framework.ConfirmDialogFragment;
import co.calbezo.main.ui.framework.ConfirmImpl;
import co.calbezo.main.utils.PadLog;
import co.calbezo.main.widget.FragmentHelper;

import com.amplitude.api.Amplitude;
import com.crashlytics.android.Crashlytics;
import com.github.mrengineer13.snackbar.SnackBar;
import com.squareup.otto.Subscribe;

import hugo.weaving.DebugLog;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;
import io.fabric.sdk.android.Fabric;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class LaunchActivity extends AppCompatActivity implements ConfirmImpl {

    /**
     * This is the request code passed to startActivityForResult. onActivityResult compares against
     * it to recognize the return from the overlay settings screen.
     */
    public static int OVERLAY_PERMISSION_REQ_CODE = 1234;

    private static final String CONFIRM_EXIT_DIALOG_TAG = "confirmExitDialog";
    private static final String TAG = LaunchActivity.class.getCanonicalName();
    @Inject
    protected Bus bus;
    @Inject
    AnalyticsManager analytics;
    @Inject
    SessionController sessionController;
    @Inject
    UpdateStore updateStore;
    @Inject
    PersonStore personStore;
    @Inject
    NoteStore noteStore;
    @Inject
    WebService webService;
    @Inject
    AnalyticsManager analyticsManager;
    @Inject
    PadStore padStore;

    /**
     * Both pager fragments are created with the activity and reused, so showing the intro or login
     * pager never builds a new fragment.
     */
    IntroPagerFragment introPagerFragment = new IntroPagerFragment();
    LoginPagerFragment loginPagerFragment = new LoginPagerFragment();

    @Override
    protected void attachBaseContext(Context newBase) {
        // The base context is wrapped with Calligraphy before anything else uses it, so the custom
        // fonts apply to every view this activity inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Subscribe
    public void onVersionDetermined(VersionDetermined e) {
        // Below the minimum supported build the user is blocked; below only the current build they
        // get an optional prompt. For example, with minimum 10, current 12 and installed 11, only
        // the snackbar is shown.
        if (AndroidUtils.getVersionCode() < e.resp.Android.minimumSupportedBuild) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle);
            builder.setMessage("This version of Calbezo is no longer supported.");
            // The dialog cannot be cancelled, so its only way out is the button that opens the
            // store listing and finishes the activity.
            builder.setCancelable(false);
            builder.setPositiveButton("Upgrade Now", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse("market://details?id=co.calbezo.main"));
                    startActivity(i);
                    finish();
                }
            });

            builder.show();
        } else if (AndroidUtils.getVersionCode() < e.resp.Android.currentBuild) {

            new SnackBar.Builder(this)
                    .withOnClickListener(new SnackBar.OnMessageClickListener() {
                        @Override
                        public void onMessageClick(Parcelable token) {
                            Intent i = new Intent(Intent.ACTION_VIEW);
                            i.setData(Uri.parse("market://details?id=co.calbezo.main"));
                            startActivity(i);
                        }
                    })
                    .withMessage("A new version of Calbezo is available.")
                    .withActionMessage("GET IT")
                    .withTextColorId(R.color.fab_material_yellow_900)
                    .withBackgroundColorId(R.color.gray)
                    .withDuration((short) 32767).show();

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results for the overlay request are handled. The dialog's OK relaunches the
        // settings screen, so the user is prompted again each time they return without granting
        // the permission.
        if(requestCode == OVERLAY_PERMISSION_REQ_CODE){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!Settings.canDrawOverlays(this)) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle);
                    builder.setTitle("Group Chat");
                    builder.setMessage("To enable group chat, please enable the 'Draw over other apps' permission for Calbezo.");
                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                          goToOverlayPermission();
                        }
                    });

                    builder.show();
                }
            }
        }

    }

    @DebugLog
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // When isRoot reports false, onCreate returns before injection, before any setup and
        // before a content view is set.
        if (!AndroidUtils.isRoot(LaunchActivity.this)) {
            return;
        }

        ((App)this.getApplication()).inject(this);


        // Overlay permission exists only from Android M. On older versions the check is skipped
        // entirely.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(LaunchActivity.this)) {
                goToOverlayPermission();
            }
        }


        Amplitude.getInstance().initialize(this, "YOUR_AMPLITUDE_API_KEY").enableForegroundTracking(getApplication());

        Branch branch = Branch.getInstance();
        // The listener runs when Branch finishes resolving the intent's data. JSONObject.get
        // throws JSONException for a missing key, so a link without inviteId ends in the catch
        // block rather than in the null check.
        branch.initSession(new Branch.BranchReferralInitListener(){
            @Override
            public void onInitFinished(JSONObject referringParams, BranchError error) {
                if (error == null) {
                    Log.i("BranchConfigTest", "deep link data: " + referringParams.toString());
                    try {
                        if(referringParams.get("inviteId") != null) {
                            LaunchActivity.this.sessionController.setInviteCode((String)referringParams.get("inviteId"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }, this.getIntent().getData(), this);

        // Restoring the session, starting Crashlytics and requesting the version definition run on
        // the app executor, off the main thread. The version result comes back as a
        // VersionDetermined event on the bus.
        App.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                sessionController.restoreCurrentSession();

                Fabric.with(App.getContext(), new Crashlytics());

		        webService.getVersionDef();
            }
        });

        // A null token means no signed-in user, so the intro is shown; any other value forwards to
        // MainActivity and this activity finishes.
        String token = sessionController.getSessionToken();
        if (token == null) {
            ButterKnife.inject(this);
            setContentView(R.layout.launch_layout);
            showIntroPager();
        } else {
            goToMainScreen();
        }
    }

    private void goToOverlayPermission() {
        // The package URI sends the user to this app's own overlay setting. The result returns
        // through onActivityResult with OVERLAY_PERMISSION_REQ_CODE.
        Intent intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:" + LaunchActivity.this.getPackageName()));
        startActivityForResult(intent, OVERLAY_PERMISSION_REQ_CODE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The activity is registered only between onResume and onPause, so bus events posted while
        // it is paused are not delivered here.
        bus.register(this);
        overridePendingTransition(0, 0);

    }

    @Override
    public void onPause() {
        overridePendingTransition(0, 0);
        bus.unregister(this);
        super.onPause();

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent replaces the stored one, so goToMainScreen and goToPad forward the latest
        // action, extras and data.
        setIntent(intent);
    }

    private void showIntroPager() {

        FragmentHelper.replace(this, introPagerFragment, R.id.launch_fragment_container, TransitionEffect.FADE, false);
    }

    private void showLoginPager() {

        FragmentHelper.replace(this, loginPagerFragment, R.id.launch_fragment_container, TransitionEffect.FADE, false);
    }

    @Subscribe
    public void onIntroDone(IntroDoneEvent e) {
        // Intro completion is signalled over the bus. The login pager then replaces the intro in
        // the same container.
        showLoginPager();

    }

    @Override
    public void onBackPressed() {
        // The first screen is not on the back stack, so with nothing to pop, leaving is confirmed
        // in a dialog.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            String android = getString(R.string.exit_calbezo);
            String androidDirect = getString(R.string.are_you_sure_leave);

            ConfirmDialogFragment.newInstance(LaunchActivity.this, android, androidDirect).show(getSupportFragmentManager(), CONFIRM_EXIT_DIALOG_TAG);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onYesClicked() {
        finish();
    }

    @Override
    public void onNoClicked() {
        try {
            // If the dialog fragment is not found, the cast result is null and the resulting
            // exception is caught and logged under the SIGNUP module.
            ConfirmDialogFragment confirmDlg = (ConfirmDialogFragment) this.getSupportFragmentManager().findFragmentByTag(CONFIRM_EXIT_DIALOG_TAG);
            confirmDlg.getDialog().dismiss();
        } catch (Exception e) {
            PadLog.error(LogModule.SIGNUP, e);
        }
    }

    @DebugLog
    public void goToMainScreen() {
	    Intent intent = new Intent(App.getContext(), MainActivity.class);

        if(getIntent().getAction() != null) {
            intent.setAction(getIntent().getAction());
        }
        if(getIntent().getExtras() != null) {
            intent.putExtras(getIntent().getExtras());
        }
        if(getIntent().getData() != null) {
            intent.setData(getIntent().getData());
        }
	    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        App.getContext().startActivity(intent);
        overridePendingTransition(0, 0);
        finish();
    }

    /**
     * Works like goToMainScreen but also puts the given id under the "pad" extra, which overrides
     * any "pad" extra copied from the launching intent.
     */
    public void goToPad(String pid) {
        Intent intent = new Intent(App.getContext(), MainActivity.class);

        if(getIntent().getAction() != null) {
            intent.setAction(getIntent().getAction());
        }
        if(getIntent().getExtras() != null) {
            intent.putExtras(getIntent().getExtras());
        }
        if(getIntent().getData() != null) {
            intent.setData(getIntent().getData());
        }

        intent.putExtra("pad", pid);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        App.getContext().startActivity(intent);
        overridePendingTransition(0, 0);
        finish();
    }

    @Subscribe
    public void onNoteGetFailed(GetNotesFailEvent e) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle);
        builder.setTitle("Cannot connect to server.");
        builder.setMessage("Try again later.");
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                finish();
            }
        });

        builder.show();
    }

    @Subscribe
    public void onLoginFlowComplete(LoginFlowComplete e){
        sessionController.getCurrentSession().setImportPermission(ImportPermission.GRANTED);
        sessionController.saveCurrentSession();
        personStore.importContacts();
        if (findViewById(R.id.pb) != null) {
            findViewById(R.id.pb).setVisibility(View.VISIBLE);
        }
        padStore.init();
    }

    @Subscribe
    public void onPadsChangedEvent(PadsFetched e) {
        if (findViewById(R.id.pb) != null) {
            findViewById(R.id.pb).setVisibility(View.GONE);
        }

        String installUrl = sessionController.getCurrentSession().getNewInstallActionUrl();

        if (TextUtils.isEmpty(installUrl)) {
            goToMainScreen();
        } else {
            int pidLoc = installUrl.indexOf("pid=");
            if(pidLoc != -1) {
                String pid = installUrl.substring(pidLoc + 4);
                if (padStore.getPadById(pid) != null) {
                    goToPad(pid);
                } else {
                    goToMainScreen();
                }

            } else {
                goToMainScreen();
            }
        }
    }
}
