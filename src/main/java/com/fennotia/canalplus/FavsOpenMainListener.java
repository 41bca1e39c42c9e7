/*
 * Click handler that closes FavsActivity's drawer and restarts the app at MainActivity in a fresh
 * task, without animation.
 */
package com.fennotia.canalplus;

import android.content.Intent;
import android.view.View;

class FavsOpenMainListener implements View.OnClickListener {
    final FavsActivity activity;

    FavsOpenMainListener(FavsActivity activity) {
        this.activity = activity;

    }

    @Override
    public void onClick(View v) {
        activity.drawerLayout.closeDrawers();
        Intent intent = new Intent(activity, MainActivity.class);
        // CLEAR_TASK finishes every activity in the task before MainActivity starts, so Back
        // cannot return to the favourites screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.overridePendingTransition(0, 0);
    }
}
