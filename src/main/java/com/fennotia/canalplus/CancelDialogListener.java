/*
 * Dialog button handler that only cancels the dialog it was pressed in and leaves the activity
 * open.
 */
package com.fennotia.canalplus;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    CancelDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
