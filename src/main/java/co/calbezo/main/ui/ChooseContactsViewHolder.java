/*
 * Caches a contact row's child views so a RecyclerView adapter can bind them without repeated
 * lookups; the fields are public and filled once in the constructor.
 */
package co.calbezo.main.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import co.calbezo.main.R;

import com.github.siyamed.shapeimageview.AvatarHexView;

public class ChooseContactsViewHolder extends RecyclerView.ViewHolder {
    public View rootView;
    public TextView headerView;
    public ImageView check;
    public View rightIcon;
    public TextView name;
    public TextView time;
    public AvatarHexView avatar;
    public View shade;

    /**
     * Any id missing from the row layout leaves its field null; contact_row_check must be an
     * ImageView and contact_row_avatar an AvatarHexView, or the cast throws.
     */
    public ChooseContactsViewHolder(View itemView) {
        super(itemView);
        rootView = itemView;
        check = (ImageView) itemView.findViewById(R.id.contact_row_check);
        name = (TextView) itemView.findViewById(R.id.contact_row_name);
        avatar = (AvatarHexView) itemView.findViewById(R.id.contact_row_avatar);
        time = (TextView) itemView.findViewById(R.id.contact_row_time_ago);
        rightIcon = itemView.findViewById(R.id.contact_row_right_icon);
        shade = itemView.findViewById(R.id.chathook_shade);
        headerView = (TextView) itemView.findViewById(R.id.header_text);
    }
}
