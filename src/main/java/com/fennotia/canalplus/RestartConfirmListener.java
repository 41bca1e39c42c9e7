/*
 * Handles the Reiniciar button of the prompt raised by SaveConfirmListener. It reaches
 * ListViewDragDrop through that listener, then starts the app's own launch intent with
 * FLAG_ACTIVITY_CLEAR_TOP. The current activity is not finished here.
 */
package com.fennotia.canalplus;

import android.content.DialogInterface;
import android.content.Intent;

class RestartConfirmListener
    implements android.content.DialogInterface.OnClickListener
{

    final SaveConfirmListener listener;

    RestartConfirmListener(SaveConfirmListener saveconfirmlistener)
    {
        listener = saveconfirmlistener;
    }

    public void onClick(DialogInterface dialoginterface, int i)
    {
        Intent intent = listener.activity.getBaseContext().getPackageManager().getLaunchIntentForPackage(listener.activity.getBaseContext().getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        listener.activity.startActivity(intent);
    }
}
