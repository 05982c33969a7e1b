/*
 * ArrayAdapter backing an autocomplete search over SearchableImpl items. itemsAll keeps a snapshot
 * of the starting items. The name filter takes the text after the first '×', trims it, keeps the
 * items whose display name starts with it regardless of case, and publishResults replaces the
 * adapter's rows with those matches. getView shows each item's full name, with its colored
 * drawable or, failing that, its avatar loaded by Picasso.
 */
package co.calbezo.main.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import co.calbezo.interfaces.SearchableImpl;
import co.calbezo.main.App;
import co.calbezo.main.R;

import com.github.siyamed.shapeimageview.AvatarHexView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class PersonPadSearchAdapter extends ArrayAdapter<SearchableImpl> {
    /**
     * The same list the ArrayAdapter was given, so clear() and add() in publishResults change it
     * too, and getView reads the filtered rows.
     */
    private ArrayList<SearchableImpl> items;
    /**
     * A shallow snapshot taken at construction. The filter always searches this, not the current
     * rows.
     */
    private ArrayList<SearchableImpl> itemsAll;
    private ArrayList<SearchableImpl> suggestions;

    private int viewResourceId;

    public PersonPadSearchAdapter(Context context, int viewResourceId,
                                ArrayList<SearchableImpl> items) {
        super(context, viewResourceId, items);

        this.items = items;
        itemsAll=(ArrayList<SearchableImpl>)items.clone();
        this.suggestions = new ArrayList<SearchableImpl>();
        this.viewResourceId = viewResourceId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;

        // Views that already exist are reused; only a missing one is inflated.
        if (v == null) {
            LayoutInflater vi = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = vi.inflate(viewResourceId, null);
        }

        SearchableImpl obj = items.get(position);

        if (obj!= null) {
            AvatarHexView thumb = (AvatarHexView) v.findViewById(R.id.search_row_thumb);
            TextView name = (TextView) v.findViewById(R.id.search_row_name);
            if (obj.getDisplayName() != null)
                    name.setText(obj.getFullName());
            // A colored drawable takes precedence, and Picasso loads the avatar URL only when
            // there is none.
            if (obj.getColoredDrawable() != null)
                    thumb.setImageDrawable(obj.getColoredDrawable());
            else if(obj.getAvatarUrl() != null)
                Picasso.with(App.getContext())
                        .load(obj.getAvatarUrl())
                        .into(thumb);
        }

        return v;
    }

    @Override
    public Filter getFilter() {
        return nameFilter;
    }

    Filter nameFilter = new Filter() {

        @Override
        public String convertResultToString(Object resultValue) {
            String str = ((SearchableImpl)(resultValue)).getDisplayName();
            return str;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults filterResults;

            // "Ann × jo" gives "jo". With no '×', indexOf returns -1, so the whole trimmed text is
            // used. constraint must be non-null.
            CharSequence pattern = constraint.subSequence(constraint.toString().indexOf('×') + 1, constraint.length()).toString().trim();

            if(pattern != null) {
                suggestions = new ArrayList<SearchableImpl>();

                for(SearchableImpl o:itemsAll) {
                    // Prefix match ignoring case, so "jo" matches "John" but not "Bjorn". Every
                    // item needs a non-null display name.
                    if(o.getDisplayName().toLowerCase().startsWith(pattern.toString().toLowerCase())) {
                        suggestions.add(o);
                    }
                }
                filterResults = new FilterResults();
                // A new suggestions list is built on each pass.
                filterResults.values=suggestions;
                filterResults.count=suggestions.size();
            } else {
                filterResults = new FilterResults();
            }

            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            ArrayList<SearchableImpl> filteredList = (ArrayList<SearchableImpl>) results.values;
            // With zero matches, the current rows are left as they were rather than cleared.
            if(results != null && results.count > 0) {
                clear();
                for (SearchableImpl c : filteredList) {
                    add(c);
                }
                notifyDataSetChanged();
            }
        }
    };
}
