// Small working replacement for the drag-and-drop list library: a ListView that turns a drag from
// one row to another into DropListener.drop(from, to), and a sideways fling of a row into
// RemoveListener.remove(row).
package com.commonsware.cwac.tlv;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

public class TouchListView extends ListView {
    // Stand-in for the drag-and-drop list's drop callback.
    public interface DropListener {
        /** A row was dragged from position from and dropped on position to. */
        void drop(int from, int to);
    }

    // Stand-in for the drag-and-drop list's remove callback.
    public interface RemoveListener {
        /** The row at position which was flung sideways off the list. */
        void remove(int which);
    }

    private DropListener dropListener;
    private RemoveListener removeListener;
    private int fromPosition = INVALID_POSITION;
    private float downX;

    public TouchListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDropListener(DropListener listener) {
        dropListener = listener;
    }

    public void setRemoveListener(RemoveListener listener) {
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
                removeListener.remove(from);
                return true;
            }
            if (position != INVALID_POSITION && position != from && dropListener != null) {
                dropListener.drop(from, position);
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
