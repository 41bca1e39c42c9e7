package com.fennotia.canalplus;

import android.content.DialogInterface;

/**
 * Dismisses the order dialog without applying anything.
 */
class OrderCancelListener implements DialogInterface.OnClickListener {
    final OrderChangeListener listener;

    OrderCancelListener(OrderChangeListener sc) {
        listener = sc;

    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.cancel();

    }
}
