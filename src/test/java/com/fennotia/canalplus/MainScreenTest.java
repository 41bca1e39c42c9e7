/*
 * Checks MainActivity and FavsActivity against the local guide server. It covers the Ahora,
 * Después and Luego tabs and how their times chain, keeping the scroll position across tabs, and
 * the Directo and Estreno labels. It also covers the drawer of active channels, the exit dialog on
 * Back, and opening a channel from a row. tab, column, airsAt and labelOf are shared helpers, and
 * CanalScreenTest also uses tab.
 */
package com.fennotia.canalplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest extends AppTestBase {

    /**
     * Selects the page, then takes the fragment from the pager adapter's getItem. Unlike
     * CanalScreenTest.day, the wait also ends when the list has zero rows, so empty tabs do not
     * time out.
     */
    static AhoraFragment tab(android.app.Activity activity, int index) {
        ViewPager pager = (ViewPager) activity.findViewById(R.id.viewpager);
        pager.setCurrentItem(index);
        AhoraFragment fragment = (AhoraFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(index);
        waitUntil(() -> fragment.adapter != null && (fragment.recyclerView.getChildCount() > 0 || rows(fragment.recyclerView) == 0));
        return fragment;
    }

    /**
     * Reads the view with the given id from every row in order. text scrolls each row into view,
     * so lists longer than the screen still work.
     */
    static List<String> column(RecyclerView list, int id) {
        List<String> values = new ArrayList<>();
        for (int row = 0; row < rows(list); row++) {
            values.add(text(list, row, id));
        }
        return values;
    }

    @Test
    public void tabsListNowNextAndAfterForEachActiveChannel() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView now = tab(activity, 0).recyclerView;
        assertEquals(List.of("tve1", "antena3", "cuatro"), column(now, R.id.tagPrincipal));
        assertEquals(List.of("Dial 1", "Dial 3", "Dial 4"), column(now, R.id.txtDial));
        // Each row's start and end must contain the current HH:mm, checked with airsAt.
        String clock = new SimpleDateFormat("HH:mm").format(new Date());
        for (int row = 0; row < 3; row++) {
            String start = text(now, row, R.id.textExtra);
            String end = text(now, row, R.id.textFin);
            assertTrue(start + "-" + end + " at " + clock, airsAt(start, end, clock));
            View item = now.getLayoutManager().findViewByPosition(row);
            assertEquals(View.VISIBLE, item.findViewById(R.id.progressBarPrincipal).getVisibility());
            // The progress bar must be shown with a positive maximum.
            assertTrue(((ProgressBar) item.findViewById(R.id.progressBarPrincipal)).getMax() > 0);
            android.widget.ImageView logo = (android.widget.ImageView) item.findViewById(R.id.imageCanalPrincipal);
            waitUntil(() -> logo.getDrawable() != null);
        }
        // Después starts where Ahora ends, and Luego where Después ends.
        RecyclerView next = tab(activity, 1).recyclerView;
        assertEquals(column(now, R.id.textFin), column(next, R.id.textExtra));
        // Selecting the second tab stores its index in currentTab.
        assertEquals(1, activity.currentTab);
        RecyclerView after = tab(activity, 2).recyclerView;
        assertEquals(column(next, R.id.textFin), column(after, R.id.textExtra));
    }

    @Test
    @Config(qualifiers = "h200dp")
    public void switchingTabsKeepsTheFirstVisibleRow() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView now = tab(activity, 0).recyclerView;
        now.scrollToPosition(2);
        waitUntil(() -> ((LinearLayoutManager) now.getLayoutManager()).findFirstVisibleItemPosition() > 0);
        int first = ((LinearLayoutManager) now.getLayoutManager()).findFirstVisibleItemPosition();
        RecyclerView next = tab(activity, 1).recyclerView;
        // Opening the next tab must bring its list to the same first visible row, which the
        // activity keeps in firstVisiblePosition.
        waitUntil(() -> ((LinearLayoutManager) next.getLayoutManager()).findFirstVisibleItemPosition() == first);
        assertEquals(first, activity.firstVisiblePosition);
    }

    @Test
    public void liveAndPremiereRowsCarryTheirLabel() {
        // At 21:00 tve1 shows the premiere "El viaje" and antena3 the live match.
        List<ProgramEntry> items = new ArrayList<>();
        android.content.SharedPreferences prefs = android.preference.PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // Per the assertions below, true as the second-to-last argument gives Directo, and true as
        // the last argument gives Estreno.
        items.add(new ProgramEntry(prefs, "El viaje", "21:00:00", "00:00:00", "180", "0", "tve1", "false", "true"));
        items.add(new ProgramEntry(prefs, "Futbol: Liga", "21:00:00", "00:00:00", "180", "0", "antena3", "true", "false"));
        // Neither flag is set, so this row's label must stay invisible.
        items.add(new ProgramEntry(prefs, "Cine de tarde", "12:00:00", "18:00:00", "360", "0", "cuatro", "false", "false"));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new com.fennotia.canalplus.adapter.ChannelAdapter(items, null, 0));
        // The list is never attached to a window, so it is measured and laid out by hand at 480 by
        // 800 to create its rows without the looper.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        assertTrue(labelOf(list, 0).endsWith(" Estreno"));
        assertTrue(labelOf(list, 1).endsWith(" Directo"));
        assertEquals(View.INVISIBLE, list.getLayoutManager().findViewByPosition(2).findViewById(R.id.labelTipo).getVisibility());
    }

    /** Whether "HH:mm" clock lies in [start, end), which may cross midnight. */
    static boolean airsAt(String start, String end, String clock) {
        // Zero-padded HH:mm strings sort like times, so compareTo compares them. When start is
        // before end, the window is [start, end), so 10:00-11:00 excludes 11:00. Otherwise the
        // window crosses midnight: for 22:00-01:00 at 00:30, the first test fails but 00:30 is
        // before 01:00, so the programme airs.
        return start.compareTo(end) < 0 ? start.compareTo(clock) <= 0 && clock.compareTo(end) < 0
                : start.compareTo(clock) <= 0 || clock.compareTo(end) < 0;
    }

    static String labelOf(RecyclerView list, int row) {
        View label = list.getLayoutManager().findViewByPosition(row).findViewById(R.id.labelTipo);
        // The label must be visible before its text is read.
        assertEquals(View.VISIBLE, label.getVisibility());
        return ((android.widget.TextView) label).getText().toString();
    }

    @Test
    public void drawerListsActiveChannelsAndNavigates() {
        // Hides the channel "canal" before the activity loads, so the drawer starts at beinliga
        // with 118 active channels.
        ContentValues hidden = new ContentValues();
        hidden.put("activo", 0);
        new ChannelDatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase().update("canales", hidden, "tag = ?", new String[]{"canal"});
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView drawer = (RecyclerView) activity.findViewById(R.id.recyclerviewDrawer);
        waitUntil(() -> drawer.getChildCount() > 0);
        assertEquals("beinliga", ((Channel) activity.channels.get(0)).getTag());
        assertEquals(118, activity.channels.size());
        assertEquals("Bein LaLiga", text(drawer, 0, R.id.textTitulo));

        // Row 1 opens a channel screen with the next tag.
        drawer.getLayoutManager().findViewByPosition(1).performClick();
        Intent channel = shadowOf(activity).getNextStartedActivity();
        assertEquals(CanalActivity.class.getName(), channel.getComponent().getClassName());
        assertEquals("beinliga1", channel.getStringExtra("tag"));

        // The drawer's fixed favourites and Ahora entries start their screens.
        activity.findViewById(R.id.relativeFavoritos).performClick();
        assertEquals(FavsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.relativeAhora).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backAsksBeforeLeaving() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Back is sent straight to onKeyDown and must ask before leaving.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("¿Deseas salir de la aplicación?", shadowOf(dialog).getMessage().toString());
        // The negative button keeps the app open, and idling runs the click's follow-up.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The positive button finishes the activity.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tappingAProgrammeOpensItsChannel() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Row 1 of Ahora is antena3, as the first test's order shows. The tap opens its channel,
        // and the main screen stays open.
        tab(activity, 0).recyclerView.getLayoutManager().findViewByPosition(1).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(CanalActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("antena3", intent.getStringExtra("tag"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void favouritesScreenListsOnlyFavouriteChannels() {
        ContentValues fav = new ContentValues();
        fav.put("fav", 1);
        // Marks cuatro as a favourite before the screen is built, after which the list must hold
        // just cuatro.
        new ChannelDatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase().update("canales", fav, "tag = ?", new String[]{"cuatro"});
        FavsActivity activity = Robolectric.buildActivity(FavsActivity.class).setup().get();
        RecyclerView list = tab(activity, 0).recyclerView;
        assertEquals(List.of("cuatro"), column(list, R.id.tagPrincipal));
        list.getLayoutManager().findViewByPosition(0).performClick();
        assertEquals("cuatro", shadowOf(activity).getNextStartedActivity().getStringExtra("tag"));
        // Unlike the main screen, the favourites screen finishes when a row opens a channel.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void favouritesScreenWithNoFavouritesStaysEmpty() throws Exception {
        FavsActivity activity = Robolectric.buildActivity(FavsActivity.class).setup().get();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.viewpager);
        AhoraFragment fragment = (AhoraFragment) ((FavsPagerAdapter) pager.getAdapter()).getItem(0);
        // With no favourites, only the adapter can be awaited.
        waitUntil(() -> fragment.adapter != null);
        assertEquals(0, rows(fragment.recyclerView));
        // tab's empty-list wait lets the second tab open, and selectedTab records the selection.
        tab(activity, 1);
        assertEquals(1, activity.selectedTab);
    }
}
