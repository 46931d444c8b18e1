/*
 * Adapts a per-item span function to the grid's index-based span callback. The scope passes
 * through unchanged, and the item is looked up in items by index.
 */
package com.norvefen.uhealth.view.compose.widgets

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import com.norvefen.uhealth.viewModel.model.FamilyUser

class FamilyItemListViewGridSpanLookup(
    private val span: (LazyGridItemSpanScope, FamilyUser) -> GridItemSpan,
    private val items: List<FamilyUser>,
) : (LazyGridItemSpanScope, Int) -> GridItemSpan {
    /**
     * An index outside items throws here, before span is called.
     */
    override fun invoke(scope: LazyGridItemSpanScope, index: Int): GridItemSpan =
        span(scope, items[index])
}
