package co.calbezo.main;

import android.app.Activity;
import android.content.Intent;

import co.calbezo.main.modules.EnvUtil;

public class AndroidUtils {

    public static int getVersionCode() {
        return EnvUtil.getAppVersion(App.getContext());
    }

    /**
     * False, and the activity finished, when the launcher started it again on top of the app's
     * running task; the task already shows the app, so nothing more is to be done.
     */
    public static boolean isRoot(Activity activity) {
        Intent intent = activity.getIntent();
        if (!activity.isTaskRoot() && intent != null && intent.hasCategory(Intent.CATEGORY_LAUNCHER)
                && Intent.ACTION_MAIN.equals(intent.getAction())) {
            activity.finish();
            return false;
        }
        return true;
    }
}
