/*
 * Exercises SearchActivity: typing a word, narrowing by day, category and start or end time,
 * reading the result rows and opening one. search() runs every query and decides when its result
 * is ready. The spinners and time buttons keep their values between calls, so later searches in a
 * test inherit the earlier filters. A tapped result goes to the same interstitial as a schedule
 * row.
 */
package com.fennotia.canalplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchTest extends AppTestBase {

    static SearchActivity open() {
        // Robolectric's activity answers getCurrentFocus() from its own field, so it is null here,
        // as in touch mode after a dialog: the search button must not rely on it.
        return Robolectric.buildActivity(SearchActivity.class).setup().get();
    }

    /** Types the word, taps Buscar and waits for the list to be set or cleared. */
    static RecyclerView search(SearchActivity activity, String word) {
        activity.searchText.setText(word);
        // Clearing earlier toasts lets a test read only the toast this search raises.
        ShadowToast.reset();
        // An empty adapter replaces the previous one, so the first wait cannot pass on stale rows.
        // It ends only when the search sets rows or sets the adapter to null for no match.
        activity.resultsView.setAdapter(new com.fennotia.canalplus.adapter.ChannelAdapter(new java.util.ArrayList(), null, 1));
        activity.findViewById(R.id.searchButton).performClick();
        waitUntil(() -> activity.resultsView.getAdapter() == null || rows(activity.resultsView) > 0);
        // Rows counted by the adapter may have no views yet; this wait lets them lay out so text()
        // can read them.
        waitUntil(() -> activity.resultsView.getChildCount() > 0 || rows(activity.resultsView) == 0);
        return activity.resultsView;
    }

    @Test
    public void searchListsMatchesAndNarrows() {
        SearchActivity activity = open();
        assertTrue(activity.searchText.hasFocus());
        RecyclerView results = search(activity, "telediario");
        assertEquals(6, rows(results));
        assertEquals("Telediario matinal", text(results, 0, R.id.textTituloPrincipal));
        assertEquals("06:00", text(results, 0, R.id.textExtra));
        assertEquals("tve1", text(results, 0, R.id.tagPrincipal));
        assertEquals("Dial 1", text(results, 0, R.id.txtDial));
        assertTrue(MainScreenTest.labelOf(results, 0).endsWith(" Directo"));

        // Spaces and accents reach the server as typed.
        assertEquals(3, rows(search(activity, "telediario matinal")));
        assertEquals(3, rows(search(activity, "la mañana")));

        // The filters add up: day 2 leaves 2 rows, category 3 (Deportes) then leaves 0, and
        // category 4 with a 10:00 start leaves the single 14:00 row.
        activity.daySpinner.setSelection(2);
        assertEquals(2, rows(search(activity, "telediario")));
        activity.categorySpinner.setSelection(3);
        assertEquals("Deportes", activity.categorySpinner.getSelectedItem());
        assertEquals(0, rows(search(activity, "telediario")));
        activity.categorySpinner.setSelection(4);
        activity.startButton.setText("10:00");
        results = search(activity, "telediario");
        assertEquals(1, rows(results));
        assertEquals("14:00", text(results, 0, R.id.textExtra));
    }

    @Test
    public void noMatchSaysSo() {
        SearchActivity activity = open();
        assertNull(search(activity, "zzz").getAdapter());
        assertEquals("No hay resultados", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void timePickerWritesItsTimeOnTheButton() {
        SearchActivity activity = open();
        activity.endButton.performClick();
        TimePickerDialog dialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateTime(9, 5);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // updateTime(9, 5) followed by the positive button writes both fields zero-padded.
        assertEquals("09:05", activity.endButton.getText().toString());
        assertEquals(3, rows(search(activity, "cine")));
    }

    @Test
    public void tappingAResultOpensItsDetailsAndCloseLeaves() {
        SearchActivity activity = open();
        // With a 14:00 start, the first result is the 14:00 Telediario. Its intent carries the
        // same five extras a schedule row sends.
        activity.startButton.setText("14:00");
        RecyclerView results = search(activity, "telediario");
        results.getLayoutManager().findViewByPosition(0).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(IntersticialView.class.getName(), intent.getComponent().getClassName());
        assertEquals("4", intent.getStringExtra("id"));
        assertEquals("Telediario", intent.getStringExtra("titulo"));
        assertEquals("14:00", intent.getStringExtra("hora"));
        assertEquals("tve1", intent.getStringExtra("canal"));
        assertEquals("0", intent.getStringExtra("posicion"));

        activity.findViewById(R.id.closeButton).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(activity.isFinishing());
    }
}
