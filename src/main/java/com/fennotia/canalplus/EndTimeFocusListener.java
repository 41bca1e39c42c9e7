/*
 * Opens the end-time picker when the end button gains focus, so focusing it works like a click;
 * losing focus does nothing.
 */
package com.fennotia.canalplus;

import android.view.View;

class EndTimeFocusListener implements View.OnFocusChangeListener {
    final SearchActivity activity;

    EndTimeFocusListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            this.activity.showTimePicker(this.activity.endButton);
        }
    }
}
