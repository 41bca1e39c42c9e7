/*
 * Handles the confirm button for ListViewOcultos. It first calls saveVisibility, then shows a
 * warning asking whether to restart now, where Cancelar leads to HiddenCancelRestartListener and
 * Reiniciar leads to HiddenRestartConfirmListener.
 */
package com.fennotia.canalplus;

import android.content.DialogInterface;

class HiddenSaveConfirmListener
    implements android.content.DialogInterface.OnClickListener
{

    final ListViewOcultos activity;

    HiddenSaveConfirmListener(ListViewOcultos listviewocultos)
    {
        activity = listviewocultos;
    }

    public void onClick(DialogInterface dialoginterface, int i)
    {
        activity.saveVisibility();
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(activity);
        // Because setCancelable(false) is set, back and outside taps cannot dismiss the prompt, so
        // one of its two buttons always decides.
        builder.setMessage("Es necesario reiniciar la aplicaci\363n para efectuar los cambios. \277Reiniciar ahora?").setTitle("Advertencia").setCancelable(false).setNegativeButton("Cancelar", new HiddenCancelRestartListener(this)).setPositiveButton("Reiniciar", new HiddenRestartConfirmListener(this));
        builder.create().show();
    }
}
