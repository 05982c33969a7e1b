/*
 * Stand-in for the lb.library pinned-header list library, which isn't served here (see
 * PinnedHeaderListView): sections by first letter over a list of names in display order.
 */
package lb.library;

import android.widget.SectionIndexer;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class StringArrayAlphabetIndexer implements SectionIndexer {

    private final AlphaBetSection[] sections;
    private final int[] sectionOfPosition;

    public StringArrayAlphabetIndexer(String[] items, boolean useOnlyLettersAsSections) {
        List<AlphaBetSection> list = new ArrayList<>();
        sectionOfPosition = new int[items.length];
        for (int i = 0; i < items.length; i++) {
            String name = sectionName(items[i], useOnlyLettersAsSections);
            if (list.isEmpty() || !list.get(list.size() - 1).name.equals(name)) {
                list.add(new AlphaBetSection(name, i));
            }
            sectionOfPosition[i] = list.size() - 1;
        }
        sections = list.toArray(new AlphaBetSection[list.size()]);
    }

    private static String sectionName(String item, boolean onlyLetters) {
        if (item == null || item.trim().isEmpty()) {
            return "#";
        }
        char c = item.trim().charAt(0);
        if (onlyLetters && !Character.isLetter(c)) {
            return "#";
        }
        return String.valueOf(c).toUpperCase(Locale.getDefault());
    }

    @Override
    public Object[] getSections() {
        return sections;
    }

    @Override
    public int getPositionForSection(int section) {
        if (sections.length == 0) {
            return 0;
        }
        return sections[Math.max(0, Math.min(section, sections.length - 1))].position;
    }

    @Override
    public int getSectionForPosition(int position) {
        if (sectionOfPosition.length == 0) {
            return 0;
        }
        return sectionOfPosition[Math.max(0, Math.min(position, sectionOfPosition.length - 1))];
    }

    public static class AlphaBetSection {
        private final String name;
        private final int position;

        AlphaBetSection(String name, int position) {
            this.name = name;
            this.position = position;
        }

        public String getName() {
            return name;
        }

        @Override
        public String toString() {
            return name;
        }
    }
}
