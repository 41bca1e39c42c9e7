package com.fennotia.canalplus;

import android.support.design.widget.cl;
import android.support.design.widget.cq;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;

/**
 * Shares one scroll position across favourites tabs; unlike the channel version it does not catch
 * errors.
 */
class FavsPageChangeListener implements cl {
    final FavsActivity activity;
    final ViewPager viewPager;

    FavsPageChangeListener(FavsActivity sc, ViewPager sd) {
        activity = sc;
        viewPager = sd;

    }

    // Restores the remembered scroll position on the newly selected page
    @Override
    public void a(cq tab) {
        // A fragment whose view is not yet created throws here.
        final int currentTab = viewPager.getCurrentItem();
        FavsPagerAdapter adapter = (FavsPagerAdapter) viewPager.getAdapter();
        AhoraFragment fragment = (AhoraFragment) adapter.a(currentTab);
        LinearLayoutManager llm = (LinearLayoutManager) fragment.recyclerView.getLayoutManager();
        llm.scrollToPositionWithOffset(activity.scrollPosition, 0);
        activity.selectedTab = currentTab;

    }

    // Remembers the first visible item of the page being left
    @Override
    public void b(cq tab) {
        // Must read the page being left before selectedTab is updated.
        FavsPagerAdapter adapter = (FavsPagerAdapter) viewPager.getAdapter();
        AhoraFragment fragment = (AhoraFragment) adapter.a(activity.selectedTab);
        LinearLayoutManager llm = (LinearLayoutManager) fragment.recyclerView.getLayoutManager();
        activity.scrollPosition = llm.findFirstVisibleItemPosition();

    }

    @Override
    public void c(cq tab) {

    }
}
