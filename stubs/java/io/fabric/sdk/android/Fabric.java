/*
 * Stand-in for Fabric, the kit loader that starts Crashlytics, which isn't served here. It keeps
 * the kits it is handed and starts nothing.
 */
package io.fabric.sdk.android;

import android.content.Context;

import java.util.Arrays;
import java.util.List;

public class Fabric {

    private final List<Object> kits;

    private Fabric(Object... kits) {
        this.kits = Arrays.asList(kits);
    }

    public static Fabric with(Context context, Object... kits) {
        return new Fabric(kits);
    }
}
