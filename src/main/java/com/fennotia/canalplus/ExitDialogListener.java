/*
 * Handles a dialog button for ListViewDragDrop: it cancels the dialog, then finishes the activity,
 * with no save and no restart.
 */
package com.fennotia.canalplus;

import android.content.DialogInterface;

class ExitDialogListener
    implements android.content.DialogInterface.OnClickListener
{

    final ListViewDragDrop activity;

    ExitDialogListener(ListViewDragDrop dragdrop)
    {
        activity = dragdrop;
    }

    public void onClick(DialogInterface dialoginterface, int i)
    {
        dialoginterface.cancel();
        activity.finish();
    }
}
