/*
 * Lets the user reorder channels by dragging and writes the new order back into the _id column of
 * the canales table. onCreate reads every row in _id order into channelItems as "nombre:tag"
 * strings, opens a writable handle kept in database until onDestroy, and attaches the drop and
 * remove listeners to the TouchListView. The back key and home button go to confirmExit, and the
 * save menu item goes to saveAndRestart. Both check modified, so an untouched list just finishes
 * with no dialog and no database write.
 */
package com.fennotia.canalplus;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import com.commonsware.cwac.tlv.TouchListView;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class ListViewDragDrop extends ListActivity {
	private TouchListView.DropListener dropListener = new ItemMoveListener(this);
	private TouchListView.RemoveListener removeListener = new ItemRemoveListener(this);
	/**
	 * Created in onCreate; saveOrder reads its items by position, so the adapter's current order
	 * is the order that gets saved.
	 */
	OrderListAdapter adapter = null;
	ArrayList channelItems = new ArrayList();
	/**
	 * Boxed flag that starts false; it decides whether leaving shows a dialog or simply finishes.
	 */
	Boolean modified=false;
	private SQLiteDatabase database;
	
	/**
	 * When modified, writes the order at once, before the restart dialog appears, so choosing
	 * Cancelar still leaves the new order saved; the dialog listeners handle what happens next.
	 */
	final void saveAndRestart() {
		if (modified) {
			saveOrder();
			AlertDialog.Builder confirmación = new AlertDialog.Builder(ListViewDragDrop.this);
			confirmación.setMessage("Es necesario reiniciar la aplicación para "
					+ "efectuar los cambios. ¿Reiniciar ahora?").setTitle("Advertencia").setCancelable(false).setNegativeButton("Cancelar",
							new ExitDialogListener(ListViewDragDrop.this)).setPositiveButton(
							"Reiniciar", new RestartAppListener(ListViewDragDrop.this));

			confirmación.create().show();
		} else
			finish();
	}

	/**
	 * Unlike saveAndRestart, this writes nothing itself; the Guardar and Descartar listeners
	 * decide whether saving happens.
	 */
	final void confirmExit() {
		if (modified) {
			AlertDialog.Builder confirmación = new AlertDialog.Builder(ListViewDragDrop.this);
			confirmación.setMessage("¿Deseas guardar las modificaciones?").setTitle("Advertencia").setCancelable(false).setNegativeButton("Descartar",
					new CloseDialogListener(ListViewDragDrop.this)).setPositiveButton("Guardar",
					new SaveConfirmListener(ListViewDragDrop.this));

			confirmación.create().show();
		} else
			finish();
	}

	/**
	 * Parking the row first keeps two rows from holding the same _id x. Example: tags a=0 and b=1,
	 * new list "B:b","A:a". At x=0, a moves to 999 and b gets 0. At x=1, no row has _id 1, and a
	 * gets 1.
	 */
	final void saveOrder() {
		for (int x=0; x<adapter.getCount(); x++) {
			String item = (String) adapter.getItem(x);
			
			// Move the row currently at position x out of the way, then give position x to the item's channel
			ContentValues values = new ContentValues();
			values.put("_id",x+999);
			database.update("canales", values, "_id" + "=" + x, null);
			ContentValues values2 = new ContentValues();
			values2.put("_id", x + "");
			// The tag is the text after the first colon, so "Cine:cine" matches tag "cine".
			database.update("canales", values2, "tag" + "= ?", new String[] { item.substring(item.indexOf(":") + 1) });
		}
	}

	@Override
	public void onCreate(Bundle state) {
		super.onCreate(state);
		setContentView(R.layout.listview_dragdrop);
		final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		toolbar.setTitle("Ordenar canales");
		toolbar.inflateMenu(R.menu.menu_ordenar);
		toolbar.setOnMenuItemClickListener(new ListMenuItemClickListener(this));
		toolbar.setNavigationOnClickListener(new DelayedClickListener(this));
		toolbar.setTitleTextColor(Color.WHITE);
		getListView().setSelector(R.drawable.selector);
		//--Publicidad--
		AdView adView = (AdView) findViewById(R.id.adView);
		adView.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
		//--FinPublicidad--
		ChannelDatabaseHelper mDbHelper = new ChannelDatabaseHelper(this);
		// A second helper instance opens a read-only handle used only for the initial query and
		// closed below; mDbHelper supplies the writable handle afterwards.
		SQLiteDatabase db = new ChannelDatabaseHelper(this).getReadableDatabase();

		Cursor cursor = db.rawQuery("SELECT * FROM canales ORDER BY _id",null);
		// An empty table fails moveToFirst and leaves channelItems empty.
		if(cursor.moveToFirst()) {
			channelItems.add(cursor.getString(cursor.getColumnIndex("nombre"))+":"+cursor.getString(cursor.getColumnIndex("tag")));
			while(cursor.moveToNext()) 
				channelItems.add(cursor.getString(cursor.getColumnIndex("nombre"))+":"+cursor.getString(cursor.getColumnIndex("tag")));
		}
		cursor.close();
		db.close();
		// Stays open for saveOrder and is closed in onDestroy.
		database = mDbHelper.getWritableDatabase();
		TouchListView lv = (TouchListView) getListView();
		
		adapter = new OrderListAdapter(this);
		setListAdapter(adapter);
		lv.setDropListener(dropListener);
		lv.setRemoveListener(removeListener);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		database.close();
		super.onDestroy();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		getMenuInflater().inflate(R.menu.menu_ordenar, menu);
		return true;
	}

	/**
	 * Back is consumed and sent to confirmExit, so the activity closes only through the dialog or
	 * an unmodified finish; every other key keeps its default handling.
	 */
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
		case R.id.menu_guardar:
			saveAndRestart();
			break;
		case android.R.id.home:
			confirmExit();
			break;
		default:
			break;
		}
		// Returns true for every item, including ones it does not handle.
		return true;
	}

}
