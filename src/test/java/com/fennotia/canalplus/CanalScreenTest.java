/*
 * Drives CanalActivity against the local guide server. It covers the day tabs and their rows, the
 * highlighted airing row and the scroll to it, and the favourite star with its stored fav column.
 * It also covers navigation from the drawer, the search button and the drawer shortcuts, and the
 * empty cases of an unreachable server and an unknown tag. The shared helpers open and day expect
 * the server data the assertions name, such as six rows for tve1 today.
 */
package com.fennotia.canalplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CanalScreenTest extends AppTestBase {

    /**
     * setup takes the activity through create, start and resume to visible, so the pager and
     * toolbar exist on return.
     */
    static CanalActivity open(String tag) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CanalActivity.class).putExtra("tag", tag);
        return Robolectric.buildActivity(CanalActivity.class, intent).setup().get();
    }

    /**
     * The fragment comes from the pager adapter's getItem after its page is selected. The wait
     * needs at least one laid-out row, so use this only for days that have rows, or it times out
     * after 15 seconds.
     */
    static CanalFragment day(CanalActivity activity, int index) {
        activity.viewPager.setCurrentItem(index);
        CanalFragment fragment = (CanalFragment) activity.pagerAdapter.getItem(index);
        waitUntil(() -> fragment.canalAdapter != null && fragment.recyclerView.getChildCount() > 0);
        return fragment;
    }

    @Test
    public void showsEachDaysScheduleWithTheAiringRowMarked() {
        CanalActivity activity = open("tve1");
        assertEquals("TVE 1", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString());
        TabLayout tabs = (TabLayout) activity.findViewById(R.id.tabs);
        assertEquals("Mañana", tabs.getTabAt(1).getText().toString());
        RecyclerView today = day(activity, 0).recyclerView;
        assertEquals(6, rows(today));
        // -1 means no highlighted row has been seen yet.
        int airing = -1;
        for (int row = 0; row < rows(today); row++) {
            today.scrollToPosition(row);
            // A condition that is already true makes waitUntil idle the looper once, which lets
            // the scroll lay out the row.
            waitUntil(() -> true);
            View item = today.getLayoutManager().findViewByPosition(row);
            // A row counts as airing when its card background is #BBDEFB. Its progress bar must
            // then be visible, and invisible otherwise.
            boolean blue = ((CardView) item.findViewById(R.id.linearLayout)).getCardBackgroundColor().getDefaultColor() == Color.parseColor("#BBDEFB");
            assertEquals(blue ? View.VISIBLE : View.INVISIBLE, item.findViewById(R.id.progressBar).getVisibility());
            if (blue) {
                // A second blue row fails here, and the check after the loop needs at least one,
                // so exactly one row is airing.
                assertEquals(-1, airing);
                airing = row;
            }
        }
        assertTrue("one row airing now", airing >= 0);
        RecyclerView tomorrow = day(activity, 1).recyclerView;
        tomorrow.getLayoutManager().scrollToPosition(5);
        waitUntil(() -> true);
        assertEquals("21:00", text(tomorrow, 5, R.id.lblInicio));
        assertEquals("El viaje", text(tomorrow, 5, R.id.lblNombre));
        assertEquals("Cine", text(tomorrow, 5, R.id.lblGenero));
        assertTrue(((android.widget.TextView) tomorrow.getLayoutManager().findViewByPosition(5).findViewById(R.id.labelTipo)).getText().toString().endsWith(" Estreno"));
    }

    @Test
    public void airingRowIsScrolledTo() {
        CanalActivity activity = open("cuatro");
        RecyclerView today = day(activity, 0).recyclerView;
        LinearLayoutManager layout = (LinearLayoutManager) today.getLayoutManager();
        // cuatro's day: 00:00-08:00, 08:00-12:00, 12:00-18:00, 18:00-24:00
        int hour = java.util.Calendar.getInstance().get(java.util.Calendar.HOUR_OF_DAY);
        // For example, at hour 14 the value is neither below 8 nor below 12 but is below 18,
        // giving row 2.
        int airing = hour < 8 ? 0 : hour < 12 ? 1 : hour < 18 ? 2 : 3;
        // The airing row must lie between the first visible row and the last fully visible one.
        assertTrue(layout.findFirstVisibleItemPosition() <= airing && airing <= layout.findLastCompletelyVisibleItemPosition());
        // The first visible row is the airing one unless too few rows follow it to scroll that
        // far. With 4 rows, 3 visible and airing row 3, it is min(3, 4 - 3) = 1.
        assertEquals(Math.min(airing, rows(today) - (layout.findLastVisibleItemPosition() - layout.findFirstVisibleItemPosition() + 1)),
                layout.findFirstVisibleItemPosition());
    }

    @Test
    public void starMarksTheChannelAsFavourite() {
        CanalActivity activity = open("antena3");
        RoboMenu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        MenuItem star = menu.findItem(R.id.menu_fav);
        // The icon is checked by the drawable resource it was created from: ic_fav_ko before the
        // tap and ic_fav_ok after it.
        assertEquals(R.drawable.ic_fav_ko, shadowOf(star.getIcon()).getCreatedFromResId());
        activity.onOptionsItemSelected(star);
        assertEquals(R.drawable.ic_fav_ok, shadowOf(star.getIcon()).getCreatedFromResId());
        assertEquals(1, favOf("antena3"));
        // The favourites screen now lists it.
        FavsActivity favs = Robolectric.buildActivity(FavsActivity.class).setup().get();
        RecyclerView list = MainScreenTest.tab(favs, 0).recyclerView;
        assertEquals("antena3", text(list, 0, R.id.tagPrincipal));
        // A new channel screen shows the stored state, and a second tap clears it.
        CanalActivity again = open("antena3");
        RoboMenu menu2 = new RoboMenu(again);
        again.onCreateOptionsMenu(menu2);
        assertEquals(R.drawable.ic_fav_ok, shadowOf(menu2.findItem(R.id.menu_fav).getIcon()).getCreatedFromResId());
        again.onOptionsItemSelected(menu2.findItem(R.id.menu_fav));
        assertEquals(0, favOf("antena3"));
    }

    /**
     * Reads the fav column straight from canales. The tag must have a row, because moveToFirst's
     * result is not checked and getInt would throw on an empty cursor.
     */
    static int favOf(String tag) {
        Cursor cursor = new ChannelDatabaseHelper(RuntimeEnvironment.getApplication()).getReadableDatabase()
                .rawQuery("SELECT fav FROM canales WHERE tag = ?", new String[]{tag});
        cursor.moveToFirst();
        int fav = cursor.getInt(0);
        cursor.close();
        return fav;
    }

    @Test
    public void drawerAndSearchButtonNavigate() {
        CanalActivity activity = open("tve1");
        RecyclerView drawer = (RecyclerView) activity.findViewById(R.id.recyclerviewDrawer);
        waitUntil(() -> drawer.getChildCount() > 0);
        // The drawer's first row opens a channel screen for the tag "canal" and finishes this one.
        drawer.getLayoutManager().findViewByPosition(0).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(CanalActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("canal", intent.getStringExtra("tag"));
        assertTrue(activity.isFinishing());

        // A new activity is needed because the first one is finishing. getNextStartedActivity
        // removes the intent it returns, so each check sees the intent from the click just before
        // it.
        CanalActivity other = open("tve1");
        other.findViewById(R.id.fab).performClick();
        assertEquals(SearchActivity.class.getName(), shadowOf(other).getNextStartedActivity().getComponent().getClassName());
        other.findViewById(R.id.relativeFavoritos).performClick();
        assertEquals(FavsActivity.class.getName(), shadowOf(other).getNextStartedActivity().getComponent().getClassName());
        other.findViewById(R.id.relativeAhora).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(other).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void unreachableServerSaysSo() {
        // Loopback port 1 gives an unreachable server. Only this test sees it, since the next
        // @Before rewrites the setting.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("servidor", "http://127.0.0.1:1").commit();
        CanalActivity activity = open("tve1");
        CanalFragment fragment = (CanalFragment) activity.pagerAdapter.getItem(0);
        // Only the adapter is awaited, because no row ever appears and day would time out. The
        // toast must match the app's text exactly.
        waitUntil(() -> fragment.canalAdapter != null);
        assertEquals(0, rows(fragment.recyclerView));
        assertEquals("Información no diponible. Vuelve a intentarlo en unos segundos", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unknownChannelGivesEmptyLists() {
        // An unknown tag: each of the three day pages must still get an adapter, with zero rows.
        CanalActivity activity = open("desconocido");
        for (int index = 0; index < 3; index++) {
            activity.viewPager.setCurrentItem(index);
            CanalFragment fragment = (CanalFragment) activity.pagerAdapter.getItem(index);
            waitUntil(() -> fragment.canalAdapter != null);
            assertNotNull(fragment.recyclerView);
            assertEquals(0, rows(fragment.recyclerView));
        }
    }
}
