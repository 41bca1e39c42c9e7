/*
 * Drawer navigation run from the favourites screen. Choosing the "favs" entry opens a fresh
 * FavsActivity, and any other entry opens CanalActivity with that entry's tag. In both cases this
 * activity finishes afterwards.
 */
package com.fennotia.canalplus;

import android.content.Intent;
import android.view.View;

class FavsItemClickListener implements ItemClickListener {
    final FavsActivity activity;

    FavsItemClickListener(FavsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        activity.drawerLayout.closeDrawers();
        Intent intent;
        // position must be a valid index into activity.channels, or get throws before the drawer
        // navigation completes.
        if (((Channel) activity.channels.get(position)).getTag().equals("favs")) {
            intent = new Intent(activity, FavsActivity.class);
        } else {
            intent = new Intent(activity, CanalActivity.class);
            intent.putExtra("tag", ((Channel) activity.channels.get(position)).getTag());
        }
        activity.startActivity(intent);
        // Called right after startActivity, so the transition is not animated.
        activity.overridePendingTransition(0, 0);
        activity.finish();
    }
}
