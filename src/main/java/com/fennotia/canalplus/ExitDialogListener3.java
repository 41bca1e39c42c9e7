package com.fennotia.canalplus;

import android.content.DialogInterface;

/**
 * Declines the restart and closes the settings screen; the restored channels stay saved.
 */
class ExitDialogListener3 implements DialogInterface.OnClickListener {
    final RestoreConfirmListener confirmListener;

    ExitDialogListener3(RestoreConfirmListener sd) {
        confirmListener = sd;

    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
        confirmListener.preferenceListener.settings.finish();
    }
}
