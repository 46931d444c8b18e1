/*
 * Turns drags at a page's scroll edge into movement of a shared vertical offset between 0 (Page.A)
 * and -screenHeight (Page.B), then decides on release whether to switch pages. onPreScroll snaps
 * the offset by each drag delta in a launched coroutine and consumes that delta, so the inner
 * scroll does not also move. onPostFling compares the offset with a threshold of one eighth of the
 * screen height. It then either reports the other page through onPageChange or animates back.
 * currentPage is a constructor value, so an instance always judges by the page it was built with.
 */
package com.norvefen.uhealth.view.compose.widgets

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.ScrollState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class EnabledNestedScrollConnection(
    private val offsetY: Animatable<Float, AnimationVector1D>,
    private val screenHeight: Float,
    private val currentPage: Page,
    private val pageAScrollState: ScrollState,
    private val coroutineScope: CoroutineScope,
    private val pageBScrollState: ScrollState,
    private val onPageChange: (Page) -> Unit,
) : NestedScrollConnection {

    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        val delta = available.y
        // 只处理拖动产生的滚动
        if (source != NestedScrollSource.Drag) return Offset.Zero
        // 当前 offsetY 值
        val currentOffset = offsetY.value
        // 最小偏移，等于 -screenHeight
        val minimumOffset = -screenHeight
        // 最大偏移，等于 0
        val maximumOffset = 0f
        // A 页上滑至底
        if (currentPage == Page.A && delta < 0 && pageAScrollState.canScrollForward.not()) {
            // snapTo suspends, so it runs in the scope, while the delta is reported as consumed
            // right away.
            coroutineScope.launch {
                // For example, offset -100 with delta -30 gives -130, and the result can never
                // pass -screenHeight.
                snapOffsetForPageA(currentOffset, delta, minimumOffset, maximumOffset, offsetY)
            }
            // 返回消费掉当前滑动距离
            return Offset(x = 0f, y = delta)
        }
        // B 页下拉至顶
        if (currentPage == Page.B && delta > 0 && pageBScrollState.canScrollBackward.not()) {
            coroutineScope.launch {
                snapOffsetForPageB(currentOffset, delta, minimumOffset, maximumOffset, offsetY)
            }
            // 返回消费掉当前滑动距离
            return Offset(x = 0f, y = delta)
        }
        return Offset.Zero
    }

    override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
        // 如果当前页已在正确位置而整体偏移也已经归零（或正常状态）
        if ((currentPage == Page.A && offsetY.value == 0f) || (currentPage == Page.B && offsetY.value == -screenHeight)) {
            return super.onPostFling(consumed, available)
        }
        // 定义阈值（滑动距离超过屏幕高的 1/8 时，认为松手后应该切换到目标页）
        val threshold = screenHeight / 8
        when {
            // 当前在 A 页且向上拖动超过阈值，则切换到 B 页
            (currentPage == Page.A && offsetY.value < -threshold) -> {
                onPageChange(Page.B)
            }
            // 当前在 B 页且向下拖动超过阈值，则切换回 A 页
            (currentPage == Page.B && offsetY.value > (-screenHeight + threshold)) -> {
                onPageChange(Page.A)
            }
            else -> {
                // Below the threshold, the offset animates back to the current page's resting
                // position.
                val targetOffset = if (currentPage == Page.A) 0f else -screenHeight
                coroutineScope.launch {
                    animateOffsetTo(offsetY, targetOffset)
                }
            }
        }
        // Returns the default result, so this connection consumes no fling velocity.
        return super.onPostFling(consumed, available)
    }
}
