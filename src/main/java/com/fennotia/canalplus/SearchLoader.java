/*
 * Runs the program search off the main thread. It builds a query from the search screen's text,
 * day, category and time fields, downloads a JSON array, turns each element into a ProgramEntry
 * and then shows the entries in the results list. A failed request publishes a progress update
 * that shows a toast on the main thread and leaves the body empty, so parsing fails and the
 * empty-results path runs. Each search uses a new instance, whose results list starts empty.
 */
package com.fennotia.canalplus;

import android.content.Intent;
import android.net.Uri;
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
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class SearchLoader extends AsyncTask<Void, Integer, Boolean> {
    JSONArray json;
    Intent intent;
    final SearchActivity activity;
    private ChannelAdapter adapter;
    /**
     * Collects one ProgramEntry per JSON element; its size decides between showing the list and
     * showing a toast in onPostExecute.
     */
    List results = new ArrayList();

    SearchLoader(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        StringBuilder responseBuilder = new StringBuilder();
        Calendar cal = Calendar.getInstance();
        String hour = cal.get(Calendar.HOUR_OF_DAY) + ":";
        String minute = cal.get(Calendar.MINUTE) + ":";
        String second = cal.get(Calendar.SECOND) + ":";
        if (Integer.parseInt(String.valueOf(cal.get(Calendar.HOUR_OF_DAY))) < 6) {
        }
        // The day parameter is the spinner index minus one, so the first spinner entry sends -1.
        // The query text and the category are URL-encoded; the times are appended as they are.
        String address = SearchActivity.resolveUrl(this.activity, "http://203.0.113.10/canal/search.php?busqueda=" + Uri.encode(this.activity.searchText.getText().toString()) + "&dia=" + (this.activity.daySpinner.getSelectedItemPosition() - 1) + "&categoria=" + Uri.encode(this.activity.categorySpinner.getSelectedItem().toString()) + "&inicio=" + this.activity.startButton.getText() + "&fin=" + this.activity.endButton.getText());
        HttpURLConnection connection = null;
        try {
            URL url = new URL(address);
            connection = (HttpURLConnection) url.openConnection();
            // Connect and read each get ten seconds.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            // Any status other than 200, or any network error, leaves the body empty and shows the
            // "not available" toast. The JSON parse then fails and results stays empty.
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                // Lines are joined without separators, which JSON parsing tolerates because line
                // breaks there are only whitespace.
                BufferedReader inputBuffer = new BufferedReader(new InputStreamReader(new BufferedInputStream(connection.getInputStream()), "UTF-8"));
                while (true) {
                    String line = inputBuffer.readLine();
                    if (line == null) {
                        break;
                    }
                    responseBuilder.append(line);
                }
                inputBuffer.close();
            } else {
                publishProgress();
            }
        } catch (Exception e) {
            publishProgress();
            e.printStackTrace();
        } finally {
            // Disconnecting in finally happens on success, on a non-200 status and after an
            // exception.
            if (connection != null) {
                connection.disconnect();
            }
        }
        try {
            this.json = new JSONArray(responseBuilder.toString());
            for (int iterator = 0; iterator < this.json.length(); iterator++) {
                JSONObject info = this.json.getJSONObject(iterator);
                // Each element must hold the string keys titulo, hora, tag, id_emision, dia,
                // directo and estreno. A missing key throws and ends the loop, keeping the entries
                // already added. Every entry also gets the app's default shared preferences.
                this.results.add(new ProgramEntry(info.getString("titulo"), info.getString("hora"), info.getString("tag"), info.getString("id_emision"), info.getString("dia"), PreferenceManager.getDefaultSharedPreferences(this.activity.context.getApplicationContext()), info.getString("directo"), info.getString("estreno")));
            }
        } catch (JSONException e) {
            Log.e("json", e.toString());
            e.printStackTrace();
        }
        return Boolean.valueOf(true);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected void onProgressUpdate(Integer... progress) {
        // Shown when the request fails.
        Toast.makeText(this.activity.context, "Informaci\u00f3n no diponible. Vuelve a intentarlo en unos segundos", Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onPostExecute(Boolean result) {
        try {
            // A list is shown when there is at least one result. Otherwise the user gets "No hay
            // resultados" and the list is cleared.
            if (this.results.size() > 0) {
                // Builds a ChannelAdapter over the results, with taps handled by a
                // ProgramItemClickListener that holds this loader. The list uses a vertical linear
                // layout that measures its own height.
                this.adapter = new ChannelAdapter(this.results, new ProgramItemClickListener(this), 1);
                this.activity.resultsView.setAdapter(this.adapter);
                LinearLayoutManager layoutManager = new LinearLayoutManager(this.activity.resultsView.getContext());
                layoutManager.setAutoMeasureEnabled(true);
                this.activity.resultsView.setAdapter(this.adapter);
                this.activity.resultsView.setLayoutManager(layoutManager);
                // Returning here skips the empty-results toast.
                return;
            }
            Toast.makeText(this.activity.context, "No hay resultados", Toast.LENGTH_LONG).show();
            // A null adapter clears rows left from an earlier search.
            this.activity.resultsView.setAdapter(null);
        } catch (Exception e) {
        }
    }
}
