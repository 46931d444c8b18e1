/*
 * Shows two caller-supplied pages stacked vertically and lets a vertical drag move between them,
 * while the caller owns which page is selected. A single animated offset positions both pages:
 * page A is drawn at the offset and page B one container height below it, so 0 shows A and minus
 * the height shows B. A nested scroll connection takes the drag the inner content leaves unused
 * and turns it into offset changes. On fling it either reports the other page through onPageChange
 * or springs back, and the caller must pass that page back as currentPage to finish the move. A
 * PageSwitchingState handle given to both contents lets them request a switch without dragging.
 */
package com.norvefen.uhealth.view.compose.widgets

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.Velocity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.launch
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * 创建页面切换状态控制器，辅助页面控制[NorveFenPageSwitching]切页
 * */
@Composable
fun rememberPageSwitchingState(switchPage: () -> Unit) = remember(switchPage) {
    // Keyed on the lambda, so a new handle is built whenever a different lambda instance arrives,
    // and the handle never keeps a lambda that captured an older currentPage.
    PageSwitchingState(switchPage)
}

/**
 * 页面切换组件主体
 *
 * 当前选择的 Page 由用户自行保存
 * 当用户滑动切换页面时，会调用 [onPageChange] 回调新页面，此后再将新的 Page 赋予给当前控件，就能够展示对应页面
 *
 * @param modifier 控制页面尺寸或者处于某个位置
 * @param currentPage 当前所选中的Page，此为有效数据源
 * @param onPageChange 选择页面时的回调，更新当前所选中的Page
 * @param pageAContent 自定义Page A方面的Content
 * @param pageBContent 自定义Page B方面的Content
 * @param swipeEnabled 是否允许上下滑动切换页面
 * */
