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

/**
 * Lists one channel's schedule for a day, loaded by a CanalLoadTask.
 */
public class CanalFragment extends Fragment
{
    int dayIndex = 0;
    ProgramAdapter canalAdapter;
    Activity activity;
    String channelTag = "";
    public RecyclerView recyclerView;

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item)
    {
        // Compares by reference, so it matches only when the title is the same String object as
        // the literal added in onCreateContextMenu.
        if (item.getTitle() == "Favoritos")
        {
            // Needs AdapterContextMenuInfo; other menu info types make this cast throw.
            AdapterView.AdapterContextMenuInfo itemMenuInfo = (AdapterView.AdapterContextMenuInfo) item
                    .getMenuInfo();
            View targetView = itemMenuInfo.targetView;
            View parentView = (View) targetView.getParent();
            ChannelDatabaseHelper dbHelper = new ChannelDatabaseHelper(activity);
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            ContentValues values = new ContentValues();
            // The parent view's tag must be a numeric string, or parseInt throws.
            int i = Integer.parseInt((String) parentView.getTag());
            switch (i)
            {
            }
            // Runs at most once, since the body always returns.
            while (true)
            {

                String[] time = "00:00"
                        .split(":");
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(time[0]));
                calendar.set(Calendar.MINUTE, Integer.parseInt(time[1]));
                SimpleDateFormat dateFormat = new SimpleDateFormat(
                        "dd/MM/yyyy");
                values.put("hora", "00:00");
                values.put("titulo", "");
                values.put("fecha", dateFormat.format(calendar.getTime()));
                // Inserts a row holding a fixed hour, an empty title and today's date as
                // dd/MM/yyyy, e.g. 05/03/2024.
                db.insert("favoritos", "nombre", values);
                dbHelper.close();
                return true;
            }
        }
        return true;
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo)
    {
        super.onCreateContextMenu(menu, v, menuInfo);
        AdapterView.AdapterContextMenuInfo adapterContextMenuInfo = (AdapterView.AdapterContextMenuInfo) menuInfo;
        switch (Integer.parseInt((String) v.getTag()))
        {
            default:
                menu.add("Favoritos");
                return;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        Bundle args = getArguments();
        this.dayIndex = args.getInt("DIA");
        // "TAG" picks the channel; a missing key gives null, which is sent as "null" in the
        // request URL.
        this.channelTag = args.getString("TAG");


        this.recyclerView = (RecyclerView) inflater.inflate(R.layout.f_ahora,
                container, false);

        activity = getActivity();

        // A fresh view pool keeps this list from sharing recycled views with other lists.
        recyclerView.setRecycledViewPool(new RecyclerView.RecycledViewPool());
        recyclerView.setLayoutManager(null);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setHasFixedSize(true);

        // dayIndex selects which inner array of the response is shown.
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
        outState.putInt("someVarA", 1);
        outState.putString("someVarB", "variable1");

    }
}
