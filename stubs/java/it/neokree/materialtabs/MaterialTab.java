/*
 * Stand-in for the it.neokree MaterialTabs library's tab (see MaterialTabHost): a label that tells
 * its listener when it is tapped.
 */
package it.neokree.materialtabs;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class MaterialTab implements View.OnClickListener {

    final TextView view;
    private MaterialTabListener listener;
    private int position;
    MaterialTabHost host;

    MaterialTab(Context context) {
        view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setAllCaps(true);
        view.setOnClickListener(this);
    }

    public MaterialTab setText(CharSequence text) {
        view.setText(text);
        return this;
    }

    public MaterialTab setTabListener(MaterialTabListener listener) {
        this.listener = listener;
        return this;
    }

    public int getPosition() {
        return position;
    }

    void setPosition(int position) {
        this.position = position;
    }

    MaterialTabListener getTabListener() {
        return listener;
    }

    @Override
    public void onClick(View v) {
        host.onTabClicked(this);
    }
}