@Composable
fun NorveFenPageSwitching(
    currentPage: Page,
    onPageChange: (Page) -> Unit,
    pageAContent: @Composable (ScrollState, PageSwitchingState) -> Unit,
    pageBContent: @Composable (ScrollState, PageSwitchingState) -> Unit,
    modifier: Modifier = Modifier,
    swipeEnabled: Boolean = true
) {
    // Clipping hides whatever part of the two pages lies outside the box, since page B sits one
    // full height below page A and a drag moves both.
    Box(modifier = modifier.clipToBounds()) {
        val scope = rememberCoroutineScope()
        // Both scroll states are hoisted here so the nested scroll connection can check whether
        // page A is at its bottom and page B is at its top.
        val pageAScrollState = rememberScrollState()
        val pageBScrollState = rememberScrollState()

        // 为控制器设置主动切换页面的函数
        // 用户需要主动切换页面时，无需滑动，可以直接通过此句柄进行切换
        val pageSwitchingState = rememberPageSwitchingState {
            // Only reports the opposite page to the caller, based on the currentPage captured at
            // this composition. Nothing moves until the caller passes that page back in.
            onPageChange.invoke(
                when (currentPage) {
                    Page.A -> Page.B
                    Page.B -> Page.A
                }
            )
        }

        // 获取当前容器高度（单位：px）
        BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
            val containerHeight = constraints.maxHeight.toFloat()

            // 滚动偏移量（为0时展示A页面，为-containerHeight时展示B页面）
            // 计算当前页面的偏移量，方便进行动画展示
            val pageOffset = remember {
                // The first value is set without animation so the first frame already shows the
                // right page. There is no key, so later changes go through the LaunchedEffect
                // below.
                Animatable(
                    if (currentPage == Page.A) 0f else -containerHeight
                )
            }

            // 页面或容器高度变化时，以动画移动到对应页面
            LaunchedEffect(currentPage, containerHeight) {
                // Restarts when either key changes. With a height of 1000 and currentPage B it
                // animates to -1000, starting from wherever a drag left the offset. If the height
                // changes while B is shown, the offset moves to the new negative height.
                pageOffset.animateTo(if (currentPage == Page.A) 0f else -containerHeight)
            }

            // Consumes nothing in any callback, so with swiping off the inner content scrolls
            // normally and the offset never changes.
            val disabledNestedScrollConnection = remember {
                object : NestedScrollConnection {}
            }
            // Rebuilt when the page, height or scroll states change, so restOffset and the edge
            // checks always use current values. pageOffset is not a key because the same
            // Animatable is remembered for the life of the box.
            val enabledNestedScrollConnection = remember(
                containerHeight,
                currentPage,
                pageAScrollState,
                pageBScrollState
            ) {
                object : NestedScrollConnection {
                    // 当前页面静止时的偏移量
                    private val restOffset = if (currentPage == Page.A) 0f else -containerHeight

                    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
                        // Displacement is how far the pages sit from rest. Example with height
                        // 1000 on page A: a drag left the offset at -300, and the finger now moves
                        // down with y = +100. The product is negative, so the target is min(-200,
                        // 0) = -200 and 100 is consumed before the page content scrolls. With y =
                        // +500 the target is clamped to 0, 300 is consumed, and 200 passes on to
                        // the content.
                        val displacement = pageOffset.value - restOffset
                        // 页面已被拖离静止位置且手势反向时，先将页面拖回
                        if (source != NestedScrollSource.UserInput || displacement == 0f ||
                            displacement * available.y >= 0f
                        ) {
                            return Offset.Zero
                        }
                        val target = if (displacement < 0f) {
                            minOf(pageOffset.value + available.y, restOffset)
                        } else {
                            maxOf(pageOffset.value + available.y, restOffset)
                        }
                        val consumedY = target - pageOffset.value
                        // snapTo suspends, so it runs in the composition scope. The consumed
                        // amount comes from the computed target and is not read back from the
                        // Animatable.
                        scope.launch { pageOffset.snapTo(target) }
                        return Offset(0f, consumedY)
                    }

                    override fun onPostScroll(
                        consumed: Offset,
                        available: Offset,
                        source: NestedScrollSource
                    ): Offset {
                        // This callback receives only the delta the inner scroll did not use, so
                        // the page moves only once the content has reached its edge.
                        if (source != NestedScrollSource.UserInput) return Offset.Zero
                        // 页面A滚动到底部后继续上滑，或页面B滚动到顶部后继续下滑时拖动页面
                        val canDrag = when (currentPage) {
                            Page.A -> available.y < 0f && pageAScrollState.value == pageAScrollState.maxValue
                            // Negative y means the finger moves up. Page A may be pulled up only
                            // when its scroll sits at maxValue, and page B may be pulled down only
                            // when its scroll is at 0.
                            Page.B -> available.y > 0f && pageBScrollState.value == 0
                        }
                        if (!canDrag) return Offset.Zero
                        // The clamp keeps the offset between the two rest positions. Example with
                        // height 1000 on A: an offset of -980 with y = -50 gives -1030, which is
                        // clamped to -1000, so only 20 is consumed.
                        val target = (pageOffset.value + available.y).coerceIn(-containerHeight, 0f)
                        val consumedY = target - pageOffset.value
                        scope.launch { pageOffset.snapTo(target) }
                        return Offset(0f, consumedY)
                    }

                    /**
                     * Runs when the finger lifts, before the inner content flings. A zero
                     * displacement returns zero, so the content keeps its full fling.
                     */
                    override suspend fun onPreFling(available: Velocity): Velocity {
                        val displacement = pageOffset.value - restOffset
                        if (displacement == 0f) return Velocity.Zero
                        // 拖动超过一半高度时切换页面，否则回弹
                        if (abs(displacement) > containerHeight / 2) {
                            onPageChange(if (currentPage == Page.A) Page.B else Page.A)
                        } else {
                            pageOffset.animateTo(restOffset)
                        }
                        // The whole velocity is consumed, so the inner content does not also fling
                        // while the page settles.
                        return available
                    }
                }
            }

            val realNestedScrollConnection = if (swipeEnabled) {
                enabledNestedScrollConnection
            } else {
                disabledNestedScrollConnection
            }

            // 两个页面的容器
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .nestedScroll(realNestedScrollConnection)
            ) {
                // 页面A容器
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .offset { IntOffset(0, pageOffset.value.roundToInt()) }
                ) {
                    // Both contents stay composed at all times, which keeps each page's scroll
                    // position across switches. The offset lambda reads the value during
                    // placement, so a drag moves the pages without recomposing them.
                    pageAContent.invoke(pageAScrollState, pageSwitchingState)
                }

                // 页面B容器（位于页面A下方一个容器高度处）
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .offset { IntOffset(0, (pageOffset.value + containerHeight).roundToInt()) }
                ) {
                    // Example with height 1000: an offset of -1000 places B at 0, filling the box,
                    // and an offset of -400 places its top edge at 600.
                    pageBContent.invoke(pageBScrollState, pageSwitchingState)
                }
            }
        }
    }
}

