/*
 * Negative button of the restart prompt shown after the channels were restored. It closes the
 * dialog and finishes the Settings screen without restarting the app.
 */
package com.fennotia.canalplus;

import android.content.DialogInterface;

class RestoreCancelRestartListener implements DialogInterface.OnClickListener {
    final RestoreConfirmListener confirmListener;

    RestoreCancelRestartListener(RestoreConfirmListener confirmListener) {
        this.confirmListener = confirmListener;

    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
        // Settings is reached through the confirm listener's preference listener.
        confirmListener.preferenceListener.settings.finish();
    }
}
