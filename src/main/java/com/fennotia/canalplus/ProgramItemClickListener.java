/*
 * Click handler for search results. For the tapped ProgramEntry it builds an intent to a detail
 * screen carrying the entry's emission id, title, start time, channel tag and day, and starts it
 * from the search activity's context. The target screen depends on the shared AppUtils.adCounter.
 * The intent is stored on the loader, so the last one built stays reachable there after the click.
 */
package com.fennotia.canalplus;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

class ProgramItemClickListener implements ItemClickListener {
    final SearchLoader loader;

    ProgramItemClickListener(SearchLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onItemClick(View view, int position) {

        try {

            // Entries whose emission id is the literal text "null" are ignored; any failure while
            // reading the entry falls through to the toast below.
            if (!((ProgramEntry) loader.results.get(position)).getEmissionId().equals("null")) {
                Log.e("Emision", "" + ((ProgramEntry) loader.results.get(position)).getEmissionId());

                // Only a count of 100001 or more opens Pase; with the counter at 0,
                // IntersticialView opens.
                if (AppUtils.adCounter > 100000) {
                    Log.e("Publicidades", "" + AppUtils.adCounter);
                    loader.intent = new Intent(loader.activity.context.getApplicationContext(), Pase.class);
                } else {
                    Log.e("Publicidades", "" + AppUtils.adCounter);
                    loader.intent = new Intent(loader.activity.context.getApplicationContext(), IntersticialView.class);
                }

                // The receiving screen must read the extras under the keys id, titulo, hora, canal
                // and posicion; posicion carries the entry's day.
                loader.intent.putExtra("id", ((ProgramEntry) loader.results.get(position)).getEmissionId());
                loader.intent.putExtra("titulo", ((ProgramEntry) loader.results.get(position)).getTitle());
                loader.intent.putExtra("hora", ((ProgramEntry) loader.results.get(position)).getStartTime());
                loader.intent.putExtra("canal", ((ProgramEntry) loader.results.get(position)).getTag());
                loader.intent.putExtra("posicion", ((ProgramEntry) loader.results.get(position)).getDay());
                loader.activity.context.startActivity(loader.intent);

            }
        } catch (Exception ex) {
            Toast.makeText(loader.activity.context.getApplicationContext(), "Sinopsis no disponible", Toast.LENGTH_SHORT).show();
        }
    }
}
