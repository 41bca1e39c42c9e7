/*
 * Negative-button handler for the first restore warning. It only cancels the dialog, so no
 * channels are restored.
 */
package com.fennotia.canalplus;

import android.content.DialogInterface;

class RestoreCancelListener implements DialogInterface.OnClickListener {
    final RestoreChannelsClickListener preferenceListener;

    RestoreCancelListener(RestoreChannelsClickListener preferenceListener) {
        this.preferenceListener = preferenceListener;

    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
    }
}
