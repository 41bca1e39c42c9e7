/*
 * Writes a picked time into the button it was created for, as twoDigits(hour) + ":" +
 * twoDigits(minute). SearchLoader later sends that button text as the start or end time of a
 * search.
 */
package com.fennotia.canalplus;

import android.app.TimePickerDialog;
import android.widget.Button;
import android.widget.TimePicker;

class TimeSetListener implements TimePickerDialog.OnTimeSetListener {
    final SearchActivity activity;
    final Button button;

    TimeSetListener(SearchActivity activity, Button button) {
        this.activity = activity;
        this.button = button;
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        this.button.setText(SearchActivity.twoDigits(hourOfDay) + ":" + SearchActivity.twoDigits(minute));
    }
}
