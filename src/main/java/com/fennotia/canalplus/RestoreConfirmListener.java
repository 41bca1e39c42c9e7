/*
 * Positive-button handler that restores the default channels straight away and then shows a
 * second, non-cancelable prompt offering either to restart the app now or to close Settings.
 */
package com.fennotia.canalplus;

import android.app.AlertDialog;
import android.content.DialogInterface;

class RestoreConfirmListener implements DialogInterface.OnClickListener {
    final RestoreChannelsClickListener preferenceListener;

    RestoreConfirmListener(RestoreChannelsClickListener preferenceListener) {
        this.preferenceListener = preferenceListener;

    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        // The restore runs before the restart prompt is shown, so choosing Cancelar there still
        // keeps the restored channels.
        preferenceListener.settings.restoreDefaultChannels();
        AlertDialog.Builder builder = new AlertDialog.Builder(preferenceListener.settings);
        builder.setMessage("Es necesario reiniciar la aplicación para efectuar los cambios. ¿Reiniciar ahora?")
                .setTitle("Advertencia")
                .setCancelable(false)
                .setNegativeButton("Cancelar",
                        new RestoreCancelRestartListener(this))
                .setPositiveButton("Reiniciar",
                        new RestoreRestartListener(this));
        AlertDialog alert = builder.create();
        alert.show();

    }
}
