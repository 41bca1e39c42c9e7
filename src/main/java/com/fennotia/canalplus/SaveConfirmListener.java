/*
 * Handles the confirm button for ListViewDragDrop. It first calls saveOrder, then shows a warning
 * asking whether to restart, where Cancelar leads to CancelRestartListener and Reiniciar leads to
 * RestartConfirmListener.
 */
package com.fennotia.canalplus;

import android.content.DialogInterface;

class SaveConfirmListener
    implements android.content.DialogInterface.OnClickListener
{

    final ListViewDragDrop activity;

    SaveConfirmListener(ListViewDragDrop dragdrop)
    {
        activity = dragdrop;
    }

    public void onClick(DialogInterface dialoginterface, int i)
    {
        activity.saveOrder();
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(activity);
        // Because setCancelable(false) is set, back and outside taps cannot dismiss the prompt, so
        // one of its two buttons always decides.
        builder.setMessage("Es necesario reiniciar la aplicaci\363n para efectuar los cambios.\277Reiniciar ahora?").setTitle("Advertencia").setCancelable(false).setNegativeButton("Cancelar", new CancelRestartListener(this)).setPositiveButton("Reiniciar", new RestartConfirmListener(this));
        builder.create().show();
    }
}
