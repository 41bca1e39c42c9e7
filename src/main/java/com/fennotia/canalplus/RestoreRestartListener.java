/*
 * Positive button of the restart prompt. It relaunches the app by starting the launch intent that
 * the package manager gives for the app's own package.
 */
package com.fennotia.canalplus;

import android.content.DialogInterface;
import android.content.Intent;

class RestoreRestartListener implements DialogInterface.OnClickListener {
    final RestoreConfirmListener confirmListener;

    RestoreRestartListener(RestoreConfirmListener confirmListener) {
        this.confirmListener = confirmListener;

    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        Intent i = confirmListener.preferenceListener.settings.getBaseContext().getPackageManager()
                .getLaunchIntentForPackage(confirmListener.preferenceListener.settings.getBaseContext().getPackageName());
        // CLEAR_TOP finishes the activities above an existing instance of the launcher activity in
        // this task.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        confirmListener.preferenceListener.settings.startActivity(i);
    }
}
