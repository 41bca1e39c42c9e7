/*
 * Measures a scrolling view whose height is match_parent so that it can fill the screen once the
 * app bar collapses. When the view's first AppBarLayout dependency has been laid out, the view
 * gets an exact height: the space below the app bar plus the app bar's scroll range. In any other
 * case onMeasureChild returns false, and CoordinatorLayout measures the child as usual.
 */
package com.fennotia.canalplus;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class FixedScrollingViewBehavior extends AppBarLayout.ScrollingViewBehavior {

    /**
     * The no-argument constructor serves code that sets the behavior directly; the (Context,
     * AttributeSet) one is needed when the behavior is named in layout XML.
     */
    public FixedScrollingViewBehavior() {
    }

    public FixedScrollingViewBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returns the first AppBarLayout in list order, or null when there is none.
     */
    private static AppBarLayout findFirstAppBarLayout(List<View> views) {
        final int size = views.size();
        for (int i = 0; i < size; i++) {
            final View view = views.get(i);
            if (view instanceof AppBarLayout) {
                return (AppBarLayout) view;
            }
        }
        return null;
    }

    @Override
    public boolean onMeasureChild(CoordinatorLayout parent, View child,
                        int parentWidthMeasureSpec, int widthUsed,
                        int parentHeightMeasureSpec,int heightUsed){

        final ViewGroup.LayoutParams lp = child.getLayoutParams();

        // Only match_parent heights are re-measured; wrap_content or fixed heights return false.
        final boolean measureTwice = lp.height == ViewGroup.LayoutParams.MATCH_PARENT;

        if (measureTwice) {
            final List<View> dependencies = parent.getDependencies(child);

            if (!dependencies.isEmpty()) {
                // Find the first AppBarLayout dependency
                final AppBarLayout appBar = findFirstAppBarLayout(dependencies);

                // The app bar's measured height and scroll range are only used once it has been
                // laid out.
                if(appBar != null && ViewCompat.isLaidOut(appBar)){
                    // Copies fitsSystemWindows from the app bar, so the child receives the same
                    // window insets.
                    if (ViewCompat.getFitsSystemWindows(appBar)) {
                        ViewCompat.setFitsSystemWindows(child, true);
                    }

                    // Give the scrolling view the space below the app bar plus its scroll range
                    int maxExtraHeight = appBar.getTotalScrollRange();
                    int availableHeight = parent.getHeight() - appBar.getMeasuredHeight();

                    // For example, with a 1000px parent, a 200px app bar, a scroll range of 150
                    // and heightUsed 0, the height is min(150, 1000) + 800 = 950px, exact.
                    final int childMeasureSpec = View.MeasureSpec.makeMeasureSpec(
                            Math.min(maxExtraHeight, parent.getHeight() - heightUsed) + availableHeight,
                            View.MeasureSpec.EXACTLY);
                    parent.onMeasureChild(child, parentWidthMeasureSpec, widthUsed, childMeasureSpec, heightUsed);
                    // Returning true tells CoordinatorLayout the child is already measured.
                    return true;
                }
            }
        }
        return false;
    }
}
