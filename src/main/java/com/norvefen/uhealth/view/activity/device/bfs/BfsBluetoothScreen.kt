/*
 * Draws the BFS device screen by switching on the shared DevicePage state: guide and history share
 * one swipeable two-page switcher, measuring shows one page, and result shows a save form. Every
 * page move goes through viewModel.setCurrentState, and Content reads the passed State holders
 * during composition, so a new value recomposes the matching branch. The flow loops: back from the
 * result returns to the guide, and a finished save reloads history through deviceDetailViewModel
 * before switching to the history page. Saving may instead open the user editor when the profile
 * lacks values.
 */
package com.norvefen.uhealth.view.activity.device.bfs

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import com.hjq.toast.ToastUtils
import com.dornenex.ppbase.PPBodyBaseModel
import com.norvefen.uhealth.log.model.DeviceLog
import com.norvefen.uhealth.utils.ActivityUtils
import com.norvefen.uhealth.view.activity.BodyFatUserEditActivity
import com.norvefen.uhealth.view.activity.device.device_utils.DevicePage
import com.norvefen.uhealth.view.compose.device_details.NorveFenDeviceDetailViewModel
import com.norvefen.uhealth.view.compose.widgets.Page
import com.norvefen.uhealth.view.compose.widgets.NorveFenPageSwitching
import com.norvefen.uhealth.viewModel.model.FamilyUser
import java.io.Serializable
import unnamed.DeviceInformationBean

/**
 * All inputs are state holders owned by the caller; of the mutable ones, only isShowVoice is
 * written here, set to false by the guide page callback.
 */
internal class BfsBluetoothScreen(
    private val viewModel: BFSViewModel,
    private val context: Context,
    private val deviceDetailViewModel: NorveFenDeviceDetailViewModel,
    private val currentState: State<DevicePage>,
    private val hasValidData: MutableState<Boolean>,
    private val isShowVoice: MutableState<Boolean>,
    private val isInitVoicePlaying: State<Boolean>,
    private val currFamily: State<FamilyUser?>,
    private val familyListBean: State<List<FamilyUser>>,
    private val deviceInformationBean: State<DeviceInformationBean?>,
    private val ppBodyBaseModel: State<PPBodyBaseModel?>,
    private val canNavigate: MutableState<Boolean>
) {
    @Composable
    fun Content() {
        Box(contentAlignment = Alignment.TopStart) {
            // Any DevicePage not matched below falls to the empty else branch and draws nothing
            // inside the Box.
            when (currentState.value) {
                DevicePage.GUIDE_PAGE, DevicePage.HISTORY_PAGE -> {
                    // GUIDE_PAGE maps to Page.A and HISTORY_PAGE to Page.B, and onPageChange maps
                    // back the same way. Swiping stays off until hasValidData is true. The voice
                    // flag given to the first page is true only while the init voice plays and the
                    // guide page is current, so it is false on the history page.
                    NorveFenPageSwitching(
                        currentPage = if (currentState.value == DevicePage.GUIDE_PAGE) Page.A else Page.B,
                        onPageChange = { page ->
                            viewModel.setCurrentState(
                                if (page == Page.A) {
                                    DevicePage.GUIDE_PAGE
                                } else {
                                    DevicePage.HISTORY_PAGE
                                }
                            )
                        },
                        pageAContent = { pageStateA, pageState ->
                            BfsBluetoothPage0(
                                pageStateA,
                                pageState,
                                hasValidData.value,
                                isShowVoice.value,
                                isInitVoicePlaying.value && currentState.value == DevicePage.GUIDE_PAGE
                            ) { isShowVoice.value = false }
                        },
                        pageBContent = { pageStateB, _ ->
                            BfsBluetoothPage3(
                                pageStateB,
                                currFamily.value,
                                familyListBean.value,
                                deviceInformationBean.value?.weightDataVo
                            )
                        },
                        swipeEnabled = hasValidData.value
                    )
                }

                DevicePage.MEASURING_PAGE -> {
                    BfsBluetoothPage1()
                }

                DevicePage.RESULT_PAGE -> {
                    // The !! below rests on this check; with no current family user the result
                    // page draws nothing.
                    if (currFamily.value != null) {

                        // Going back from the result returns to the guide page, not to the
                        // measuring page.
                        BfsBluetoothPage2(
                            familyList = familyListBean.value,
                            currentFamilyUser = currFamily.value!!,
                            data = ppBodyBaseModel.value,
                            onBack = { viewModel.setCurrentState(DevicePage.GUIDE_PAGE) },
                            onSave = { currentUser ->
                                // 允许跳转且性别、身高或年龄缺失时先去编辑用户，否则直接保存
                                if (canNavigate.value &&
                                    (currentUser.sex == null || (currentUser.height?.toIntOrNull() ?: 0) == 0 || (currentUser.age?.toIntOrNull() ?: 0) == 0)
                                ) {
                                    // Example: height "170" with age "" makes age null, then 0, so
                                    // the editor opens instead of saving; when canNavigate is
                                    // false the data is saved even with missing fields.
                                    ActivityUtils.startActivity(Intent(context, BodyFatUserEditActivity::class.java).apply {
                                        putExtra("fat_model", currentUser as Serializable)
                                    })
                                } else {
                                    DeviceLog.i("保存的人:" + currentUser)
                                    // The toast and the history reload run only in the save
                                    // callback; the page switches to HISTORY_PAGE only after the
                                    // reload succeeds, and the empty error callback leaves the
                                    // result page showing.
                                    viewModel.saveScaleData(currentUser) {
                                        ToastUtils.show("保存成功")
                                        deviceDetailViewModel.getHistoricalData(error = {

                                        }, success = {
                                            viewModel.setCurrentState(DevicePage.HISTORY_PAGE)

                                        })

                                    }

                                }
                            },
                        )
                    }
                }

                else -> {

                }
            }
        }

    }
}
