// Stand-in for the WheelView library (com.lantouzi.wheelview), written for this project.
package com.lantouzi.wheelview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * A picker of string items, drawn by the framework's NumberPicker (a vertical wheel). The first
 * item is selected at start.
 */
public class WheelView extends NumberPicker {
    private List<String> items = new ArrayList<>();

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS); // pick only, no typing
    }

    public void setItems(List<String> items) {
        this.items = items;
        setDisplayedValues(null); // the old values may be fewer than the new range
        setMinValue(0);
        setMaxValue(Math.max(items.size() - 1, 0));
        setDisplayedValues(items.isEmpty() ? null : items.toArray(new String[0]));
        setValue(0);
        setWrapSelectorWheel(false); // set after the range, which may reset it
    }

    public List<String> getItems() {
        return items;
    }

    public int getSelectedPosition() {
        return getValue();
    }
}
