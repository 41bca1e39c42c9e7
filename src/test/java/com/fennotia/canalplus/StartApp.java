package com.fennotia.canalplus;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as its host would: the guide server replacement on a free loopback port, the
 * "servidor" setting pointed at it, then MainActivity. Prints each tab's rows and saves
 * target/start.png. Run with: mvn -B -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestBase {
    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.viewpager);
        String[] tabs = {"Ahora", "Después", "Luego"};
        for (int tab = 0; tab < 3; tab++) {
            pager.setCurrentItem(tab);
            AhoraFragment fragment = (AhoraFragment) ((FragmentTabsAdapter) pager.getAdapter()).getItem(tab);
            waitUntil(() -> rows(fragment.recyclerView) > 0);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            System.out.println("== " + tabs[tab]);
            RecyclerView list = fragment.recyclerView;
            for (int row = 0; row < rows(list); row++) {
                System.out.println(text(list, row, R.id.tagPrincipal) + "  " + text(list, row, R.id.txtDial) + "  "
                        + text(list, row, R.id.textExtra) + "-" + text(list, row, R.id.textFin) + "  "
                        + text(list, row, R.id.textTituloPrincipal));
            }
        }
        pager.setCurrentItem(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/start.png");
    }
}
