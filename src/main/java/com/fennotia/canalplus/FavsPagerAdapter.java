/*
 * Pager adapter for the favourites screen that keeps each page's fragment and title in two
 * parallel lists, filled together by addFragment. The page count is the number of fragments added.
 */
package com.fennotia.canalplus;

import java.util.ArrayList;
import java.util.List;

class FavsPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
    private final List fragments = new ArrayList<>();
    private final List titles = new ArrayList<>();

    public FavsPagerAdapter(android.support.v4.app.FragmentManager manager) {
        super(manager);
    }

    @Override
    public android.support.v4.app.Fragment getItem(int position) {
        // Returns the stored instance itself, which FavsPageChangeListener casts to AhoraFragment.
        // An index out of range throws IndexOutOfBoundsException.
        return (android.support.v4.app.Fragment) fragments.get(position);
    }

    public void addFragment(android.support.v4.app.Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return (CharSequence) titles.get(position);
    }

}
