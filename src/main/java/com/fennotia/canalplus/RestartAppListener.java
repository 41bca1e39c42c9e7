/*
 * Relaunches the app from ListViewDragDrop when its dialog button is pressed, starting this
 * package's launch intent with FLAG_ACTIVITY_CLEAR_TOP so an existing launch activity comes back
 * to the front.
 */
package com.fennotia.canalplus;

import android.content.DialogInterface;
import android.content.Intent;

class RestartAppListener
    implements android.content.DialogInterface.OnClickListener
{

    final ListViewDragDrop activity;

    RestartAppListener(ListViewDragDrop dragdrop)
    {
        activity = dragdrop;
    }

    public void onClick(DialogInterface dialoginterface, int i)
    {
        Intent intent = activity.getBaseContext().getPackageManager().getLaunchIntentForPackage(activity.getBaseContext().getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }
}
