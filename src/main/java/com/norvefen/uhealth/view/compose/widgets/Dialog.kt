/*
 * Provides the app's dialogs in two styles. The plain functions build View-based dialogs from a
 * Context through each dialog's Build object. Most of them show the dialog at once; the family
 * pickers show it only when their builder reports its family data. The @Composable functions take
 * a show flag and draw a Compose Dialog window only while that flag is true, so the caller holds
 * the state and must clear it in onDismiss or onConfirm. BottomDialog keeps its own animation
 * state so its panel can slide out before it leaves composition.
 */
package com.norvefen.uhealth.view.compose.widgets

import android.content.Context
import android.util.Log
import android.view.Gravity
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.seldalia.mydemo.ui.theme.textColor_222
import com.norvefen.uhealth.R
import com.norvefen.uhealth.dialog.BodyIndexTipsDialog
import com.norvefen.uhealth.dialog.TipsDialog
import com.norvefen.uhealth.network.viewmodel.BaseViewModel
import com.norvefen.uhealth.utils.MyMkv
import com.norvefen.uhealth.view.activity.family.ChooseFamilyDialog
import com.norvefen.uhealth.viewModel.model.FamilyUser
import kotlinx.coroutines.delay

/**
 * 基础弹窗
 *
 */
class Dialog

/**
 * Passes submitCallback into the TipsDialog builder through getResult, then sets content with a
 * "确定" button text and shows the dialog immediately.
 */
fun ComposeTipsDialog(
    context: Context,
    content: String,
    submitCallback: () -> Unit = {},
) {
    val builder = TipsDialog.Build(context).getResult {
        submitCallback()
    }
    builder.setText(content, "确定")
    builder.show()
}


/**
 * Has the same name as the imported dialog class; the call inside reaches that class's Build,
 * centers the dialog, and passes the four strings through unchanged before showing it.
 */
fun BodyIndexTipsDialog(
    context: Context,
    text: String,
    type: String,
    lixiangText: String,
    zhuyiText: String,
) {

    val builder = BodyIndexTipsDialog.Build(context)
    builder.setGravity(Gravity.CENTER)
    builder.setText(text, type, lixiangText, zhuyiText)
    builder.show()
}

/**
 * Lets the user pick a family member and returns only that member's id. Nothing here calls show
 * directly; the dialog appears only from inside getFamilyDataResult.
 */
fun FamilyDialog(
    context: Context,
    viewModel: BaseViewModel,
    callback: (familyUserId: String) -> Unit,
) {
    val builder = ChooseFamilyDialog.Build(context, viewModel)
    builder.result
    builder.submit = {
        callback(it.id)
    }
    // Example: a result of "3" shows the picker, and callback later gets the chosen member's id on
    // submit; a result of "0" skips the dialog and calls callback at once with MyMkv.getUserId().
    builder.getFamilyDataResult = {
        if (it != "0") {
            builder.show()
        } else {
            callback(MyMkv.getUserId())
        }
    }
}

/**
 * Unlike FamilyDialog, this shows the picker whatever value getFamilyDataResult reports and passes
 * the whole FamilyUser to callback. It has no fallback to the stored user id.
 */
fun FamilyDialogTwo(
    context: Context, viewModel: BaseViewModel,
    callback: (FamilyUser) -> Unit,
) {
    val builder = ChooseFamilyDialog.Build(context, viewModel)
    builder.result
    builder.submit = {
        callback(it)
    }
    builder.getFamilyDataResult = {
        builder.show()
    }
}


/**
 * Composable tips dialog: it composes nothing while show is false, so the caller must set show
 * back to false in onDismiss or onConfirm to close it.
 */
@Composable
fun ComposeTipsDialog(
    modifier: Modifier = Modifier,
    content: String,
    show: Boolean,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
) {
    if (show) {
        Dialog(
            onDismissRequest = onDismiss
        ) {
            // The caller's modifier comes first, then wrapping and a 270 by 120 dp minimum, so
            // short content still gets at least that card size.
            Surface(
                modifier = modifier
                    .wrapContentSize()
                    .defaultMinSize(270.dp, 120.dp),
                shape = RoundedCornerShape(18.dp)
            ) {
                ComposeTipsDialogContent(content, onDismiss, onConfirm).Content()
            }
        }
    }
}

/**
 * One-button variant: onDismiss only answers the window's dismiss requests (back press or outside
 * tap), while the button reaches onConfirm through the content function.
 */
