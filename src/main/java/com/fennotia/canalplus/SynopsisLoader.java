/*
 * Loads one broadcast's details for the Pase screen by its emission id and fills the screen in two
 * stages. In the background it downloads a JSON array of three arrays: element 0 holds the details
 * object, element 1 the upcoming broadcasts and element 2 the gallery images. The parsed text, the
 * decoded poster and header bitmaps, the upcoming entries and the gallery bitmaps are stored in
 * Pase's fields. Genre and synopsis are shown early through a progress update, and onPostExecute
 * then builds the remaining views and swaps the loading view for the scroll view.
 */
package com.fennotia.canalplus;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.fennotia.canalplus.adapter.UpcomingAdapter;

class SynopsisLoader extends AsyncTask<Void, Integer, Boolean> {
    final Pase activity;
    /**
     * Base64 text of the header and poster taken from the details object; while empty, no decoding
     * is attempted.
     */
    String headerImageBase64 = "";
    String imageBase64 = "";
    JSONObject info = null;
    JSONArray json;
    private String response;

    SynopsisLoader(Pase activity) {
        this.activity = activity;
    }

    /**
     * Converts dp to pixels with the screen density, truncating the result: at density 2.0,
     * toPx(200) gives 400; at 1.5, toPx(3) gives 4 after truncating 4.5.
     */
    private int toPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, this.activity.context.getResources().getDisplayMetrics());
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        StringBuilder responseBuilder = new StringBuilder();
        HttpURLConnection connection = null;
        try {
            URL url = new URL(SearchActivity.resolveUrl(this.activity, "http://203.0.113.10/canal/sinopsis.php?id=" + this.activity.emissionId));
            Log.e("url", "http://203.0.113.10/canal/sinopsis.php?id=" + this.activity.emissionId);
            connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            // A non-200 status or a network error leaves the body empty. Parsing that empty text
            // then throws JSONException, which takes the failure path below.
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                BufferedReader reader = new BufferedReader(new InputStreamReader(new BufferedInputStream(connection.getInputStream()), "UTF-8"));
                while (true) {
                    String line = reader.readLine();
                    if (line == null) {
                        break;
                    }
                    responseBuilder.append(line);
                }
                reader.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this.activity.getApplicationContext());
        this.response = responseBuilder.toString();
        try {
            this.json = new JSONArray(this.response);
            // The details are the first object of the first inner array. Every key read below must
            // be present, or the failure path runs.
            this.info = this.json.getJSONArray(0).getJSONObject(0);
            Log.e("emisiones", "" + this.info.length());
            this.activity.synopsis = this.info.getString("sinopsis");
            this.activity.description = this.info.getString("descripcion");
            this.activity.programTitle = this.info.getString("titulo");
            this.activity.genre = this.info.getString("genero");
            this.imageBase64 = this.info.getString("imagen");
            this.headerImageBase64 = this.info.getString("imagenCabecera");
            this.activity.factSheet = this.info.getString("ficha");
            if (this.activity.factSheet == null) {
                this.activity.factSheet = "";
            }

            try {
                // Each image is decoded in its own try, so a bad poster or header is logged and
                // skipped without stopping the rest. BitmapFactory returns null for bytes it
                // cannot decode, which leaves the field null, and onPostExecute then skips it.
                if (!this.imageBase64.equals("")) {
                    byte[] decodedByte = Base64.decode(this.imageBase64, Base64.DEFAULT);
                    this.activity.poster = BitmapFactory.decodeByteArray(decodedByte, 0, decodedByte.length);
                }
            } catch (Exception e) {
                Log.e("json", e.toString());
                e.printStackTrace();
            }
            try {
                if (!this.headerImageBase64.equals("")) {
                    byte[] headerDecodedByte = Base64.decode(this.headerImageBase64, Base64.DEFAULT);
                    this.activity.headerImage = BitmapFactory.decodeByteArray(headerDecodedByte, 0, headerDecodedByte.length);
                }
            } catch (Exception e) {
                Log.e("json", e.toString());
                e.printStackTrace();
            }
            // Published right after the details are set, so genre and synopsis appear on the main
            // thread while the upcoming and gallery arrays are still being read.
            publishProgress(new Integer[]{Integer.valueOf(0)});
            for (int iterator = 0; iterator < this.json.getJSONArray(1).length(); iterator++) {
                JSONObject info = this.json.getJSONArray(1).getJSONObject(iterator);
                // Each upcoming entry needs the keys dia, titulo, hora and tag, and each also gets
                // the default shared preferences.
                this.activity.upcoming.add(new ChannelInfo(info.getString("dia"), info.getString("titulo"), info.getString("hora"), info.getString("tag"), sharedPref));
            }
            int i = 0;
            while (i < this.json.getJSONArray(2).length()) {
                JSONObject info = this.json.getJSONArray(2).getJSONObject(i);
                // A gallery entry without "imagen" ends the parse through the catch below. Images
                // already added are kept, and bytes that decode to no bitmap are skipped.
                byte[] imageBytes = Base64.decode(info.getString("imagen"), Base64.DEFAULT);
                Bitmap galleryImage = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
                if (galleryImage != null) {
                    this.activity.gallery.add(galleryImage);
                }
                i++;
            }
        } catch (JSONException e) {
            publishProgress(new Integer[]{Integer.valueOf(1)});
            this.activity.finish();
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
        // Code 0 fills the genre and synopsis views, code 1 shows the not-available toast and any
        // other code does nothing.
        switch (progress[0]) {
            case 0:
                this.activity.genreView.setText(this.activity.genre);
                this.activity.synopsisView.setText(this.activity.synopsis);
                return;
            case 1:
                Toast.makeText(this.activity.getApplicationContext(), "Informaci\u00f3n no disponible para esta emisi\u00f3n.", Toast.LENGTH_LONG).show();
                return;
            default:
                return;
        }
    }

    @Override
    protected void onPostExecute(Boolean result) {
        if (this.activity.poster != null) {
            this.activity.posterView.setImageBitmap(this.activity.poster);
            // The poster gets a fixed box 200 dp wide and 300 dp high, centred horizontally.
            LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(toPx(200), toPx(300));
            llp.gravity = Gravity.CENTER_HORIZONTAL;
            this.activity.posterView.setLayoutParams(llp);
        }
        if (this.activity.headerImage != null) {
            this.activity.headerView.setImageBitmap(this.activity.headerImage);
            // The header spans the full width and wraps its height, using the collapsing toolbar's
            // layout params.
            this.activity.headerView.setLayoutParams(new android.support.design.widget.CollapsingToolbarLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        if (this.activity.factSheet == null) {
            this.activity.factSheet = "";
        }
        if (!this.activity.factSheet.equals("")) {
            // Each ';'-separated piece becomes its own row in black text, so "Director: X;Year:
            // 1999" gives two rows. split drops trailing empty pieces, so a final ';' adds no
            // blank row.
            for (String separated : this.activity.factSheet.split(";")) {
                LinearLayout horizontal = new LinearLayout(this.activity.context);
                horizontal.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                TextView vw = new TextView(this.activity.context);
                vw.setText(separated);
                vw.setTextColor(Color.parseColor("#ff000000"));
                LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // The margins are left 10, top 4, right 4 and bottom 10 dp.
                linearParams.setMargins(toPx(10), toPx(4), toPx(4), toPx(10));
                vw.setLayoutParams(linearParams);
                horizontal.addView(vw);
                this.activity.factSheetLayout.addView(horizontal);
            }
        }
        // The upcoming section stays hidden unless at least one entry was parsed; its list
        // measures its own height.
        if (this.activity.upcoming.size() > 0) {
            RecyclerView recyclerView = (RecyclerView) this.activity.findViewById(R.id.recyclerview);
            LinearLayoutManager layoutManager = new LinearLayoutManager(recyclerView.getContext());
            layoutManager.setAutoMeasureEnabled(true);
            recyclerView.setAdapter(new UpcomingAdapter(this.activity.upcoming));
            recyclerView.setLayoutManager(layoutManager);
            this.activity.upcomingSection.setVisibility(View.VISIBLE);
        }
        // The gallery label and strip are shown only when at least one gallery image decoded.
        if (this.activity.gallery.size() > 0) {
            this.activity.galleryLabel.setVisibility(View.VISIBLE);
            this.activity.galleryScroll.setVisibility(View.VISIBLE);
            Iterator it = this.activity.gallery.iterator();
            while (it.hasNext()) {
                Bitmap bitmap = (Bitmap) it.next();
                ImageView vw2 = new ImageView(this.activity);
                vw2.setPadding(2, 2, 2, 2);
                vw2.setImageBitmap(bitmap);
                vw2.setScaleType(ImageView.ScaleType.FIT_XY);
                // Scale each image to a height of 200dp, keeping its aspect ratio
                double ratio = ((double) toPx(200)) / (((double) toPx(bitmap.getHeight())) * 1.0d);
                // Example at density 2.0: a 300 by 150 bitmap gives toPx values of 600 and 300 and
                // a ratio of 400/300, so the view is 800 by 400 px, which is 200 dp high.
                vw2.setLayoutParams(new LinearLayout.LayoutParams((int) (((double) toPx(bitmap.getWidth())) * ratio), (int) (((double) toPx(bitmap.getHeight())) * ratio)));
                this.activity.galleryLayout.addView(vw2);
            }
        }
        // Scrolls to the top and gives the scroll view focus so the screen opens at its start;
        // then the content is shown and the loading view hidden.
        this.activity.scrollView.scrollTo(0, 0);
        this.activity.scrollView.getParent().requestChildFocus(this.activity.scrollView, this.activity.scrollView);
        this.activity.scrollView.setVisibility(View.VISIBLE);
        this.activity.loadingView.setVisibility(View.INVISIBLE);
    }
}
