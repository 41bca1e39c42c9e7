/*
 * An ArrayAdapter over the activity's channelItems list that renders each entry into the
 * item_settings_ordenar row, splitting the stored string into the label and tag text views.
 */
package com.fennotia.canalplus;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

class OrderListAdapter extends ArrayAdapter
{
    final ListViewDragDrop activity;

    OrderListAdapter(ListViewDragDrop dragdrop)
    {
        // Passing channelItems itself means the remove and insert calls made by the drag listeners
        // change the same list that getView reads.
        super(dragdrop, R.layout.item_settings_ordenar, dragdrop.channelItems);
        activity = dragdrop;
    }

    /**
     * Splits at the first colon, so "TVE 1:tve1" shows TVE 1 as the label and tve1 as the tag. An
     * entry with no colon makes indexOf return -1, and substring then throws.
     */
    public View getView(int i, View view, ViewGroup viewgroup)
    {
        // A recycled row is reused when the list supplies one; a new row is inflated only when
        // view is null.
        if(view == null)
            view = activity.getLayoutInflater().inflate(R.layout.item_settings_ordenar, viewgroup, false);
        // Items are stored as "label:tag"
        String s = (String)activity.channelItems.get(i);
        ((TextView)view.findViewById(R.id.label)).setText(s.substring(0, s.indexOf(":")));
        ((TextView)view.findViewById(R.id.tag)).setText(s.substring(s.indexOf(":") + 1));
        return view;
    }
}
