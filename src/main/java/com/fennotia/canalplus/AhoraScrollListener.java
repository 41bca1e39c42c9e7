/*
 * After each scroll, reads the first visible position from the fragment's LinearLayoutManager
 * through the owning task and stores it in AppUtils.firstVisibleRow, with a log line. The cast
 * relies on showChannels having installed a LinearLayoutManager.
 */
package com.fennotia.canalplus;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

/**
 * Stores the first visible row in AppUtils.firstVisibleRow each time the list scrolls.
 */
class AhoraScrollListener extends RecyclerView.OnScrollListener
{
    final AhoraLoadTask owner;

    AhoraScrollListener(AhoraLoadTask owner)
    {
        this.owner = owner;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState)
    {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy)
    {
        super.onScrolled(recyclerView, dx, dy);
        // The position is -1 when the list has no visible items.
        AppUtils.firstVisibleRow = ((LinearLayoutManager) owner.fragment.recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
        Log.e("Posicion", "Scrol: " + ((LinearLayoutManager) owner.fragment.recyclerView.getLayoutManager()).findFirstVisibleItemPosition() + " : " + AppUtils.firstVisibleRow);
    }
}
