/*
 * Loads the channel list behind AhoraFragment. doInBackground calls loadChannels, which reads
 * active channel tags (optionally favourites only) from the local canales table. It builds a
 * request from those tags and the current time, downloads JSON and appends ProgramEntry objects
 * for the fragment's day to fragment.items. Network failures go through publishProgress and
 * onProgressUpdate to a showError toast on the UI thread. onPostExecute always calls showChannels,
 * which installs a ChannelAdapter over whatever items exist and registers an AhoraScrollListener.
 * The task keeps no list of its own and writes into the fragment's fields.
 */
package com.fennotia.canalplus;

import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.widget.Toast;

import com.fennotia.canalplus.adapter.ChannelAdapter;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class AhoraLoadTask extends AsyncTask
{
    JSONArray jsonArray;
    final AhoraFragment fragment;
    private int day;
    private boolean onlyFavorites;

    public AhoraLoadTask(AhoraFragment fragment, int day, boolean onlyFavorites)
    {
        this.fragment = fragment;
        this.day = day;
        this.onlyFavorites = onlyFavorites;
    }

    /**
     * Runs on the background thread and touches no views. The only UI work it starts is the error
     * toast, through publishProgress.
     */
    protected Boolean loadChannels(Void... params)
    {
        // On every successful data load, the fragment keeps those channels in its list.
        // Data will only be fetched from the network if that list is empty.
        if (fragment.items.size() <= 0)
        {
            String address = "";
            final StringBuilder jsonResults = new StringBuilder();
            String tags = "";
            ChannelDatabaseHelper mydbHelper = new ChannelDatabaseHelper(fragment.activity);
            Cursor mycursor;
            if (onlyFavorites)
            {
                mycursor = mydbHelper.getReadableDatabase().rawQuery("SELECT * FROM canales WHERE ACTIVO = 1 AND FAV = 1 ORDER BY _id", null);
            } else
            {
                mycursor = mydbHelper.getReadableDatabase().rawQuery("SELECT * FROM canales WHERE ACTIVO = 1 ORDER BY _id", null);
            }

            if (mycursor.moveToFirst())
            {
                // The loop appends every row except the last, and the line after it appends the
                // last row. Tags A, B, C therefore give "A,B,C,". An empty cursor leaves tags as
                // "".
                while (!mycursor.isLast())
                {
                    tags += mycursor.getString(mycursor.getColumnIndex("tag")) + ",";
                    mycursor.moveToNext();
                }
                tags += mycursor.getString(mycursor.getColumnIndex("tag")) + ",";
            }
            mycursor.close();
            mydbHelper.close();
            final SharedPreferences settings = PreferenceManager
                    .getDefaultSharedPreferences(fragment.getActivity().getApplicationContext());
            // Cargamos el día
            Calendar mycal = Calendar.getInstance();
            // With the "canarias" preference set, the clock moves one hour ahead. Calendar.add
            // rolls the day over, so 23:30 becomes 00:30.
            if (settings.getBoolean("canarias", false))
            {
                mycal.add(Calendar.HOUR_OF_DAY, +1);
            }
            // Fields are not zero-padded and a colon trails, so 9:05:07 is sent as "9:5:7:".
            String hora = String.valueOf(mycal.get(Calendar.HOUR_OF_DAY)) + ":";
            hora += String.valueOf(mycal.get(Calendar.MINUTE)) + ":";
            hora += String.valueOf(mycal.get(Calendar.SECOND)) + ":";
            int acumular = 0;
            // Hours before 6 send aux=1: 02:00 gives 1 and 06:00 gives 0. The hour used is the one
            // after any "canarias" shift.
            if (Integer.parseInt(String.valueOf(mycal.get(Calendar.HOUR_OF_DAY))) < 6)
            {
                acumular = 1;
            }

            // Drops the trailing comma, so "A,B,C," becomes "A,B,C". An empty string stays empty.
            tags = tags.length() > 0 ? tags.substring(0, tags.length() - 1) : tags;

            // Tags and time go into the query string as they are, with no URL encoding.
            address = SearchActivity.resolveUrl(fragment.activity, "http://203.0.113.10/canal/ahora.php?canales=" + tags
                    + "&hora=" + hora + "&aux=" + acumular);

            int statusCode = 0;
            HttpURLConnection urlConnection = null;

            URL url;
            try
            {
                url = new URL(address);
                urlConnection = (HttpURLConnection) url.openConnection();
                // Both limits are 10 seconds. A timeout throws into the catch below, which reports
                // statusCode 0 if no response code had been read.
                urlConnection.setConnectTimeout(10000);
                urlConnection.setReadTimeout(10000);
                statusCode = urlConnection.getResponseCode();

                // Any status other than 200 leaves jsonResults empty and reports that code, for
                // example 404.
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
                // Runs on every path once a connection object exists, including after an
                // exception.
                if (urlConnection != null)
                {
                    urlConnection.disconnect();
                }
            }

            try
            {
                // After a failed download, jsonResults is empty and parsing throws JSONException,
                // which is caught below. Items then stay empty, so a later task for this fragment
                // fetches again.
                jsonArray = new JSONArray(jsonResults.toString());

                JSONObject jsonObject = null;
                // The response is an array of per-day arrays, and fragment.dayIndex picks one:
                // dayIndex 1 reads the second inner array. An index past the end, or a missing key
                // in an object, throws JSONException. Entries added before that point stay in the
                // list.
                for (int i = 0; i < jsonArray.getJSONArray(fragment.dayIndex).length(); i++)
                {
                    jsonObject = jsonArray.getJSONArray(fragment.dayIndex)
                            .getJSONObject(i);

                    ProgramEntry prog = new ProgramEntry(settings,
                            jsonObject.getString("titulo"),
                            jsonObject.getString("hora"),
                            jsonObject.getString("fin"),
                            jsonObject.getString("duracion"),
                            jsonObject.getString("dia"),
                            jsonObject.getString("tag"),
                            jsonObject.getString("directo"),
                            jsonObject.getString("estreno"));
                    fragment.items.add(prog);

                }

            } catch (JSONException j)
            {
                Log.e("json", j.toString());
                j.printStackTrace();
            }
        }
        // Returns true even when the load failed, so showChannels always runs; the failure has
        // already shown its error through publishProgress.
        return true;
    }

    protected void showChannels(Boolean result)
    {
        // Runs on the UI thread. It rebuilds the layout manager and adapter each time.
        // AhoraClickListener gets this task as owner so it can reach the fragment.
        fragment.recyclerView.setLayoutManager(new LinearLayoutManager(fragment.recyclerView.getContext()));
        fragment.recyclerView.setHasFixedSize(true);
        fragment.adapter = new ChannelAdapter(fragment.items, new AhoraClickListener(this), fragment.dayIndex);
        fragment.recyclerView.setAdapter(fragment.adapter);
        fragment.recyclerView.setHasFixedSize(true);
        fragment.adapter.notifyDataSetChanged();

        fragment.recyclerView.invalidate();

        // After every scroll, the listener copies the first visible row into
        // AppUtils.firstVisibleRow.
        fragment.recyclerView.addOnScrollListener(new AhoraScrollListener(this));
    }

    protected void showError(Integer... statusCodes)
    {
        // Shown through onProgressUpdate when the request fails.
        Toast.makeText(fragment.activity, "Información no diponible. Vuelve a intentarlo en unos segundos", Toast.LENGTH_LONG).show();
    }

    @Override
    protected Object doInBackground(Object[] params)
    {
        // execute(new Void[0]) on the raw type passes that Void[] straight through, so this cast
        // holds. A caller passing another array type would fail it.
        return loadChannels((Void[]) params);
    }

    @Override
    protected void onCancelled()
    {
        super.onCancelled();
    }

    @Override
    protected void onPostExecute(Object result)
    {
        showChannels((Boolean) result);
    }

    @Override
    protected void onPreExecute()
    {
        super.onPreExecute();

    }

    @Override
    protected void onProgressUpdate(Object... statusCodes)
    {
        // publishProgress receives an Integer[], and that same array arrives here, so the cast
        // holds.
        showError((Integer[]) statusCodes);
    }
}