@Composable
fun DialogContentOneButton(
    title: String = "",
    content: String,
    buttonText: String,
    show: Boolean,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
) {
    if (show) {
        Dialog(onDismissRequest = onDismiss) {
            // Width is fixed at 310 dp. The minimum height adds up to 18 + 23 + 89 + 23 = 153 dp,
            // and taller content grows past it through wrapContentHeight.
            Surface(
                modifier = Modifier
                    .wrapContentHeight()
                    .width(310.dp)
                    .defaultMinSize(minHeight = (18f + 23f + 89f + 23f).dp),
                shape = RoundedCornerShape(18.dp),
                color = MaterialTheme.colorScheme.surface,
            ) {
                dialogContentOneButtonContent(title, content, onConfirm, buttonText)
            }
        }
    }
}

/**
 * Two-button variant: onDismiss goes both to the window's dismiss request and to the content,
 * alongside onConfirm.
 */
@Composable
fun DialogContentTwoButton(
    content: String,
    show: Boolean,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
) {
    if (show) {
        Dialog(onDismissRequest = onDismiss) {
            // Here 310 dp is only a minimum width, so wider content can widen the card; the
            // minimum height is the same 153 dp.
            Surface(
                modifier = Modifier
                    .wrapContentSize()
                    .defaultMinSize(minWidth = 310.dp, minHeight = (18f + 23f + 89f + 23f).dp),
                shape = RoundedCornerShape(18.dp),
                color = MaterialTheme.colorScheme.surface,
            ) {
                // The value returned by DialogContentTwoButtonContent is invoked directly to emit
                // its content.
                DialogContentTwoButtonContent(content, onDismiss, onConfirm)()
            }
        }
    }
}

/**
 * Warning dialog with an icon, a colored title and a warn code above the content. titleColor
 * defaults to textColor_222.
 */
@Composable
fun DialogTitleWarn(
    title: String = "",
    titleIcon: Int,
    titleColor: Color = textColor_222,
    warnCode: String,
    content: String,
    show: Boolean,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
) {
    if (show) {
        Dialog(onDismissRequest = onDismiss) {
            // Fills the window width less 33 dp on each side, instead of using a fixed width.
            Surface(
                modifier = Modifier
                    .wrapContentHeight()
                    .fillMaxWidth()
                    .padding(horizontal = 33.dp),
                shape = RoundedCornerShape(18.dp),
                color = MaterialTheme.colorScheme.surface,
            ) {
                // Only onConfirm is handed to the content; onDismiss stays with the window's
                // dismiss request.
                dialogTitleWarnContent(
                    warnCode = warnCode,
                    titleIcon = titleIcon,
                    title = title,
                    titleColor = titleColor,
                    content = content,
                    onConfirm = onConfirm
                )
            }
        }
    }
}

/**
 * Bottom sheet over a dimming scrim. Splitting visibility into two flags lets hiding play the
 * slide-out first and remove the panel afterwards.
 */
@Composable
fun BottomDialog(
    modifier: Modifier = Modifier,
    showDialog: Boolean,
    onDismiss: () -> Unit,
    content: @Composable () -> Unit,
) {
    // 驱动底部面板滑入滑出动画的可见状态
    var animateVisible by remember { mutableStateOf(false) }
    // 面板是否保留在组合中，直到滑出动画结束
    var panelComposed by remember { mutableStateOf(false) }
    // Keyed on showDialog, so each change restarts this block and cancels any wait still pending.
    // Showing sets panelComposed before animateVisible so the panel is in composition when the
    // enter slide starts. Hiding clears animateVisible, waits 200 ms, then drops the panel. If
    // showDialog turns true again within those 200 ms, the cancelled wait never clears
    // panelComposed.
    LaunchedEffect(showDialog) {
        if (showDialog) {
            panelComposed = true
            animateVisible = true
        } else {
            animateVisible = false
            delay(200)
            panelComposed = false
        }
    }
    // showDialog is checked as well because the effect runs only after the first composition. On
    // opening, the panel is composed with animateVisible still false, and its later flip to true
    // plays the enter slide.
    if (showDialog || panelComposed) {
        // Full-screen scrim in semi-transparent black. Its empty, ripple-free clickable consumes
        // taps, so they neither reach the views underneath nor close the panel.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color(0x66000000))
                .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) {
                    //不响应点击
                },
            contentAlignment = Alignment.BottomCenter
        ) {
            // Must equal the delay in the effect above; otherwise the panel is removed before or
            // after the slide ends.
            val durationTime = 200 //执行动画时间
            // Both slides move by the panel's full height: enter starts one height below the
            // panel's place, and exit ends one height below.
            AnimatedVisibility(
                visible = animateVisible,
                enter = slideInVertically(animationSpec = tween(
                    durationTime, 0, easing = Easing { it * it }
                ), initialOffsetY = { it }),
                exit = slideOutVertically(animationSpec = tween(
                    durationTime, 0, easing = Easing {
                        // Exit eases out as 1 − (1 − t)²: at t = 0.5 the panel has already moved 1
                        // − 0.25 = 0.75 of the way.
                        val inverse = 1 - it
                        1 - inverse * inverse
                    }
                ), targetOffsetY = {
                    it
                })
            ) {
                // The caller's modifier sizes the panel, which gets a white fill with only the top
                // corners rounded by 30 dp. Its own empty clickable consumes taps inside the
                // panel.
                Box(
                    modifier = modifier
                        .background(
                            Color.White, RoundedCornerShape(
                                topStart = 30.dp, topEnd = 30.dp,
                                bottomEnd = 0.dp, bottomStart = 0.dp
                            )
                        )
                        .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) {
                            //不响应点击
                        },
                    contentAlignment = Alignment.TopStart
                ) {
                    content()
                }
            }
        }
    }
}
//region   预览界面
@Preview(showBackground = true)
@Composable
fun MyDialogPreView() {
    // Starts true so the preview renders the dialog open; the button reopens it after either
    // callback has closed it.
    var show by remember {
        mutableStateOf(true)
    }
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        Button(onClick = {
            show = true
        }, modifier = Modifier.align(Alignment.Center)) {
            Text("确定解绑该设置？")
        }
    }
    ComposeTipsDialog(
        modifier = Modifier.width(270.dp),
        content = "确定解绑该设备？",
        show = show,
        onDismiss = {
            show = false
        },
        onConfirm = {
            show = false
        }
    )
}

