/*
 * Click handler that closes CanalActivity's drawer and restarts the app at MainActivity without a
 * transition animation.
 */
package com.fennotia.canalplus;

import android.content.Intent;
import android.view.View;

class CanalOpenMainListener implements View.OnClickListener {
    final CanalActivity activity;

    CanalOpenMainListener(CanalActivity activity) {
        this.activity = activity;

    }

    @Override
    public void onClick(View v) {
        activity.drawerLayout.closeDrawers();
        Intent intent = new Intent(activity, MainActivity.class);
        // NEW_TASK together with CLEAR_TASK empties the task before MainActivity starts, so Back
        // cannot return to the channel screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.overridePendingTransition(0, 0);
    }
}
