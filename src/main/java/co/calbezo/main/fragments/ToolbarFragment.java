/*
 * In onCreate, keeps the host activity's support ActionBar, and its Toolbar when the host is a
 * SubActivity, for subclasses to use.
 */
package co.calbezo.main.fragments;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import co.calbezo.main.activities.SubActivity;

public abstract class ToolbarFragment extends BaseFragment {
    protected Toolbar toolbar;
    protected ActionBar actionBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host must be an AppCompatActivity or this cast throws. toolbar stays null under any
        // other host.
        actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (getActivity() instanceof SubActivity) {
            toolbar = ((SubActivity) getActivity()).getToolbar();
        }
    }
}
