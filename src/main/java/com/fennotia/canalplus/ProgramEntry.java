/*
 * One programme entry, built by one of two constructors. The first takes start and end times and
 * also computes millis for now, the start and the end on the current date. The second takes an
 * emission id and keeps only the start as text. Times arrive as strings whose first five
 * characters are "HH:mm", and both constructors move the start back one hour when the "canarias"
 * preference is set. Fields that the chosen constructor does not set stay null or 0.
 */
package com.fennotia.canalplus;

import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class ProgramEntry {
    private String title;
    private String startTime;
    private String tag;
    private String endTime;
    private String duration;
    private String day;
    private String live;
    private String premiere;
    /**
     * nowMillis, startMillis and endMillis are set only by the first constructor; the second
     * leaves them at 0.
     */
    private long nowMillis;
    private long startMillis;
    private long endMillis;
    /**
     * Set only by the second constructor; it is null for entries built by the first.
     */
    private String emissionId;

    /**
     * Builds a timed entry whose start and end are both placed on the current date, with the end
     * moved to the next day when the programme crosses midnight.
     */
    public ProgramEntry(SharedPreferences prefs, String title, String startTime, String endTime, String duration, String day, String tag, String live, String premiere) {
        this.title = title;
        // Keeps the first five characters, so "21:30:00" becomes "21:30". Input shorter than five
        // characters throws StringIndexOutOfBoundsException.
        this.startTime = startTime.substring(0, 5);
        this.tag = tag;

        this.endTime = endTime.substring(0, 5);

        this.duration = duration;
        this.day = day;
        this.live = live;
        this.premiere = premiere;
        // All three calendars start at the current moment and only their hour and minute are
        // replaced, so startMillis and endMillis keep the current seconds and milliseconds.
        Calendar now = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        final int hours = Integer.parseInt(this.startTime.substring(0, this.startTime.indexOf(":")));
        startDate.set(Calendar.HOUR_OF_DAY, hours);
        startDate.set(Calendar.MINUTE, Integer.parseInt(this.startTime.substring(this.startTime.indexOf(":") + 1, this.startTime.length())));
        final int endHours = Integer.parseInt(this.endTime.substring(0, this.endTime.indexOf(":")));
        endDate.set(Calendar.HOUR_OF_DAY, endHours);
        endDate.set(Calendar.MINUTE, Integer.parseInt(this.endTime.substring(this.endTime.indexOf(":") + 1, this.endTime.length())));

        // Both calendars move back one hour, and endTime is rebuilt as zero-padded text. For
        // example, an end of 00:30 becomes "23:30", with endDate now on the previous day.
        if (prefs.getBoolean("canarias", false)) {

            endDate.add(Calendar.HOUR_OF_DAY, -1);
            startDate.add(Calendar.HOUR_OF_DAY, -1);
            int hour24hrs = endDate.get(Calendar.HOUR_OF_DAY);
            int minutes = endDate.get(Calendar.MINUTE);
            String endMinutes = minutes < 10 ? "0" + minutes : "" + minutes;
            String endHour = hour24hrs < 10 ? "0" + hour24hrs : "" + hour24hrs;
            this.endTime = endHour + ":" + endMinutes;

            // startTime is rebuilt from its own text with the same one-hour shift, giving the same
            // clock value as startDate.
            Calendar d = Calendar.getInstance();
            final int hoursd = Integer.parseInt(this.startTime.substring(0, this.startTime.indexOf(":")));
            d.set(Calendar.HOUR_OF_DAY, hoursd);
            d.set(Calendar.MINUTE, Integer.parseInt(this.startTime.substring(3, 5)));
            d.add(Calendar.HOUR_OF_DAY, -1);
            SimpleDateFormat fmt = new SimpleDateFormat("HH:mm");
            this.startTime = fmt.format(d.getTime());
        }
        // A start later than the end means the programme crosses midnight, so the end moves to the
        // next day. For example, 23:30 to 00:30 becomes a one-hour span ending tomorrow at 00:30.
        // This check runs after the Canarias shift, which can itself put the end before the start.
        if (startDate.getTimeInMillis() > endDate.getTimeInMillis()) {
            endDate.add(Calendar.DATE, 1);
        }
        this.nowMillis = now.getTimeInMillis();
        this.startMillis = startDate.getTimeInMillis();
        this.endMillis = endDate.getTimeInMillis();
    }

    /**
     * Builds an untimed entry for a known emission. endTime, duration and all millis values are
     * left unset.
     */
    public ProgramEntry(String title, String startTime, String tag, String emissionId, String day, SharedPreferences prefs,String live ,String premiere) {
        this.title = title;
        this.startTime = startTime.substring(0, 5);
        this.tag = tag;
        this.emissionId = emissionId;
        this.day = day;
        this.live = live;
        this.premiere = premiere;
        if (prefs.getBoolean("canarias", false)) {
            Calendar d = Calendar.getInstance();
            final int hours = Integer.parseInt(this.startTime.substring(0, this.startTime.indexOf(":")));
            d.set(Calendar.HOUR_OF_DAY, hours);
            d.set(Calendar.MINUTE, Integer.parseInt(this.startTime.substring(3, 5)));
            d.add(Calendar.HOUR_OF_DAY, -1);
            SimpleDateFormat fmt = new SimpleDateFormat("HH:mm");
            this.startTime = fmt.format(d.getTime());
        }
    }

    public String getTitle() {
        return title;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getTag() {
        return tag;
    }

    public String getEmissionId() {
        return emissionId;
    }

    public String getDay() {
        return day;
    }

    public String getEndTime() {
        return endTime;
    }


    public String getPremiere() {
        return premiere;
    }


    public String getLive() {
        return live;
    }

    public long getEndMillis() {
        return endMillis;
    }

    public long getNowMillis() {
        return nowMillis;
    }

    public long getStartMillis() {
        return startMillis;
    }


}
