package co.calbezo.main.widget;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

import co.calbezo.main.animation.TransitionEffect;

public class FragmentHelper {

    /**
     * Puts the fragment in the container, replacing what it holds, with the effect's animations;
     * addToBackStack lets back bring the former content again.
     */
    public static void replace(FragmentActivity activity, Fragment fragment, int containerId,
                               TransitionEffect effect, boolean addToBackStack) {
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        ft.setCustomAnimations(effect.in, effect.out, effect.in, effect.out);
        ft.replace(containerId, fragment);
        if (addToBackStack) {
            ft.addToBackStack(null);
        }
        ft.commitAllowingStateLoss();
    }

    /**
     * Adds the value to the arguments the fragment already has (a new Bundle when it has none).
     */
    public static void putExtra(Fragment fragment, String key, String value) {
        Bundle args = fragment.getArguments();
        if (args == null) {
            args = new Bundle();
            fragment.setArguments(args);
        }
        args.putString(key, value);
    }
}
