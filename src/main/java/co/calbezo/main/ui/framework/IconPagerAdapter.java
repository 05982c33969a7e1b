/*
 * Gives an icon resource for each page index and the page count.
 */
package co.calbezo.main.ui.framework;

public interface IconPagerAdapter {
    int getIconResId(int index);
    int getCount();
}
