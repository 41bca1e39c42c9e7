/*
 * Lets the user switch each channel's activo flag and writes the flags back to the canales table
 * by tag. onCreate fills two parallel lists in _id order: activeFlags holds booleans and
 * itemLabels holds "nombre:tag;activo" strings, so index i of both refers to the same row.
 * saveVisibility walks the adapter positions and reads activeFlags at the same index, so the
 * adapter's order must match these lists. As on the drag-and-drop screen, modified decides whether
 * back, home or save show a dialog or just finish.
 */
package com.fennotia.canalplus;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class ListViewOcultos extends AppCompatActivity {

	/**
	 * Writable handle opened in onCreate and used by saveVisibility; onDestroy closes it.
	 */
	SQLiteDatabase db;
	ArrayList itemLabels = new ArrayList();
	ArrayList activeFlags = new ArrayList();
	private HiddenChannelsAdapter adapter;
	/**
	 * Starts false; it decides whether leaving shows a dialog or simply finishes.
	 */
	Boolean modified=false;
	
	private void confirmExit() {
		if (modified) {
			AlertDialog.Builder confirmación = new AlertDialog.Builder(ListViewOcultos.this);
			confirmación.setMessage("¿Deseas guardar las modificaciones?").setTitle("Advertencia").setCancelable(false).setNegativeButton("Descartar",
					new HiddenCloseDialogListener(ListViewOcultos.this)).setPositiveButton("Guardar",
					new HiddenSaveConfirmListener(ListViewOcultos.this));

			confirmación.create().show();
		} else
			finish();
	}
	
	/**
	 * Writes the flags at once without a transaction; each position issues one update matched by
	 * tag.
	 */
	final void saveVisibility() {
		for (int x=0; x<adapter.getCount(); x++) {
			String item = (String) adapter.getItem(x);
	
			ContentValues values2 = new ContentValues();
		
			// booleanToInt turns the boolean at the same index back into the integer stored in
			// activo.
			values2.put("activo",AppUtils.booleanToInt((Boolean)activeFlags.get(x)));
			// The tag is the text between the first colon and the first semicolon, so
			// "Cine:cine;1" gives "cine".
			db.update("canales", values2, "tag" + "= ?", new String[] { item.substring(item.indexOf(":") + 1,item.indexOf(";")) });
		}
	}
	
	/**
	 * When modified, saves before the restart question, so choosing Cancelar still keeps the saved
	 * flags.
	 */
	private void saveAndRestart() {
		if (modified) {
			saveVisibility();
			AlertDialog.Builder confirmación = new AlertDialog.Builder(ListViewOcultos.this);
			confirmación.setMessage("Es necesario reiniciar la aplicación para "
					+ "efectuar los cambios.¿Reiniciar ahora?").setTitle("Advertencia").setCancelable(false).setNegativeButton("Cancelar",
							new HiddenExitDialogListener(ListViewOcultos.this)).setPositiveButton(
							"Reiniciar", new HiddenRestartAppListener(ListViewOcultos.this));

			confirmación.create().show();
		} else
			finish();
	}
	

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.listview_ocultos);
      //--Publicidad--
      		AdView adView = (AdView) findViewById(R.id.adView);
      		adView.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
      		//--FinPublicidad--
      	
    	ChannelDatabaseHelper mDbHelper = new ChannelDatabaseHelper(this);
        // This local db shadows the field and is used only for the read query.
        SQLiteDatabase db = mDbHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM canales ORDER BY _id",null);
        if(cursor.moveToFirst()) {
        	// Each row adds to both lists, which keeps their indexes aligned.
        	activeFlags.add(AppUtils.intToBoolean(cursor.getInt(cursor.getColumnIndex("activo"))));
        	itemLabels.add(cursor.getString(cursor.getColumnIndex("nombre"))
        			+ ":" + cursor.getString(cursor.getColumnIndex("tag"))
        			+ ";" + cursor.getString(cursor.getColumnIndex("activo")));
            while(cursor.moveToNext()) {
            	activeFlags.add(AppUtils.intToBoolean(cursor.getInt(cursor.getColumnIndex("activo"))));
            	itemLabels.add(cursor.getString(cursor.getColumnIndex("nombre"))
            			+ ":" + cursor.getString(cursor.getColumnIndex("tag"))
            			+ ";" + cursor.getString(cursor.getColumnIndex("activo")));
            }
        }
        cursor.close();
        ListView listView = (ListView)findViewById(R.id.listViewOculto);
        // The field gets the writable handle only after the read cursor is closed.
        this.db = mDbHelper.getWritableDatabase();
        // saveVisibility iterates this field instance; the ListView is given its own instance on
        // the next line.
        adapter = new HiddenChannelsAdapter(this);

		listView.setAdapter(new HiddenChannelsAdapter(this));
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
	    setSupportActionBar(toolbar);
	    toolbar.setTitle("Ocultar Canales");
		      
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
		db.close();
		super.onDestroy();
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {	
		// Reuses menu_ordenar, so its menu_guardar item leads to saveAndRestart here as well.
		getMenuInflater().inflate(R.menu.menu_ordenar, menu);
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed and sent to confirmExit; other keys keep their default handling.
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
		return true;
	}

}
