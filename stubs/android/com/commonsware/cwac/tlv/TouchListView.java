// Small working replacement for the drag-and-drop list library: a ListView that turns a drag from
// one row to another into e.a(from, to), and a sideways fling of a row into f.a(row).
package com.commonsware.cwac.tlv;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

public class TouchListView extends ListView {
    private e dropListener;
    private f removeListener;
    private int fromPosition = INVALID_POSITION;
    private float downX;

    public TouchListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDropListener(e listener) {
        dropListener = listener;
    }

    public void setRemoveListener(f listener) {
        removeListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int position = pointToPosition((int) event.getX(), (int) event.getY());
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            fromPosition = position;
            downX = event.getX();
        } else if (event.getAction() == MotionEvent.ACTION_UP && fromPosition != INVALID_POSITION) {
            int from = fromPosition;
            fromPosition = INVALID_POSITION;
            if (Math.abs(event.getX() - downX) > getWidth() / 2 && removeListener != null) {
                removeListener.a(from);
                return true;
            }
            if (position != INVALID_POSITION && position != from && dropListener != null) {
                dropListener.a(from, position);
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
