/*
 * Click handler for ListViewDragDrop that calls the activity's confirmExit through
 * DelayedClickRunnable 150 ms after the click rather than immediately.
 */
package com.fennotia.canalplus;

import android.os.Handler;
import android.view.View;

class DelayedClickListener implements android.view.View.OnClickListener
{

    final ListViewDragDrop activity;

    DelayedClickListener(ListViewDragDrop dragdrop)
    {
        activity = dragdrop;
    }

    /**
     * A new Handler binds to the looper of the calling thread, which is the UI thread for a click,
     * so confirmExit also runs there.
     */
    public void onClick(View view)
    {
        (new Handler()).postDelayed(new DelayedClickRunnable(this), 150L);
    }
}
