/*
 * Closes the drawer and restarts the main screen in a fresh task, since CLEAR_TASK drops every
 * activity already in that task.
 */
package com.fennotia.canalplus;

import android.content.Intent;
import android.view.View;

class OpenMainListener implements View.OnClickListener {
    final MainActivity activity;

    OpenMainListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.drawerLayout.closeDrawers();
        Intent intent = new Intent(this.activity, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        this.activity.startActivity(intent);
        // Zero enter and exit animations make the restart appear without a transition.
        this.activity.overridePendingTransition(0, 0);
    }
}
