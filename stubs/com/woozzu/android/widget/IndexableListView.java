// Stand-in for the IndexableListView widget (not served by a registry): a ListView with a side index of its sections.
package com.woozzu.android.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

public class IndexableListView extends ListView {

    private IndexScroller scroller;

    public IndexableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Enabling fast scroll puts the side index on the list.
     */
    @Override
    public void setFastScrollEnabled(boolean enabled) {
        scroller = enabled ? new IndexScroller(this) : null;
    }

    public IndexScroller getIndexScroller() {
        return scroller;
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (scroller != null) {
            scroller.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (scroller != null && scroller.onTouchEvent(ev)) {
            return true;
        }
        return super.onTouchEvent(ev);
    }
}
