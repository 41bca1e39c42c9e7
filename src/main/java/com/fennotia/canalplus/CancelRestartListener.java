/*
 * Handles the Cancel button of the restart prompt raised by SaveConfirmListener by dismissing the
 * prompt and finishing the ListViewDragDrop activity.
 */
package com.fennotia.canalplus;

import android.content.DialogInterface;

class CancelRestartListener
    implements android.content.DialogInterface.OnClickListener
{

    final SaveConfirmListener listener;

    CancelRestartListener(SaveConfirmListener saveconfirmlistener)
    {
        listener = saveconfirmlistener;
    }

    public void onClick(DialogInterface dialoginterface, int i)
    {
        dialoginterface.cancel();
        // The activity is reached through the SaveConfirmListener. saveOrder has already run by
        // this point, so the saved order stays without a restart.
        listener.activity.finish();
    }
}
