/*
 * Click handler that closes CanalActivity's navigation drawer and opens the favourites screen
 * without a transition animation.
 */
package com.fennotia.canalplus;

import android.content.Intent;
import android.view.View;

class CanalOpenFavsListener implements View.OnClickListener {
    final CanalActivity activity;

    CanalOpenFavsListener(CanalActivity activity) {
        this.activity = activity;

    }

    @Override
    public void onClick(View v) {
        activity.drawerLayout.closeDrawers();
        Intent intent = new Intent(activity, FavsActivity.class);
        // CLEAR_TOP reuses a FavsActivity that is already in the task and finishes the activities
        // above it, instead of stacking a new copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
        activity.overridePendingTransition(0, 0);
    }
}
