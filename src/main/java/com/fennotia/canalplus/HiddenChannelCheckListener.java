/*
 * Saves a click on a hidden-channels checkbox: it writes the new state to the database, mirrors it
 * into the list's activeFlags and marks the list as modified.
 */
package com.fennotia.canalplus;

import android.content.ContentValues;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

class HiddenChannelCheckListener implements View.OnClickListener {
    final HiddenChannelsAdapter adapter;
    final CheckBox checkBox;
    final int position;
    final TextView tagView;

    HiddenChannelCheckListener(HiddenChannelsAdapter adapter, CheckBox checkBox, TextView tagView, int position) {
        this.adapter = adapter;
        this.checkBox = checkBox;
        this.tagView = tagView;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        ContentValues valores = new ContentValues();
        valores.put("activo", AppUtils.booleanToInt(this.checkBox.isChecked()));
        // The row is matched by the tag text shown in the item, so each row of canales with that
        // tag gets activo set from the checkbox through AppUtils.booleanToInt.
        this.adapter.list.db.update("canales", valores, "tag= ?", new String[]{this.tagView.getText().toString()});
        // Keeps the in-memory flag at this position in step with the database, so a recycled view
        // rebinds with the new state.
        this.adapter.list.activeFlags.set(this.position, this.checkBox.isChecked());
        this.adapter.list.modified = true;
    }
}
