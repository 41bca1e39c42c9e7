package com.fennotia.canalplus;

import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * One schedule row; the constructor's parameter names do not match the fields they fill, so check
 * the assignments.
 */
public class ScheduleItem {
    private String channelName;
    private String title;
    private String channelCode;
    private int dayOffset;
    private String time;
    private String tag;
    private String subtitle;
    private String genre;
    private long startMillis;
    private long endMillis;
    private long dateMillis;
    private boolean airingNow;

    public ScheduleItem(String channelName, String title, String duration, int dayOffset, String section, String time, SharedPreferences prefs, String date, String subtitle, String genre) {
        this.channelName = channelName;
        this.title = title;
        // duration is stored as the channel code.
        this.channelCode = duration;
        this.dayOffset = dayOffset;
        // section is stored as the duration and is later parsed as minutes.
        this.time = section;
        // time is stored as the start time in "H:mm" form.
        this.tag = time;
        this.subtitle = subtitle;
        this.genre = genre;

        // With "canarias" on, the start shifts one hour back, e.g. 00:30 becomes 23:30 of the day
        // before.
        int dayShift = 0;
        if (prefs.getBoolean("canarias", false)) {
            Calendar d = Calendar.getInstance();
            d.add(Calendar.DATE, dayOffset);
            final int hours = Integer.parseInt(tag.substring(0, tag.indexOf(":")));
            d.set(Calendar.HOUR_OF_DAY, hours);
            d.set(Calendar.MINUTE, Integer.parseInt(tag.substring(tag.indexOf(":") + 1, tag.length())));
            d.add(Calendar.HOUR_OF_DAY, -1);
            SimpleDateFormat fmt = new SimpleDateFormat("HH:mm");
            String timeInMilitar = fmt.format(d.getTime());
            this.tag = timeInMilitar;
            if (hours == 0) {
                dayShift = -1;
            }
        }
        Calendar now = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        startDate.add(Calendar.DATE, dayOffset);
        startDate.set(Calendar.HOUR_OF_DAY, Integer.parseInt(tag.substring(0, tag.indexOf(":"))));
        startDate.set(Calendar.MINUTE, Integer.parseInt(tag.substring(tag.indexOf(":") + 1, tag.length())));
        // date must be "day-month-year" with numbers; the month (1 to 12) becomes Calendar's
        // 0-based month.
        String dateComponents[] = date.split("-");
        startDate.set(Calendar.DAY_OF_MONTH, Integer.parseInt(dateComponents[0]));
        startDate.set(Calendar.MONTH, Integer.parseInt(dateComponents[1]) - 1);
        startDate.set(Calendar.YEAR, Integer.parseInt(dateComponents[2]));
        startDate.add(Calendar.DATE, dayShift);
        // Despite its name, this holds the current time.
        this.startMillis = now.getTimeInMillis();
        this.dateMillis = startDate.getTimeInMillis();
        // The end is start plus minutes times 60000, e.g. 90 gives 5,400,000 ms.
        this.endMillis = startDate.getTimeInMillis() + (Integer.parseInt(section)*60000);
        // Both bounds are inclusive.
        if(startMillis >= dateMillis && startMillis <= endMillis){
            airingNow=true;
        }else
            airingNow=false;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getGenre() {
        return genre;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public String getTime() {
        return tag;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getTitle() {
        return title;
    }

    public String getDuration() {
        return time;
    }

    public boolean isAiring() {
        return airingNow;
    }

    public long getStartMillis(){
        return startMillis;
    }

    public long getEndMillis(){
        return endMillis;
    }

    public long getDateMillis(){
        return dateMillis;
    }

}
