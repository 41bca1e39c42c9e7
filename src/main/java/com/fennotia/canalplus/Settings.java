package com.fennotia.canalplus;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.support.v7.widget.Toolbar;

import java.util.ArrayList;
import java.util.List;

/**
 * Settings: the Canarias time shift, the channel order, the reorder and hide screens, and
 * restoring the seeded channel list.
 */
public class Settings extends PreferenceActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        addPreferencesFromResource(R.xml.preferences);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Ajustes");
        toolbar.setNavigationOnClickListener(new SettingsCloseListener(this));
        findPreference("orden").setOnPreferenceChangeListener(new OrderChangeListener(this));
        findPreference("restaurar").setOnPreferenceClickListener(new RestoreChannelsClickListener(this));
    }

    /**
     * Rewrites the _ids so that ORDER BY _id follows "dial" or "nombre", then relaunches the app.
     */
    void applyChannelOrder(String order) {
        ChannelDatabaseHelper helper = new ChannelDatabaseHelper(this);
        SQLiteDatabase db = helper.getWritableDatabase();
        Cursor cursor = db.rawQuery("SELECT _id FROM canales ORDER BY " + (order.equals("nombre") ? "nombre" : "dial"), null);
        List<Integer> ids = new ArrayList<>();
        while (cursor.moveToNext()) {
            ids.add(cursor.getInt(0));
        }
        cursor.close();
        // Every row first moves to a negative _id, so no new _id meets one still in use.
        db.execSQL("UPDATE canales SET _id = -_id");
        for (int i = 0; i < ids.size(); i++) {
            db.execSQL("UPDATE canales SET _id = ? WHERE _id = ?", new Object[]{i + 1, -ids.get(i)});
        }
        helper.close();
        Intent intent = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Drops both tables and seeds them again, as onUpgrade's first branch does.
     */
    void restoreDefaultChannels() {
        ChannelDatabaseHelper helper = new ChannelDatabaseHelper(this);
        SQLiteDatabase db = helper.getWritableDatabase();
        db.execSQL("drop table canales");
        db.execSQL("drop table favoritos");
        helper.onCreate(db);
        helper.close();
    }
}
