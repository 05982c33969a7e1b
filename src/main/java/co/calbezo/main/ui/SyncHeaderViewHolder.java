/*
 * Holds the progress bar and progress text of a sync header row so a RecyclerView adapter can
 * update them without repeated lookups. Both views are found once, by id, inside the row view
 * passed to the constructor.
 */
package co.calbezo.main.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import co.calbezo.main.R;

import com.gc.materialdesign.views.ProgressBarDeterminate;

public class SyncHeaderViewHolder extends RecyclerView.ViewHolder {

    public ProgressBarDeterminate syncProgressBar;
    public TextView syncProgressText;

    public SyncHeaderViewHolder(View itemView) {
        super(itemView);

        syncProgressBar = (ProgressBarDeterminate) itemView.findViewById(R.id.sync_progress_bar);
        syncProgressText = (TextView) itemView.findViewById(R.id.sync_progress_text);

    }
}
