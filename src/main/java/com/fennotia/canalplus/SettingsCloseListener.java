/*
 * Click handler that finishes the Settings screen, returning to the activity below it.
 */
package com.fennotia.canalplus;

import android.view.View;

class SettingsCloseListener implements View.OnClickListener {
    final Settings settings;

    SettingsCloseListener(Settings settings) {
        this.settings = settings;
    }

    @Override
    public void onClick(View v) {
        settings.finish();
    }
}
