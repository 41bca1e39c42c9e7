/*
 * Drawer list handler for CanalActivity. It closes the drawer, then opens FavsActivity for the
 * entry tagged "favs" or a new CanalActivity for any other entry, passing that entry's tag as the
 * "tag" extra. It then finishes the current activity, so channel screens replace one another
 * instead of piling up.
 */
package com.fennotia.canalplus;

import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

class DrawerItemClickListener implements ItemClickListener {
    final CanalActivity activity;
    final DrawerLayout drawerLayout;

    DrawerItemClickListener(CanalActivity activity, DrawerLayout drawerLayout) {
        this.activity = activity;
        this.drawerLayout = drawerLayout;
    }

    @Override
    public void onItemClick(View view, int position) {
        drawerLayout.closeDrawers();
        Intent intent;
        // position indexes activity.channels directly, so the drawer list must show the channels
        // in that list's order.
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
