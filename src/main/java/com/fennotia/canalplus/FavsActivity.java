/*
 * Favourites screen. It shows three AhoraFragment pages, all with ONLYFAVS set and DIA offsets 0,
 * 1 and 2, under the tabs "Ahora", "Después" and "Luego". It also has the same channel drawer as
 * CanalActivity, built from the active channels other than 'ahora' and 'favs'. The drawer header
 * rows, drawer items, tabs and floating button get listeners built with this activity. The options
 * menu opens Settings with request code 1.
 */
package com.fennotia.canalplus;

import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.fennotia.canalplus.adapter.DrawerAdapter;

import java.util.ArrayList;
import java.util.List;

public class FavsActivity extends ActionBarActivity implements SearchView.OnQueryTextListener
{
    /**
     * Channel objects read from the database in onCreate and shown in the drawer.
     */
    List channels = new ArrayList();

    /**
     * Titles that onQueryTextChange searches.
     */
    private String[] titles = null;

    DrawerLayout drawerLayout;

    /**
     * All three page fragments are created unconditionally in onCreate.
     */
    AhoraFragment nowFragment = null;
    AhoraFragment laterFragment = null;
    AhoraFragment afterFragment = null;

    int selectedTab = 0;
    int scrollPosition = 0;


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // This screen uses the activity_main layout, which must provide the same view ids this
        // code looks up: toolbar, drawer_layout, viewpager, tabs, fab, adView and
        // recyclerviewDrawer.
        setContentView(R.layout.activity_main);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Favoritos");

        setSupportActionBar(toolbar);

        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

        RelativeLayout rel_f = (RelativeLayout) findViewById(R.id.relativeFavoritos);
        RelativeLayout rel_a = (RelativeLayout) findViewById(R.id.relativeAhora);

        rel_f.setOnClickListener(new FavsReloadListener(this));
        rel_a.setOnClickListener(new FavsOpenMainListener(this));
        ActionBar supportActionBar = getSupportActionBar();
        supportActionBar.setHomeAsUpIndicator(R.drawable.ic_menu);
        supportActionBar.setDisplayHomeAsUpEnabled(true);

        AdView adView = (AdView) findViewById(R.id.adView);
        // The ads library serves test ads to the emulator and the listed device IDs.
        AdRequest request = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .addTestDevice("3669AE8272240F580F53184EAAEF9F60")
                .addTestDevice("8E348AE6AA4F9A5A28D66E68DCBC6CAD")
                .addTestDevice("35A13FFFA9C14E4A8AE2C6E0C72E09A8")
                .build();
        adView.loadAd(request);

        com.beardedhen.androidbootstrap.TypefaceProvider.registerDefaultIconSets();
        ChannelDatabaseHelper sqlite = new ChannelDatabaseHelper(this);

        SQLiteDatabase db = sqlite.getReadableDatabase();

        // Active channels other than the special 'ahora' and 'favs' rows, ordered by _id.
        Cursor res = db.rawQuery("SELECT * FROM canales WHERE ACTIVO = 1 and TAG not in('ahora','favs') ORDER BY _id", null);

        // The first row is read after moveToFirst and the rest in the loop. An empty result leaves
        // the drawer empty.
        if (res.moveToFirst()) {
            channels.add(new Channel(
                    res.getString(res.getColumnIndex("tag")),
                    res.getString(res.getColumnIndex("nombre")),
                    res.getInt(res.getColumnIndex("dial"))));
            while (res.moveToNext()) {
                channels.add(new Channel(
                        res.getString(res.getColumnIndex("tag")),
                        res.getString(res.getColumnIndex("nombre")),
                        res.getInt(res.getColumnIndex("dial"))));

            }
        }
        res.close();
        // The cursor and helper are closed once the list is built, before any views use it.
        sqlite.close();

        // Drawer item clicks go to FavsItemClickListener. Unlike CanalActivity, this listener gets
        // no drawer view.
        DrawerAdapter adp = new DrawerAdapter(channels,
                new FavsItemClickListener(this));

        RecyclerView recycler = (RecyclerView) findViewById(R.id.recyclerviewDrawer);
        recycler.setLayoutManager(new LinearLayoutManager(recycler.getContext()));
        recycler.addItemDecoration(new DividerItemDecoration(recycler.getContext(),
                DividerItemDecoration.VERTICAL));
        recycler.setHasFixedSize(true);
        recycler.setAdapter(adp);

        ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);

        // Each page gets a day offset in "DIA" and ONLYFAVS set to true, but no "TAG", because the
        // pages are not tied to one channel.
        nowFragment = new AhoraFragment();
        Bundle args = new Bundle();
        args.putInt("DIA", 0);
        args.putBoolean("ONLYFAVS",true);

        nowFragment.setArguments(args);

        afterFragment = new AhoraFragment();
        Bundle after = new Bundle();
        after.putInt("DIA", 1);
        after.putBoolean("ONLYFAVS",true);

        afterFragment.setArguments(after);

        laterFragment = new AhoraFragment();
        Bundle later = new Bundle();
        later.putInt("DIA", 2);
        later.putBoolean("ONLYFAVS",true);

        laterFragment.setArguments(later);

        // Page order follows addFragment: position 0 is DIA 0 ("Ahora"), 1 is DIA 1 ("Después")
        // and 2 is DIA 2 ("Luego").
        FavsPagerAdapter pagerAdapter = new FavsPagerAdapter(getSupportFragmentManager());
        pagerAdapter.addFragment(nowFragment,"Ahora");
        pagerAdapter.addFragment(afterFragment,"Después");
        pagerAdapter.addFragment(laterFragment,"Luego");

        viewPager.setAdapter(pagerAdapter);

        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);
        // This tab listener also receives the ViewPager itself, not just the activity.
        tabLayout.addOnTabSelectedListener(new FavsPageChangeListener(this,viewPager));

        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);

        fab.setOnClickListener(new FavsOpenSearchListener(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflates the shared "menu" resource, which supplies the menu_settings item handled in
        // onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.menu, menu);

        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public boolean onQueryTextSubmit(String queryText) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String query) {

        // A title matches when it contains the query regardless of case. Titles shorter than the
        // query are skipped first, since they cannot contain it; for example, "Cin" matches "Cine"
        // but not "Ci".
        final int textLength = query.length();
        List<String> list = new ArrayList<>();
        list.clear();
        for (String title : titles) {

            if (textLength <= title.length() && title.toLowerCase().contains(query.toLowerCase())) {
                list.add(title);
            }

        }

        // Returning false leaves the SearchView's default handling in place.
        return false;

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:

                // Opens the drawer from the start edge, in line with the menu icon on the action
                // bar.
                drawerLayout.openDrawer(Gravity.START);
                break;

            case R.id.menu_settings: {
                // Opens Settings with request code 1, so its result comes back to this activity.
                startActivityForResult(new Intent(FavsActivity.this, Settings.class), 1);

                break;
            }
            default:
                break;
        }

        // Returns true for every item, so the event counts as consumed.
        return true;
    }
}
