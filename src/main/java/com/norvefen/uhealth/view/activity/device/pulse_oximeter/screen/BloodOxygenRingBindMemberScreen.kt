package com.norvefen.uhealth.view.activity.device.pulse_oximeter.screen

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import coil.compose.AsyncImage
import com.hjq.toast.ToastUtils
import com.norvefen.uhealth.blue.BlueDeviceManager
import com.norvefen.uhealth.log.model.DeviceLog
import com.norvefen.uhealth.view.activity.device.pulse_oximeter.NorveFenDeviceDetailOxyViewModel
import com.norvefen.uhealth.view.activity.device.pulse_oximeter.PulseOximeterViewModel
import com.norvefen.uhealth.view.compose.widgets.ComposeTipsDialog
import com.norvefen.uhealth.view.compose.widgets.FamilyItemTwo
import com.norvefen.uhealth.view.compose.widgets.NorvefenButtonBlue
import com.norvefen.uhealth.view.compose.widgets.SimpleLoadingAnimation
import com.norvefen.uhealth.view.compose.widgets.TitleBar
import com.seldalia.mydemo.ui.theme.textColor_222
import com.seldalia.mydemo.ui.theme.textColor_999

/**
 * 血氧戒指设备管理：设备信息、指定使用人（同步数据归属该家人）、解绑设备。
 * 从详情页"切换家人"进入时，选定使用人后直接返回详情页。
 */
@Composable
fun BloodOxygenRingBindMemberScreen(
    navController: NavController,
    oxyViewModel: NorveFenDeviceDetailOxyViewModel,
    viewModel: PulseOximeterViewModel,
    blueDeviceManager: BlueDeviceManager,
) {
    val context = LocalContext.current
    val equipment = oxyViewModel.deviceInformationBean.collectAsState()
    val isLoading = oxyViewModel.isLoading.collectAsState()
    val familyList = viewModel.familyList.collectAsState()
    val curFamily = viewModel.curFamily.collectAsState()
    val showUnbind = remember { mutableStateOf(false) }
    val back = {
        FamilySwitchScope.finishSwitch()
        navController.popBackStack()
        Unit
    }

    LaunchedEffect(Unit) { viewModel.queryMemberList() }

    Column(modifier = Modifier.fillMaxSize().background(Color(0xFFF7F8FA))) {
        TitleBar(title = "设备管理", leftClick = back)
        Column(
            modifier = Modifier
                .padding(horizontal = 15.dp)
                .fillMaxWidth()
                .background(Color.White, RoundedCornerShape(12.dp))
                .padding(15.dp)
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                AsyncImage(
                    model = equipment.value?.picturePath, contentDescription = "",
                    modifier = Modifier.size(60.dp)
                )
                Spacer(Modifier.width(12.dp))
                Column {
                    Text(
                        "${equipment.value?.secondCategoryName ?: equipment.value?.name ?: ""} ${equipment.value?.model ?: ""}",
                        color = textColor_222, fontSize = 16.sp
                    )
                    Spacer(Modifier.height(6.dp))
                    Text("SN：${equipment.value?.sn ?: ""}", color = textColor_999, fontSize = 13.sp)
                    Text("绑定时间：${equipment.value?.bindTime ?: ""}", color = textColor_999, fontSize = 13.sp)
                }
            }
        }
        Spacer(Modifier.height(20.dp))
        Text(
            "使用人", modifier = Modifier.padding(horizontal = 20.dp),
            color = textColor_222, fontSize = 16.sp
        )
        Text(
            "戒指同步的数据将记录到使用人名下",
            modifier = Modifier.padding(horizontal = 20.dp, vertical = 6.dp),
            color = textColor_999, fontSize = 12.sp
        )
        LazyVerticalGrid(
            columns = GridCells.Fixed(3),
            modifier = Modifier.weight(1f).padding(horizontal = 15.dp),
            verticalArrangement = Arrangement.spacedBy(20.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            items(familyList.value.size) { pos ->
                val member = familyList.value[pos]
                FamilyItemTwo(member.copy(chose = member.id == curFamily.value?.id)) {
                    if (member.id == curFamily.value?.id) return@FamilyItemTwo
                    // 同步进行中换人会让数据记到错误的家人名下
                    if (blueDeviceManager.isPostBlePullPipelineActive()) {
                        ToastUtils.show("数据同步中，请稍后再切换使用人")
                        return@FamilyItemTwo
                    }
                    DeviceLog.i("血氧戒指切换使用人：${member.id}")
                    viewModel.oxyUpdateUser(oxyViewModel.deviceId, member.id) {
                        viewModel.updateCurFamily(member)
                        oxyViewModel.getHistoricalData()
                        ToastUtils.show("设置成功")
                        if (FamilySwitchScope.fromPage == SwitchFamilyFromPage.DEVICE_DETAIL) back()
                    }
                }
            }
        }
        NorvefenButtonBlue(
            Modifier
                .padding(horizontal = 25.dp, vertical = 20.dp)
                .fillMaxWidth()
                .height(50.dp),
            "解绑设备",
            bordered = true
        ) { showUnbind.value = true }
    }
    ComposeTipsDialog(
        modifier = Modifier.width(270.dp),
        content = "确定解绑该设备？",
        show = showUnbind.value,
        onDismiss = { showUnbind.value = false },
        onConfirm = {
            showUnbind.value = false
            oxyViewModel.unbindDevice(oxyViewModel.deviceId, {}) {
                ToastUtils.show("解绑成功")
                (context as Activity).finish()
            }
        }
    )
    if (isLoading.value) SimpleLoadingAnimation()
}
