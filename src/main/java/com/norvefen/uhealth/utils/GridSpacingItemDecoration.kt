/*
 * Computes each item's offsets in a grid from its adapter position, splitting every column gap
 * between neighbouring items so the columns come out nearly equal in width.
 */
package com.norvefen.uhealth.utils

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 网格间距：horizontalSpacing 为列间距，verticalSpacing 为行间距（px）；includeEdge 为 true 时四周也留间距
 */
class GridSpacingItemDecoration(
    private val spanCount: Int,
    private val horizontalSpacing: Int,
    private val verticalSpacing: Int,
    private val includeEdge: Boolean
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // Items with no adapter position, such as ones being removed, keep empty offsets.
        if (position == RecyclerView.NO_POSITION) return
        // Each item is assumed to span one column, so position % spanCount is its column.
        val column = position % spanCount
        if (includeEdge) {
            // With edges, left plus right equals horizontalSpacing for each item. Example:
            // spanCount 3 and spacing 12 give left and right of 12 and 4, then 8 and 8, then 4 and
            // 12.
            outRect.left = horizontalSpacing - column * horizontalSpacing / spanCount
            outRect.right = (column + 1) * horizontalSpacing / spanCount
            // Only the first row gets top spacing and every row gets bottom spacing, so gaps
            // between rows equal verticalSpacing.
            if (position < spanCount) outRect.top = verticalSpacing
            outRect.bottom = verticalSpacing
        } else {
            // Without edges the outer sides get 0. Example: spanCount 3 and spacing 12 give 0 and
            // 8, then 4 and 4, then 8 and 0.
            outRect.left = column * horizontalSpacing / spanCount
            outRect.right = horizontalSpacing - (column + 1) * horizontalSpacing / spanCount
            // Rows after the first get top spacing and no item gets a bottom offset.
            if (position >= spanCount) outRect.top = verticalSpacing
        }
    }
}
