package com.norvefen.uhealth.view.activity.device

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.seldalia.mydemo.ui.theme.textColor_222
import com.seldalia.mydemo.ui.theme.textColor_999
import com.norvefen.uhealth.view.compose.device_details.NorveFenDeviceDetailViewModel
import com.norvefen.uhealth.view.compose.device_sync.TabItem
import com.norvefen.uhealth.view.compose.widgets.NorveFenText222C_13Sp_60T
import com.norvefen.uhealth.view.compose.widgets.NorveFenText222C_Bold
import com.norvefen.uhealth.view.compose.widgets.NorvefenButtonBlue
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Composable
fun GlucosePage2(isDirectBind: Boolean, viewModel: GlucoseViewModel, deviceDetailViewModel: NorveFenDeviceDetailViewModel) {
     val context = LocalContext.current
     val measurementTime = viewModel.measurementTime.collectAsState()
     val glucoseData = viewModel.glucoseData.collectAsState(initial = null)

     // Tabs and tagValues are parallel arrays: the tab at index i submits tagValues[i], so "睡前"
     // (3) sends "8" and "随机" (7) sends "0". Reordering one array without the other mismatches the
     // tags.
     val tabs = arrayOf("空腹","早餐后","午餐前","睡前","午餐后","晚餐前","晚餐后","随机")
     val tagValues =  arrayOf("2","3","4","8","5","6","7","0")
     // Starts on the first tab, so the default tag is "2". This index is the only selection that
     // survives recomposition.
     val tabsIndex = remember { mutableIntStateOf(0) }
    //提交数据时使用的状态标签
    val assembTag  = Ref.ObjectRef<String>().apply {
            // The Ref is rebuilt on every recomposition and reseeded from tabsIndex. That keeps
            // the submitted tag matching the highlighted tab even though the Ref itself is not
            // remembered.
            element = tagValues[tabsIndex.intValue]
        }
     Column(
         modifier = Modifier
             .fillMaxWidth()
             .padding(top = 20.dp, start = 20.dp, end = 20.dp, bottom = 0.dp),
         verticalArrangement = Arrangement.Top,
         horizontalAlignment = Alignment.Start ) {
         Row(modifier = Modifier
             .fillMaxWidth(),
             horizontalArrangement = Arrangement.SpaceBetween,
             verticalAlignment = Alignment.CenterVertically){
             NorveFenText222C_Bold(text ="本次测量结果", size = 18.sp)
             NorveFenText222C_13Sp_60T(text = "测量时间: ${measurementTime.value}")
         }
        Spacer(modifier = Modifier.height(15.dp))
         Row(modifier = Modifier,
             horizontalArrangement = Arrangement.Start,
             verticalAlignment = Alignment.Top){
             glucoseData.value?.let {
                 // The value card and the state selector below only appear once a reading is
                 // present. With a null reading, the page shows just the time and the buttons.
                 Card(modifier = Modifier.weight(1f), colors = CardDefaults.cardColors(containerColor = Color(0xFFF7F8FA)),
                     shape = RoundedCornerShape(12.dp)
                 ){
                     Column (modifier = Modifier.padding(horizontal = 20.dp, vertical = 15.dp)){
                         Text(text = "血糖", fontSize = 14.sp, color = textColor_222)
                         Spacer(modifier = Modifier.height(13.dp))
                         Row(modifier = Modifier, horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Bottom){
                             NorveFenText222C_Bold(text = it, size = 21.sp)
                             Spacer(modifier = Modifier.width(3.dp))
                             Text(text = "mmol/L", fontSize = 14.sp, color = textColor_999)
                         }
                     }
                 }
                 Spacer(modifier = Modifier.width(15.dp))
            }

             // This empty transparent card takes the other weight(1f) share, which holds the value
             // card at half the row width.
             Card(modifier = Modifier.weight(1f), colors = CardDefaults.cardColors(containerColor = Color.Transparent),
             ){
                 Column (modifier = Modifier){
                 }
             }
         }
         Spacer(modifier = Modifier.height(20.dp))
         glucoseData.value?.let {
             HorizontalDivider(thickness = 0.5.dp, color = Color(0x1A000000))
             Spacer(modifier = Modifier.height(20.dp))
             NorveFenText222C_Bold(text ="选择当前状态", size = 18.sp)
             Spacer(modifier = Modifier.height(8.dp))
             Row(
                 modifier = Modifier.fillMaxWidth(),
                 horizontalArrangement = Arrangement.SpaceBetween,
                 verticalAlignment = Alignment.Top
             ) {
                 // The first row shows tabs 0 to 3, so its index is already the global index.
                 tabs.take(4).forEachIndexed { index, title ->
                     TabItem(title, tabsIndex.intValue == index) {
                         onFirstTabClick(index, assembTag, tagValues, tabsIndex)
                     }
                     Spacer(modifier = Modifier.width(6.dp))
                 }
             }
             Spacer(modifier = Modifier.height(8.dp))
             Row(
                 modifier = Modifier.fillMaxWidth(),
                 horizontalArrangement = Arrangement.SpaceBetween,
                 verticalAlignment = Alignment.Top
             ) {
                 // Second-row indices restart at 0. Selection is checked against index + 4 so row
                 // position 1 lines up with global tab 5.
                 tabs.drop(4).forEachIndexed { index, title ->
                     TabItem(title, tabsIndex.intValue == index + 4) {
                         onSecondTabClick(index, assembTag, tagValues, tabsIndex)
                     }
                     Spacer(modifier = Modifier.width(5.dp))
                 }
             }
         }
         Spacer(modifier = Modifier.height(30.dp))
         Row(modifier = Modifier.fillMaxWidth(),
             horizontalArrangement = Arrangement.SpaceBetween,
             verticalAlignment = Alignment.CenterVertically){
             // This only resets the state to 0; nothing is uploaded.
             NorvefenButtonBlue(
                 modifier = Modifier
                     .width(150.dp)
                     .height(50.dp),
                 text = "不记录",
                 isTransparent = true,
                 transparentTextColor = Color(0xFFCCCCCC),
                 onClick = { viewModel.setCurrentState(0) }
             )
             // Stays enabled even when no reading arrived. In that case, glucoseData.value is
             // passed on as null.
             NorvefenButtonBlue(
                 modifier = Modifier
                     .width(150.dp)
                     .height(50.dp),
                 text = "确认记录",
                 enabled = true,
                 onClick = { onConfirmRecord(context, viewModel, assembTag, deviceDetailViewModel, measurementTime, glucoseData, isDirectBind) }
             )
         }
     }
}

