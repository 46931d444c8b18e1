package com.norvefen.uhealth.view.compose.device_sync

import androidx.compose.runtime.MutableIntState
import com.norvefen.uhealth.viewModel.model.BatchSaveScale

// Callback helpers used by the scale and glucose device sync items.
@Suppress("SameParameterValue")
private fun onScaleSelected(
    selectCallback: (Long?) -> Unit,
    scale: BatchSaveScale
) {
    selectCallback.invoke(scale.id)
}

// Selects the scale record once the value drops below -60, otherwise clears the selection.
@Suppress("SameParameterValue")
private fun onScaleWeightChanged(
    selectCallback: (Long?) -> Unit,
    scale: BatchSaveScale,
    newWeight: Float
) {
    // The comparison is strict, so a weight of exactly -60 clears the selection.
    if (newWeight < -60f)
        selectCallback.invoke(scale.id)
    else
        selectCallback.invoke(null)
}

@Suppress("SameParameterValue")
private fun onScaleCheckedChanged(
    checkedCallback: (Boolean, Long) -> Unit,
    scale: BatchSaveScale,
    isChecked: Boolean
) {
    // A record with no id is reported with id 0, so the callback always receives a non-null Long.
    checkedCallback.invoke(
        isChecked,
        scale.id ?: 0L
    )
}

@Suppress("SameParameterValue")
private fun setGlucoseValue(value: MutableIntState, newValue: Int) {
    // Writing intValue notifies Compose, so any composable reading this state recomposes.
    value.intValue = newValue
}
