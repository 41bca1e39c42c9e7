/*
 * A LinearLayoutManager that sizes the RecyclerView by measuring its items itself. Along the
 * orientation it adds up every item's size, and across it takes the first item's size. The width
 * keeps an EXACTLY spec and otherwise uses the measured total. measureItem writes into the shared
 * measuredSize buffer, and onMeasure reads it right after each call.
 */
package com.fennotia.canalplus;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public class MyLinearLayoutManager extends LinearLayoutManager{
	/**
	 * Scratch pair of width and height, overwritten for each item measured.
	 */
	private int[]   measuredSize = new int[2];
	private int fixedHeight;

	public MyLinearLayoutManager(Context context, int orientation, boolean reverseLayout,int fixedHeight) {
		super(context, orientation, reverseLayout);
		this.fixedHeight=fixedHeight;
	}

	/**
	 * Binds the view for pos and measures it with specs reduced by the manager's padding. The
	 * result includes margins: a view 40 high with top margin 4 and bottom margin 6 stores 50.
	 */
	private void measureItem(RecyclerView.Recycler recycler, int pos, int widthSpec, int heightSpec, int[] measuredSize) {
		View view = recycler.getViewForPosition(pos);
		recycler.bindViewToPosition(view, pos);
		if(view != null) {
			RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();
			int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec,getPaddingLeft() + getPaddingRight(), p.width);
			int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec,getPaddingTop() + getPaddingBottom(), p.height);
			view.measure(childWidthSpec, childHeightSpec);
			measuredSize[0] = view.getMeasuredWidth() + p.leftMargin + p.rightMargin;
			measuredSize[1] = view.getMeasuredHeight() + p.bottomMargin;
			measuredSize[1] += p.topMargin;
			// Returns the view to the recycler so later layout can reuse it.
			recycler.recycleView(view);
		}
	}

	@Override
	public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
		int widthMode  = View.MeasureSpec.getMode(widthSpec);
		int heightMode = View.MeasureSpec.getMode(heightSpec);

		int widthSize = View.MeasureSpec.getSize(widthSpec);
		int heightSize = View.MeasureSpec.getSize(heightSpec);

		int width = 0;
		int height = 0;

		// Vertical example: three items 48 high give a height of 144, and the width comes from
		// item 0. With no items, width and height stay 0.
		for(int i = 0; i < getItemCount(); ++i) {
			if(getOrientation() == HORIZONTAL) {
				measureItem(recycler, i, View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED), heightSpec, measuredSize);
				width += measuredSize[0];
				if(i == 0) height = measuredSize[1];
			}
			else {
				measureItem(recycler, i, widthSpec, View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED), measuredSize);
				height += measuredSize[1];
				if(i == 0) width = measuredSize[0];
			}
		}

		switch(widthMode)
		{
		// Falling through into the empty cases changes nothing; AT_MOST and UNSPECIFIED keep the
		// measured width.
		case View.MeasureSpec.EXACTLY:
			width = widthSize;
		case View.MeasureSpec.AT_MOST:
		case View.MeasureSpec.UNSPECIFIED:
		}

		// Every height mode ends up with the fixed height
		switch(heightMode)
		{
		case View.MeasureSpec.EXACTLY:
			height = heightSize;
		case View.MeasureSpec.AT_MOST:
		case View.MeasureSpec.UNSPECIFIED:
			height = fixedHeight;
		}

		// Required so the RecyclerView gets a measured size from this override.
		setMeasuredDimension(width, height);
	} 
}