// 第一行状态标签的点击操作
private fun onFirstTabClick(index: Int, tag: Ref.ObjectRef<String>, tags: Array<String>, tabs: MutableIntState) {
     tabs.intValue = index
     tag.element = tags[index]
}

// 第二行状态标签的点击操作
private fun onSecondTabClick(
     index: Int,
     tag: Ref.ObjectRef<String>,
     tags: Array<String>,
     tabs: MutableIntState
) {
     // Converts the row position back to the global index. Position 1 becomes 5, which selects
     // "晚餐前" and tag "6".
     tabs.intValue = index + 4
     tag.element = tags[index + 4]
}

// 确认记录数据
private fun onConfirmRecord(context: Context,
                            viewModel: GlucoseViewModel,
                            assembTag: Ref.ObjectRef<String>,
                            norveFenDeviceDetailViewModel: NorveFenDeviceDetailViewModel,
                            measurementTime: State<String>,
                            glucoseData: State<String?>,
                            isDirectBind: Boolean)
{
     // A directly bound device uploads as its own data and then refreshes the device detail.
     // Otherwise, the reading is uploaded as unrelated data and other screens are notified by
     // broadcast.
     if (isDirectBind){
         viewModel.uploadGlucoseData(
             context, assembTag.element, measurementTime.value, glucoseData.value,
             onSuccess = {
                 viewModel.setCurrentState(0)
                 // 启动一个协程，在后台线程运行
                 CoroutineScope(Dispatchers.IO).launch {
                     // Runs on the IO dispatcher in a new scope, so this fetch is not tied to this
                     // page's lifetime.
                     norveFenDeviceDetailViewModel.getLatestMeasureValue(context)
                 }
             }
         )
     }
     else {
         // The "userVoList" broadcast fires only after a successful upload.
         viewModel.uploadNoRelatedData(
             context, assembTag.element, measurementTime.value, glucoseData.value,
             onSuccess = {
                 viewModel.setCurrentState(0)
                 sendBroadcast(context, "userVoList")
             })
     }
}
