/*
 * Stand-in for the lb.library pinned-header list library, which isn't served here (see
 * PinnedHeaderListView): a filterable list adapter whose rows show their section's title when
 * they open a section, and which keeps the pinned header in step while the list scrolls.
 */
package lb.library;

import android.view.View;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.SectionIndexer;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public abstract class SearchablePinnedHeaderListViewAdapter<T> extends BaseAdapter
        implements SectionIndexer, Filterable, AbsListView.OnScrollListener {

    private SectionIndexer sectionIndexer;
    private List<T> filtered;
    private int pinnedHeaderBackgroundColor;
    private int pinnedHeaderTextColor;

    public abstract CharSequence getSectionTitle(int sectionIndex);

    public abstract boolean doFilter(T item, CharSequence constraint);

    public abstract ArrayList<T> getOriginalList();

    public void setSectionIndexer(SectionIndexer sectionIndexer) {
        this.sectionIndexer = sectionIndexer;
    }

    public void setPinnedHeaderBackgroundColor(int color) {
        pinnedHeaderBackgroundColor = color;
    }

    public void setPinnedHeaderTextColor(int color) {
        pinnedHeaderTextColor = color;
    }

    private List<T> rows() {
        return filtered != null ? filtered : getOriginalList();
    }

    @Override
    public int getCount() {
        return rows().size();
    }

    @Override
    public Object getItem(int position) {
        return rows().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Object[] getSections() {
        return sectionIndexer == null ? new Object[0] : sectionIndexer.getSections();
    }

    @Override
    public int getPositionForSection(int section) {
        return sectionIndexer == null ? 0 : sectionIndexer.getPositionForSection(section);
    }

    @Override
    public int getSectionForPosition(int position) {
        return sectionIndexer == null ? 0 : sectionIndexer.getSectionForPosition(position);
    }

    /**
     * Shows the section title above a row that opens its section (unfiltered lists only), and
     * hides it on every other row.
     */
    public void bindSectionHeader(TextView headerView, View dividerView, int position) {
        boolean opensSection = filtered == null && sectionIndexer != null && getSections().length > 0
                && getPositionForSection(getSectionForPosition(position)) == position;
        if (headerView != null) {
            headerView.setVisibility(opensSection ? View.VISIBLE : View.GONE);
            if (opensSection) {
                headerView.setText(getSectionTitle(getSectionForPosition(position)));
            }
        }
        if (dividerView != null) {
            dividerView.setVisibility(opensSection ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Fills the pinned header with the title of the section at the list's first visible row.
     */
    void configurePinnedHeader(View header, int firstVisiblePosition) {
        header.setBackgroundColor(pinnedHeaderBackgroundColor);
        TextView text = header instanceof TextView ? (TextView) header
                : (TextView) header.findViewById(android.R.id.text1);
        if (text != null && getSections().length > 0) {
            text.setTextColor(pinnedHeaderTextColor);
            text.setText(getSectionTitle(getSectionForPosition(firstVisiblePosition)));
        }
    }

    boolean showsPinnedHeader() {
        return filtered == null && getCount() > 0 && getSections().length > 0;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        view.invalidate();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                if (constraint == null || constraint.length() == 0) {
                    results.values = null;
                    return results;
                }
                List<T> matches = new ArrayList<>();
                for (T item : getOriginalList()) {
                    if (doFilter(item, constraint)) {
                        matches.add(item);
                    }
                }
                results.values = matches;
                results.count = matches.size();
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                filtered = (List<T>) results.values;
                notifyDataSetChanged();
            }
        };
    }
}
