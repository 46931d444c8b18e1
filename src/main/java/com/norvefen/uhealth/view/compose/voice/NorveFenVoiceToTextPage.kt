/*
 * Renders a chat input bar that switches between typing, a press-and-hold voice recording overlay
 * and an editor for recognized text, driven by the integer page state the view model exposes (0,
 * 1, 2). Gestures on the outer Box go to awaitVoicePointerEvents, together with root-space bounds
 * that the child composables report and hover flags that the handler writes and the recording
 * overlay reads. Microphone access goes through a rationale dialog and the system permission
 * request, and a flag persisted in MyMkv decides whether to show a go-to-settings hint instead.
 * Releasing in the voice area reports the recording time through onVoiceResult only when the view
 * model still allows sending.
 */
package com.norvefen.uhealth.view.compose.voice

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.PackageManager
import android.util.Log
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.hjq.toast.ToastUtils
import com.seldalia.mydemo.ui.theme.textColor_222
import com.norvefen.uhealth.R
import com.norvefen.uhealth.dialog.PermissionDialog
import com.norvefen.uhealth.utils.CommonUtils
import com.norvefen.uhealth.utils.MyMkv
import com.norvefen.uhealth.view.compose.widgets.DialogContentOneButton
import com.norvefen.uhealth.view.compose.widgets.DialogueInputBoxEditText
import com.norvefen.uhealth.view.compose.widgets.NorveFenVoiceToText
import com.norvefen.uhealth.view.compose.widgets.NorveFenVoiceToText_3

/**
 * Storage key for the flag meaning the user denied the microphone and chose not to be asked again;
 * it is read once when the page is first composed and written only through
 * setMicDeniedDontAskAgain.
 */
private const val KEY_MIC_DENIED_DONT_ASK = "mic_perm_denied_dont_ask"

/**
 * 从Context中查找所在的Activity
 */
private fun Context.findActivity(): Activity? {
    // Unwraps the baseContext chain until an Activity is found; returns null when the chain ends
    // at a context that is not a ContextWrapper.
    var current = this
    while (current is ContextWrapper) {
        if (current is Activity) return current
        current = (current as ContextWrapper).baseContext
    }
    return null
}

/**
 * 语音转文字页面Compose
 */
