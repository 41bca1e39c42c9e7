/*
 * Handles a dialog button for ListViewOcultos: it cancels the dialog, then finishes the activity,
 * with no save and no restart.
 */
package com.fennotia.canalplus;

import android.content.DialogInterface;

class HiddenExitDialogListener
    implements android.content.DialogInterface.OnClickListener
{

    final ListViewOcultos activity;

    HiddenExitDialogListener(ListViewOcultos listviewocultos)
    {
        activity = listviewocultos;
    }

    public void onClick(DialogInterface dialoginterface, int i)
    {
        dialoginterface.cancel();
        activity.finish();
    }
}
