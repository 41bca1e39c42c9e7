/*
 * Positive-button handler that writes the pending value to the "orden" list preference and then
 * applies that order through Settings.
 */
package com.fennotia.canalplus;

import android.content.DialogInterface;
import android.preference.ListPreference;

class OrderConfirmListener implements DialogInterface.OnClickListener {
    final OrderChangeListener listener;
    /**
     * The value chosen in the preference change, held here until the user confirms.
     */
    final Object val;

    OrderConfirmListener(OrderChangeListener listener, Object newValue) {
        this.listener = listener;
        val = newValue;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        // The new value is stored, then passed on as its string form.
        ((ListPreference) listener.settings.findPreference("orden")).setValue(val.toString());
        listener.settings.applyChannelOrder(val.toString());

    }
}
