/*
 * Handles a dialog button for ListViewDragDrop: it cancels the dialog, then finishes the activity,
 * closing the screen with no further step.
 */
package com.fennotia.canalplus;

import android.content.DialogInterface;

class CloseDialogListener
    implements android.content.DialogInterface.OnClickListener
{

    final ListViewDragDrop activity;

    CloseDialogListener(ListViewDragDrop dragdrop)
    {
        activity = dragdrop;
    }

    public void onClick(DialogInterface dialoginterface, int i)
    {
        dialoginterface.cancel();
        activity.finish();
    }
}
