/*
 * Keeps the channel lists in all tabs at the same scroll position. When a tab loses selection, its
 * first visible row is saved in the activity, and the newly selected tab scrolls to that row.
 */
package com.fennotia.canalplus;

import android.support.design.widget.TabLayout.OnTabSelectedListener;
import android.support.design.widget.TabLayout.Tab;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;

class PagerChangeListener implements OnTabSelectedListener {
    final MainActivity activity;
    final ViewPager pager;

    PagerChangeListener(MainActivity activity, ViewPager viewPager) {
        this.activity = activity;
        this.pager = viewPager;
    }

    @Override
    public void onTabSelected(Tab tab) {
        int current = this.pager.getCurrentItem();
        // Assumes every page is an AhoraFragment whose list uses a LinearLayoutManager; any other
        // page makes this cast throw.
        LinearLayoutManager layoutManager = (LinearLayoutManager) ((AhoraFragment) ((FragmentTabsAdapter) this.pager.getAdapter()).getItem(current)).recyclerView.getLayoutManager();
        layoutManager.scrollToPositionWithOffset(this.activity.firstVisiblePosition, 0);
        // Records the page now shown, so the next unselect reads the list of the tab being left.
        this.activity.currentTab = current;
    }

    @Override
    public void onTabUnselected(Tab tab) {
        AhoraFragment fragment = (AhoraFragment) ((FragmentTabsAdapter) this.pager.getAdapter()).getItem(this.activity.currentTab);
        this.activity.firstVisiblePosition = ((LinearLayoutManager) fragment.recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
    }

    @Override
    public void onTabReselected(Tab tab) {
    }
}
