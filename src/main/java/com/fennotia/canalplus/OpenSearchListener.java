/*
 * Opens the search screen on top of the main activity with a plain intent, so the main screen
 * stays beneath it.
 */
package com.fennotia.canalplus;

import android.content.Intent;
import android.view.View;

class OpenSearchListener implements View.OnClickListener {
    final MainActivity activity;

    OpenSearchListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.activity, SearchActivity.class);
        this.activity.startActivity(intent);
    }
}
