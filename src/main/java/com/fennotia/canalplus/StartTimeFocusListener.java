/*
 * Opens the start-time picker when the start button gains focus, so focusing it works like a
 * click; losing focus does nothing.
 */
package com.fennotia.canalplus;

import android.view.View;

class StartTimeFocusListener implements View.OnFocusChangeListener {
    final SearchActivity activity;

    StartTimeFocusListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            this.activity.showTimePicker(this.activity.startButton);
        }
    }
}
