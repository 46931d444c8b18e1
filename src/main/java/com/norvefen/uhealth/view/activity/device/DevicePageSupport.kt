package com.norvefen.uhealth.view.activity.device

import android.app.Activity
import android.content.Context
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.hjq.toast.ToastUtils
import com.norvefen.uhealth.view.activity.device.device_utils.DeviceAgentActivityNavigator
import com.norvefen.uhealth.view.compose.device_details.NorveFenDeviceDetailViewModel
import com.norvefen.uhealth.view.compose.widgets.BottomNavItem
import com.norvefen.uhealth.view.compose.widgets.NorveFenText222C_Bold
import com.norvefen.uhealth.viewModel.model.FamilyUser
import com.norvefen.uhealth.viewModel.model.RelationshipCode
import com.seldalia.mydemo.ui.theme.enabledButtonColor
import com.seldalia.mydemo.ui.theme.textColor_222
import com.seldalia.mydemo.ui.theme.textColor_999
import unnamed.DeviceInformationBean

/** 设备页底部"使用帮助"：设备信息加载前点击无反应 */
internal fun deviceHelpNavItem(context: Context, info: DeviceInformationBean?) = BottomNavItem("使用帮助", onClick = {
    info?.let {
        DeviceAgentActivityNavigator.gotoDeviceUseHelpActivity(context, it.sysModel, it.firstCategoryName, it.secondCategoryName)
    }
})

/** 解绑设备成功后关闭页面 */
internal fun unbindDeviceAndFinish(context: Context, viewModel: NorveFenDeviceDetailViewModel, deviceId: String) {
    viewModel.unbindDevice(deviceId, {}) {
        (context as? Activity)?.finish()
        ToastUtils.show("解绑成功")
    }
}

/** 成员名称：本人显示"本人" */
internal fun FamilyUser.displayName(): String =
    if (relationshipCode == RelationshipCode.ME.relationshipCode) "本人" else nickName.orEmpty()

/** 横向的家人选择条 */
@Composable
internal fun FamilyChips(familyList: List<FamilyUser>, current: FamilyUser?, onSelect: (FamilyUser) -> Unit) {
    LazyRow(
        modifier = Modifier.padding(horizontal = 20.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        items(familyList) { member ->
            val selected = member.id == current?.id
            Text(
                member.displayName(),
                modifier = Modifier
                    .border(BorderStroke(1.dp, if (selected) enabledButtonColor else Color(0x1A000000)), RoundedCornerShape(18.dp))
                    .clickable { onSelect(member) }
                    .padding(horizontal = 16.dp, vertical = 8.dp),
                color = if (selected) enabledButtonColor else textColor_222,
                fontSize = 14.sp
            )
        }
    }
}

/** 指标卡片：标题、数值与单位，可附带评价 */
@Composable
internal fun RowScope.DeviceValueCard(title: String, value: String?, unit: String, grade: String? = null) {
    Card(
        modifier = Modifier.weight(1f),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = Color(0xFFF7F8FA))
    ) {
        Column(modifier = Modifier.padding(horizontal = 20.dp, vertical = 15.dp)) {
            Text(title, color = textColor_222, fontSize = 14.sp)
            Spacer(Modifier.height(12.dp))
            Row(verticalAlignment = Alignment.Bottom) {
                NorveFenText222C_Bold(if (value.isNullOrBlank() || value == "null") "--" else value, fontSize = 21.sp)
                Spacer(Modifier.width(3.dp))
                Text(unit, color = textColor_999, fontSize = 12.sp)
                if (!grade.isNullOrBlank()) {
                    Spacer(Modifier.width(6.dp))
                    Text(grade, color = enabledButtonColor, fontSize = 12.sp)
                }
            }
        }
    }
}
