/*
 * Intercepts a change to the channel-order preference and asks for confirmation before anything is
 * stored. Aceptar hands the chosen value to OrderConfirmListener, and Cancelar drops it through
 * OrderCancelListener.
 */
package com.fennotia.canalplus;

import android.app.AlertDialog;
import android.preference.Preference;

class OrderChangeListener implements Preference.OnPreferenceChangeListener {
    final Settings settings;

    OrderChangeListener(Settings settings) {
        this.settings = settings;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, final Object newValue) {
        AlertDialog.Builder builder = new AlertDialog.Builder(settings);
        builder.setMessage("¿Quieres aplicar este orden a tu lista de canales? La aplicación se reiniciara")
                .setTitle("Advertencia")
                .setCancelable(false)
                .setNegativeButton("Cancelar",
                        new OrderCancelListener(this))
                .setPositiveButton("Aceptar",
                        new OrderConfirmListener(this, newValue));
        AlertDialog alert = builder.create();
        alert.show();
        // Returning false keeps the stored value; OrderConfirmListener stores it once the dialog is
        // accepted.
        return false;
    }
}
