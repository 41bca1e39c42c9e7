/*
 * Value holder whose only logic is in the constructor. The "canarias" preference is read once,
 * when the object is built, so a later change to that preference does not alter time on existing
 * instances.
 */
package com.fennotia.canalplus;

import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * A channel's showing: its day, title, time and tag; "canarias" shifts the time one hour back.
 */
public class ChannelInfo {
    private String day;
    private String title;
    private String time;
    private String tag;

    public ChannelInfo(String day, String title, String time, String tag, SharedPreferences prefs) {
        this.day = day;
        this.title = title;
        this.time = time;
        this.tag = tag;

        if (prefs.getBoolean("canarias", false)) {
            Calendar d = Calendar.getInstance();
            // The hour is the text before the first ':', and the minutes are always characters 3
            // and 4, so time must be in "HH:mm" form. For example, "00:15" gives hour 0 and minute
            // 15; one hour earlier is 23:15 on the previous day, but only the clock text "23:15"
            // is kept.
            final int hours = Integer.parseInt(this.time.substring(0, this.time.indexOf(":")).trim());
            d.set(Calendar.HOUR_OF_DAY, hours);
            d.set(Calendar.MINUTE, Integer.parseInt(this.time.substring(3, 5)));
            d.add(Calendar.HOUR_OF_DAY, -1);
            SimpleDateFormat fmt = new SimpleDateFormat("HH:mm");
            this.time = fmt.format(d.getTime());
        }
    }

    public String getDay() {
        return day;
    }

    public String getTitle() {
        return title;
    }

    public String getTime() {
        return time;
    }

    public String getTag() {
        return tag;
    }

}
