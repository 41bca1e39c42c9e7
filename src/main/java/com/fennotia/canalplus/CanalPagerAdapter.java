/*
 * Fragment pager adapter backed by two parallel lists, so page i shows fragments[i] with the title
 * titles[i]. Pages exist only through addFragment, which appends to both lists together, so the
 * two lists always have the same length.
 */
package com.fennotia.canalplus;

import java.util.ArrayList;
import java.util.List;

class CanalPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
    private final List fragments = new ArrayList<>();
    private final List titles = new ArrayList<>();

    public CanalPagerAdapter(android.support.v4.app.FragmentManager manager) {
        super(manager);
    }

    @Override
    public android.support.v4.app.Fragment getItem(int position) {
        // Returns the same instance that was added, which lets the tab listener cast it and reach
        // its recyclerView. An index outside the list throws IndexOutOfBoundsException.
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
