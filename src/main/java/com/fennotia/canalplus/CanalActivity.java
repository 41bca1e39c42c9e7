/*
 * Shows the schedule of one channel, named by the "tag" extra, over three days, lets the user mark
 * that channel as a favourite, and hosts a drawer that lists the other active channels. onCreate
 * reads the channel's fav column from the canales table before the options menu is built, so
 * onCreateOptionsMenu can pick the matching star icon. onOptionsItemSelected later flips that flag
 * in three places: in memory, on the menu item and in the database. Each day is a CanalFragment
 * page that receives the tag and a day offset of 0, 1 or 2.
 */
package com.fennotia.canalplus;

import android.content.ContentValues;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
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

public class CanalActivity extends AppCompatActivity implements
        SearchView.OnQueryTextListener {
    /**
     * Channel objects read from the database in onCreate and handed to the drawer adapter, so the
     * drawer shows the table as it was when the activity was created.
     */
    List channels = new ArrayList();

    /**
     * On a newly created activity these fields are null, so the null checks in onCreate create a
     * fresh fragment for each day.
     */
    CanalFragment todayFragment = null;
    CanalFragment tomorrowFragment = null;
    CanalFragment dayAfterTomorrowFragment = null;
    TabLayout tabLayout;
    ViewPager viewPager;
    CanalPagerAdapter pagerAdapter;
    /**
     * Key of the shown channel. It is the SQL parameter for both the favourite lookup and the
     * favourite update, and it goes to each day fragment as "TAG".
     */
    String tag = "";
    /**
     * Mirrors this channel's fav column; the menu icon is chosen from it and onOptionsItemSelected
     * toggles it.
     */
    boolean favorite = false;
    int selectedTab = 0;
    int scrollPosition = 0;

    /**
     * Kept as a field so the home button in onOptionsItemSelected can open the drawer; onCreate
     * assigns it before the menu exists.
     */
    DrawerLayout drawerLayout;
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_canal);

        // getExtras returns null when the intent has no extras, so this activity must be started
        // with a "tag" extra.
        Bundle extras = getIntent().getExtras();
        tag = extras.getString("tag");

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        AppUtils.setChannelTitle(tag, toolbar, getApplicationContext());
        setSupportActionBar(toolbar);

        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

        RelativeLayout rel_f = (RelativeLayout) findViewById(R.id.relativeFavoritos);
        RelativeLayout rel_a = (RelativeLayout) findViewById(R.id.relativeAhora);
        rel_f.setOnClickListener(new CanalOpenFavsListener(this));
        rel_a.setOnClickListener(new CanalOpenMainListener(this));

        ActionBar supportActionBar = getSupportActionBar();
        // The menu icon replaces the up arrow, so the home button acts as the drawer toggle
        // handled in onOptionsItemSelected.
        supportActionBar.setHomeAsUpIndicator(R.drawable.ic_menu);
        supportActionBar.setDisplayHomeAsUpEnabled(true);

        // The ads library serves test ads to devices registered here, meaning the emulator and the
        // listed device IDs.
        AdView adView = (AdView) findViewById(R.id.adView);
        AdRequest request = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .addTestDevice("3669AE8272240F580F53184EAAEF9F60")
                .addTestDevice("8E348AE6AA4F9A5A28D66E68DCBC6CAD")
                .addTestDevice("35A13FFFA9C14E4A8AE2C6E0C72E09A8")
                .addTestDevice("4B37D373B4B9D68693F01DBFE87B49FB")
                .build();
        adView.loadAd(request);

        com.beardedhen.androidbootstrap.TypefaceProvider.registerDefaultIconSets();

        ChannelDatabaseHelper sqlite = new ChannelDatabaseHelper(this);
        SQLiteDatabase db = sqlite.getReadableDatabase();
        // Only active rows with this tag are read. When several rows match, only the first one
        // (lowest _id) sets favorite; with no match, favorite stays false.
        Cursor res = db.rawQuery("SELECT * FROM canales WHERE ACTIVO = 1 and TAG = ? ORDER BY _id",
                new String[]{String.valueOf(tag)});
        if (res.moveToFirst()) {
            favorite = (res.getInt(res.getColumnIndex("fav")) == 1);
        }
        // The cursor and helper are closed right after reading, so the database is not held open
        // while the screen is shown.
        res.close();
        sqlite.close();

        viewPager = (ViewPager) findViewById(R.id.viewpager);

        // One fragment per day: today, tomorrow and the day after
        if(todayFragment == null){
            // The fragment reads its day offset from "DIA" and its channel from "TAG". Arguments
            // set before the fragment is attached are kept when the system re-creates it.
            todayFragment = new CanalFragment();
            Bundle args = new Bundle();
            args.putInt("DIA", 0);
            args.putString("TAG", tag);
            todayFragment.setArguments(args);
        }
        if(tomorrowFragment == null){
            tomorrowFragment = new CanalFragment();
            Bundle args = new Bundle();
            args.putInt("DIA", 1);
            args.putString("TAG", tag);
            tomorrowFragment.setArguments(args);
        }
        if(dayAfterTomorrowFragment == null){
            dayAfterTomorrowFragment = new CanalFragment();
            Bundle args = new Bundle();
            args.putInt("DIA", 2);
            args.putString("TAG", tag);
            dayAfterTomorrowFragment.setArguments(args);
        }

        // Pages and tab titles follow the order of the addFragment calls: position 0 is today
        // ("Hoy"), 1 is tomorrow and 2 is the day after ("Pasado").
        pagerAdapter = new CanalPagerAdapter(getSupportFragmentManager());
        pagerAdapter.addFragment(todayFragment, "Hoy");
        pagerAdapter.addFragment(tomorrowFragment, "Ma\u00f1ana");
        pagerAdapter.addFragment(dayAfterTomorrowFragment, "Pasado");

        viewPager.setAdapter(pagerAdapter);
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        // setupWithViewPager makes one tab per adapter page from the page titles, so the listener
        // added next sees all three tabs.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.addOnTabSelectedListener(new CanalPageChangeListener(CanalActivity.this));

        ChannelDatabaseHelper sqlite_2 = new ChannelDatabaseHelper(this);
        SQLiteDatabase db_2 = sqlite_2.getReadableDatabase();
        // The drawer lists every active channel except the special 'ahora' and 'favs' rows,
        // ordered by _id. FavsActivity uses the same query.
        Cursor res_2 = db_2.rawQuery("SELECT * FROM canales WHERE ACTIVO = 1 " + "" + "and TAG not in('ahora','favs') ORDER BY _id", null);
        // The first row is read after moveToFirst and the rest in the while loop. An empty result
        // leaves channels empty and the drawer blank.
        if (res_2.moveToFirst()) {
            channels.add(new Channel(
                    res_2.getString(res_2.getColumnIndex("tag")),
                    res_2.getString(res_2.getColumnIndex("nombre")),
                    res_2.getInt(res_2.getColumnIndex("dial"))));
            while (res_2.moveToNext()) {
                channels.add(new Channel(
                        res_2.getString(res_2.getColumnIndex("tag")),
                        res_2.getString(res_2.getColumnIndex("nombre")),
                        res_2.getInt(res_2.getColumnIndex("dial"))));

            }
        }
        res_2.close();
        sqlite_2.close();

        // Looks up the same drawer view again so the item click listener gets it.
        DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);


        DrawerAdapter adp = new DrawerAdapter(channels,
                new DrawerItemClickListener(this, drawerLayout));
        RecyclerView recycler = (RecyclerView) findViewById(R.id.recyclerviewDrawer);
        recycler.setLayoutManager(new LinearLayoutManager(recycler.getContext()));

        recycler.addItemDecoration(new DividerItemDecoration(recycler.getContext(), DividerItemDecoration.VERTICAL));
        // The channel list is fixed after onCreate, so the adapter never changes the
        // RecyclerView's size.
        recycler.setHasFixedSize(true);
        recycler.setAdapter(adp);

        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);

        fab.setOnClickListener(new CanalOpenSearchListener(this));

    }

    /**
     * The favourite toggle is expected to be the first item (index 0) of menu_canal. Its icon
     * reflects the flag read in onCreate.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_canal, menu);

        if (favorite) {
            menu.getItem(0).setIcon(R.drawable.ic_fav_ok);
        } else {
            menu.getItem(0).setIcon(R.drawable.ic_fav_ko);
        }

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

    /**
     * Both search callbacks return false, which leaves the SearchView's default handling in place.
     */
    @Override
    public boolean onQueryTextSubmit(String queryText) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String query) {
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button

            case android.R.id.home:
                // Opens the drawer from the start edge, to match the menu icon set on the action
                // bar.
                drawerLayout.openDrawer(Gravity.START);
                break;

            case R.id.menu_fav: {

                // The flag and icon change first, then the new value is written. For example,
                // tapping on a non-favourite sets favorite to true, shows ic_fav_ok and writes
                // fav=1.
                if (favorite) {
                    favorite = false;
                    item.setIcon(R.drawable.ic_fav_ko);
                } else {
                    favorite = true;
                    item.setIcon(R.drawable.ic_fav_ok);
                }
                ChannelDatabaseHelper sqlite0 = new ChannelDatabaseHelper(this);
                SQLiteDatabase db0 = sqlite0.getWritableDatabase();
                ContentValues values = new ContentValues();
                values.put("fav", (favorite) ? 1 : 0);
                // Updates every row whose tag matches, whether or not it is active.
                db0.update("canales", values, "tag=?", new String[]{String.valueOf(tag)});
                sqlite0.close();
                break;
            }

            default:
                break;
        }

        // Returns true for every item, handled or not, so the event counts as consumed.
        return true;
    }
}
