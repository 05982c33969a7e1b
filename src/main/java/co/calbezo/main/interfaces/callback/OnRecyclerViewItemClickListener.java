/*
 * Callback for a clicked list row, passing the clicked view and the row's item.
 */
package co.calbezo.main.interfaces.callback;

import android.view.View;

public  interface OnRecyclerViewItemClickListener<String> {
    void onItemClick(View v, String item);
}
