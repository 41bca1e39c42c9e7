/*
 * Dialog button handler that finishes the main activity, so choosing that button in the exit
 * dialog closes the screen.
 */
package com.fennotia.canalplus;

import android.content.DialogInterface;

class MainExitDialogListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    MainExitDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.finish();
    }
}
