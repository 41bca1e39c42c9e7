/*
 * Opens a title search on a film site, in a browser or a matching app, for the broadcast's
 * programTitle after some words are stripped from it.
 */
package com.fennotia.canalplus;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class FilmAffinitySearchListener implements View.OnClickListener {
    final Pase pase;

    FilmAffinitySearchListener(Pase pase) {
        this.pase = pase;
    }

    @Override
    public void onClick(View view) {
        // Every occurrence is removed, even inside words: "Cine: Estreno Matrix" becomes "cine:
        // estreno matrix", then "cine estreno matrix", then "  matrix", keeping its leading spaces
        // before encoding.
        String busqueda = this.pase.programTitle.toLowerCase().replace(":", "").replace("cine", "").replace("estreno", "").replace("serie", "");
        String url = "http://m.filmaffinity.com/es/search.php?stext=" + Uri.encode(busqueda) + "&stype=title";
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        this.pase.startActivity(i);
    }
}
