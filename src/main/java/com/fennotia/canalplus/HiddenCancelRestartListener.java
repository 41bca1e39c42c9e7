/*
 * Handles the Cancel button of the restart prompt shown by HiddenSaveConfirmListener by dismissing
 * it and finishing the ListViewOcultos activity. saveVisibility has already run by then, so
 * nothing is lost.
 */
package com.fennotia.canalplus;

import android.content.DialogInterface;

class HiddenCancelRestartListener
    implements android.content.DialogInterface.OnClickListener
{

    final HiddenSaveConfirmListener listener;

    HiddenCancelRestartListener(HiddenSaveConfirmListener hiddensaveconfirmlistener)
    {
        listener = hiddensaveconfirmlistener;
    }

    public void onClick(DialogInterface dialoginterface, int i)
    {
        dialoginterface.cancel();
        listener.activity.finish();
    }
}
