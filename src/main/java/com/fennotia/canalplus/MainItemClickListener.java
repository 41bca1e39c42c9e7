/*
 * Handles a tap in the main drawer list. It closes the drawer and opens either the favourites
 * screen or one channel's screen for the tapped position.
 */
package com.fennotia.canalplus;

import android.content.Intent;
import android.view.View;

class MainItemClickListener implements ItemClickListener {
    final MainActivity activity;

    MainItemClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        this.activity.drawerLayout.closeDrawers();
        Intent intent;
        // The position indexes activity.channels. The entry tagged "favs" opens FavsActivity and
        // clears the activities above an existing one; any other tag is passed to CanalActivity as
        // the "tag" extra.
        if (((Channel) this.activity.channels.get(position)).getTag().equals("favs")) {
            intent = new Intent(this.activity, FavsActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        } else {
            intent = new Intent(this.activity, CanalActivity.class);
            intent.putExtra("tag", ((Channel) this.activity.channels.get(position)).getTag());
        }
        this.activity.startActivity(intent);
    }
}
