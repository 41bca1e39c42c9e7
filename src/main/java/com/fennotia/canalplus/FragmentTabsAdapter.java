/*
 * Pager adapter that serves fragments and tab titles from two parallel lists filled through
 * addFragment, so index i of one list always matches index i of the other.
 */
package com.fennotia.canalplus;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

class FragmentTabsAdapter extends FragmentPagerAdapter {
    private final List fragments = new ArrayList();
    private final List titles = new ArrayList();

    public FragmentTabsAdapter(FragmentManager manager) {
        super(manager);
    }

    @Override
    public Fragment getItem(int position) {
        // The position must be below getCount, or the list throws IndexOutOfBoundsException.
        return (Fragment) this.fragments.get(position);
    }

    /**
     * Appends to both lists together, so getCount grows by one per call and getPageTitle returns
     * the title given here.
     */
    public void addFragment(Fragment fragment, String title) {
        this.fragments.add(fragment);
        this.titles.add(title);
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return (CharSequence) this.titles.get(position);
    }
}
