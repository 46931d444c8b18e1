/*
 * Extends RadioGroup to lay its children out as a grid. The normal RadioGroup pass runs first, and
 * then each child is measured and positioned again. Row and column counts and the spacings come
 * from styled attributes and default to a count of 1. With a count of 1 or less on either axis the
 * normal layout is kept. Horizontal orientation fills the grid row by row in equal cells. Vertical
 * orientation fills it column by column.
 */
package com.norvefen.uhealth.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioGroup;

import com.norvefen.uhealth.R;

public class GridRadioGroup extends RadioGroup {

	/**
	 * Leaves both counts at 0, so onLayout keeps the normal layout.
	 */
	public GridRadioGroup(Context context) {
		super(context);
	}

	private int m_nRow;
	private int m_nClumn;
	private int m_nVerticalSpacing;
	private int m_nHorizontalSpacing;

	public GridRadioGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The values are read by raw index into the styleable array, so each index depends on the
		// attribute order declared for GridRadioGroup.
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.GridRadioGroup);
		m_nRow = typedArray.getInteger(2, 1);
		m_nClumn = typedArray.getInteger(0, 1);
		m_nVerticalSpacing = typedArray.getDimensionPixelSize(3, 0);
		m_nHorizontalSpacing = typedArray.getDimensionPixelSize(1, 0);
		typedArray.recycle();
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// The normal pass runs first; the code below then overwrites child bounds.
		super.onLayout(changed, l, t, r, b);
		int childCount = getChildCount();
		if (m_nRow <= 1 || m_nClumn <= 1) {
			return;
		}

		if (getOrientation() == HORIZONTAL) {
			// Example: width 300, no padding, 3 columns and spacing 15 give (300 - 30) / 3 = 90.
			// Integer division drops any leftover pixels.
			int width = ((getWidth() - getPaddingLeft() - getPaddingRight())
					       - (m_nClumn-1) * m_nHorizontalSpacing)/m_nClumn;
			int height = ((getHeight() - getPaddingTop() - getPaddingBottom())
					       - (m_nRow-1) * m_nVerticalSpacing)/m_nRow;
			for (int i = 0; i < childCount; ++i){
				View view 						  		    = getChildAt(i);
				MarginLayoutParams params         = (MarginLayoutParams)view.getLayoutParams();

				// Example with 3 columns: child 4 lands in row 1, column 1, so left = padding + 1
				// * (90 + 15) = 105.
				int verticalIndex 				= i / m_nClumn;
				int horizontalIndex       = i % m_nClumn;
				int top 						      = getPaddingTop()
														    +verticalIndex*(height + m_nVerticalSpacing);
				int left 							    = getPaddingLeft()
														    +horizontalIndex*(width + m_nHorizontalSpacing);
				view.setLeft(left);
				view.setTop(top);
				view.setRight(left + width);
				view.setBottom(top + height);
				// An exact measure at the cell size makes the child's content match the bounds
				// given to layout.
				view.measure(MeasureSpec.makeMeasureSpec(width,MeasureSpec.EXACTLY),
											MeasureSpec.makeMeasureSpec(height,MeasureSpec.EXACTLY));
				view.layout(view.getLeft(),view.getTop(),
										view.getRight(),view.getBottom());
			}
		}
		if (getOrientation() == VERTICAL) {
			int width = ((getWidth() - getPaddingLeft() - getPaddingRight())
					           - (m_nClumn-1) * m_nHorizontalSpacing)/m_nClumn;
			int height = ((getHeight() - getPaddingTop() - getPaddingBottom())
					           - (m_nRow-1) * m_nVerticalSpacing)/m_nRow;

			int prevChildTop = 0, prevChildLeft = 0, prevRowMaxRight = 0;
			for (int i = 0; i < childCount; ++i) {
				View v = getChildAt(i);
				MarginLayoutParams lparams = (MarginLayoutParams) v.getLayoutParams();

				// A child at an index that is a multiple of the row count starts a new column. The
				// first child keeps the position from the normal pass, and later column heads
				// start right of the widest edge seen so far.
				if ((i % m_nRow) == 0) {
					// First child of a column.
					if (i == 0) {
						prevChildTop = v.getTop();
						prevChildLeft = v.getLeft();
					} else {
						prevChildTop = getPaddingTop() + lparams.topMargin;
						prevChildLeft = prevRowMaxRight + m_nHorizontalSpacing + lparams.leftMargin;
					}
					v.setLeft(prevChildLeft);
					v.setTop(prevChildTop);
				} else {
					v.setLeft(prevChildLeft + lparams.leftMargin);
					v.setTop(prevChildTop + lparams.topMargin);
				}
				v.setRight(v.getLeft()+width);
				v.setBottom(v.getTop()+height);

				// After setBottom the height equals the cell height, so each step down is one cell
				// plus the spacing.
				prevChildTop += (v.getHeight() + m_nVerticalSpacing);

				int rowWidth = v.getWidth() + prevChildLeft + lparams.leftMargin;
				if (rowWidth > prevRowMaxRight) {
					prevRowMaxRight = rowWidth;
				}

				v.measure(MeasureSpec.makeMeasureSpec(v.getWidth(),MeasureSpec.EXACTLY),
						  		MeasureSpec.makeMeasureSpec(v.getHeight(),MeasureSpec.EXACTLY));
				v.layout(v.getLeft(),v.getTop(),
						   v.getRight(),v.getBottom());
			}
		}
	}
}
