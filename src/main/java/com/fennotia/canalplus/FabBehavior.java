/*
 * Ties a floating action button to the app bar inside a CoordinatorLayout. layoutDependsOn marks
 * any AppBarLayout as a dependency, and the coordinator then calls onDependentViewChanged whenever
 * it moves. That call shifts the button down in proportion to how far the app bar has scrolled up.
 */
package com.fennotia.canalplus;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.CoordinatorLayout.Behavior;
import android.support.design.widget.CoordinatorLayout.LayoutParams;
import android.util.AttributeSet;
import android.view.View;

public class FabBehavior extends Behavior {

    /**
     * Action bar height from AppUtils: the app bar travel at which the button has moved by its
     * full height plus bottom margin.
     */
    private int appBarHeight = 0;

    public FabBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        appBarHeight = AppUtils.getActionBarSize(context);
    }

    public boolean dependsOnAppBar(CoordinatorLayout parent,
                     FloatingActionButton child, View dependency) {
        return dependency instanceof AppBarLayout;

    }

    // Moves the button out of sight in step with the app bar
    public boolean followAppBar(CoordinatorLayout parent,
                     FloatingActionButton child, View dependency) {
        if (dependency instanceof AppBarLayout) {
            LayoutParams params = (LayoutParams) child.getLayoutParams();
            int bottomMarginToSubtract = params.bottomMargin + child.getHeight();
            // The app bar's Y turns negative as it scrolls up, so the translation is positive and
            // moves the button down. For example, a 16px margin and 56px button give 72; with the
            // app bar at Y -28 and a height of 56, the ratio is -0.5 and the button moves 36px
            // down.
            float ratio = dependency.getY() / appBarHeight;
            float newPosY = -bottomMarginToSubtract * ratio;
            child.setTranslationY(newPosY);
        }
        // Returns true even for a dependency that is not an app bar, reporting the child as
        // changed.
        return true;
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        return dependsOnAppBar(parent, (FloatingActionButton) child, dependency);
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        return followAppBar(parent, (FloatingActionButton) child, dependency);
    }
}
