/*
 * Shows one saved fetal heart measurement. It loads the record by id into the view model and
 * collects the view model's flows as Compose state. It renders a result card and a share block in
 * a scrolling list, under a title bar whose right action asks to delete the record. The card reads
 * the details bean and the playback state to show nickname, time, average rate, the curve and a
 * play/pause control that calls back into the view model. The share path fetches a link through
 * the repository and hands it to WeChat or the system share sheet, and playback is paused when the
 * page leaves composition or a delete is confirmed.
 */
package com.norvefen.uhealth.view.compose.fetus_voice_meter

import android.app.Activity
import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.hjq.toast.ToastUtils
import com.norvefen.uhealth.R
import com.norvefen.uhealth.util.ShareUtil
import com.norvefen.uhealth.view.compose.NorveFenComposeRepository
import com.norvefen.uhealth.view.compose.fetus_voice_meter.data.FetusVoiceMeterDetailsBean
import com.norvefen.uhealth.view.compose.widgets.DialogContentOneButton
import com.norvefen.uhealth.view.compose.widgets.DialogContentTwoButton
import com.norvefen.uhealth.view.compose.widgets.NorveFenText222C_13Sp_60T
import com.norvefen.uhealth.view.compose.widgets.NorveFenText222C_Bold
import com.norvefen.uhealth.view.compose.widgets.NorveFenText_999C_12Sp
import com.norvefen.uhealth.view.compose.widgets.PlayerUI
import com.norvefen.uhealth.view.compose.widgets.SimpleLoadingAnimation
import com.norvefen.uhealth.view.compose.widgets.TitleBar
import com.norvefen.uhealth.wxapi.WXShare
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 胎心测量结果：平均胎心率、回放与曲线、分享链接、删除。
 */
@Composable
fun FetusVoiceMeterMeasuringResultPage(
    navCtrl: NavController,
    id: Long,
    viewModel: FetusVoiceMeterMeasuringResultViewModel = hiltViewModel()
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val detailsBean = viewModel.fetusVoiceMeterDetailsBean.collectAsState()
    val isPlay = viewModel.isPlay.collectAsState()
    val timerValue = viewModel.timerValue.collectAsState()
    val totalTime = viewModel.totalTime.collectAsState()
    val isLoading = viewModel.isLoading.collectAsState()
    val showIssueDialog = remember { mutableStateOf(false) }
    val showDeleteDialog = remember { mutableStateOf(false) }
    // Wrapped in lazy and remembered, so the repository is built at most once per page instance,
    // and only when the share path first reads it.
    val repository = remember { lazy { NorveFenComposeRepository() } }
    // Pops this route; when there is nothing to pop, the hosting activity is finished instead,
    // which assumes the context is an Activity.
    val back = { if (!navCtrl.popBackStack()) (context as Activity).finish() }

    // Keyed on id: a new id cancels the running load and queries again, while recomposition with
    // the same id does not reload.
    LaunchedEffect(id) { viewModel.queryDataDetails(id, context) }
    // Pausing on dispose stops audio that would otherwise keep playing after this page leaves
    // composition.
    DisposableEffect(Unit) { onDispose { viewModel.pausePlay() } }

    Box(modifier = Modifier.fillMaxSize().background(Color(0xFFF7F8FA))) {
        Column {
            TitleBar(
                title = "测量结果",
                rightText = "删除",
                leftClick = back,
                rightClick = { showDeleteDialog.value = true }
            )
            // Both items are built from the collected State objects outside the list, and each
            // lazy item below calls invoke on one of them.
            val card = FetusVoiceMeterCardItem(viewModel, detailsBean, showIssueDialog, isPlay, timerValue, totalTime)
            val share = FetusVoiceMeterShareItem(detailsBean, context, scope, repository)
            LazyColumn(modifier = Modifier.padding(horizontal = 15.dp)) {
                item { FetusVoiceMeterMeasuringResultSpacer26() }
                item { with(card) { invoke() } }
                item { FetusVoiceMeterMeasuringResultSpacer30() }
                item { with(share) { invoke() } }
                item { FetusVoiceMeterMeasuringResultSpacer30() }
            }
        }
        // Composed after the column inside the Box, so the loading animation sits above the list
        // while isLoading is true.
        if (isLoading.value) SimpleLoadingAnimation()
    }
    // Opened from the question icon in the card through showIssueDialog; dismissing and confirming
    // only clear that flag.
    DialogContentOneButton(
        title = "胎心率说明",
        content = "正常胎心率为110~160次/分。低于110次/分为胎心率偏低，高于160次/分为胎心率偏高，结果仅供参考，如有异常请及时就医。",
        buttonText = "我知道了",
        show = showIssueDialog.value,
        onDismiss = { showIssueDialog.value = false },
        onConfirm = { showIssueDialog.value = false }
    )
    // Confirm closes the dialog and pauses playback before deleting, then passes back as
    // deleteData's callback, so leaving the page is left to that callback rather than done here.
    DialogContentTwoButton(
        content = "确定删除该条记录吗？",
        show = showDeleteDialog.value,
        onDismiss = { showDeleteDialog.value = false },
        onConfirm = {
            showDeleteDialog.value = false
            viewModel.pausePlay()
            viewModel.deleteData(id) { back() }
        }
    )
}

