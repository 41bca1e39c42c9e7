/*
 * Covers the settings screens that change which channels MainActivity lists and in what order: the
 * orden preference, restore, the drag-and-drop reorder screen and the hidden-channels screen. It
 * also covers the canarias time shift and the channel database's seed and upgrades. Each change is
 * checked through drawerTags(), which builds a fresh MainActivity over the current database.
 * Confirmations are AlertDialogs answered by click(), which also runs the main looper before the
 * next assertion. Upgrades are tested by writing an old database file by hand and letting
 * ChannelDatabaseHelper open it.
 */
package com.fennotia.canalplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.database.Cursor;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends AppTestBase {

    static List<String> drawerTags() {
        // A new activity is built on each call, so no channel list from an earlier call is reused;
        // elements are cast to Channel because the loop reads them as Object.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        List<String> tags = new ArrayList<>();
        for (Object channel : main.channels) {
            tags.add(((Channel) channel).getTag());
        }
        return tags;
    }

    static void click(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        // Idling runs any work the button posted before the test reads its result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void layout() {
        // 100 ms of looper time lets the ListView lay out its children, so getChildAt returns
        // rows.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
    }

    static void back(android.app.Activity activity) {
        // onKeyDown is called directly, so the screen's own back handling decides whether to
        // finish or ask first.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void settingsOpensFromTheMenuAndItsToolbarClosesIt() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.onOptionsItemSelected(new RoboMenuItem(R.id.menu_settings));
        assertEquals(Settings.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The recorded intent is not launched, so Settings is built separately. The toolbar's
        // navigation button is an ImageButton child, and every such child gets clicked.
        Settings settings = Robolectric.buildActivity(Settings.class).setup().get();
        Toolbar toolbar = (Toolbar) settings.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(settings.isFinishing());
    }

    @Test
    public void canariasShowsTimesAnHourEarlier() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("canarias", true).commit();
        // With canarias true, three places are checked: the channel schedule, the main screen's
        // current tab and the upcoming airings inside Pase.
        RecyclerView today = CanalScreenTest.day(CanalScreenTest.open("tve1"), 0).recyclerView;
        assertEquals("23:00", text(today, 0, R.id.lblInicio));
        assertEquals("05:00", text(today, 1, R.id.lblInicio));
        // The main screen asks for the hour one later and shows it an hour earlier: still "now".
        RecyclerView now = MainScreenTest.tab(Robolectric.buildActivity(MainActivity.class).setup().get(), 0).recyclerView;
        String clock = new SimpleDateFormat("HH:mm").format(new Date());
        assertTrue(MainScreenTest.airsAt(text(now, 0, R.id.textExtra), text(now, 0, R.id.textFin), clock));
        Pase pase = PaseTest.open("6", "El viaje", "21:00", "tve1", "0");
        waitUntil(() -> pase.loadingView.getVisibility() == View.INVISIBLE);
        assertEquals("17:00", ((ChannelInfo) pase.upcoming.get(0)).getTime());
    }

    @Test
    public void choosingAnOrderAsksThenReordersAndRelaunches() {
        Settings settings = Robolectric.buildActivity(Settings.class).setup().get();
        Preference order = settings.findPreference("orden");
        // The listener returns false, so the preference does not store the value itself. The value
        // is written only after the dialog's positive button, as the null read after the negative
        // one shows.
        assertFalse(order.getOnPreferenceChangeListener().onPreferenceChange(order, "nombre"));
        click(AlertDialog.BUTTON_NEGATIVE);
        assertEquals("canal", drawerTags().get(0));
        assertEquals(null, PreferenceManager.getDefaultSharedPreferences(settings).getString("orden", null));
        order.getOnPreferenceChangeListener().onPreferenceChange(order, "nombre");
        click(AlertDialog.BUTTON_POSITIVE);
        assertEquals("nombre", PreferenceManager.getDefaultSharedPreferences(settings).getString("orden", null));
        assertEquals(MainActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        List<String> byName = drawerTags();
        assertEquals(List.of("canal", "tv13", "tv40", "bio"), byName.subList(0, 4));
        order.getOnPreferenceChangeListener().onPreferenceChange(order, "dial");
        click(AlertDialog.BUTTON_POSITIVE);
        assertEquals(List.of("tve1", "tve2", "antena3", "cuatro"), drawerTags().subList(0, 4));
    }

    @Test
    public void restoreAsksThenBringsBackTheSeededChannels() {
        Settings settings = Robolectric.buildActivity(Settings.class).setup().get();
        Preference order = settings.findPreference("orden");
        order.getOnPreferenceChangeListener().onPreferenceChange(order, "dial");
        click(AlertDialog.BUTTON_POSITIVE);
        // beinliga is switched off directly in the table so restore has something to bring back.
        // The dial order set just before shows that the negative answer changes nothing: tve1
        // stays first.
        new ChannelDatabaseHelper(settings).getWritableDatabase().execSQL("UPDATE canales SET activo = 0 WHERE tag = 'beinliga'");
        Preference restore = settings.findPreference("restaurar");
        restore.getOnPreferenceClickListener().onPreferenceClick(restore);
        click(AlertDialog.BUTTON_NEGATIVE);
        assertEquals("tve1", drawerTags().get(0));
        restore.getOnPreferenceClickListener().onPreferenceClick(restore);
        click(AlertDialog.BUTTON_POSITIVE);
        // Restoring brings beinliga back and canal leads again, with 119 tags in the drawer.
        assertEquals(List.of("canal", "beinliga", "beinliga1"), drawerTags().subList(0, 3));
        assertEquals(119, drawerTags().size());
        shadowOf(settings).getNextStartedActivity();
        // A second dialog follows the restore; its positive button relaunches MainActivity.
        click(AlertDialog.BUTTON_POSITIVE);
        assertEquals(MainActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * The gesture is a down at the middle of row from and an up 300 ms later at the middle of row
     * to, with no move events between. x is 10 for the down and toX for the up. Row positions come
     * from child views, so the list must be laid out first.
     */
    static void drag(ListView list, int from, int to, float toX) {
        View a = list.getChildAt(from);
        View b = list.getChildAt(to);
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, a.getTop() + a.getHeight() / 2f, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, toX, b.getTop() + b.getHeight() / 2f, 0));
    }

    @Test
    public void dragDropMovesRowsAndSavesTheOrder() {
        ListViewDragDrop screen = Robolectric.buildActivity(ListViewDragDrop.class).setup().get();
        back(screen);
        assertTrue(screen.isFinishing());

        screen = Robolectric.buildActivity(ListViewDragDrop.class).setup().get();
        layout();
        assertEquals("Bein LaLiga:beinliga", screen.channelItems.get(3));
        drag(screen.getListView(), 3, 5, 10);
        // Moving row 3 to 5 takes beinliga out of index 3 and puts it at 5; the rows after it
        // shift up one, so beinliga1 takes index 3.
        assertEquals("Bein LaLiga 1:beinliga1", screen.channelItems.get(3));
        assertEquals("Bein LaLiga:beinliga", screen.channelItems.get(5));
        back(screen);
        assertEquals("¿Deseas guardar las modificaciones?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // The positive answer saves the order; a second dialog follows, and its positive button
        // relaunches MainActivity.
        click(AlertDialog.BUTTON_POSITIVE);
        assertEquals(List.of("canal", "beinliga1", "beinliga2", "beinliga"), drawerTags().subList(0, 4));
        // Every row, the last one too, takes its list position as its _id.
        Cursor ids = new ChannelDatabaseHelper(screen).getReadableDatabase().rawQuery("SELECT MAX(_id), COUNT(*) FROM canales", null);
        ids.moveToFirst();
        // With ids starting at 0, n rows end at n - 1: for 10 rows the ids run 0 to 9.
        assertEquals(ids.getInt(1) - 1, ids.getInt(0));
        ids.close();
        click(AlertDialog.BUTTON_POSITIVE);
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // Guardar in the toolbar saves too; Descartar on back leaves the order as it was.
        ListViewDragDrop again = Robolectric.buildActivity(ListViewDragDrop.class).setup().get();
        layout();
        drag(again.getListView(), 2, 3, 10);
        ((Toolbar) again.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.menu_guardar, 0);
        click(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(again.isFinishing());
        assertEquals(List.of("beinliga1", "canal"), drawerTags().subList(0, 2));
        ListViewDragDrop discard = Robolectric.buildActivity(ListViewDragDrop.class).setup().get();
        layout();
        drag(discard.getListView(), 2, 3, 10);
        back(discard);
        click(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(discard.isFinishing());
        assertEquals(List.of("beinliga1", "canal"), drawerTags().subList(0, 2));
    }

    @Test
    public void hidingChannelsRemovesThemFromTheDrawerAndLists() {
        ListViewOcultos screen = Robolectric.buildActivity(ListViewOcultos.class).setup().get();
        back(screen);
        assertTrue(screen.isFinishing());

        screen = Robolectric.buildActivity(ListViewOcultos.class).setup().get();
        ListView list = (ListView) screen.findViewById(R.id.listViewOculto);
        layout();
        // A checkbox click reaches the database at once: canal leaves the drawer before anything
        // is saved, and two clicks on one row put beinliga back.
        list.getChildAt(2).findViewById(R.id.checkBox).performClick();
        assertFalse(drawerTags().contains("canal"));
        list.getChildAt(3).findViewById(R.id.checkBox).performClick();
        list.getChildAt(3).findViewById(R.id.checkBox).performClick();
        assertTrue(drawerTags().contains("beinliga"));
        // With three channels switched off directly in the table, the main screen's current tab
        // lists only cuatro.
        new ChannelDatabaseHelper(screen).getWritableDatabase().execSQL("UPDATE canales SET activo = 0 WHERE tag IN (?, ?, ?)", new Object[]{"tve1", "antena3", "vh1"});
        RecyclerView now = MainScreenTest.tab(Robolectric.buildActivity(MainActivity.class).setup().get(), 0).recyclerView;
        assertEquals(List.of("cuatro"), MainScreenTest.column(now, R.id.tagPrincipal));
        // Saving writes the flag of each row as shown on screen, so canal, unchecked here, stays
        // out.
        screen.onOptionsItemSelected(new RoboMenuItem(R.id.menu_guardar));
        click(AlertDialog.BUTTON_POSITIVE);
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertFalse(drawerTags().contains("canal"));
        // Saving writes the screen's flag for every row, the last one (vh1) too.
        assertTrue(drawerTags().contains("vh1"));
    }

    @Test
    public void freshDatabaseHoldsTheSeededChannels() {
        Cursor cursor = new ChannelDatabaseHelper(RuntimeEnvironment.getApplication()).getReadableDatabase()
                .rawQuery("SELECT COUNT(*), SUM(activo), SUM(fav) FROM canales", null);
        cursor.moveToFirst();
        // SUM over a 0 or 1 column counts the rows that are set: all 121 are active and none is a
        // favourite.
        assertEquals(121, cursor.getInt(0));
        assertEquals(121, cursor.getInt(1));
        assertEquals(0, cursor.getInt(2));
        cursor.close();
    }

    /** Opens the channel database after writing a small one at the given old version. */
    static android.database.sqlite.SQLiteDatabase upgradeFrom(int version) {
        java.io.File path = RuntimeEnvironment.getApplication().getDatabasePath("BBDD");
        // The databases folder may not exist before the first open, hence mkdirs before SQLite
        // creates the file.
        path.getParentFile().mkdirs();
        android.database.sqlite.SQLiteDatabase old = android.database.sqlite.SQLiteDatabase.openOrCreateDatabase(path, null);
        old.execSQL("CREATE TABLE canales (_id INTEGER PRIMARY KEY, tag TEXT, nombre TEXT,dial INTEGER, activo INTEGER, fav INTEGER);");
        old.execSQL("CREATE TABLE favoritos (_id INTEGER PRIMARY KEY, titulo TEXT,canal TEXT,fecha TEXT, hora TEXT);");
        // Six rows, each active and a favourite, with nombre equal to tag and dial 1, so an
        // upgrade that keeps, renames or deletes a row shows in the result.
        for (String tag : new String[]{"vacaciones", "eurosport1", "liga", "sol", "fav", "futbol"}) {
            old.execSQL("INSERT INTO canales (tag, nombre, dial, activo, fav) VALUES (?, ?, 1, 1, 1)", new Object[]{tag, tag});
        }
        // setVersion writes SQLite's user_version. SQLiteOpenHelper compares it with the helper's
        // version on open and upgrades from it, here to 31.
        old.setVersion(version);
        old.close();
        android.database.sqlite.SQLiteDatabase db = new ChannelDatabaseHelper(RuntimeEnvironment.getApplication()).getReadableDatabase();
        assertEquals(31, db.getVersion());
        return db;
    }

    @Test
    public void version19IsRebuiltFromTheSeedList() {
        // From version 19 the table is rebuilt: the six hand-written rows are gone, leaving the
        // 121 seeded channels with no favourites.
        Cursor cursor = upgradeFrom(19).rawQuery("SELECT COUNT(*), SUM(fav) FROM canales", null);
        cursor.moveToFirst();
        assertEquals(121, cursor.getInt(0));
        assertEquals(0, cursor.getInt(1));
        cursor.close();
    }

    @Test
    public void version21UpgradesStepByStepTo31() {
        android.database.sqlite.SQLiteDatabase db = upgradeFrom(21);
        List<String> rows = new ArrayList<>();
        Cursor cursor = db.rawQuery("SELECT tag, nombre, dial, fav FROM canales ORDER BY _id", null);
        while (cursor.moveToNext()) {
            rows.add(cursor.getString(0) + "|" + cursor.getString(1) + "|" + cursor.getInt(2) + "|" + cursor.getInt(3));
        }
        cursor.close();
        // ORDER BY _id puts the two kept rows first, ahead of the rows inserted later. eurosport1
        // gets dial 60; futbol gets a new nombre and dial 45; both keep fav 1.
        assertEquals("eurosport1|eurosport1|60|1", rows.get(0));
        assertEquals("futbol|Movistar Futbol|45|1", rows.get(1));
        assertTrue(rows.contains("crimen_investigacion|Crimen + Investigación|78|0"));
        assertTrue(rows.contains("esport|M eSports|29|0"));
        assertTrue(rows.contains("dark|DARK|40|0"));
        for (String row : rows) {
            assertFalse(row, row.matches("(vacaciones|liga|sol|fav)\\|.*"));
        }
        // Two rows stay; the steps insert 2, 2, 1, 1, 3, 11, 4, 1, 1 and 1.
        assertEquals(2 + 2 + 2 + 1 + 1 + 3 + 11 + 4 + 1 + 1 + 1, rows.size());
    }
}
