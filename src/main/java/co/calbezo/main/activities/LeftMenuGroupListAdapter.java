/*
 * List adapter for the left menu that shows one row per pad. Each row shows the pad's display name
 * and a badge shown only when that pad's unread count is above zero. The constructor injects the
 * message store through the application object and stores the pad list and the count map supplied
 * by the caller. Rows reuse recycled views through a tag-held ViewHolder.
 */
package co.calbezo.main.activities;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import co.calbezo.main.App;
import co.calbezo.main.R;
import co.calbezo.main.model.Pad;
import co.calbezo.main.store.MessageStore;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class LeftMenuGroupListAdapter extends BaseAdapter {
    List<Pad> pads;
    /**
     * Unread counts keyed by pad id; getView reads this map for every row it binds.
     */
    private final Map<String, Integer> unreadCount;
    private Context context;
    @Inject
    MessageStore messageStore;

    public LeftMenuGroupListAdapter(Context context, List pads, Map<String, Integer> unreadCount) {
        ((App)App.getContext()).inject(this);
        this.pads = pads;
        this.context = context;
        this.unreadCount = unreadCount;
    }

    public int getCount() {
        return pads.size();
    }

    @Override
    public Object getItem(int position) {
        return pads.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id, so ids are not stable when the list changes.
        return position;
    }

    static class ViewHolder {
        TextView text;
        View groupBadge;

    }

    public View getView(final int position, View convertView, ViewGroup parent) {

        // A new row is inflated only when there is no recycled view. Recycled rows keep their
        // ViewHolder in the tag.
        if (convertView == null) {
            convertView = View.inflate(this.context, R.layout.left_menu_group_row, null);
            ViewHolder vh = new ViewHolder();
            vh.text = (TextView) convertView.findViewById(R.id.text);

            vh.groupBadge = convertView.findViewById(R.id.group_badge);

            convertView.setTag(vh);
        }

        // The Integer is unboxed here, so every pad in the list needs an entry in unreadCount; a
        // missing key gives null and throws.
        int unreadChatCount = unreadCount.get(pads.get(position).get_Id());

        if (unreadChatCount > 0) {
            ((ViewHolder) convertView.getTag()).groupBadge.setVisibility(View.VISIBLE);
        } else {
            ((ViewHolder) convertView.getTag()).groupBadge.setVisibility(View.GONE);
        }


        ((ViewHolder) convertView.getTag()).text.setText(pads.get(position).getDisplayName());

        return convertView;

    }

}
