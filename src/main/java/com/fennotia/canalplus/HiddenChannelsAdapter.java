/*
 * Binds each hidden-channel entry to a row view. It splits the entry's string into a visible label
 * and a tag, and it attaches a click listener that saves the checkbox state for that row.
 */
package com.fennotia.canalplus;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

/**
 * Adapter for the hidden-channel settings list. Each item is a string shaped "label:tag;..." and
 * its checkbox state sits at the same index in the list's activeFlags.
 */
class HiddenChannelsAdapter extends ArrayAdapter {
    final ListViewOcultos list;

    HiddenChannelsAdapter(ListViewOcultos ocultos) {
        super(ocultos, R.layout.item_settings_ocultos, ocultos.itemLabels);
        this.list = ocultos;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = this.list.getLayoutInflater().inflate(R.layout.item_settings_ocultos, parent, false);
        }
        // Example: "Canal Uno:c1;x" shows "Canal Uno" as the label and "c1" as the tag. A string
        // without ':' or ';' makes substring throw.
        String text = (String) this.list.itemLabels.get(position);
        ((TextView) convertView.findViewById(R.id.textLabel)).setText(text.substring(0, text.indexOf(":")));
        final TextView tag = (TextView) convertView.findViewById(R.id.tag);
        tag.setText(text.substring(text.indexOf(":") + 1, text.indexOf(";")));
        CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.checkBox);
        checkBox.setChecked((Boolean) this.list.activeFlags.get(position));
        // A new listener is set on every bind, so a recycled row always carries its current
        // position and tag view rather than those from its last use.
        checkBox.setOnClickListener(new HiddenChannelCheckListener(this, checkBox, tag, position));
        return convertView;
    }
}
