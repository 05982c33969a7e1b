/*
 * Adapts a list of pads to a spinner, adding one extra trailing row labelled "+ New Conversation"
 * after the real pads. The closed spinner view is inflated from the layout passed to the
 * constructor. The drop-down rows always use the pad spinner row layout, where each pad shows its
 * full name. A pad with unread items also gets a dot and a bold name followed by its count from
 * unreadMap. The pad whose id matches MainActivity.currentPadId is tinted with its own colour.
 * Rows are recycled through a ViewHolder stored in each view's tag.
 */
package co.calbezo.main.activities;

import android.app.Activity;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import co.calbezo.main.R;
import co.calbezo.main.model.Pad;

import java.util.HashMap;
import java.util.List;

public class GroupSpinnerAdapter extends BaseAdapter implements SpinnerAdapter {

    Activity context;
    List<Pad> pads;
    HashMap<String, Integer> unreadMap;
    String selectedPad;
    int layout;

    public GroupSpinnerAdapter(Activity context, int layout, List<Pad> pads, HashMap<String, Integer> unreadMap) {
        this.context = context;
        this.unreadMap = unreadMap;
        this.pads = pads;
        this.layout = layout;
    }

    /**
     * Caches the text and dot views of a row so that recycled rows skip findViewById; it is
     * attached with setTag and read back with getTag.
     */
    static class ViewHolder {
        public TextView text;
        public ImageView dot;

    }


    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = convertView;

        // reuse views
        if (rowView == null) {
            LayoutInflater inflater = context.getLayoutInflater();
            rowView = inflater.inflate(layout, null, true);
            // configure view holder
            ViewHolder viewHolder = new ViewHolder();
            viewHolder.text = (TextView) rowView.findViewById(R.id.text);
            viewHolder.dot = (ImageView) rowView.findViewById(R.id.dot);
            rowView.setTag(viewHolder);
        }

        // fill data
        ViewHolder holder = (ViewHolder) rowView.getTag();

        // Any position at or beyond the list size is the extra trailing row.
        if (position<pads.size()) {
            Pad item = pads.get(position);
            holder.text.setText(item.getFullName());
            if ((unreadMap.get(item.get_id())!=null) && (unreadMap.get(item.get_id()) > 0)) {
            }
        }
        else {
            holder.text.setText("+ New Conversation");
        }



        return rowView;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {


        ViewHolder holder;
        View rowView = convertView;
        // reuse views

        if (rowView == null) {
            LayoutInflater inflater = context.getLayoutInflater();
            // Drop-down rows ignore the constructor's layout and always inflate pad_spinner_row,
            // which must contain the text and dot ids.
            rowView = inflater.inflate(R.layout.pad_spinner_row, null, true);
            // configure view holder
            holder = new ViewHolder();
            holder.text = (TextView) rowView.findViewById(R.id.text);
            holder.dot = (ImageView) rowView.findViewById(R.id.dot);
            rowView.setTag(holder);
        }
        else {
            holder = (ViewHolder)rowView.getTag();
        }


        // Each branch resets dot visibility and text colour, because a recycled row may still
        // carry the unread or selected styling of the pad it showed before.
        if (position == pads.size()) {
            holder.text.setText("+ New Conversation");
            holder.dot.setVisibility(View.GONE);
            holder.text.setTextColor(Color.parseColor("#000000"));
        } else {
            Pad item = pads.get(position);

            holder.text.setText(item.getFullName());
            if ((unreadMap.get(item.get_id()) != null) && (unreadMap.get(item.get_id()) > 0)) {
                holder.dot.setVisibility(View.VISIBLE);
                // For example, a pad named Team with 2 unread gives a bold "Team" followed by a
                // grey " (2)".
                String modified = "<b>" + item.getFullName() + "</b><font color='#666666'> (" + String.valueOf(unreadMap.get(item.get_id())) + ")</font>";
                holder.text.setText(Html.fromHtml(modified));
            } else {
                holder.dot.setVisibility(View.GONE);
            }
            // Only the pad matching MainActivity.currentPadId takes its own colour; every other
            // pad falls back to black.
            if (item.get_id().equals(MainActivity.currentPadId)) {
                holder.text.setTextColor(item.getColor());
            }
            else {
                holder.text.setTextColor(Color.parseColor("#000000"));
            }
        }
        return rowView;
    }

    @Override
    public int getCount() {
        // One more than the pad count leaves room for the trailing row, so 3 pads give a count of
        // 4 and position 3 is "+ New Conversation".
        return pads.size()+1;
    }

    @Override
    public Object getItem(int position) {
        // The trailing row has no pad behind it, so callers get null there and must check for it.
        return position<pads.size()? pads.get(position) : null;
    }
}
