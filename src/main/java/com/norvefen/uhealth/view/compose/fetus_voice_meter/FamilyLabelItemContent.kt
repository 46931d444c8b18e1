/*
 * Draws one family label per family user inside a single lazy-list item. Picking a label closes
 * the popup and then passes the clicked value to the view model.
 */
package com.norvefen.uhealth.view.compose.fetus_voice_meter

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.norvefen.uhealth.view.compose.widgets.NorveFenFamilyLabel
import com.norvefen.uhealth.viewModel.model.FamilyUser

internal class FamilyLabelItemContent(
    private val familyList: State<List<FamilyUser>>,
    private val viewModel: FetusVoiceMeterHistoryViewModel,
    private val showPopup: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Reading familyList.value here makes this item recompose whenever the list changes.
        familyList.value.forEach { familyUser ->
            NorveFenFamilyLabel(
                modifier = Modifier.padding(
                    start = 20.dp,
                    top = 12.dp,
                    end = 40.dp,
                    bottom = 20.dp
                ),
                family = familyUser,
                false,
                onClick = remember(viewModel) {
                    {
                        // The popup is hidden before the view model is updated, so it closes even
                        // if updateData throws.
                        showPopup.value = false
                        viewModel.updateData(it)
                    }
                }
            )
        }
    }
}
