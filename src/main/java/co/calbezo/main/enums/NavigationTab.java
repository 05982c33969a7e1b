/*
 * Defines the navigation tabs, each with a display title, four icon drawables and a colour from
 * the nested TabColor palette. An icon is picked by indexing a tab's drawable array with a page
 * number or with another tab's ordinal, so declaration order doubles as page order.
 */
package co.calbezo.main.enums;

import android.graphics.Color;

import co.calbezo.main.R;

public enum NavigationTab {

    CONVERSATIONS("Conversations",new int[]{
            R.drawable.bulb_teal,
            R.drawable.blub_purple,
            R.drawable.bulb_orange,
            R.drawable.bulb_yellow

    },TabColor.CALBEZO_PURPLE),
    GROUPS("Groups", new int[]{
            R.drawable.pads_teal,
            R.drawable.pads_purple,
            R.drawable.pads_orange,
            R.drawable.pads_yellow

    },TabColor.PURPLE),
    NOTES("Drafts",new int[]{
            R.drawable.notes_teal,
            R.drawable.notes_purple,
            R.drawable.notes_orange,
            R.drawable.notes_yellow

    },TabColor.BLUE),
    ASSIGNMENTS("Tasks",new int[]{
        R.drawable.notes_teal,
        R.drawable.notes_purple,
        R.drawable.notes_orange,
        R.drawable.notes_yellow

    },TabColor.BLUE),
    CONTACTS("Contacts",new int[]{
            R.drawable.contacts_teal,
            R.drawable.contacts_purple,
            R.drawable.contacts_orange,
            R.drawable.contacts_yellow

    },TabColor.YELLOW),
    NEW_NOTE("New Note",new int[]{
            R.drawable.notes_teal,
            R.drawable.notes_purple,
            R.drawable.notes_orange,
            R.drawable.notes_yellow

    },TabColor.BLUE),
    UPDATES("Updates",new int[]{
            R.drawable.bulb_teal,
            R.drawable.blub_purple,
            R.drawable.bulb_orange,
            R.drawable.bulb_yellow

    },TabColor.GREEN);

    /**
     * Parses the palette hex with Color.parseColor; for example, BLUE's "#506EA8" becomes the
     * opaque int 0xFF506EA8.
     */
    public int getPrimaryColor() {
        return Color.parseColor(color.hex);
    }

    /**
     * Display title, which can differ from the constant; for example, NOTES shows "Drafts".
     */
    public String name;
    private int icon;
    private final TabColor color;
    /**
     * Every constant supplies exactly four drawable ids, so valid indexes are 0 to 3.
     */
    protected int[] res;
    private int isHighlighted;

    NavigationTab(String name, int[] res, TabColor color) {
        this.name = name;
        this.color = color;
        this.res = res;
    }

    /**
     * A pageNum outside 0 to 3 throws ArrayIndexOutOfBoundsException.
     */
    public int getIcon(int pageNum) {
        return this.res[pageNum];
    }

    /**
     * Uses the other tab's ordinal as the index; for example, GROUPS (ordinal 1) picks res[1], so
     * selectedPage must be one of the first four tabs.
     */
    public int getIcon(NavigationTab selectedPage) {
        return this.res[selectedPage.ordinal()];
    }

    /**
     * The page number is the declaration position, so reordering the constants changes every page
     * number.
     */
    public static int getPageNumber(NavigationTab tab) {
        return tab.ordinal();
    }

    /**
     * Colours held as #RRGGBB strings that getPrimaryColor parses.
     */
    public enum TabColor {

        CALBEZO_PURPLE("#912c77"),
        PURPLE("#A42287"),
        BLUE("#506EA8"),
        GREEN("#9ECC46"),
        YELLOW("#e9c819");

        public String hex;

        TabColor(String hex) {
            this.hex = hex;
        }
    }
}
