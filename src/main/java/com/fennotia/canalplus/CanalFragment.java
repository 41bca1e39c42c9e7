/*
 * Shows one channel's schedule for one day, taken from the "TAG" and "DIA" arguments. onCreateView
 * inflates the same f_ahora RecyclerView, stores the activity and starts a CanalLoadTask. That
 * task builds and installs a ProgramAdapter through this fragment's package-visible fields. A
 * context menu offers "Favoritos", and choosing it inserts a row into the favoritos table.
 */
package com.fennotia.canalplus;

import android.app.Activity;
import android.content.ContentValues;
import android.content.res.Configuration;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.fennotia.canalplus.adapter.ProgramAdapter;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class CanalFragment extends Fragment
{
    int dayIndex = 0;
    ProgramAdapter canalAdapter;
    Activity activity;
    String channelTag = "";
    public RecyclerView recyclerView;

    @Override
    public void onAttach(Activity paramActivity)
    {
        super.onAttach(paramActivity);
    }

    @Override
    public void onConfigurationChanged(Configuration paramConfiguration)
    {
        super.onConfigurationChanged(paramConfiguration);
    }

    @Override
    public boolean onContextItemSelected(MenuItem paramMenuItem)
    {
        // A selection whose title is the "Favoritos" literal leads to the insert. Every path
        // returns true, marking the selection as handled.
        if (paramMenuItem.getTitle() == "Favoritos")
        {
            AdapterView.AdapterContextMenuInfo localAdapterContextMenuInfo = (AdapterView.AdapterContextMenuInfo) paramMenuItem
                    .getMenuInfo();
            View localView = localAdapterContextMenuInfo.targetView;
            View parentView = (View) localView.getParent();
            ChannelDatabaseHelper localChannelDatabaseHelper = new ChannelDatabaseHelper(activity);
            SQLiteDatabase localSQLiteDatabase = localChannelDatabaseHelper.getWritableDatabase();
            ContentValues localContentValues = new ContentValues();
            int i = Integer.parseInt((String) parentView.getTag());
            switch (i)
            {
            }
            // The body ends in return, so it runs once.
            while (true)
            {

                // The fixed "00:00" sets hour 0 and minute 0 on today's Calendar. Only the date
                // part is kept, formatted as a two-digit day and month and a four-digit year.
                String[] arrayOfString = "00:00"
                        .split(":");
                Calendar localCalendar = Calendar.getInstance();
                localCalendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(arrayOfString[0]));
                localCalendar.set(Calendar.MINUTE, Integer.parseInt(arrayOfString[1]));
                SimpleDateFormat localSimpleDateFormat = new SimpleDateFormat(
                        "dd/MM/yyyy");
                localContentValues.put("hora", "00:00");
                localContentValues.put("titulo", "");
                localContentValues.put("fecha", localSimpleDateFormat.format(localCalendar.getTime()));
                // The row holds hora "00:00", an empty titulo and today's date. "nombre" is the
                // null-column hack passed to insert. The helper is closed right after.
                localSQLiteDatabase.insert("favoritos", "nombre", localContentValues);
                localChannelDatabaseHelper.close();
                return true;
            }
        }
        return true;
    }

    @Override
    public void onCreateContextMenu(ContextMenu paramContextMenu, View paramView, ContextMenu.ContextMenuInfo paramContextMenuInfo)
    {
        super.onCreateContextMenu(paramContextMenu, paramView, paramContextMenuInfo);
        AdapterView.AdapterContextMenuInfo adapterContextMenuInfo = (AdapterView.AdapterContextMenuInfo) paramContextMenuInfo;
        // The view tag must be a numeric String. Every such tag gets a single "Favoritos" entry.
        switch (Integer.parseInt((String) paramView.getTag()))
        {
            default:
                paramContextMenu.add("Favoritos");
                return;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Arguments must be present. A missing "TAG" leaves channelTag null, and string
        // concatenation then puts the text "null" into the request.
        Bundle paramBundle = getArguments();
        this.dayIndex = paramBundle.getInt("DIA");
        this.channelTag = paramBundle.getString("TAG");


        this.recyclerView = (RecyclerView) inflater.inflate(R.layout.f_ahora,
                container, false);

        activity = getActivity();

        // A fresh pool means this list shares no recycled views with other RecyclerViews. The
        // layout manager is cleared before the new one is set.
        recyclerView.setRecycledViewPool(new RecyclerView.RecycledViewPool());
        recyclerView.setLayoutManager(null);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setHasFixedSize(true);

        // activity is set before this call because loadCanal uses fragment.activity to resolve the
        // URL.
        new CanalLoadTask(this, dayIndex).execute(new Void[0]);


        return this.recyclerView;
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        Log.e("onDestroy", "onDestroy");

    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // These fixed values are not read back by onCreateView, which uses getArguments.
        outState.putInt("someVarA", 1);
        outState.putString("someVarB", "variable1");

    }
}
