/*
 * Handles the Reiniciar button of the prompt raised by HiddenSaveConfirmListener. It reaches
 * ListViewOcultos through that listener, then starts the app's own launch intent with
 * FLAG_ACTIVITY_CLEAR_TOP. The current activity is not finished here.
 */
package com.fennotia.canalplus;

import android.content.DialogInterface;
import android.content.Intent;

class HiddenRestartConfirmListener
    implements android.content.DialogInterface.OnClickListener
{

    final HiddenSaveConfirmListener listener;

    HiddenRestartConfirmListener(HiddenSaveConfirmListener hiddensaveconfirmlistener)
    {
        listener = hiddensaveconfirmlistener;
    }

    public void onClick(DialogInterface dialoginterface, int i)
    {
        Intent intent = listener.activity.getBaseContext().getPackageManager().getLaunchIntentForPackage(listener.activity.getBaseContext().getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        listener.activity.startActivity(intent);
    }
}