/** 结果卡片内容 */
@Composable
fun FetusVoiceMeterCardContent(
    viewModel: FetusVoiceMeterMeasuringResultViewModel,
    fetusVoiceMeterDetailsBean: State<FetusVoiceMeterDetailsBean?>,
    showIssueDialog: MutableState<Boolean>,
    isPlay: State<Boolean>,
    timerValue: State<Int>,
    totalTime: State<Int>,
) {
    // Read on each recomposition; while the details are still null, every text falls back to an
    // empty string and the average to "--".
    val bean = fetusVoiceMeterDetailsBean.value
    Column(modifier = Modifier.padding(20.dp)) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            NorveFenText222C_Bold(bean?.nickName ?: "", fontSize = 16.sp)
            NorveFenText222C_13Sp_60T(bean?.surveyTimeStr ?: "")
        }
        Spacer(Modifier.height(20.dp))
        Row(verticalAlignment = Alignment.CenterVertically) {
            NorveFenText_999C_12Sp("平均胎心率")
            Spacer(Modifier.width(4.dp))
            // The icon only sets the shared flag; the explanation dialog itself is composed by the
            // page.
            Image(
                painterResource(R.mipmap.icon_qustion), contentDescription = "",
                modifier = Modifier.clickable { showIssueDialog.value = true }
            )
        }
        Row(verticalAlignment = Alignment.Bottom) {
            // avgValue is printed as is, with no range check here, and exceptionType beside it is
            // whatever text the record carries.
            NorveFenText222C_Bold(bean?.avgValue?.toString() ?: "--", fontSize = 35.sp)
            Spacer(Modifier.width(3.dp))
            NorveFenText_999C_12Sp("次/分", Modifier.padding(bottom = 6.dp))
            Spacer(Modifier.width(8.dp))
            NorveFenText222C_13Sp_60T(bean?.exceptionType ?: "", Modifier.padding(bottom = 6.dp))
        }
        Spacer(Modifier.height(20.dp))
        // 播放进度每秒刷新，曲线随之读取最新采样
        FetusHeartCurve(
            if (timerValue.value >= 0) viewModel.fetusDataArray.toList() else emptyList(),
            Modifier.fillMaxWidth().height(160.dp)
        )
        Spacer(Modifier.height(15.dp))
        // The lambda receives the current playing flag: true pauses and false resumes, so one
        // control toggles the view model's player.
        PlayerUI(isPlay.value, timerValue.value, totalTime.value) { playing ->
            if (playing) viewModel.pausePlay() else viewModel.resumePlay()
        }
    }
}

/** 生成分享链接并分享：微信可用时发给好友，否则走系统分享 */
fun shareInfo(
    id: Long,
    nickName: String,
    context: Context,
    scope: CoroutineScope,
    repository: NorveFenComposeRepository
) {
    // Runs in the caller's scope, so if that scope is cancelled, a share still waiting for its
    // link is cancelled with it.
    scope.launch {
        // Any exception from fetching the link or from either share call is caught and shown as a
        // toast, with a fixed fallback text when it has no message.
        try {
            val url = repository.getFetalShareUrl(id)
            // For the nickname "宝宝" the title becomes "宝宝的胎心音".
            val title = "${nickName}的胎心音"
            // The WeChat helper is initialised on every share, before the installed check and the
            // share call.
            WXShare.init(context)
            if (WXShare.isWeChatInstalled(context)) {
                WXShare.shareUrlToFriend(context, url, title, "点击收听宝宝的胎心音", R.mipmap.shared_banner)
            } else {
                // The as? cast passes null when the context is not an Activity.
                ShareUtil.shareUrl(context as? Activity, url, title)
            }
        } catch (e: Exception) {
            ToastUtils.show(e.message ?: "分享失败")
        }
    }
}
