/*
 * onCreate reads the active channels from canales, skipping the tags 'ahora' and 'favs', and keeps
 * them in _id order in channels. It passes that list and a MainItemClickListener to a
 * DrawerAdapter shown in the drawer's RecyclerView. It then builds the three day fragments with
 * DIA 0, 1 and 2 and ONLYFAVS false, registers them in a FragmentTabsAdapter, and links the
 * TabLayout to the ViewPager. The helper listeners are built with this activity so they can act on
 * it. Back always asks before leaving, the home button opens the drawer, and the settings item
 * starts Settings for a result.
 */
package com.fennotia.canalplus;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.RelativeLayout;

import com.beardedhen.androidbootstrap.TypefaceProvider;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.fennotia.canalplus.adapter.DrawerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Main screen: a drawer of active channels, three tabs of AhoraFragment for days 0, 1 and 2, and a
 * search button.
 */
public class MainActivity extends AppCompatActivity implements SearchView.OnQueryTextListener {
	
	/**
	 * Raw list of Channel objects built in onCreate and handed to the drawer adapter.
	 */
	List channels = new ArrayList();
	private String[] channelNames=null;

	/**
	 * There is no modified check here, so the question appears on every back press.
	 */
	private void confirmExit() {
		AlertDialog.Builder confirmación = new AlertDialog.Builder(this);
		confirmación.setMessage("¿Deseas salir de la aplicación?").setTitle(
				"Advertencia").setCancelable(false).setNegativeButton(
				"Cancelar", new CancelDialogListener(this))
				.setPositiveButton("Salir", new MainExitDialogListener(this));
		confirmación.create().show();
	}

	DrawerLayout drawerLayout;
	AhoraFragment fragmentNow=null;
	AhoraFragment fragmentLater=null;
	AhoraFragment fragmentAfter=null;
	int currentTab=0;
	int firstVisiblePosition=0;

