// Stand-in for the BottomBar library (com.roughike.bottombar), written for this project.
package com.roughike.bottombar;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.xmlpull.v1.XmlPullParser;

/**
 * A row of tabs read from the XML named by the layout attribute app:bb_tabXmlResource, in the form
 * {@code <tabs><tab id="@+id/..." icon="@drawable/..." title="@string/..."/>...</tabs>}. Each tab
 * shows its icon over its title; the selected one takes the active colour. The first tab is
 * selected at start, and the listener hears only changes of the selection.
 */
public class BottomBar extends LinearLayout {
    private static final int INACTIVE_COLOR = 0xFF9E9E9E;
    private int activeColor = 0xFF007AFF;
    private int selectedId = View.NO_ID;
    private OnTabSelectListener listener;

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BottomBar);
        // Only the tab XML is read from the layout here; the real BottomBar also reads layout
        // attributes such as bb_activeTabColor, bb_inActiveTabColor and bb_titleTypeFace, which
        // have no effect on this stub.
        int tabsXml = a.getResourceId(R.styleable.BottomBar_bb_tabXmlResource, 0);
        a.recycle();
        if (tabsXml != 0) {
            readTabs(tabsXml);
        }
        if (getChildCount() > 0) {
            selectedId = getChildAt(0).getId();
        }
        updateColors();
    }

    private void readTabs(int xmlRes) {
        XmlResourceParser parser = getResources().getXml(xmlRes);
        try {
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                // Only id, icon and title are read from each tab; the real library also reads
                // per-tab attributes such as inActiveColor, activeColor, barColorWhenSelected and
                // the badge settings, which are ignored here.
                if (event == XmlPullParser.START_TAG && "tab".equals(parser.getName())) {
                    int titleRes = parser.getAttributeResourceValue(null, "title", 0);
                    addTab(parser.getAttributeResourceValue(null, "id", View.NO_ID),
                            parser.getAttributeResourceValue(null, "icon", 0),
                            titleRes != 0 ? getResources().getString(titleRes) : parser.getAttributeValue(null, "title"));
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("Cannot read the BottomBar tabs", e);
        } finally {
            parser.close();
        }
    }

    private void addTab(final int id, int icon, String title) {
        LinearLayout tab = new LinearLayout(getContext());
        tab.setOrientation(VERTICAL);
        tab.setGravity(Gravity.CENTER);
        tab.setId(id);
        ImageView iconView = new ImageView(getContext());
        if (icon != 0) {
            iconView.setImageResource(icon);
        }
        TextView titleView = new TextView(getContext());
        titleView.setText(title);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        titleView.setGravity(Gravity.CENTER);
        tab.addView(iconView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        tab.addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(id);
            }
        });
        addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
    }

    /**
     * Selects the tab with this id; the listener is told only when the selection changes.
     */
    private void selectTab(int id) {
        if (id == selectedId) {
            return;
        }
        selectedId = id;
        updateColors();
        if (listener != null) {
            listener.onTabSelected(id);
        }
    }

    private void updateColors() {
        for (int i = 0; i < getChildCount(); i++) {
            LinearLayout tab = (LinearLayout) getChildAt(i);
            int color = tab.getId() == selectedId ? activeColor : INACTIVE_COLOR;
            ((ImageView) tab.getChildAt(0)).setColorFilter(color);
            ((TextView) tab.getChildAt(1)).setTextColor(color);
        }
    }

    /**
     * With shouldFireInitially the listener is told the current tab at once.
     */
    public void setOnTabSelectListener(OnTabSelectListener listener, boolean shouldFireInitially) {
        this.listener = listener;
        if (shouldFireInitially && selectedId != View.NO_ID) {
            listener.onTabSelected(selectedId);
        }
    }

    public void setDefaultTab(int tabId) {
        selectTab(tabId);
    }

    public void setTabTitleTypeface(Typeface typeface) {
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) ((LinearLayout) getChildAt(i)).getChildAt(1)).setTypeface(typeface);
        }
    }

    public void setActiveTabColor(int color) {
        activeColor = color;
        updateColors();
    }

    public void setBackgroundBottomBarColor(int color) {
        setBackgroundColor(color);
    }
}
