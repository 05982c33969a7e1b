/*
 * Stand-in for the it.neokree MaterialTabs library, which isn't served here (see MaterialTabHost).
 */
package it.neokree.materialtabs;

public interface MaterialTabListener {
    void onTabSelected(MaterialTab tab);

    void onTabReselected(MaterialTab tab);

    void onTabUnselected(MaterialTab tab);
}
