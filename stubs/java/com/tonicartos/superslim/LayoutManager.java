/*
 * Stand-in for SuperSLiM's sectioned layout manager, which isn't served here: it lays the rows,
 * section headers included, out as one vertical list.
 */
package com.tonicartos.superslim;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

public class LayoutManager extends LinearLayoutManager {

    public LayoutManager(Context context) {
        super(context);
    }
}
