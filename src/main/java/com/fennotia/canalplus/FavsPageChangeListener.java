/*
 * Tab listener for FavsActivity's pager that keeps one scroll position across its pages. Leaving a
 * tab saves the first visible row of that page's list, and selecting a tab scrolls the new page to
 * that row. activity.selectedTab names the page being left, so each onTabUnselected uses the index
 * stored by the previous onTabSelected.
 */
package com.fennotia.canalplus;

import android.support.design.widget.TabLayout.OnTabSelectedListener;
import android.support.design.widget.TabLayout.Tab;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;

class FavsPageChangeListener implements OnTabSelectedListener {
    final FavsActivity activity;
    final ViewPager viewPager;

    FavsPageChangeListener(FavsActivity activity, ViewPager viewPager) {
        this.activity = activity;
        this.viewPager = viewPager;

    }

    // Restores the remembered scroll position on the newly selected page
    @Override
    public void onTabSelected(Tab tab) {
        final int currentTab = viewPager.getCurrentItem();
        FavsPagerAdapter adapter = (FavsPagerAdapter) viewPager.getAdapter();
        // No exception is caught here, so every page must be an AhoraFragment whose recyclerView
        // exists and uses a LinearLayoutManager.
        AhoraFragment fragment = (AhoraFragment) adapter.getItem(currentTab);
        LinearLayoutManager llm = (LinearLayoutManager) fragment.recyclerView.getLayoutManager();
        llm.scrollToPositionWithOffset(activity.scrollPosition, 0);
        activity.selectedTab = currentTab;

    }

    // Remembers the first visible item of the page being left
    @Override
    public void onTabUnselected(Tab tab) {
        FavsPagerAdapter adapter = (FavsPagerAdapter) viewPager.getAdapter();
        AhoraFragment fragment = (AhoraFragment) adapter.getItem(activity.selectedTab);
        LinearLayoutManager llm = (LinearLayoutManager) fragment.recyclerView.getLayoutManager();
        activity.scrollPosition = llm.findFirstVisibleItemPosition();

    }

    @Override
    public void onTabReselected(Tab tab) {

    }
}
