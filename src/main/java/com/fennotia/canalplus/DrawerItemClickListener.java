package com.fennotia.canalplus;

import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

/**
 * Navigates from a drawer entry: "favs" opens favourites, any other tag opens this screen for that
 * tag.
 */
class DrawerItemClickListener implements ItemClickListener {
    final CanalActivity activity;
    final DrawerLayout drawerLayout;

    DrawerItemClickListener(CanalActivity sc, DrawerLayout sd) {
        activity = sc;
        drawerLayout = sd;
    }

    @Override
    public void onItemClick(View view, int position) {
        drawerLayout.closeDrawers();
        Intent intent;
        if (((Channel) activity.channels.get(position)).getTag().equals("favs")) {
            intent = new Intent(activity, FavsActivity.class);
            // Called before startActivity, so this setting has no visible effect on the transition
            // below.
            activity.overridePendingTransition(0, 0);
        } else {
            intent = new Intent(activity, CanalActivity.class);
            intent.putExtra("tag", ((Channel) activity.channels.get(position)).getTag());
            activity.overridePendingTransition(0, 0);
        }
        activity.startActivity(intent);
        // Finishing avoids stacking channel screens as the user moves between entries.
        activity.finish();
    }
}