// 预览组件
@Preview
@Composable
fun PageSwitchingPreviewSwipeDisabled() {
    // The preview owns the selected page, and onPageChange below writes it back, which completes
    // the loop the switcher relies on.
    var currentPage by remember { mutableStateOf(Page.A) }
    var swipeEnabled by remember { mutableStateOf(true) }
    // When the index flips to 1, the switcher leaves composition, so its remembered offset and
    // scroll states are discarded and start fresh on return.
    var pageIndex by remember { mutableStateOf(0) }

    Column(modifier = Modifier) {
        Row(modifier = Modifier) {
            // 启用/禁用滑动按钮
            Button(onClick = { swipeEnabled = !swipeEnabled }) {
                Text(if (swipeEnabled) "禁用滑动" else "启用滑动")
            }

            // 页面切换按钮
            Button(onClick = { currentPage = Page.A }) {
                Text("切换到A")
            }
            Button(onClick = { currentPage = Page.B }) {
                Text("切换到B")
            }
        }
        Row(modifier = Modifier) {
            // 页面索引按钮
            Button(onClick = { pageIndex = (pageIndex + 1) % 2 }) {
                Text("切换页面范围")
            }
        }
        if (pageIndex==0) {
            NorveFenPageSwitching(
                currentPage = currentPage,
                onPageChange = { currentPage = it },
                pageAContent = { scrollState, switch ->
                    DefaultPageAContent(scrollState, switch)
                },
                pageBContent = { scrollState, switch ->
                    DefaultPageBContent(scrollState, switch)
                },
                modifier = Modifier.padding(40.dp),
                swipeEnabled = swipeEnabled
            )
        } else {
            Column(modifier = Modifier
                .fillMaxSize()
                .background(
                    brush = Brush.verticalGradient(
                        colors = listOf(
                            Color.White,
                            Color.Red
                        )
                    )
                )) {

            }
        }
    }

}

@Composable
fun DefaultPageAContent(scrollState: ScrollState, pageState: PageSwitchingState) {
    // The scroll state must be applied here because the switcher reads its value and maxValue to
    // decide when a drag may move the page. The padding after verticalScroll pads the scrolled
    // content, not the viewport.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFF87CEEB)) // 页面A背景色
            .verticalScroll(scrollState) // 必须：应用滚动状态
            .padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            "这是自定义页面 A",
            modifier = Modifier.padding(vertical = 20.dp),
            fontSize = 24.sp
        )

        Text(
            "滚动到底部后继续上滑，切换到页面B",
            modifier = Modifier.padding(bottom = 20.dp),
            color = Color.DarkGray,
            fontSize = 16.sp
        )

        // 长内容确保可滚动
        repeat(30) { index ->
            Text(
                "页面 A 的内容 - 滚动项 ${index + 1}",
                modifier = Modifier.padding(8.dp),
                fontSize = 18.sp
            )
        }

        // This button sits after the long list, so on page A it can only be reached after
        // scrolling down.
        Button(onClick = {
            // 切页
            pageState.switchPage()
        }) {
            Text("切换到页面B")
        }
    }
}

@Composable
fun DefaultPageBContent(scrollState: ScrollState, pageState: PageSwitchingState) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFF90EE90)) // 页面B背景色
            .verticalScroll(scrollState) // 必须：应用滚动状态
            .padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            "这是自定义页面 B",
            modifier = Modifier.padding(vertical = 20.dp),
            fontSize = 24.sp
        )

        Text(
            "滚动到顶部后继续下滑，切换到页面A",
            modifier = Modifier.padding(bottom = 20.dp),
            color = Color.DarkGray,
            fontSize = 16.sp
        )

        Button(onClick = {
            // 切页
            pageState.switchPage()
        }) {
            Text("切换到页面A")
        }

        // 长内容确保可滚动
        repeat(50) { index ->
            Text(
                "页面 B 的内容 - 滚动项 ${index + 1}",
                modifier = Modifier.padding(8.dp),
                fontSize = 18.sp
            )
        }

        // A horizontal list dispatches only x deltas, so its drags give the switcher no y to act
        // on and never move the page.
        LazyRow {
            items(100) {
                Button(onClick = {

                }) {
                    Text("第$it 个元素")
                }
            }
        }

        // The fixed height gives the LazyColumn bounded constraints inside the vertically
        // scrolling parent. Its leftover scroll goes to the outer column first, then to the
        // switcher.
        Column(
            modifier = Modifier
                .height(200.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // 内部嵌套的可滚动列表
            LazyColumn {
                items(100) {
                    Button(onClick = {

                    }) {
                        Text("第$it 个元素")
                    }
                }
            }
        }
    }
}
