/*
 * Click handler that opens the search activity's time picker for its end-time button, whose text
 * then holds the chosen end time.
 */
package com.fennotia.canalplus;

import android.view.View;

class EndTimeClickListener implements View.OnClickListener {
    final SearchActivity activity;

    EndTimeClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.showTimePicker(this.activity.endButton);
    }
}
