/*
 * Click handler that opens the search activity's time picker for its start-time button, whose text
 * then holds the chosen start time.
 */
package com.fennotia.canalplus;

import android.view.View;

class StartTimeClickListener implements View.OnClickListener {
    final SearchActivity activity;

    StartTimeClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.showTimePicker(this.activity.startButton);
    }
}
