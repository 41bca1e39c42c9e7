/*
 * Exercises the adapters and CustomLinearLayoutManager directly, with no guide server. It covers
 * measured height across rows, logo loads that land after a holder has been rebound, and a channel
 * without a logo. It borrows AppTestBase.waitUntil for polling.
 */
package com.fennotia.canalplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.fennotia.canalplus.adapter.ChannelAdapter;
import com.fennotia.canalplus.adapter.DrawerAdapter;
import com.fennotia.canalplus.adapter.UpcomingAdapter;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ListsTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own bare Activity as
     * context.
     */
    final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Builds one ChannelInfo per tag, all with the same date, title and time, so the rows differ
     * only by channel.
     */
    List<ChannelInfo> showings(String... tags) {
        List<ChannelInfo> items = new ArrayList<>();
        for (String tag : tags) {
            items.add(new ChannelInfo("1-1-2030", "El viaje", "21:00", tag, ScheduleRulesTest.prefs(false)));
        }
        return items;
    }

    int measuredHeight(List<ChannelInfo> items) {
        RecyclerView list = new RecyclerView(activity);
        CustomLinearLayoutManager layout = new CustomLinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        // With auto-measure off, RecyclerView asks the layout manager's own onMeasure for the
        // size.
        layout.setAutoMeasureEnabled(false);
        list.setLayoutManager(layout);
        list.setAdapter(new UpcomingAdapter(items));
        // The height is unspecified, so the result is whatever height the layout manager reports
        // for the rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return list.getMeasuredHeight();
    }

    @Test
    public void customLayoutManagerAddsUpEveryRow() {
        int one = measuredHeight(showings("tve1"));
        assertTrue(one > 0);
        // Two equal rows must measure exactly twice one row, so every row is counted and not only
        // the first.
        assertEquals(2 * one, measuredHeight(showings("tve1", "cuatro")));
    }

    /** Binds one holder to row 0, then to row 1 before row 0's logo is shown: only row 1's logo may land. */
    static void lateLogoIsDropped(RecyclerView.Adapter adapter, Activity activity, int imageId) {
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        ImageView logo = (ImageView) holder.itemView.findViewById(imageId);
        // Idling first leaves the queue empty, so the wait below can only end on work posted after
        // the bind.
        shadowOf(Looper.getMainLooper()).idle();
        adapter.onBindViewHolder(holder, 0);
        long end = System.currentTimeMillis() + 15000;
        // Spins until a task reaches the main looper, taken to be row 0's logo, or until 15
        // seconds pass.
        while (shadowOf(Looper.getMainLooper()).isIdle() && System.currentTimeMillis() < end) {
            Thread.yield();
        }
        adapter.onBindViewHolder(holder, 1);
        // Runs just that one task. The logo must still be empty, which shows row 0's result was
        // dropped.
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertNull(logo.getDrawable());
        // Row 1's own logo must still arrive afterwards.
        AppTestBase.waitUntil(() -> logo.getDrawable() != null);
    }

    @Test
    public void lateLogoOfARecycledRowIsDropped() {
        List<ProgramEntry> programmes = new ArrayList<>();
        for (String tag : new String[]{"tve1", "cuatro"}) {
            programmes.add(new ProgramEntry(ScheduleRulesTest.prefs(false), "Cine", "10:00:00", "11:00:00", "60", "0", tag, "false", "false"));
        }
        lateLogoIsDropped(new ChannelAdapter(programmes, null, 0), activity, R.id.imageCanalPrincipal);
        List<Channel> channels = List.of(new Channel("tve1", "TVE 1", 1), new Channel("cuatro", "Cuatro", 4));
        lateLogoIsDropped(new DrawerAdapter(channels, null), activity, R.id.imageCanal);
        lateLogoIsDropped(new UpcomingAdapter(showings("tve1", "cuatro")), activity, R.id.imageCanal);
    }

    @Test
    public void channelWithoutLogoShowsNone() {
        UpcomingAdapter adapter = new UpcomingAdapter(showings("tve1", "nuevo"));
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        ImageView logo = (ImageView) holder.itemView.findViewById(R.id.imageCanal);
        adapter.onBindViewHolder(holder, 0);
        AppTestBase.waitUntil(() -> logo.getDrawable() != null);
        adapter.onBindViewHolder(holder, 1);
        // Row 1's channel has no logo, so the view must end with a BitmapDrawable holding a null
        // bitmap rather than keeping tve1's logo. The cast assumes a BitmapDrawable.
        AppTestBase.waitUntil(() -> ((BitmapDrawable) logo.getDrawable()).getBitmap() == null);
    }
}
