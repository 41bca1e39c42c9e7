package com.fennotia.canalplus;

import android.content.DialogInterface;

/**
 * Applies the chosen order only after the user confirms.
 */
class OrderConfirmListener implements DialogInterface.OnClickListener {
    final OrderChangeListener listener;
    final Object val;

    OrderConfirmListener(OrderChangeListener sc, Object newValue) {
        listener = sc;
        val = newValue;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        // The new value is passed on as its string form.
        listener.settings.applyChannelOrder(val.toString());

    }
}
