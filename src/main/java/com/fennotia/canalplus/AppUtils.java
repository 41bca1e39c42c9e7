/*
 * Static helpers and process-wide state shared by the app's screens. The helpers read the action
 * bar height from the theme, convert between booleans and 0/1 ints, open the calendar editor for a
 * showing, title a toolbar from a channel tag and check whether a package can be launched. The
 * public static fields are plain values that any caller can read or overwrite, so every screen
 * sees the last value written.
 */
package com.fennotia.canalplus;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.provider.CalendarContract;
import android.provider.CalendarContract.Events;
import android.support.v7.widget.Toolbar;
import android.text.format.DateUtils;

import java.util.Calendar;

public class AppUtils {
    /**
     * Read by ProgramItemClickListener: a value above 100000 opens Pase, and anything lower opens
     * IntersticialView.
     */
    public static int adCounter = 0;
    public static String label = "";
    /**
     * Overwritten by setChannelTitle with every tag it receives, whether or not that tag matched a
     * channel.
     */
    public static String currentChannel = "";
    public static int firstTabPosition = 0;
    public static int secondTabPosition = 0;
    public static int thirdTabPosition = 0;
    public static int selectedIndex = 0;
    public static int firstVisibleRow = 0;
    public static int scrollOffset = 0;

    /**
     * Resolves the theme's actionBarSize attribute to pixels, or 0 when the theme does not define
     * it. The TypedArray is recycled only after the value is read, so the read must stay before
     * recycle.
     */
    public static int getActionBarSize(Context c) {
        TypedArray styledAttributes = c.getTheme().obtainStyledAttributes(
                new int[]{R.attr.actionBarSize});
        int ab_height = (int) styledAttributes.getDimension(0, 0);
        styledAttributes.recycle();
        return ab_height;
    }

    /**
     * A null Boolean throws NullPointerException when it is unboxed.
     */
    public static int booleanToInt(Boolean sample) {
        return sample ? 1 : 0;
    }

    /**
     * Only 1 maps to true; 0, 2 and -1 all give false.
     */
    public static Boolean intToBoolean(int sample) {
        return sample == 1 ? true : false;
    }

    /**
     * Opens the calendar app's edit screen with a one-hour, timed event that starts at
     * calendarEvent. The event is titled with the programme and described with the channel's
     * display name, which is looked up in the canales table by TAG.
     */
    public static void addCalendarEvent(Activity activity, Calendar calendarEvent, String programTitle, String channelTag) {
        ChannelDatabaseHelper dbHandler = new ChannelDatabaseHelper(activity);
        SQLiteDatabase db = dbHandler.getReadableDatabase();
        String query = "SELECT * FROM canales WHERE TAG = ? ORDER BY _id";
        Cursor records = db.rawQuery(query, new String[]{String.valueOf(channelTag)});
        // If no row matches the tag, the tag itself is used as the description.
        String channelName = channelTag;
        // When several rows share a tag, the one with the lowest _id is used because of ORDER BY.
        if (records.moveToFirst())
            channelName = records.getString(records.getColumnIndex("nombre"));
        records.close();

        Intent calIntent = new Intent(Intent.ACTION_EDIT);
        calIntent.setType("vnd.android.cursor.item/event");
        calIntent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, calendarEvent.getTimeInMillis());
        calIntent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, calendarEvent.getTimeInMillis() + DateUtils.HOUR_IN_MILLIS);
        calIntent.putExtra(CalendarContract.EXTRA_EVENT_ALL_DAY, false);
        calIntent.putExtra(Events.TITLE, programTitle);
        calIntent.putExtra(Events.DESCRIPTION, channelName);
        activity.startActivity(calIntent);
    }

    /**
     * Each entry of the canales array is split on ':' into a display name and a tag. For example,
     * "Uno:uno" titles the toolbar "Uno" for tag "uno". If several entries match, the last one
     * sets the title. An entry without a colon throws ArrayIndexOutOfBoundsException.
     */
    public static void setChannelTitle(String tag, Toolbar toolbar, Context c) {
        currentChannel = tag;
        final String[] channels = c.getResources().getStringArray(R.array.canales);
        for (String s : channels) {
            String channelData[] = s.split(":");
            if (channelData[1].equals(tag))
                toolbar.setTitle(channelData[0]);
        }
    }

    /**
     * Reports a package as installed only when the package manager gives a launch intent for it,
     * so an installed package without a launcher activity reports false.
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        Intent appIntent = pm.getLaunchIntentForPackage(packageName);
        if (appIntent != null) {
            return true;
        }
        return false;
    }

}
