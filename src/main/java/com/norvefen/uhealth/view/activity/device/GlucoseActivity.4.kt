package com.norvefen.uhealth.view.activity.device

import android.content.Context
import android.util.Log
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import com.norvefen.uhealth.utils.MyMkv
import com.norvefen.uhealth.utils.Utils
import com.norvefen.uhealth.view.activity.device.device_utils.DeviceAgentActivityNavigator
import com.norvefen.uhealth.view.compose.device_details.NorveFenDeviceDetailViewModel
import com.norvefen.uhealth.view.compose.widgets.FamilyDialog
import kotlin.jvm.internal.Ref

// Glucose page helpers for option picking, the family dialog and the submission
// of a glucose record.
private fun selectedIndexOf(state: MutableIntState): Int = state.intValue

private fun pickOption(
    index: Int,
    selectedTest: Ref.ObjectRef<String>,
    items: Array<String>,
    selectedIndex: MutableIntState
) {
    // index must be a valid position in items, or the lookup below throws.
    setSelectedIndex(selectedIndex, index)
    selectedTest.element = items[index]
}

// Options of the second row start at index 4.
private fun pickOptionShifted(
    index: Int,
    selectedTest: Ref.ObjectRef<String>,
    items: Array<String>,
    selectedIndex: MutableIntState
) {
    // items must hold at least index + 5 entries; for example, index 1 stores 5 and picks
    // items[5].
    setSelectedIndex(selectedIndex, index + 4)
    selectedTest.element = items[index + 4]
}

private fun showFamilyDialog(
    context: Context,
    glucoseViewModel: GlucoseViewModel,
    selectedTest: Ref.ObjectRef<String>,
    deviceViewModel: NorveFenDeviceDetailViewModel,
    surveyValue: State<String>,
    surveyTime: State<String>,
    fromDevice: Boolean
) {
    FamilyDialog(context, glucoseViewModel) {
        // The dialog passes the chosen member's user id as it.
        submitGlucoseRecord(
            selectedTest,
            deviceViewModel,
            surveyValue,
            surveyTime,
            glucoseViewModel,
            context,
            fromDevice,
            it
        )
    }
}

private fun submitGlucoseRecord(
    selectedTest: Ref.ObjectRef<String>,
    deviceViewModel: NorveFenDeviceDetailViewModel,
    surveyValue: State<String>,
    surveyTime: State<String>,
    glucoseViewModel: GlucoseViewModel,
    context: Context,
    fromDevice: Boolean,
    userId: String
) {
    val glucoseData = mutableMapOf<String, String?>()
    glucoseData["type"] = "GLUCOSE"
    glucoseData["userId"] = userId
    glucoseData["dataType"] = "GLUCOSE"
    glucoseData["surveyTime"] = Utils.MillsToData(System.currentTimeMillis())
    // A null survey value is sent as an empty string.
    glucoseData["surveyValue"] = surveyValueOf(surveyValue).orEmpty()
    glucoseData["surveyPoint"] = selectedTest.element
    glucoseData["bloodSugar"] = ""
    // This replaces the timestamp set above, so the value sent is whatever surveyTimeOf returns
    // for surveyTime.
    glucoseData["surveyTime"] = surveyTimeOf(surveyTime)

    deviceViewModel.addDeviceDataToService(
        glucoseData,
        {
            glucoseViewModel.setCurrentState(4)
        },
        {
            // Records for the stored user stay on this page, returning to state 3 when the reading
            // came from a device and to state 0 otherwise.
            if (userId == MyMkv.getUserId()) {
                if (fromDevice) {
                    glucoseViewModel.setCurrentState(3)
                } else {
                    glucoseViewModel.setCurrentState(0)
                }
            } else {
                // Record belongs to another family member: open their metric page instead.
                Log.e("LQZ", "直接跳转到健康页面，并销毁当前页面")
                DeviceAgentActivityNavigator.gotoMetricDetailActivity(
                    context,
                    "bloodSugar",
                    userId
                )
            }
        }
    )
}
