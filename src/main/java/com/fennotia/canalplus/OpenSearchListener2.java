package com.fennotia.canalplus;

import android.content.Intent;
import android.view.View;

/**
 * Opens search on top of the current screen.
 */
class OpenSearchListener2 implements View.OnClickListener {
    final CanalActivity activity;

    OpenSearchListener2(CanalActivity sc) {
        activity = sc;

    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, SearchActivity.class);
        activity.startActivity(intent);
    }
}
