/*
 * Adds a calendar reminder for the broadcast at its hour, on today's date moved forward by its day
 * offset.
 */
package com.fennotia.canalplus;

import android.view.View;

import java.util.Calendar;

class ReminderClickListener implements View.OnClickListener {
    final Pase pase;

    ReminderClickListener(Pase pase) {
        this.pase = pase;
    }

    @Override
    public void onClick(View view) {
        String[] hora = this.pase.hour.split(":");
        Calendar now = Calendar.getInstance();
        now.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hora[0]));
        now.set(Calendar.MINUTE, Integer.parseInt(hora[1]));
        // Example: hour "21:30" and dayOffset "1" give tomorrow at 21:30, with the seconds kept
        // from the current time.
        now.add(Calendar.DATE, Integer.parseInt(this.pase.dayOffset));
        AppUtils.addCalendarEvent(this.pase, now, this.pase.title, this.pase.eventDescription);
    }
}
