package co.calbezo.main.widget;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

/**
 * A short notice: on a screen, a bar at its top (blue for information, red for an alert);
 * elsewhere a toast.
 */
public class CustomToast {

    public enum Type {
        INFO, ALERT
    }

    public static void show(Context context, String text, Type type) {
        if (context instanceof Activity) {
            Crouton.makeText((Activity) context, text, type == Type.ALERT ? Style.ALERT : Style.INFO).show();
        } else if (context != null) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        }
    }
}
