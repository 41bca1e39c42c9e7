/*
 * Settings click handler that starts a two-step restore flow. It shows a non-cancelable warning
 * whose Aceptar button goes to RestoreConfirmListener and whose Cancelar button goes to
 * RestoreCancelListener.
 */
package com.fennotia.canalplus;

import android.app.AlertDialog;
import android.preference.Preference;

class RestoreChannelsClickListener implements Preference.OnPreferenceClickListener {
    final Settings settings;

    RestoreChannelsClickListener(Settings settings) {
        this.settings = settings;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        AlertDialog.Builder builder = new AlertDialog.Builder(settings);
        builder.setMessage("Se restauraran los canales al estado original. ¿Estas seguro?")
                .setTitle("Advertencia")
                .setCancelable(false)
                .setNegativeButton("Cancelar",
                        new RestoreCancelListener(this))
                .setPositiveButton("Aceptar",
                        new RestoreConfirmListener(this));
        AlertDialog alert = builder.create();
        alert.show();
        // Returning true marks the click as handled by this listener.
        return true;
    }
}
