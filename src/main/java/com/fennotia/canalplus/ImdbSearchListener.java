/*
 * Searches the broadcast's title on the IMDb website, or in the IMDb app through its own URI
 * scheme when that app is installed, and opens the result in a new task.
 */
package com.fennotia.canalplus;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class ImdbSearchListener implements View.OnClickListener {
    final Pase pase;

    ImdbSearchListener(Pase pase) {
        this.pase = pase;
    }

    @Override
    public void onClick(View view) {
        // The title is URL-encoded.
        String url = "http://m.imdb.com/find?s=all&q=" + Uri.encode(this.pase.title);
        if (AppUtils.isAppInstalled(this.pase.getApplicationContext(), "com.imdb.mobile")) {
            url = "imdb:///find?q=" + Uri.encode(this.pase.title);
        }
        Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.pase.startActivity(myIntent);
    }
}
