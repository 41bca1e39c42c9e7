/*
 * Drives the broadcast detail screen Pase and the interstitial IntersticialView under Robolectric,
 * from a tap on a channel's schedule row, through the timed hand-off, to the details and the
 * buttons Pase offers. Each test builds the activity with the five string extras that open() sets.
 * Details arrive after setup returns, so reads wait until the loading view turns INVISIBLE.
 * Robolectric does not launch started activities: each intent is read back from the shadow's queue
 * and, where the test goes on, built again by hand.
 */
package com.fennotia.canalplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.provider.CalendarContract;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import java.time.Duration;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PaseTest extends AppTestBase {

    /**
     * Creates, starts and resumes a Pase with the extras it reads. posicion is the day index as a
     * string: "0" is today and "1" is tomorrow, as the reminder test shows.
     */
    static Pase open(String id, String title, String hour, String channel, String day) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Pase.class).putExtra("id", id).putExtra("titulo", title)
                .putExtra("hora", hour).putExtra("canal", channel).putExtra("posicion", day);
        return Robolectric.buildActivity(Pase.class, intent).setup().get();
    }

    @Test
    public void scheduleRowOpensInterstitialThenPase() {
        CanalActivity canal = CanalScreenTest.open("tve1");
        RecyclerView today = CanalScreenTest.day(canal, 0).recyclerView;
        // Row 5 may lie outside the laid-out window, so the list is scrolled and the test waits
        // for a view at that position before clicking it.
        today.scrollToPosition(5);
        waitUntil(() -> today.getLayoutManager().findViewByPosition(5) != null);
        today.getLayoutManager().findViewByPosition(5).performClick();
        Intent interstitial = shadowOf(canal).getNextStartedActivity();
        assertEquals(IntersticialView.class.getName(), interstitial.getComponent().getClassName());
        assertEquals("6", interstitial.getStringExtra("id"));
        assertEquals("21:00", interstitial.getStringExtra("hora"));
        assertEquals("tve1", interstitial.getStringExtra("canal"));
        assertEquals("0", interstitial.getStringExtra("posicion"));

        // The click only recorded the intent, so the interstitial is built from it by hand.
        IntersticialView view = Robolectric.buildActivity(IntersticialView.class, interstitial).setup().get();
        assertEquals("El viaje", ((Toolbar) view.findViewById(R.id.toolbar)).getTitle().toString());
        // Seven seconds of main-looper time lets the interstitial's pending start of Pase run and
        // the interstitial finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        Intent pase = shadowOf(view).getNextStartedActivity();
        assertEquals(Pase.class.getName(), pase.getComponent().getClassName());
        assertEquals("6", pase.getStringExtra("id"));
        assertEquals("El viaje", pase.getStringExtra("titulo"));
        assertTrue(view.isFinishing());
    }

    @Test
    public void paseShowsTheBroadcastsDetails() {
        Pase pase = open("6", "El viaje", "21:00", "tve1", "0");
        waitUntil(() -> pase.loadingView.getVisibility() == View.INVISIBLE);
        assertEquals(View.VISIBLE, pase.scrollView.getVisibility());
        assertEquals("Aventura", pase.genreView.getText().toString());
        assertEquals("Dos hermanos cruzan el desierto en busca de su padre.", pase.synopsisView.getText().toString());
        assertNotNull(((ImageView) pase.posterView).getDrawable());
        assertNotNull(pase.headerView.getDrawable());
        // Broadcast 6 yields three fact-sheet children, five upcoming rows and one gallery child.
        // Broadcast 1 in the next test yields no facts or images but still shows upcoming airings.
        assertEquals(3, pase.factSheetLayout.getChildCount());
        assertEquals(View.VISIBLE, pase.upcomingSection.getVisibility());
        RecyclerView upcoming = (RecyclerView) pase.findViewById(R.id.recyclerview);
        assertEquals(5, rows(upcoming));
        assertEquals(View.VISIBLE, pase.galleryScroll.getVisibility());
        assertEquals(1, pase.galleryLayout.getChildCount());
    }

    @Test
    public void paseWithoutImagesOrFactsShowsNeither() {
        Pase pase = open("1", "Noche de cine", "00:00", "tve1", "0");
        waitUntil(() -> pase.loadingView.getVisibility() == View.INVISIBLE);
        assertEquals("Drama", pase.genreView.getText().toString());
        assertEquals(0, pase.factSheetLayout.getChildCount());
        assertEquals(View.VISIBLE, pase.upcomingSection.getVisibility());
        // Without images the gallery scroll is GONE, not just empty, and the poster gets no
        // drawable.
        assertEquals(View.GONE, pase.galleryScroll.getVisibility());
        assertEquals(null, pase.posterView.getDrawable());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void imageThatDoesNotDecodeIsLeftOut() {
        Pase pase = open("45", "El viaje", "18:00", "cuatro", "2");
        waitUntil(() -> pase.loadingView.getVisibility() == View.INVISIBLE);
        assertEquals("Aventura", pase.genreView.getText().toString());
        assertEquals(null, pase.posterView.getDrawable());
        assertEquals(0, pase.galleryLayout.getChildCount());
    }

    @Test
    public void leavingTheInterstitialEarlyOpensNothing() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IntersticialView.class).putExtra("id", "6").putExtra("titulo", "El viaje");
        ActivityController<IntersticialView> controller = Robolectric.buildActivity(IntersticialView.class, intent).setup();
        // Two seconds is short of the seven the first test needed to reach Pase, so back is
        // pressed while the start is still pending.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        controller.get().onBackPressed();
        controller.pause().stop().destroy();
        // Even after back, pause, stop, destroy and seven more seconds, nothing may be queued:
        // leaving the interstitial has to drop the pending start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        assertEquals(null, shadowOf(controller.get()).getNextStartedActivity());
    }

    @Test
    public void unknownBroadcastSaysSoAndCloses() {
        Pase pase = open("999", "Nada", "10:00", "tve1", "0");
        // An id with no data ends in a toast and a finish; the test waits on isFinishing because
        // the lookup completes after setup.
        waitUntil(pase::isFinishing);
        assertEquals("Información no disponible para esta emisión.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void reminderAndSearchButtonsStartTheirIntents() {
        // posicion "1" puts the reminder on tomorrow's date at hora 21:00, ending one hour later
        // (3600000 ms = 60 × 60 × 1000). The description holds the channel's display name, not the
        // tag tve1.
        Pase pase = open("21", "El viaje", "21:00", "tve1", "1");
        pase.findViewById(R.id.reminderButton).performClick();
        Intent event = shadowOf(pase).getNextStartedActivity();
        assertEquals(Intent.ACTION_EDIT, event.getAction());
        Calendar begin = Calendar.getInstance();
        begin.setTimeInMillis(event.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0));
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        assertEquals(tomorrow.get(Calendar.DAY_OF_YEAR), begin.get(Calendar.DAY_OF_YEAR));
        assertEquals(21, begin.get(Calendar.HOUR_OF_DAY));
        assertEquals(0, begin.get(Calendar.MINUTE));
        assertEquals(3600000L, event.getLongExtra(CalendarContract.EXTRA_EVENT_END_TIME, 0) - begin.getTimeInMillis());
        assertEquals("El viaje", event.getStringExtra(CalendarContract.Events.TITLE));
        assertEquals("TVE 1", event.getStringExtra(CalendarContract.Events.DESCRIPTION));

        pase.findViewById(R.id.imdbButton).performClick();
        assertEquals("http://m.imdb.com/find?s=all&q=El%20viaje", shadowOf(pase).getNextStartedActivity().getDataString());
        // With no launcher activity for com.imdb.mobile, the imdbButton opens the mobile web
        // search. Once one is registered, the same button uses the imdb: scheme. Both URLs encode
        // the title's space as %20.
        ResolveInfo imdb = new ResolveInfo();
        imdb.activityInfo = new ActivityInfo();
        imdb.activityInfo.packageName = "com.imdb.mobile";
        imdb.activityInfo.name = "com.imdb.mobile.Main";
        shadowOf(pase.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.imdb.mobile"), imdb);
        pase.findViewById(R.id.imdbButton).performClick();
        assertEquals("imdb:///find?q=El%20viaje", shadowOf(pase).getNextStartedActivity().getDataString());

        // The filmAffinityButton is pressed only after loading ends; its URL carries the title in
        // lower case.
        waitUntil(() -> pase.loadingView.getVisibility() == View.INVISIBLE);
        pase.findViewById(R.id.filmAffinityButton).performClick();
        assertEquals("http://m.filmaffinity.com/es/search.php?stext=el%20viaje&stype=title", shadowOf(pase).getNextStartedActivity().getDataString());
    }
}
