package co.calbezo.main.modules;

import android.os.Handler;
import android.os.Looper;

import com.squareup.otto.ThreadEnforcer;

/**
 * The app's event bus. Stores post from background threads and subscribers touch views, so any
 * thread may post and every event is delivered on the main thread.
 */
public class Bus extends com.squareup.otto.Bus {

    private final Handler mainThread = new Handler(Looper.getMainLooper());

    public Bus() {
        super(ThreadEnforcer.ANY);
    }

    @Override
    public void post(final Object event) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.post(event);
        } else {
            mainThread.post(new Runnable() {
                @Override
                public void run() {
                    Bus.super.post(event);
                }
            });
        }
    }
}
