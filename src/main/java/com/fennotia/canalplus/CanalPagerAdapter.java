package com.fennotia.canalplus;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps fragments and titles in two parallel lists; addFragment keeps their indexes aligned.
 */
class CanalPagerAdapter extends android.support.v4.b.bl {
    private final List fragments = new ArrayList<>();
    private final List titles = new ArrayList<>();

    public CanalPagerAdapter(android.support.v4.b.aw manager) {
        super(manager);
    }

    @Override
    public android.support.v4.b.ah a(int position) {
        // An out-of-range position throws.
        return (android.support.v4.b.ah) fragments.get(position);
    }

    public void addFragment(android.support.v4.b.ah fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    @Override
    public int b() {
        // The page count equals the number of fragments added.
        return fragments.size();
    }

    @Override
    public CharSequence c(int position) {
        return (CharSequence) titles.get(position);
    }

}
