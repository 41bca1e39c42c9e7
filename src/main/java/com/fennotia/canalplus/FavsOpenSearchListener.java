/*
 * Click handler that starts SearchActivity on top of FavsActivity and leaves the drawer and the
 * current screen as they are.
 */
package com.fennotia.canalplus;

import android.content.Intent;
import android.view.View;

class FavsOpenSearchListener implements View.OnClickListener {
    final FavsActivity activity;

    FavsOpenSearchListener(FavsActivity activity) {
        this.activity = activity;

    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, SearchActivity.class);
        activity.startActivity(intent);
    }
}
