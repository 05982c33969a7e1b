/*
 * Stand-in for the it.neokree MaterialTabs library, which isn't served here: a row of tabs in the
 * primary colour; the selected one is underlined in the accent colour and its text is opaque.
 */
package it.neokree.materialtabs;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class MaterialTabHost extends LinearLayout {

    private final List<MaterialTab> tabs = new ArrayList<>();
    private final Paint accent = new Paint();
    private int textColor = Color.WHITE;
    private int selected = 0;

    public MaterialTabHost(Context context) {
        this(context, null);
    }

    public MaterialTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        accent.setColor(Color.WHITE);
    }

    public MaterialTab newTab() {
        MaterialTab tab = new MaterialTab(getContext());
        tab.host = this;
        return tab;
    }

    public void addTab(MaterialTab tab) {
        tab.setPosition(tabs.size());
        tabs.add(tab);
        addView(tab.view, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        refresh();
    }

    public void setSelectedNavigationItem(int position) {
        selected = position;
        refresh();
    }

    public void setPrimaryColor(int color) {
        setBackgroundColor(color);
    }

    public void setAccentColor(int color) {
        accent.setColor(color);
        invalidate();
    }

    public void setTextColor(int color) {
        textColor = color;
        refresh();
    }

    void onTabClicked(MaterialTab tab) {
        int previous = selected;
        setSelectedNavigationItem(tab.getPosition());
        if (tab.getTabListener() == null) {
            return;
        }
        if (previous == tab.getPosition()) {
            tab.getTabListener().onTabReselected(tab);
        } else {
            if (previous < tabs.size() && tabs.get(previous).getTabListener() != null) {
                tabs.get(previous).getTabListener().onTabUnselected(tabs.get(previous));
            }
            tab.getTabListener().onTabSelected(tab);
        }
    }

    private void refresh() {
        for (MaterialTab tab : tabs) {
            tab.view.setTextColor(textColor);
            tab.view.setAlpha(tab.getPosition() == selected ? 1f : 0.6f);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (selected < tabs.size()) {
            android.view.View v = tabs.get(selected).view;
            int line = (int) (3 * getResources().getDisplayMetrics().density);
            canvas.drawRect(v.getLeft(), getHeight() - line, v.getRight(), getHeight(), accent);
        }
    }
}
