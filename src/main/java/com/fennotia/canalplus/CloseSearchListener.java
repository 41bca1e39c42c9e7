/*
 * Closes the search screen 150 ms after a click by posting a CloseSearchRunnable to a Handler on
 * the clicking thread's looper.
 */
package com.fennotia.canalplus;

import android.os.Handler;
import android.view.View;

class CloseSearchListener implements View.OnClickListener {
    final SearchActivity activity;

    CloseSearchListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new Handler().postDelayed(new CloseSearchRunnable(this), 150);
    }
}
