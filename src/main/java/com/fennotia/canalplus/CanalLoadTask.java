/*
 * Loads one channel's schedule behind CanalFragment. loadCanal requests it using
 * fragment.channelTag, then parses the chosen day's inner array into ScheduleItem objects kept in
 * channelItems. showCanal installs a ProgramAdapter over that list and scrolls to an airing item.
 * Failures go through publishProgress and onProgressUpdate to a showError toast. The list belongs
 * to the task, and CanalClickListener reads it through its owner reference, so the adapter and the
 * click handler see the same items.
 */
package com.fennotia.canalplus;

import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.widget.Toast;

import com.fennotia.canalplus.adapter.ProgramAdapter;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CanalLoadTask extends AsyncTask
{
    JSONArray jsonArray;
    private String responseText;
    /**
     * Each task starts with an empty list, so the check in loadCanal lets a new task fetch.
     */
    ArrayList channelItems = new ArrayList();

    final CanalFragment fragment;
    private int dayIndex;


    public CanalLoadTask(CanalFragment fragment, int dayIndex)
    {
        this.fragment = fragment;
        this.dayIndex = dayIndex;

    }

    /**
     * Runs on the background thread. It uses the dayIndex passed to the constructor.
     */
    protected Boolean loadCanal(Void... params)
    {
        // On every successful data load, the task keeps those items in a local list.
        // Data will only be fetched from the network if the local list is empty.
        if (channelItems.size() <= 0)
        {
            int statusCode = 0;
            HttpURLConnection urlConnection = null;
            final StringBuilder jsonResults = new StringBuilder();
            // The channel tag goes into the query string as it is, with no URL encoding.
            String address = SearchActivity.resolveUrl(fragment.activity, "http://203.0.113.10/canal/canal.php?canal="
                    + fragment.channelTag);
            try
            {
                URL url = new URL(address);
                urlConnection = (HttpURLConnection) url.openConnection();
                // Both limits are 10 seconds. A timeout lands in the catch, which reports
                // statusCode 0 if no code was read.
                urlConnection.setConnectTimeout(10000);
                urlConnection.setReadTimeout(10000);
                statusCode = urlConnection.getResponseCode();

                if (statusCode == HttpURLConnection.HTTP_OK)
                {
                    BufferedInputStream in = new BufferedInputStream(
                            urlConnection.getInputStream());
                    BufferedReader reader = new BufferedReader(
                            new InputStreamReader(in, "UTF-8"));

                    String n;
                    while ((n = reader.readLine()) != null)
                    {
                        jsonResults.append(n);
                    }
                    in.close();
                } else
                {
                    publishProgress(new Integer[]{statusCode});
                }
            } catch (Exception exception)
            {
                publishProgress(new Integer[]{statusCode});
                exception.printStackTrace();
            } finally
            {
                if (urlConnection != null)
                {
                    urlConnection.disconnect();
                }
            }
            // This is empty after a failed download, so the parse below throws and channelItems
            // stays empty.
            responseText = jsonResults.toString();


            try
            {
                jsonArray = new JSONArray(responseText);

                SharedPreferences preferences = PreferenceManager
                        .getDefaultSharedPreferences(fragment.getActivity()
                                .getApplicationContext());

                // The response is an array of per-day arrays. dayIndex 0 reads the first inner
                // array, and an index past the end throws JSONException.
                for (int i = 0; i < jsonArray.getJSONArray(dayIndex).length(); i++)
                {
                    JSONObject jsonObject = jsonArray.getJSONArray(dayIndex).getJSONObject(i);
                    // Keeps hours and minutes, so "21:30:00" becomes "21:30". A value shorter than
                    // five characters throws StringIndexOutOfBoundsException, which the
                    // JSONException catch does not handle.
                    String time = jsonObject.getString("hora").substring(0, 5);

                    channelItems.add(new ScheduleItem(jsonObject.getString("titulo"),
                            jsonObject.getString("categoria"),
                            jsonObject.getString("id_emision"),
                            dayIndex,
                            jsonObject.getString("duracion"),
                            time,
                            preferences,
                            jsonObject.getString("fecha"),
                            jsonObject.getString("directo"),
                            jsonObject.getString("estreno")));
                }
            } catch (JSONException j)
            {
                Log.e("json", j.toString());
                j.printStackTrace();
            }
        }
        // Always true: a failed load has already shown its error through publishProgress.
        return true;
    }

    protected void showCanal(Boolean result)
    {
        // Setting null first detaches the old layout manager before the new one is attached.
        fragment.recyclerView.setLayoutManager(null);

        fragment.recyclerView.setLayoutManager(new LinearLayoutManager(fragment.recyclerView.getContext()));

        fragment.recyclerView.setHasFixedSize(true);

        fragment.canalAdapter = null;
        fragment.canalAdapter = new ProgramAdapter(channelItems, new CanalClickListener(this), fragment.dayIndex);
        fragment.recyclerView.setAdapter(fragment.canalAdapter);
        fragment.recyclerView.setHasFixedSize(true);
        fragment.canalAdapter.notifyDataSetChanged();

        // Scrolls to every airing item in turn, so the last one wins. If items 3 and 4 both air,
        // the list ends at 4 with offset 0, at the top.
        for (int i = 0; i < channelItems.size(); i++)
        {
            if (((ScheduleItem) channelItems.get(i)).isAiring())
            {
                LinearLayoutManager llm = (LinearLayoutManager) fragment.recyclerView
                        .getLayoutManager();
                llm.scrollToPositionWithOffset(i, 0);
            }
        }
        fragment.recyclerView.invalidate();
    }

    protected void showError(Integer... statusCodes)
    {
        Toast.makeText(fragment.activity, "Información no diponible. Vuelve a intentarlo en unos segundos", Toast.LENGTH_LONG).show();
    }

    @Override
    protected Object doInBackground(Object[] params)
    {
        // execute(new Void[0]) on the raw type passes that Void[] through unchanged, so this cast
        // holds.
        return loadCanal((Void[]) params);
    }

    @Override
    protected void onCancelled()
    {
        super.onCancelled();
    }

    @Override
    protected void onPostExecute(Object result)
    {
        showCanal((Boolean) result);
    }

    @Override
    protected void onPreExecute()
    {
        super.onPreExecute();

    }

    @Override
    protected void onProgressUpdate(Object... statusCodes)
    {
        // publishProgress's Integer[] arrives here as the same array, so the cast holds.
        showError((Integer[]) statusCodes);
    }
}
