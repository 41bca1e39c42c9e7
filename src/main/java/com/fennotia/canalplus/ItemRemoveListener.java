package com.fennotia.canalplus;

/**
 * Removes the item at index i from the adapter. Unlike a move, it does not set the changed flag.
 */
class ItemRemoveListener
    implements com.commonsware.cwac.tlv.f
{

    final ListViewDragDrop activity;

    ItemRemoveListener(ListViewDragDrop dragdrop)
    {
        activity = dragdrop;
    }

    public void a(int i)
    {
        activity.adapter.remove(activity.adapter.getItem(i));
    }
}
