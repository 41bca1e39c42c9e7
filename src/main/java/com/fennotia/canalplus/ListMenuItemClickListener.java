/*
 * Handles Toolbar menu clicks for ListViewDragDrop: menu_guardar calls saveAndRestart, home calls
 * confirmExit, and any other item does nothing.
 */
package com.fennotia.canalplus;

import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

class ListMenuItemClickListener implements Toolbar.OnMenuItemClickListener
{
    final ListViewDragDrop activity;

    ListMenuItemClickListener(ListViewDragDrop dragdrop) { activity = dragdrop; }

    public boolean onMenuItemClick(MenuItem menuitem) {
        switch (menuitem.getItemId()) {
            case R.id.menu_guardar:
                activity.saveAndRestart();
                break;
            case android.R.id.home:
                activity.confirmExit();
                break;
        }
        // Returns true for every item, unmatched ones included, which marks each click as handled.
        return true;
    }
}
