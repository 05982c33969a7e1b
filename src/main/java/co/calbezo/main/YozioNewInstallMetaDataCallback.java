/*
 * Receives Yozio install metadata and stores its inviteId in the app's private preferences file
 * named after the package. It then forwards the metadata to the target activity when Yozio names
 * one.
 */
package co.calbezo.main;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.yozio.android.Yozio;
import com.yozio.android.interfaces.YozioMetaDataCallbackable;

import java.util.HashMap;

public class YozioNewInstallMetaDataCallback implements YozioMetaDataCallbackable {

    @Override
    public void onCallback(Context context, String targetActivityClassName, HashMap<String, Object> params) {
        Log.i("yozio", "Got meta data: " + params.toString());
        SharedPreferences prefs = App.getContext().getSharedPreferences(
                App.getContext().getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // A missing inviteId passes null to putString. A non-String value throws
        // ClassCastException before apply, so nothing is saved.
        editor.putString("inviteId", (String) params.get("inviteId"));
        editor.apply();
        if (targetActivityClassName != null) {
            Yozio.startActivityWithMetaData(context, targetActivityClassName, params);
        }
    }
}
