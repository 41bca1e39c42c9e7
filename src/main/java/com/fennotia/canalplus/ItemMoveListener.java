package com.fennotia.canalplus;

/**
 * Drop callback for the drag list. It moves the item from index from to index to and marks the
 * list as changed.
 */
class ItemMoveListener implements com.commonsware.cwac.tlv.TouchListView.DropListener
{

    final ListViewDragDrop activity;

    ItemMoveListener(ListViewDragDrop dragdrop)
    {
        activity = dragdrop;
    }

    public void drop(int from, int to)
    {
        // Removes the item before inserting it, so to counts positions in the list with the item
        // already taken out.
        String s = (String)activity.adapter.getItem(from);
        activity.adapter.remove(s);
        activity.adapter.insert(s, to);
        activity.modified = true;
    }
}
