/*
 * Closes the drawer and opens the favourites screen. With CLEAR_TOP, an existing favourites
 * activity in the task is brought forward and the activities above it are closed.
 */
package com.fennotia.canalplus;

import android.content.Intent;
import android.view.View;

class OpenFavsListener implements View.OnClickListener {
    final MainActivity activity;

    OpenFavsListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.drawerLayout.closeDrawers();
        Intent intent = new Intent(this.activity, FavsActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.activity.startActivity(intent);
    }
}
