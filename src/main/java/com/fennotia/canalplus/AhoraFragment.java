/*
 * Shows a scrolling list of channel entries for one day, either all active channels or only
 * favourites, chosen by the "DIA" and "ONLYFAVS" arguments. onCreateView inflates a RecyclerView,
 * stores the host activity and starts an AhoraLoadTask. That task fills the items list in the
 * background and then installs the adapter. AhoraLoadTask and AhoraClickListener read and write
 * this fragment's package-visible fields (items, adapter, activity, recyclerView, dayIndex,
 * onlyFavorites) directly. When the fragment is destroyed, the first visible positions of up to
 * three tab ListViews are copied into static fields of AppUtils.
 */
package com.fennotia.canalplus;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.fennotia.canalplus.adapter.ChannelAdapter;

import java.util.ArrayList;
import java.util.List;

public class AhoraFragment extends Fragment
{
    int dayIndex = 0;
    boolean onlyFavorites = false;
    ChannelAdapter adapter;
    private int unusedOffset = 0;
    Activity activity;
    private FrameLayout firstTabLayout;
    private FrameLayout secondTabLayout;
    private FrameLayout thirdTabLayout;
    public RecyclerView recyclerView;
    /**
     * AhoraLoadTask appends ProgramEntry objects to this list, and AhoraClickListener reads it by
     * adapter position. While it is non-empty, the task skips the network fetch.
     */
    List items = new ArrayList();
    private List cachedItems = new ArrayList();
    private List pendingItems = new ArrayList();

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
    public void onCreateContextMenu(ContextMenu paramContextMenu, View paramView, ContextMenu.ContextMenuInfo paramContextMenuInfo)
    {
        super.onCreateContextMenu(paramContextMenu, paramView, paramContextMenuInfo);
        AdapterView.AdapterContextMenuInfo adapterContextMenuInfo = (AdapterView.AdapterContextMenuInfo) paramContextMenuInfo;
        // The view tag must be a numeric String, or parseInt throws. With only a default branch,
        // every numeric tag gets the same single "Favoritos" entry.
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
        // The fragment must be created with arguments. A missing "DIA" reads as 0 and a missing
        // "ONLYFAVS" as false.
        Bundle paramBundle = getArguments();
        this.dayIndex = paramBundle.getInt("DIA");
        this.onlyFavorites = paramBundle.getBoolean("ONLYFAVS");

        this.recyclerView = (RecyclerView) inflater.inflate(
                R.layout.f_ahora, container, false);

        // Must be set before the task starts, because loadChannels uses fragment.activity for the
        // database helper and URL resolution.
        activity = getActivity();

        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setHasFixedSize(true);

        // The task is run with an empty Void array. Its result reaches showChannels on the UI
        // thread through onPostExecute.
        new AhoraLoadTask(this, dayIndex, onlyFavorites).execute(new Void[0]);

        return this.recyclerView;
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();

        // Each tab layout is checked on its own. A null layout leaves its AppUtils position
        // unchanged.
        if (firstTabLayout != null)
        {
            ListView listview1 = (ListView) firstTabLayout
                    .findViewById(R.id.listView);
            AppUtils.firstTabPosition = listview1.getFirstVisiblePosition();

        }
        if (secondTabLayout != null)
        {
            ListView listview1 = (ListView) secondTabLayout
                    .findViewById(R.id.listView);
            AppUtils.secondTabPosition = listview1.getFirstVisiblePosition();

        }
        if (thirdTabLayout != null)
        {
            ListView listview1 = (ListView) thirdTabLayout
                    .findViewById(R.id.listView);
            AppUtils.thirdTabPosition = listview1.getFirstVisiblePosition();
        }
        Log.e("onDestroy", "onDestroy");

    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // These fixed values are not read back by onCreateView, which takes its state from
        // getArguments.
        outState.putInt("someVarA", 1);
        outState.putString("someVarB", "variable1");
    }
}
