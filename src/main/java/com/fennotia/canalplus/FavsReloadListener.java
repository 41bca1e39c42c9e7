/*
 * Click handler that closes the drawer and starts FavsActivity again from FavsActivity itself,
 * without animation, so the favourites are shown anew.
 */
package com.fennotia.canalplus;

import android.content.Intent;
import android.view.View;

class FavsReloadListener implements View.OnClickListener {
    final FavsActivity activity;

    FavsReloadListener(FavsActivity activity) {
        this.activity = activity;

    }

    @Override
    public void onClick(View v) {
        activity.drawerLayout.closeDrawers();
        Intent intent = new Intent(activity, FavsActivity.class);
        // CLEAR_TOP finishes any activities above the existing FavsActivity. For an activity with
        // the standard launch mode, that instance is also finished and created again.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
        activity.overridePendingTransition(0, 0);
    }
}
