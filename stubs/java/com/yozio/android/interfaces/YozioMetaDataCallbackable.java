/*
 * Stand-in for Yozio's install-attribution callback type; Yozio isn't served here (see Yozio).
 */
package com.yozio.android.interfaces;

import android.content.Context;

import java.util.HashMap;

public interface YozioMetaDataCallbackable {
    void onCallback(Context context, String targetActivityClassName, HashMap<String, Object> params);
}
