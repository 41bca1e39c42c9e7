/*
 * Handles a dialog button for ListViewOcultos: it cancels the dialog, then finishes the activity,
 * closing the screen with no further step.
 */
package com.fennotia.canalplus;

import android.content.DialogInterface;

class HiddenCloseDialogListener
    implements android.content.DialogInterface.OnClickListener
{

    final ListViewOcultos activity;

    HiddenCloseDialogListener(ListViewOcultos listviewocultos)
    {
        activity = listviewocultos;
    }

    public void onClick(DialogInterface dialoginterface, int i)
    {
        dialoginterface.cancel();
        activity.finish();
    }
}
