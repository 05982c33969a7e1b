/*
 * Caches a pad row's child views, looked up once per row view under the same contact_row ids as
 * contact rows, plus a pad_check image.
 */
package co.calbezo.main.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import co.calbezo.main.R;

public class PadsViewHolder extends RecyclerView.ViewHolder {
    public View rootView;
    public TextView headerView;
    public View rightIcon;
    public TextView name;
    public TextView time;
    public TextView count;
    public ImageView avatar;
    public View shade;
    public ImageView padCheck;


    /**
     * A lookup returns null when the layout lacks that id; contact_row_avatar is cast to a plain
     * ImageView here, and pad_check and contact_row_num_right must match their cast types.
     */
    public PadsViewHolder(View itemView) {
        super(itemView);
        this.rootView = itemView;
        count = (TextView) itemView.findViewById(R.id.contact_row_num_right);
        name = (TextView) itemView.findViewById(R.id.contact_row_name);
        avatar = (ImageView) itemView.findViewById(R.id.contact_row_avatar);
        time = (TextView) itemView.findViewById(R.id.contact_row_time_ago);
        rightIcon = itemView.findViewById(R.id.contact_row_right_icon);
        shade = itemView.findViewById(R.id.chathook_shade);
        headerView = (TextView) itemView.findViewById(R.id.header_text);
        padCheck = (ImageView) itemView.findViewById(R.id.pad_check);

    }
}
