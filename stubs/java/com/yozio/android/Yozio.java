/*
 * Stand-in for the Yozio install-attribution SDK, an outside service that can't be had here. It
 * opens the named activity with the metadata as extras.
 */
package com.yozio.android;

import android.content.Context;
import android.content.Intent;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class Yozio {

    public static void startActivityWithMetaData(Context context, String targetActivityClassName,
                                                 HashMap<String, Object> metaData) {
        Intent intent = new Intent();
        intent.setClassName(context, targetActivityClassName);
        for (Map.Entry<String, Object> entry : metaData.entrySet()) {
            if (entry.getValue() instanceof Serializable) {
                intent.putExtra(entry.getKey(), (Serializable) entry.getValue());
            }
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
