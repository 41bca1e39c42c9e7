package com.fennotia.canalplus;

import android.support.v4.b.ah;
import android.support.v4.b.aw;
import android.support.v4.b.bl;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager adapter over parallel lists. The fragment and title at the same index form one tab.
 */
class FragmentTabsAdapter extends bl {
    private final List fragments = new ArrayList();
    private final List titles = new ArrayList();

    public FragmentTabsAdapter(aw manager) {
        super(manager);
    }

    @Override
    public ah a(int position) {
        return (ah) this.fragments.get(position);
    }

    /**
     * Always adds to both lists together, which keeps the indexes aligned.
     */
    public void addFragment(ah fragment, String title) {
        this.fragments.add(fragment);
        this.titles.add(title);
    }

    @Override
    public int b() {
        // The page count comes from the fragments list alone.
        return this.fragments.size();
    }

    @Override
    public CharSequence c(int position) {
        return (CharSequence) this.titles.get(position);
    }
}
