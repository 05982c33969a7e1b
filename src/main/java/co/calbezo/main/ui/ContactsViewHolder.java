package co.calbezo.main.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import co.calbezo.main.R;

public class ContactsViewHolder extends RecyclerView.ViewHolder {
    public View rootView;
    public TextView headerView;
    public View rightIcon;
    public TextView name;
    public TextView time;
    public TextView count;
    public CalbezoUserView avatar;
    public View shade;

    /**
     * Looks up every child once per row view. A lookup returns null when the layout lacks that id,
     * and contact_row_avatar must be a CalbezoUserView or the cast fails.
     */
    public ContactsViewHolder(View itemView) {
        super(itemView);
        this.rootView = itemView;
        count = (TextView) itemView.findViewById(R.id.contact_row_num_right);
        name = (TextView) itemView.findViewById(R.id.contact_row_name);
        avatar = (CalbezoUserView) itemView.findViewById(R.id.contact_row_avatar);
        time = (TextView) itemView.findViewById(R.id.contact_row_time_ago);
        rightIcon = itemView.findViewById(R.id.contact_row_right_icon);
        shade = itemView.findViewById(R.id.chathook_shade);
        headerView = (TextView) itemView.findViewById(R.id.header_text);
    }
}
