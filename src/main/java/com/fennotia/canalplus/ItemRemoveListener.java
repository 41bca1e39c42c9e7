/*
 * Handles swipe removal on the TouchListView of ListViewDragDrop by deleting the adapter item at
 * index i, without touching the modified flag.
 */
package com.fennotia.canalplus;

class ItemRemoveListener
    implements com.commonsware.cwac.tlv.TouchListView.RemoveListener
{

    final ListViewDragDrop activity;

    ItemRemoveListener(ListViewDragDrop dragdrop)
    {
        activity = dragdrop;
    }

    public void remove(int i)
    {
        activity.adapter.remove(activity.adapter.getItem(i));
    }
}
