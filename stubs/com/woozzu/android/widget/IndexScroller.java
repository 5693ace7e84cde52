// Stand-in for the IndexableListView widget's side index: one letter per section of the adapter.
package com.woozzu.android.widget;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.SectionIndexer;

/**
 * Once show() runs, this index stays drawn and touchable for good, and it draws no large preview
 * letter of the touched section. The widget it imitates fades its bar in and out, hiding it again
 * after a pause.
 */
public class IndexScroller {

    private final ListView listView;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float barWidth;
    private boolean shown;

    IndexScroller(ListView listView) {
        this.listView = listView;
        float density = listView.getResources().getDisplayMetrics().density;
        barWidth = 24 * density;
        paint.setColor(Color.DKGRAY);
        paint.setTextSize(12 * density);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void show() {
        shown = true;
        listView.invalidate();
    }

    private Object[] sections() {
        if (!(listView.getAdapter() instanceof SectionIndexer)) {
            return null;
        }
        return ((SectionIndexer) listView.getAdapter()).getSections();
    }

    void draw(Canvas canvas) {
        Object[] sections = sections();
        if (!shown || sections == null || sections.length == 0) {
            return;
        }
        float step = (float) listView.getHeight() / sections.length;
        float x = listView.getWidth() - barWidth / 2;
        for (int i = 0; i < sections.length; i++) {
            canvas.drawText(String.valueOf(sections[i]), x, step * i + (step + paint.getTextSize()) / 2, paint);
        }
    }

    /**
     * A touch on the index moves the list to the first row of the section under it.
     */
    boolean onTouchEvent(MotionEvent ev) {
        Object[] sections = sections();
        if (!shown || sections == null || sections.length == 0 || ev.getX() < listView.getWidth() - barWidth) {
            return false;
        }
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            int section = (int) (ev.getY() * sections.length / listView.getHeight());
            section = Math.max(0, Math.min(sections.length - 1, section));
            listView.setSelection(((SectionIndexer) listView.getAdapter()).getPositionForSection(section));
        }
        return true;
    }
}
