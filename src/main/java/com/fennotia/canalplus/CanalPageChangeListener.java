/*
 * Tab listener that carries one scroll position between CanalActivity's pages. Leaving a tab
 * stores the first visible row of that page's list in activity.scrollPosition, and selecting a tab
 * scrolls the new page's list to that row. activity.selectedTab names the page being left, so each
 * onTabUnselected reads the index that the previous onTabSelected stored.
 */
package com.fennotia.canalplus;

import android.support.design.widget.TabLayout.OnTabSelectedListener;
import android.support.design.widget.TabLayout.Tab;
import android.support.v7.widget.LinearLayoutManager;

class CanalPageChangeListener implements OnTabSelectedListener {
    final CanalActivity activity;

    CanalPageChangeListener(CanalActivity activity) {
        this.activity = activity;

    }

    // Restores the remembered scroll position on the newly selected page
    @Override
    public void onTabSelected(Tab tab) {
        try {
            final int currentTab = activity.viewPager.getCurrentItem();
            // The adapter is read again and saved on the activity before use. Any exception, such
            // as a page whose recyclerView is still null, is swallowed and leaves selectedTab
            // unchanged.
            activity.pagerAdapter = (CanalPagerAdapter) activity.viewPager.getAdapter();
            CanalFragment fragment = (CanalFragment) activity.pagerAdapter.getItem(currentTab);
            LinearLayoutManager llm = (LinearLayoutManager) fragment.recyclerView.getLayoutManager();
            // An offset of 0 puts the stored row at the top of the list.
            llm.scrollToPositionWithOffset(activity.scrollPosition, 0);
            activity.selectedTab = currentTab;
        } catch (Exception ex) {

        }
    }

    // Remembers the first visible item of the page being left
    @Override
    public void onTabUnselected(Tab tab) {
        try {
            activity.pagerAdapter = (CanalPagerAdapter) activity.viewPager.getAdapter();
            CanalFragment fragment = (CanalFragment) activity.pagerAdapter.getItem(activity.selectedTab);
            LinearLayoutManager llm = (LinearLayoutManager) fragment.recyclerView.getLayoutManager();
            // If the page's list is empty, findFirstVisibleItemPosition gives
            // RecyclerView.NO_POSITION (-1), and that value is what the next page is scrolled to.
            activity.scrollPosition = llm.findFirstVisibleItemPosition();
        } catch (Exception ex) {

        }
    }

    @Override
    public void onTabReselected(Tab tab) {
    }
}
