/*
 * All the work happens in the constructor. It may shift the start back an hour, places the start
 * on the given date, derives the end from the duration in minutes, and records whether the current
 * time falls within that span. These values are fixed at construction, so isAiring reflects the
 * moment the item was built, not the moment it is read.
 */
package com.fennotia.canalplus;

import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * One schedule row: a broadcast's title, category, emission id, duration and start time, with its
 * live and premiere flags.
 */
public class ScheduleItem {
    private String title;
    private String category;
    private String emissionId;
    private int dayOffset;
    private String duration;
    private String time;
    private String live;
    private String premiere;
    private long nowMillis;
    private long endMillis;
    private long startMillis;
    private boolean airingNow;

    public ScheduleItem(String title, String category, String emissionId, int dayOffset, String duration, String time, SharedPreferences prefs, String date, String live, String premiere) {
        this.title = title;
        this.category = category;
        this.emissionId = emissionId;
        this.dayOffset = dayOffset;
        // The duration is later parsed as minutes.
        this.duration = duration;
        // The start time in "H:mm" form.
        this.time = time;
        this.live = live;
        this.premiere = premiere;

        // With "canarias" on, the start shifts one hour back, e.g. 00:30 becomes 23:30 of the day
        // before.
        int dayShift = 0;
        if (prefs.getBoolean("canarias", false)) {
            Calendar d = Calendar.getInstance();
            d.add(Calendar.DATE, dayOffset);
            final int hours = Integer.parseInt(this.time.substring(0, this.time.indexOf(":")));
            d.set(Calendar.HOUR_OF_DAY, hours);
            d.set(Calendar.MINUTE, Integer.parseInt(this.time.substring(this.time.indexOf(":") + 1, this.time.length())));
            d.add(Calendar.HOUR_OF_DAY, -1);
            SimpleDateFormat fmt = new SimpleDateFormat("HH:mm");
            this.time = fmt.format(d.getTime());
            // Only an original hour of 0 crosses into the previous day, so dayShift becomes -1
            // only in that case. Any other hour stays on the same date; for example, 01:10 becomes
            // 00:10.
            if (hours == 0) {
                dayShift = -1;
            }
        }
        Calendar now = Calendar.getInstance();
        // startDate keeps the current seconds and milliseconds, since only the hour, minute and
        // date fields are replaced below.
        Calendar startDate = Calendar.getInstance();
        startDate.add(Calendar.DATE, dayOffset);
        // Hour and minute come from time after any Canarias shift.
        startDate.set(Calendar.HOUR_OF_DAY, Integer.parseInt(this.time.substring(0, this.time.indexOf(":"))));
        startDate.set(Calendar.MINUTE, Integer.parseInt(this.time.substring(this.time.indexOf(":") + 1, this.time.length())));
        // date must be "day-month-year" with numbers; the month (1 to 12) becomes Calendar's
        // 0-based month.
        String dateComponents[] = date.split("-");
        startDate.set(Calendar.DAY_OF_MONTH, Integer.parseInt(dateComponents[0]));
        startDate.set(Calendar.MONTH, Integer.parseInt(dateComponents[1]) - 1);
        startDate.set(Calendar.YEAR, Integer.parseInt(dateComponents[2]));
        // The shift is applied after the date fields are set. A 00:30 showing with Canarias on
        // therefore starts at 23:30 on the day before the given date.
        startDate.add(Calendar.DATE, dayShift);
        this.nowMillis = now.getTimeInMillis();
        this.startMillis = startDate.getTimeInMillis();
        // The end is the start plus the duration in minutes. For example, a 21:00 start with
        // duration "90" ends 5,400,000 ms later, at 22:30. A duration that is not an integer
        // throws NumberFormatException.
        this.endMillis = startDate.getTimeInMillis() + (Integer.parseInt(duration)*60000);
        // Both bounds are inclusive, so the item counts as airing at its exact start and end
        // milliseconds.
        if(nowMillis >= startMillis && nowMillis <= endMillis){
            airingNow=true;
        }else
            airingNow=false;
    }

    public String getLive() {
        return live;
    }

    public String getPremiere() {
        return premiere;
    }

    public String getEmissionId() {
        return emissionId;
    }

    public String getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public String getCategory() {
        return category;
    }

    public String getDuration() {
        return duration;
    }

    public boolean isAiring() {
        return airingNow;
    }

    public long getNowMillis(){
        return nowMillis;
    }

    public long getEndMillis(){
        return endMillis;
    }

    public long getStartMillis(){
        return startMillis;
    }

}
