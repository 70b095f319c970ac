/*
 * Lets a ListView show every row at once inside a scrolling parent. Once setExpanded(true) is
 * called, measuring uses an unbounded-style height and fixes the layout height to the result;
 * before that it measures like a normal ListView.
 */
package com.lanrerix.inu.customizedviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * A ListView that, once expanded, measures to the full height of all its rows, so that it can sit
 * inside a ScrollView without scrolling on its own.
 */
public class ExpandableHeightListView extends ListView {

    private boolean expanded = false;

    public ExpandableHeightListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        // Asks for a new layout so the changed measuring rule takes effect.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!expanded) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // AT_MOST with the largest size lets the ListView measure every row for its height.
        int fullHeight = MeasureSpec.makeMeasureSpec(MEASURED_SIZE_MASK, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, fullHeight);
        // Pinning the layout height to the measured total keeps the parent from clipping the list
        // back to one screen.
        getLayoutParams().height = getMeasuredHeight();
    }
}
