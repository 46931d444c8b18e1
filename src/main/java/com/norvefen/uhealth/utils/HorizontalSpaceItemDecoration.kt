/*
 * Adds horizontal spacing between grid columns: first-column items get space on their right, and
 * every other column's items get it on their left.
 */
package com.norvefen.uhealth.utils

import android.graphics.Rect

import androidx.recyclerview.widget.RecyclerView

class HorizontalSpaceItemDecoration(
    var space: Int, // 列间间距
    var spanCount: Int = 2, // 列数
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        itemPosition: Int,
        parent: RecyclerView
    ) { //每个 item 的偏移量 决定了每个 item 之间的间距
        // With spanCount 2, positions 0 and 3 give right and left respectively; spanCount must be
        // non-zero, or % throws ArithmeticException.
        when (itemPosition % spanCount) {
            0 -> {
                outRect.right = space
            }

            else -> {
                outRect.left = space
            }
        }

    }

}
