package com.fennotia.canalplus;

/**
 * Posted by DelayedClickListener so that confirmExit runs after the delay.
 */
class DelayedClickRunnable implements Runnable
{
    final DelayedClickListener listener;

    DelayedClickRunnable(DelayedClickListener clickListener)
    {
        listener = clickListener;
    }

    public void run()
    {
        listener.activity.confirmExit();
    }
}
