/*
 * Delayed task posted by CloseSearchListener; it finishes the search activity reached through that
 * listener's activity field.
 */
package com.fennotia.canalplus;

class CloseSearchRunnable implements Runnable {
    final CloseSearchListener listener;

    CloseSearchRunnable(CloseSearchListener closeSearchListener) {
        this.listener = closeSearchListener;
    }

    @Override
    public void run() {
        this.listener.activity.finish();
    }
}
