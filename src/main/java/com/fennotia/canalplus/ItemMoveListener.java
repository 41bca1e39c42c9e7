/*
 * Handles drops on the TouchListView of ListViewDragDrop by moving the dropped item from index i
 * to index j and setting the activity's modified flag.
 */
package com.fennotia.canalplus;

class ItemMoveListener implements com.commonsware.cwac.tlv.TouchListView.DropListener
{

    final ListViewDragDrop activity;

    ItemMoveListener(ListViewDragDrop dragdrop)
    {
        activity = dragdrop;
    }

    public void drop(int i, int j)
    {
        String s = (String)activity.adapter.getItem(i);
        // The item is removed before it is inserted, so later items shift down first and j then
        // applies to the shortened list.
        activity.adapter.remove(s);
        activity.adapter.insert(s, j);
        activity.modified = true;
    }
}
