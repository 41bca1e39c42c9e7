/*
 * Gives every subclass one GuideServer per test class. Before each test it stores the server's
 * address under "servidor", which SearchActivity.resolveUrl substitutes for the guide server's
 * fixed address. waitUntil and the row helpers let tests poll asynchronous loads through
 * Robolectric's main looper.
 */
package com.fennotia.canalplus;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import guide.GuideServer;

import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.RuntimeEnvironment;

/** Starts the guide server replacement and points the "servidor" setting at it. */
public abstract class AppTestBase {
    static GuideServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // The server is built with 0, and the setting uses whatever port() then reports.
        server = new GuideServer(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void pointAppAtServer() {
        // commit writes synchronously, so the address is stored before the test starts any
        // activity, and a test may still overwrite it afterwards.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("servidor", "http://127.0.0.1:" + server.port()).commit();
    }

    /** Runs the main looper, with short sleeps for the loaders' threads, until the condition holds. */
    static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            // Idling runs every queued main-looper task, such as posted loader results, before the
            // condition is checked. A condition that is met at the deadline therefore still
            // passes.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                // fail throws AssertionError, which ends the loop.
                fail("timed out");
            }
            try {
                // The pause lets background threads make progress between polls.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    static int rows(RecyclerView list) {
        // Returns zero while there is no list or adapter yet, so callers can poll before loading
        // ends.
        return list == null || list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** The text of a view of a row, scrolled into view first when needed. */
    static String text(RecyclerView list, int row, int id) {
        if (list.getLayoutManager().findViewByPosition(row) == null) {
            list.scrollToPosition(row);
            waitUntil(() -> list.getLayoutManager().findViewByPosition(row) != null);
        }
        View item = list.getLayoutManager().findViewByPosition(row);
        return ((TextView) item.findViewById(id)).getText().toString();
    }
}
