/*
 * Click handler that starts SearchActivity on top of CanalActivity and leaves the drawer and the
 * current screen as they are.
 */
package com.fennotia.canalplus;

import android.content.Intent;
import android.view.View;

class CanalOpenSearchListener implements View.OnClickListener {
    final CanalActivity activity;

    CanalOpenSearchListener(CanalActivity activity) {
        this.activity = activity;

    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, SearchActivity.class);
        activity.startActivity(intent);
    }
}