@Composable
fun NorveFenVoiceToTextPage(
    viewModel: NorveFenVoiceToTextViewModel,
    // 待显示文本
    text: String = "",
    // 输入框提示文本
    hint: String = "",
    // 文本改变时的回调
    textCallback: (String) -> Unit,
    // 底部发送按钮状态
    sendState: Int = 2,
    // 底部发送按钮点击回调
    sendOnClick: (Int) -> Unit,
    // 文字编辑状态，true可编辑、false不可编辑
    enabled: Boolean = true,
    // 控制按住说话的开关
    showVoiceIcon: Boolean = true,
    // 点击切换控制按住说话开关
    onSwitchClick: () -> Unit = {},
    // 松手发送语音时的回调，参数为录音时长
    onVoiceResult: (Int) -> Unit = {},
    // 控制通话按钮可视
    showCallIcon: Boolean = true,
    // 点击通话使用
    onCallClick: () -> Unit = {},
    // 是否突出显示输入框
    highlighted: Boolean = false,
    onDismiss: () -> Unit,
    onVoiceStart: () -> Unit = {},
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current

    // Drives the one-button hint dialog at the end of the page; true means the go-to-settings hint
    // is visible.
    val reasonDialogShown = remember { mutableStateOf(false) }
    // Holds the rationale dialog that is currently shown, so the permission result or the hint
    // dialog can close it later.
    val permissionDialog = remember { mutableStateOf<PermissionDialog.Build?>(null) }
    // Seeded from storage only on first composition because of remember; later changes are kept in
    // step by setMicDeniedDontAskAgain rather than by re-reading storage.
    val micDeniedDontAskAgain = remember {
        mutableStateOf(MyMkv.initialize().decodeBool(KEY_MIC_DENIED_DONT_ASK, false))
    }
    // Updates the in-memory state and the stored value together, so the current page and the next
    // page instance agree on whether the system request may still be shown.
    fun setMicDeniedDontAskAgain(value: Boolean) {
        micDeniedDontAskAgain.value = value
        MyMkv.put(KEY_MIC_DENIED_DONT_ASK, value)
    }
    // Closes the held dialog, if there is one, and clears the reference so a later call does not
    // close it twice.
    fun dismissRecordReasonDialog(state: MutableState<PermissionDialog.Build?>) {
        val build = state.value
        build?.dismissDialog()
        state.value = null
    }

    // Result of the system RECORD_AUDIO request: when granted, the stored flag is cleared and both
    // dialogs are closed.
    val requestPermission = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) {
            Log.d("Permission", "RECORD_AUDIO permission granted")
            setMicDeniedDontAskAgain(false)
            dismissRecordReasonDialog(permissionDialog)
            reasonDialogShown.value = false
        } else {
            Log.d("Permission", "RECORD_AUDIO permission denied")
            // When denied, shouldShowRequestPermissionRationale returns false once the system will
            // no longer show the request, so its negation marks a permanent denial; with no
            // Activity found, the denial is treated as not permanent.
            val activity = context.findActivity()
            val dontAskAgain = activity?.let {
                !ActivityCompat.shouldShowRequestPermissionRationale(it, Manifest.permission.RECORD_AUDIO)
            } ?: false
            // On a permanent denial the flag is stored and the settings hint is shown on top of
            // the rationale dialog, which stays open until the hint closes both.
            if (dontAskAgain) {
                setMicDeniedDontAskAgain(true)
                reasonDialogShown.value = true
            } else {
                // On an ordinary denial the rationale dialog closes and a toast is shown, so the
                // next attempt asks again.
                dismissRecordReasonDialog(permissionDialog)
                reasonDialogShown.value = false
                ToastUtils.show(context.getString(R.string.permission_denied_keep_using))
            }
        }
    }

    // 显示录音权限说明弹窗；曾拒绝且不再询问时显示前往设置的提示，否则请求录音权限
    val requestRecordAudioWithReason: () -> Unit = {
        val build = PermissionDialog.Build(context)
            .setCanceledOnTouchOutside(false)
        build.setHintText(
            context.getString(R.string.permission_reason_record_audio),
            context.getString(R.string.permission_reason_record_audio_title)
        )
        build.show()
        permissionDialog.value = build
        if (micDeniedDontAskAgain.value) {
            // With the flag already set, the system request would not appear, so the settings hint
            // is shown directly without launching it.
            reasonDialogShown.value = true
        } else {
            // The outcome is handled by the launcher callback above.
            requestPermission.launch(Manifest.permission.RECORD_AUDIO)
        }
    }

    // Root-space bounds of the recording overlay's confirm button, cancel button and bottom bar,
    // and of the hold-to-talk area; each stays null until the element is laid out, and all of them
    // are keys of pointerInput below.
    val confirmButtonBounds = remember { mutableStateOf<Rect?>(null) }
    val cancelButtonBounds = remember { mutableStateOf<Rect?>(null) }
    val bottomBarBounds = remember { mutableStateOf<Rect?>(null) }
    val bottomBarVoice = remember { mutableStateOf<Rect?>(null) }
    // 存储 pointerInput 节点坐标
    val pointerInputNodeCoordinates = remember {
        // Set by the outer Box's onGloballyPositioned and passed to the gesture handler together
        // with the root-space bounds.
        mutableStateOf<LayoutCoordinates?>(null)
    }

    // Written by the gesture handler and read by NorveFenVoiceToText to highlight the area under
    // the finger; the bottom bar starts as hovered, and every reset path below restores this
    // initial combination.
    val isConfirmButtonHovered = remember { mutableStateOf<Boolean>(false) }
    val isCancelButtonHovered = remember { mutableStateOf<Boolean>(false) }
    val isBottomBarHovered = remember { mutableStateOf<Boolean>(true) }

    // 语音转出的文字
    val voiceToText = viewModel.voiceToText.collectAsState()
    // 页面状态：0输入文字、1按住说话、2语音转文字编辑
    val internalVoiceTextState = viewModel.internalVoiceTextState.collectAsState()
    // The pointer coroutine is not restarted when the page state changes (the state is not one of
    // its keys), so it reads the latest value through this holder instead of a captured one.
    val updatedInternalVoiceTextState = rememberUpdatedState(internalVoiceTextState.value)

    // true显示输入框，false显示按住说话
    val showVoiceHint = remember { mutableStateOf(true) }
    // Recording duration from the view model; its value at release is what onVoiceResult receives.
    val time = viewModel.time.collectAsState()

    // Setting state 1 swaps the bar for the recording overlay on the next composition.
    val startVoiceOnClick: () -> Unit = {
        viewModel.log("startVoiceOnClick")
        viewModel.updateInternalVoiceTextState(1)
        onVoiceStart.invoke()
    }

    // Read during composition; the when below chooses the screen from this value.
    val voiceState = internalVoiceTextState.value
    // setSendVoice(false) runs before the state reset, so a release that follows a dismiss does
    // not report a recording; the hover flags return to their initial values.
    val actualOnDismiss: () -> Unit = {
        viewModel.log("Dismissed")

        viewModel.setSendVoice(false)
        viewModel.updateInternalVoiceTextState(0)

        isConfirmButtonHovered.value = false
        isCancelButtonHovered.value = false
        isBottomBarHovered.value = true
        onDismiss.invoke()
        Unit
    }

    // Confirm on the editing screen: the view model sends the edited text, and then the page
    // returns to text entry.
    val onVoiceConfirm: (String) -> Unit = {
        viewModel.log("文字编辑页面的确认发送")
        viewModel.sendVoiceTextInfo()
        viewModel.updateInternalVoiceTextState(0)

        isConfirmButtonHovered.value = false
        isCancelButtonHovered.value = false
        isBottomBarHovered.value = true
        Unit
    }

    // Passed to the gesture handler as actualOnVoiceConfirm; it always resets the page to state 0,
    // but calls onVoiceResult only when isTooFast(false) is false and getSendVoice() is true.
    val onVoiceRelease: (String) -> Unit =  {
        // 这也是表示松手，而非操作取消，于是发送语音数据
        viewModel.log("在语音区域松手，发送语音数据")

        // 重置状态为输入文字
        viewModel.updateInternalVoiceTextState(0)
        isConfirmButtonHovered.value = false
        isCancelButtonHovered.value = false
        isBottomBarHovered.value = true
        if (!CommonUtils.getInstance().isTooFast(false) && viewModel.getSendVoice()) {
            onVoiceResult(time.value)
        }
    }

    // onGloballyPositioned comes before pointerInput, so the stored coordinates belong to this
    // Box; the pointerInput keys restart the gesture handler whenever any bound, those coordinates
    // or enabled changes.
    Box(modifier = modifier
        .wrapContentSize()
        .onGloballyPositioned { coordinates ->
            // 记录 pointerInput 节点坐标
            pointerInputNodeCoordinates.value = coordinates
        }
        .pointerInput(
            confirmButtonBounds.value,
            cancelButtonBounds.value,
            bottomBarBounds.value,
            bottomBarVoice.value,
            pointerInputNodeCoordinates.value,
            enabled
        ) {
            // 按住说话、滑动、松手的手势处理
            awaitPointerEventScope {
                // All press, slide and release handling happens in this shared handler, which
                // receives the page callbacks and the shared bound and hover states.
                awaitVoicePointerEvents(
                    enabled = enabled,
                    viewModel = viewModel,
                    context = context,
                    startVoiceOnClick = startVoiceOnClick,
                    requestRecordAudioWithReason = requestRecordAudioWithReason,
                    actualOnDismiss = actualOnDismiss,
                    actualOnVoiceConfirm = onVoiceRelease,
                    updatedInternalVoiceTextState = updatedInternalVoiceTextState,
                    bottomBarVoice = bottomBarVoice,
                    pointerInputNodeCoordinates = pointerInputNodeCoordinates,
                    micDeniedDontAskAgain = micDeniedDontAskAgain,
                    confirmButtonBounds = confirmButtonBounds,
                    cancelButtonBounds = cancelButtonBounds,
                    bottomBarBounds = bottomBarBounds,
                    isConfirmButtonHoveredState = isConfirmButtonHovered,
                    isCancelButtonHoveredState = isCancelButtonHovered,
                    isBottomBarHoveredState = isBottomBarHovered
                )
            }
        }, contentAlignment = Alignment.TopStart
    ) {

        // Values other than 0, 1 and 2 render nothing inside the Box.
        when(voiceState) {
            0 -> {
                //输入文字界面
                Box(
                    modifier = Modifier
                        .padding(top = 10.dp, bottom = 20.dp)
                ){
                    Row(modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 15.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically){
                        // The rounded field takes all width left over by the call icon outside it;
                        // the outline appears only when highlighted is true.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .weight(1f)
                                .height(55.dp)
                                .background(Color.White, RoundedCornerShape(28.dp))
                                //突出显示时加描边
                                .border(
                                    width = if (highlighted) 1.5.dp else 0.dp,
                                    color = if (highlighted) Color(0x88CCCCCC) else Color.Transparent,
                                    shape = RoundedCornerShape(28.dp)
                                ),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically,
                        ){
                            // The voice toggle is shown only while no text is typed, so switching
                            // to hold-to-talk cannot hide pending text.
                            if (showVoiceIcon && text.isEmpty()) {
                                //切换输入文字与按住说话
                                Image(
                                    painter = painterResource(id = if(showVoiceHint.value) R.mipmap.icon_voice else R.mipmap.icon_input),
                                    contentDescription = "",
                                    modifier = Modifier
                                        .padding(start = 10.dp)
                                        .clickable(
                                            interactionSource = null,
                                            indication = null,
                                            enabled = enabled
                                        ) {
                                            // Clears the old hold-area bounds; when the hold area
                                            // appears again, its onGloballyPositioned reports
                                            // fresh bounds, and while text entry is shown the
                                            // value stays null.
                                            bottomBarVoice.value = null
                                            showVoiceHint.value = (!showVoiceHint.value)
                                            onSwitchClick.invoke()
                                        },
                                )
                            }
                            Box(
                                modifier = Modifier.weight(1f),
                                contentAlignment = Alignment.TopStart
                            ){
                                // true shows the text field, false shows the hold-to-talk area.
                                if(showVoiceHint.value){
                                    DialogueInputBoxEditText(
                                        text = text,
                                        isEditTextEnabled = enabled,
                                        placeholder = hint,
                                        onTextCallback = { newText -> textCallback(newText) },
                                        modifier = Modifier
                                            .align(Alignment.CenterStart)
                                            .padding(horizontal = if (text.isEmpty()) 10.dp else 25.dp)
                                    )
                                }
                                else{
                                    //按住说话
                                    Box(
                                        modifier = Modifier
                                            .fillMaxSize()
                                            .onGloballyPositioned { coord -> bottomBarVoice.value = coord.boundsInRoot() },
                                        contentAlignment = Alignment.Center
                                    ){
                                        // The text fills the area's width, so the label stays
                                        // centred across the whole hold region.
                                        Text(
                                            text = "按住 说话",
                                            modifier = Modifier
                                                .fillMaxWidth()
                                                .align(Alignment.Center),
                                            color = textColor_222,
                                            fontSize = 16.sp,
                                            textAlign = TextAlign.Center
                                        )
                                    }
                                }

                            }
                            // The icon follows sendState (0 send, 1 stop reply, 2 camera, any
                            // other value send), and the click passes sendState back so the caller
                            // decides the action; unlike the other icons this click ignores
                            // enabled.
                            Image(
                                painter = painterResource(id =
                                when (sendState){
                                    0 -> R.mipmap.icon_chat_send_message//发送当前文字信息
                                    1 -> R.mipmap.icon_stop_chat//终止AI回复
                                    2 -> R.mipmap.icon_camera_home//拍照
                                    else -> R.mipmap.icon_chat_send_message//发送当前文字信息
                                }),
                                contentDescription = "",
                                modifier = Modifier
                                    .padding(start = 0.dp, bottom = 0.dp, end = 10.dp)
                                    .clickable(
                                        interactionSource = null,
                                        indication = null
                                    ) {
                                        sendOnClick.invoke(sendState)
                                    },
                            )
                        }

                        //麦克风按钮（通话入口）
                        if (showCallIcon && text.isEmpty() && sendState == 2) {
                            // The call entry appears only while no text is typed and sendState is
                            // 2, the same state that shows the camera icon.
                            Image(
                                painter = painterResource(id = R.mipmap.icon_call_phone),
                                contentDescription = "",
                                modifier = Modifier
                                    .padding(
                                        top = 0.dp,
                                        start = 10.dp,
                                        end = 0.dp
                                    )
                                    .clickable(
                                        interactionSource = null,
                                        indication = null,
                                        enabled = enabled
                                    ) {
                                        // Permission is checked at click time, so a grant made in
                                        // system settings is noticed without reopening the page.
                                        val hasPermission = ContextCompat.checkSelfPermission(
                                            context,
                                            Manifest.permission.RECORD_AUDIO
                                        ) == PackageManager.PERMISSION_GRANTED
                                        if (hasPermission) {
                                            // A current grant makes any stored don't-ask flag
                                            // outdated, so it is cleared before the call starts.
                                            setMicDeniedDontAskAgain(false)
                                            onCallClick.invoke()
                                        } else {
                                            // Without permission the call does not start; the
                                            // rationale and request flow runs instead.
                                            requestRecordAudioWithReason()
                                        }
                                    },
                            )
                        }
                    }

                }
            }

            // Recording overlay: the three trailing callbacks report the confirm, cancel and
            // bottom bar bounds, which become pointerInput keys and restart the gesture handler
            // with real hit areas.
            1 -> {
                //按住说话界面
                NorveFenVoiceToText(
                    voiceToText.value,
                    time.value,
                    Modifier.fillMaxSize(),
                    isConfirmButtonHovered.value,
                    isCancelButtonHovered.value,
                    isBottomBarHovered.value,
                    { rect ->
                        confirmButtonBounds.value = rect
                    },
                    { rect ->
                        cancelButtonBounds.value = rect
                    },
                    { rect ->
                        bottomBarBounds.value = rect
                    }
                )
            }

            // Editing screen: text edits are written back to the view model, the first action uses
            // the dismiss path, and the second sends and returns to text entry.
            2 -> {
                //语音转文字后的编辑界面
                NorveFenVoiceToText_3(
                    voiceToText.value,
                    { viewModel.updateVoiceToText(it) },
                    { actualOnDismiss() },
                    { onVoiceConfirm(it) }
                )
            }

            else -> {}
        }

    }

    // 麦克风权限被拒绝且不再询问时，提示前往应用设置开启
    DialogContentOneButton(
        content = "请前往【应用设置】开启麦克风使用权限。获取您的麦克风权限用于语音输入、AI智能通话等场景。",
        buttonText = "我知道了",
        show = reasonDialogShown.value,
        onDismiss = {
            reasonDialogShown.value = false
            dismissRecordReasonDialog(permissionDialog)
        },
        onConfirm = {
            reasonDialogShown.value = false
            dismissRecordReasonDialog(permissionDialog)
        }
    )

}

/**
 * Preview composable that lays out an empty full-size column arranged to the bottom, so it shows
 * nothing.
 */
@Composable
fun NorveFenVoiceToTextPreview() {
    Column(
        modifier = Modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Bottom
    ){
    }
}
