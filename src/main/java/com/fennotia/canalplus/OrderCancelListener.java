/*
 * Negative-button handler for the channel-order warning. It only cancels the dialog, so the stored
 * order stays as it was.
 */
package com.fennotia.canalplus;

import android.content.DialogInterface;

class OrderCancelListener implements DialogInterface.OnClickListener {
    final OrderChangeListener listener;

    OrderCancelListener(OrderChangeListener listener) {
        this.listener = listener;

    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.cancel();

    }
}