@Preview(showBackground = true)
@Composable
fun MyDialog2PreView() {
    // Same pattern: open at first, closed by either callback, reopened by the button.
    var show by remember {
        mutableStateOf(true)
    }
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        Button(onClick = {
            show = true
        }, modifier = Modifier.align(Alignment.Center)) {
            Text("我知道了")
        }
    }
    DialogContentOneButton(
        content = "授权成功，将自动同步您近30天的测量数据至血糖指标",
        buttonText = "我知道了",
        show = show,
        onDismiss = { show = false },
        onConfirm = { show = false }
    )
}


@Preview(showBackground = true)
@Composable
fun MyDialog3PreView() {
    var show by remember { mutableStateOf(true) }
    val context = LocalContext.current
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(30.dp))
        // These buttons open the View-based dialogs with the preview's Context, and FamilyDialog
        // gets a new BaseViewModel on each click.
        Button(onClick = {
            BodyIndexTipsDialog(
                context, context.resources.getString(R.string.tir_desc), "glucose", "＜1.4 mmol/L", "＞2.0 mmol/L"
            )
        }) {
            Text(text = "测试")
        }
        Spacer(modifier = Modifier.height(30.dp))
        Button(onClick = {
            FamilyDialog(context, BaseViewModel()) {
                Log.e("DialogPreview", "FamilyDialog 确定点击事件")
            }
        }) {
            Text(text = "FamilyDialog")
        }
    }
    DialogContentTwoButton(
        content = "点击确定后会进行删除操作，删除后将无法恢复",
        show = show,
        onDismiss = { show = false },
        onConfirm = { show = false }
    )
}

@Preview(showBackground = true)
@Composable
fun MyDialog4PreView() {
    // Always shown with no-op callbacks, so it stays open in the preview.
    DialogTitleWarn(title = "压缩机电路短路", titleIcon = R.mipmap.icon_title_more, titleColor = Color.Red,
        warnCode = "错误码：E4",
        content = "请关闭电源后再重启设备，调高氧流量，观察设备是否恢复正常。\n\n如果此状况持续，停止使用机器，请立即联系客服。",
        show = true,
        onDismiss = { },
        onConfirm = { })
}

@Preview(showBackground = true)
@Composable
fun BottomDialogPreview() {
    // Tapping the "展开" text sets show, which BottomDialog's effect turns into the enter slide.
    var show by remember { mutableStateOf(true) }
    Text(text = "展开", modifier = Modifier.clickable { show = true })
    Box(
        contentAlignment = Alignment.TopStart
    ) {
        BottomDialog(
            modifier = Modifier
                .fillMaxWidth()
                .height(410.dp),
            showDialog = show,
            onDismiss = { show = false }) {
            Column {
                Text(
                    text = "AAA", modifier = Modifier
                        .fillMaxWidth()
                        .height(50.dp)
                        .background(Color.Red)
                )
                Text(
                    text = "AAA", modifier = Modifier
                        .fillMaxWidth()
                        .height(50.dp)
                        .background(Color.Green)
                )
            }
        }
    }
}
//endregion