	@Override
	public void onConfigurationChanged(Configuration newConfig){
		super.onConfigurationChanged(newConfig);
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_main);
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);

		drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		RelativeLayout lnrFavs = (RelativeLayout)findViewById(R.id.relativeFavoritos);
		RelativeLayout lnrNow = (RelativeLayout)findViewById(R.id.relativeAhora);
		lnrFavs.setOnClickListener(new OpenFavsListener(this));
		lnrNow.setOnClickListener(new OpenMainListener(this));

		getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_menu);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		//--Publicidad--
		AdView adView = (AdView) findViewById(R.id.adView);
		// The request names the emulator and the listed devices as test devices.
		adView.loadAd(new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
				.addTestDevice("3669AE8272240F580F53184EAAEF9F60")
				.addTestDevice("8E348AE6AA4F9A5A28D66E68DCBC6CAD")
				.addTestDevice("35A13FFFA9C14E4A8AE2C6E0C72E09A8")
				.addTestDevice("4B37D373B4B9D68693F01DBFE87B49FB")
				.build());
		//--FinPublicidad--
		TypefaceProvider.registerDefaultIconSets();

		ChannelDatabaseHelper mDbHelper = new ChannelDatabaseHelper(this);
		SQLiteDatabase db = mDbHelper.getReadableDatabase();
		// Keeps only rows with ACTIVO = 1 and leaves out the 'ahora' and 'favs' entries, which the
		// drawer shows as separate fixed rows.
		Cursor cursor = db.rawQuery("SELECT * FROM canales WHERE ACTIVO = 1 and TAG not in('ahora','favs') ORDER BY _id",null);
		if(cursor.moveToFirst()) {
			// Channel is built in the order tag, nombre, dial.
			channels.add(new Channel(cursor.getString(cursor.getColumnIndex("tag")),cursor.getString(cursor.getColumnIndex("nombre")),cursor.getInt(cursor.getColumnIndex("dial"))));
			while(cursor.moveToNext()) 
				channels.add(new Channel(cursor.getString(cursor.getColumnIndex("tag")),cursor.getString(cursor.getColumnIndex("nombre")),cursor.getInt(cursor.getColumnIndex("dial"))));
		}
		cursor.close();
		// Closing the helper also closes the database it opened above.
		mDbHelper.close();

		MainItemClickListener lstnrChannelClick = new MainItemClickListener(this);
		DrawerAdapter adapter = new DrawerAdapter(channels,lstnrChannelClick);

		RecyclerView rvDrawer = (RecyclerView)findViewById(R.id.recyclerviewDrawer);
		rvDrawer.setLayoutManager(new LinearLayoutManager(rvDrawer.getContext()));
		rvDrawer.addItemDecoration(new DividerItemDecoration(rvDrawer.getContext(), DividerItemDecoration.VERTICAL));
		rvDrawer.setHasFixedSize(true);
		rvDrawer.setAdapter(adapter);

		ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
		fragmentNow = new AhoraFragment();
		Bundle argsNow = new Bundle();
		// DIA chooses the day each fragment shows: 0 for Ahora, 1 for Después and 2 for Luego;
		// ONLYFAVS false means the full list.
		argsNow.putInt("DIA",0);
		argsNow.putBoolean("ONLYFAVS",false);
		fragmentNow.setArguments(argsNow);
		fragmentAfter = new AhoraFragment();
		Bundle argsAfter = new Bundle();
		argsAfter.putInt("DIA",1);
		argsAfter.putBoolean("ONLYFAVS",false);
		fragmentAfter.setArguments(argsAfter);
		fragmentLater = new AhoraFragment();
		Bundle argsLater = new Bundle();
		argsLater.putInt("DIA",2);
		argsLater.putBoolean("ONLYFAVS",false);
		fragmentLater.setArguments(argsLater);
		// Tab positions follow the addFragment order: 0 Ahora, 1 Después, 2 Luego.
		FragmentTabsAdapter tabsAdapter = new FragmentTabsAdapter(getSupportFragmentManager());
		tabsAdapter.addFragment(fragmentNow, "Ahora");
		tabsAdapter.addFragment(fragmentAfter, "Después");
		tabsAdapter.addFragment(fragmentLater, "Luego");
		viewPager.setAdapter(tabsAdapter);
		TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
		// setupWithViewPager builds the tabs from the adapter's titles, so it runs after
		// setAdapter.
		tabLayout.setupWithViewPager(viewPager);

		// The pager is passed in so the listener can work with the pages when a tab is selected.
		tabLayout.addOnTabSelectedListener(new PagerChangeListener(this,viewPager));
		FloatingActionButton fabSearch = (FloatingActionButton)findViewById(R.id.fab);
		fabSearch.setOnClickListener(new OpenSearchListener(this));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu, menu);
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean consumed = true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			confirmExit();
			break;
		default:
			consumed = super.onKeyDown(keyCode, event);
			break;
		}
		return consumed;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {
		case R.id.menu_settings:
			Intent configActivity = new Intent(this, Settings.class);
			// Request code 1 identifies this launch when a result comes back.
			startActivityForResult(configActivity, 1);
		break;
		case android.R.id.home:
			// Opens the drawer from the start edge, which follows layout direction.
			drawerLayout.openDrawer(Gravity.START);
			break;

		default:
			break;
		}
		return true;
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
	public boolean onPrepareOptionsMenu(Menu menu) {
		return super.onPrepareOptionsMenu(menu);
	}

	/**
	 * The comparison ignores case and looks for a substring. Names shorter than the query are
	 * skipped without calling contains. Example: "tv" matches "La TV", but "noticias" skips "Uno"
	 * because it is longer. Returning false lets the SearchView keep its default handling.
	 */
	@Override
	public boolean onQueryTextChange(String query) {
		int textLength = query.length();
		ArrayList<String> filteredChannelNames = new ArrayList<String>();
		filteredChannelNames.clear();
		for (String channelName : channelNames) {
			if (textLength <= channelName.length()) {
				// compare the query with each channel name
				if(channelName.toLowerCase().contains(query.toLowerCase())) {
					filteredChannelNames.add(channelName);
				}
			}
		}
		return false;
	}

	@Override
	public boolean onQueryTextSubmit(String query) {
		// Returns false, so the SearchView carries out its default submit action.
		return false;
	}


	@Override
	public void onResume(){
		super.onResume();
	}


}
