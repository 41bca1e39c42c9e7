/*
 * Sizes a RecyclerView to its content. onMeasure measures every adapter item through measureChild,
 * adds the sizes up along the list's orientation, and takes the size across that axis from the
 * first item only. The shared childSize array carries each measured width and height from
 * measureChild back to onMeasure. When the parent imposes an exact size, that size replaces the
 * summed one.
 */
package com.fennotia.canalplus;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public class CustomLinearLayoutManager extends LinearLayoutManager {
    /**
     * Two-slot scratch array: [0] is the width and [1] the height, both with margins. It is reused
     * for every item, so measuring creates no new arrays.
     */
    private int childSize[] ;

    public CustomLinearLayoutManager(Context context, int orientation,
                                     boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        childSize = new int[2];
    }


    // Measures the child at the given position and stores its size including margins in size[0] and size[1]
    private void measureChild(RecyclerView.Recycler recycler, int position,
                                     int widthSpec, int heightSpec,int[]size) {

        // The view is taken from the recycler, bound to its position, measured and then recycled,
        // so layout can reuse it later.
        View view = recycler.getViewForPosition(position);
        recycler.bindViewToPosition(view, position);
        if(view != null){
            RecyclerView.LayoutParams pR = (RecyclerView.LayoutParams) view.getLayoutParams();
            // Combines the parent's spec, this manager's padding and the child's layout width into
            // the child's spec, the same way a ViewGroup does.
            int childWidth = ViewGroup.getChildMeasureSpec(widthSpec,
                    getPaddingLeft() + getPaddingRight(), pR.width);
            int childHeight = ViewGroup.getChildMeasureSpec(heightSpec,
                    getPaddingTop() + getPaddingBottom(), pR.height);
            view.measure(childWidth, childHeight);

            // Margins are included, so the totals in onMeasure count the spacing between items.
            size[0] = view.getMeasuredWidth() + pR.leftMargin + pR.rightMargin;
            size[1] = view.getMeasuredHeight() + pR.bottomMargin + pR.topMargin;
            recycler.recycleView(view);
        }

    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int width = 0;
        int height = 0;

        int widthMode = View.MeasureSpec.getMode(widthSpec);
        int heightMode = View.MeasureSpec.getMode(heightSpec);
        int widthSize = View.MeasureSpec.getSize(widthSpec);
        int heightSize = View.MeasureSpec.getSize(heightSpec);

        // Every adapter item is bound and measured on each pass, so measuring cost grows with the
        // item count.
        for(int i = 0; i < getItemCount(); i++){

            if(getOrientation() == LinearLayoutManager.HORIZONTAL){
                int newWidth = View.MeasureSpec.makeMeasureSpec(i,
                        View.MeasureSpec.UNSPECIFIED);

                measureChild(recycler,i,newWidth, heightSpec,childSize);

                width += childSize[0];

                // For example, horizontal items of 100x40 and 80x60 give a width of 180 and a
                // height of 40, taken from the first item.
                if(i == 0){
                    height = childSize[1];
                }
            }else{
                int newHeight =  View.MeasureSpec.makeMeasureSpec(i,
                        View.MeasureSpec.UNSPECIFIED);

                measureChild(recycler,i,widthSpec,newHeight,childSize);

                height += childSize[1];
                if(i == 0){
                    width  = childSize[0];
                }

            }

        }

        // EXACTLY replaces the summed width with the parent's size; other modes keep the content
        // size.
        switch(widthMode){
            case View.MeasureSpec.EXACTLY:
                width = widthSize;
            case View.MeasureSpec.UNSPECIFIED:
            case View.MeasureSpec.AT_MOST:

        }

        switch(heightMode){
            case View.MeasureSpec.EXACTLY:
                height = heightSize;
            case View.MeasureSpec.UNSPECIFIED:
            case View.MeasureSpec.AT_MOST:

            default:

        }

        setMeasuredDimension(width,height);
    }
}
