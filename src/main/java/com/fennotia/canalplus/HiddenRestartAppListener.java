/*
 * Relaunches the app from ListViewOcultos when its dialog button is pressed, by asking the package
 * manager for this package's launch intent and starting it.
 */
package com.fennotia.canalplus;

import android.content.DialogInterface;
import android.content.Intent;

class HiddenRestartAppListener
    implements android.content.DialogInterface.OnClickListener
{

    final ListViewOcultos activity;

    HiddenRestartAppListener(ListViewOcultos listviewocultos)
    {
        activity = listviewocultos;
    }

    public void onClick(DialogInterface dialoginterface, int i)
    {
        Intent intent = activity.getBaseContext().getPackageManager().getLaunchIntentForPackage(activity.getBaseContext().getPackageName());
        // FLAG_ACTIVITY_CLEAR_TOP closes any activities above an existing instance of the launch
        // activity in the task, so the user returns to that instance instead of a new copy stacked
        // on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }
}
