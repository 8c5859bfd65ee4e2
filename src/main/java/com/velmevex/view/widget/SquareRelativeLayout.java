/*
 * Forces a RelativeLayout to be square, sized from the width it is offered.
 */
package com.velmevex.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

public class SquareRelativeLayout extends RelativeLayout {

	public SquareRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Our dimensions should be the same for width & height
		setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
		// Reuses the measured width as an exact spec for both axes, so the height spec is ignored.
		// For example, offered 300 × 500 px, children are laid out in 300 × 300.
		int newMeasureSpec = View.MeasureSpec.makeMeasureSpec(getMeasuredWidth(), View.MeasureSpec.EXACTLY);
		super.onMeasure(newMeasureSpec, newMeasureSpec);
	}

}
