/*
 * Checks the time rules of ScheduleItem and ProgramEntry with no screen involved: start and end in
 * milliseconds, whether a row is airing now, rollover past midnight, and the one-hour-earlier
 * shift used when the canarias preference is true. Each item is given the SharedPreferences that
 * prefs() returns, so the flag is written before the item is built.
 */
package com.fennotia.canalplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScheduleRulesTest {
    static SharedPreferences prefs(boolean canarias) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // commit() writes synchronously, so the flag is stored before the constructor receives the
        // preferences.
        prefs.edit().putBoolean("canarias", canarias).commit();
        return prefs;
    }

    /** A schedule row for today starting minutesAgo minutes ago and lasting duration minutes. */
    static ScheduleItem row(int minutesAgo, int duration, boolean canarias) {
        Calendar start = Calendar.getInstance();
        start.add(Calendar.MINUTE, -minutesAgo);
        // Day, month and year are joined by hyphens with no zero padding, and the month gets + 1
        // because Calendar months start at 0. Taking the date from start rather than from now
        // keeps it right when minutesAgo reaches back past midnight.
        String fecha = start.get(Calendar.DAY_OF_MONTH) + "-" + (start.get(Calendar.MONTH) + 1) + "-" + start.get(Calendar.YEAR);
        return new ScheduleItem("Título", "Cine", "7", 0, "" + duration, new SimpleDateFormat("HH:mm").format(start.getTime()),
                prefs(canarias), fecha, "false", "false");
    }

    @Test
    public void scheduleRowAirsFromItsStartForItsDuration() {
        // With 60 minutes: 10 ago falls inside the window, 70 ago ended 10 minutes ago, and -10
        // starts in 10 minutes.
        assertTrue(row(10, 60, false).isAiring());
        assertFalse(row(70, 60, false).isAiring());
        assertFalse(row(-10, 60, false).isAiring());
        ScheduleItem item = row(10, 60, false);
        assertEquals(60 * 60000L, item.getEndMillis() - item.getStartMillis());
    }

    @Test
    public void canariasMovesScheduleTimesAnHourBack() {
        ScheduleItem item = new ScheduleItem("Título", "Cine", "7", 0, "60", "00:30", prefs(true), "1-1-2030", "false", "false");
        assertEquals("23:30", item.getTime());
        Calendar dayBefore = Calendar.getInstance();
        dayBefore.set(2029, Calendar.DECEMBER, 31, 23, 30);
        // Calendar.set keeps the current seconds and milliseconds, so both sides are compared in
        // whole minutes.
        assertEquals(dayBefore.getTimeInMillis() / 60000, item.getStartMillis() / 60000);
        assertEquals(60 * 60000L, item.getEndMillis() - item.getStartMillis());
        assertEquals("00:30", new ScheduleItem("Título", "Cine", "7", 0, "60", "00:30", prefs(false), "1-1-2030", "false", "false").getTime());
        // A row that started 10 minutes ago is shown an hour earlier and is no longer airing.
        assertFalse(row(10, 30, true).isAiring());
    }

    @Test
    public void programmeEndingAfterMidnightEndsNextDay() {
        ProgramEntry entry = new ProgramEntry(prefs(false), "Cine", "23:30:00", "00:30:00", "60", "0", "tve1", "false", "false");
        // 23:30 to 00:30 gives 60 minutes only if the end moves to the next day; on the same day
        // it would give 30 - 1410 = -1380.
        assertEquals(60L, entry.getEndMillis() / 60000 - entry.getStartMillis() / 60000);
        assertEquals("23:30", entry.getStartTime());
        assertEquals("00:30", entry.getEndTime());
        ProgramEntry sameDay = new ProgramEntry(prefs(false), "Cine", "10:00:00", "11:15:00", "75", "0", "tve1", "false", "false");
        assertEquals(75L, sameDay.getEndMillis() / 60000 - sameDay.getStartMillis() / 60000);
    }

    @Test
    public void canariasMovesProgrammeTimesAnHourBack() {
        ProgramEntry entry = new ProgramEntry(prefs(true), "Cine", "00:30:00", "02:00:00", "90", "0", "tve1", "false", "false");
        assertEquals("23:30", entry.getStartTime());
        assertEquals("01:00", entry.getEndTime());
        // Both ends shift, so 00:30 to 02:00 becomes 23:30 to 01:00 and the span stays 90 minutes.
        assertEquals(90L, entry.getEndMillis() / 60000 - entry.getStartMillis() / 60000);
        // This constructor takes HH:mm without seconds and applies the same shift.
        ProgramEntry found = new ProgramEntry("Cine", "00:30", "tve1", "7", "0", prefs(true), "false", "false");
        assertEquals("23:30", found.getStartTime());
    }
}
