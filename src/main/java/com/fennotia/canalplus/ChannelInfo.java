package com.fennotia.canalplus;

import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * A channel with its current time; "canarias" shifts the time one hour back.
 */
public class ChannelInfo {
    private String name;
    private String tag;
    private String time;
    private String code;

    public ChannelInfo(String name, String tag, String time, String code, SharedPreferences prefs) {
        this.name = name;
        this.tag = tag;
        this.time = time;
        this.code = code;

        if (prefs.getBoolean("canarias", false)) {
            Calendar d = Calendar.getInstance();
            // The hour may carry spaces, but minutes are read from positions 3 to 5, so "HH:mm" is
            // expected.
            final int hours = Integer.parseInt(this.time.substring(0, this.time.indexOf(":")).trim());
            d.set(Calendar.HOUR_OF_DAY, hours);
            d.set(Calendar.MINUTE, Integer.parseInt(this.time.substring(3, 5)));
            d.add(Calendar.HOUR_OF_DAY, -1);
            SimpleDateFormat fmt = new SimpleDateFormat("HH:mm");
            String timeInMilitar = fmt.format(d.getTime());
            this.time = timeInMilitar;
        }
    }

    public String getName() {
        return name;
    }

    public String getTag() {
        return tag;
    }

    public String getTime() {
        return time;
    }

    public String getCode() {
        return code;
    }

}
