/*
 * Hosts two pages, identified by integer states, in one vertically scrolling column, and switches
 * between them when a drag goes past the bottom of page A or the top of page B; it also provides a
 * plain scrolling column that stays pinned to the bottom as its content updates. Both attach a
 * NestedScrollConnection that sees drags before and after the verticalScroll modifier uses them.
 * In the two-page widget, onPostScroll adds leftover drag to overscrollY and arms a ready flag
 * once it passes 56 dp. The next drag frame in onPreScroll, or the release in onPreFling, then
 * calls callback with the other page's state. A downward drag turns off bottom-following, and
 * reaching the bottom turns it back on.
 */
package com.norvefen.uhealth.view.compose.widgets

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Velocity
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import kotlin.math.abs

/**
 * 作用与纵向
 * 处理两个页面累加的传固定尺寸content
 * 手势上滑的不带回弹效果的覆盖的content
 * 手势下滑的不带回弹效果的覆盖的content
 * @param state 当前状态
 * @param pageAState A页
 * @param pageBState B页
 * @param callback 状态回调
 * @param isSwipeToSwitchEnabled 是否启用滑动切换
 * @param key1 生命周期更新锚点
 * @param key2 生命周期更新锚点
 * @param content 内容
 */
@Composable
fun NorveFenSlideUpDown(
  state: Int,
  pageAState: Int,
  pageBState: Int,
  callback: (Int) -> Unit,
  isSwipeToSwitchEnabled: Boolean = true,
  key1: Any? = null,
  key2: Any? = null,
  content: @Composable (Int) -> Unit
) {
  // The Column and the connection share this scroll position to decide whether the content is at
  // the top or the bottom.
  val scrollState = rememberScrollState()
  // These flags are armed in onPostScroll and acted on in onPreScroll or onPreFling. Only a later
  // event can trigger the switch.
  val readyToSwitchToPageB = remember { mutableStateOf(false) }
  val readyToSwitchToPageA = remember { mutableStateOf(false) }
  // Holds the drag that is left over at an edge. It is negative when pulling up at the bottom of
  // A, positive when pulling down at the top of B, and compared by absolute value.
  val overscrollY = remember { mutableFloatStateOf(0f) }
  val density = LocalDensity.current
  // For example, at density 2.0 the threshold is 112 px. Leftover upward drags of -40 px each sum
  // to -120 on the third frame, which is past 112, so readyToSwitchToPageB is armed.
  val dragThresholdPx = remember(density) { with(density) { 56.dp.toPx() } }

  val scrollCoroutine = rememberCoroutineScope()

  // 是否跟随到底部
  val followContent = remember(state) {
    // Because it is keyed on state, every page switch starts a fresh flag with following turned
    // on.
    mutableStateOf(true)
  }
  val atBottom by remember {
    derivedStateOf {
      // When maxValue is 0, the value 0 is greater than or equal to 0, so content shorter than the
      // viewport counts as being at the bottom.
      scrollState.value >= scrollState.maxValue
    }
  }

  // This runs only when atBottom changes, so leaving the bottom does not clear following; only
  // downward drags and flings clear it.
  LaunchedEffect(atBottom) {
    if (atBottom) {
      followContent.value = true
    }
  }

  // key1 and key2 act as update anchors. The launch uses the composition scope, so a later key
  // change does not cancel a scroll that is already running.
  LaunchedEffect(key1, key2) {
    if (followContent.value) {
      scrollCoroutine.launch {
        scrollToBottom(scrollState)
      }
    }
  }

  // On each page change, the scroll position, the overscroll and both flags are reset, so the new
  // page starts with no switch progress carried over.
  LaunchedEffect(state) {
    scrollState.scrollTo(0)
    readyToSwitchToPageA.value = false
    readyToSwitchToPageB.value = false
    overscrollY.floatValue = 0f
  }

  // The object captures state, the page ids and the enable flag as values, so these keys rebuild
  // it. Without them, its comparisons would use stale pages.
  val nestedScrollConnection = remember(state, pageAState, pageBState, isSwipeToSwitchEnabled) {
    object : NestedScrollConnection {
      override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        // A positive y means the finger is moving down, away from the bottom. This clears
        // following even when swipe switching is turned off.
        if (source == NestedScrollSource.Drag && available.y > 0f) {
          followContent.value = false
        }
        if (!isSwipeToSwitchEnabled) {
          return Offset.Zero
        }
        // **关键逻辑**：检查上一帧是否已准备好切换，如果是，则在这一帧消费掉所有滚动距离并触发切换
        if (source == NestedScrollSource.Drag) {

          // An armed flag plus a further drag in the same direction switches the page and consumes
          // the whole delta, so the content does not scroll in that frame.
          if (readyToSwitchToPageB.value && available.y < 0f && state == pageAState) {
            callback.invoke(pageBState)
            overscrollY.floatValue = 0f
            return available // 全部消费
          }
          if (readyToSwitchToPageA.value && available.y > 0f && state == pageBState) {
            callback.invoke(pageAState)
            overscrollY.floatValue = 0f
            return available // 全部消费
          }

          // 否则，执行正常的阻尼滑动

          val isAtBottom = scrollState.maxValue==0 || scrollState.value >= scrollState.maxValue
          val isAtTop = scrollState.value == 0
          // At an edge, heading toward the other page, nothing is pre-consumed. The scroll
          // modifier cannot move, so the full delta reaches onPostScroll as available and is added
          // there.
          val canSwitchToB = (state == pageAState) && isAtBottom && (available.y < 0f)
          val canSwitchToA = (state == pageBState) && isAtTop && (available.y > 0f)
          if (canSwitchToB || canSwitchToA) {
            return Offset.Zero
          }
          // Everywhere else, 30% is consumed before scrolling. A -20 px drag gives -6 here and -14
          // to the scroll modifier, so the content moves slower than the finger.
          return Offset(x = 0f, y = available.y * 0.3f)
        }
        return Offset.Zero
      }

      override fun onPostScroll(
        consumed: Offset,
        available: Offset,
        source: NestedScrollSource
      ): Offset {
        if (!isSwipeToSwitchEnabled) {
          return Offset.Zero
        }
        if (source == NestedScrollSource.Drag) {
          // 检查条件
          val isAtBottom = (scrollState.maxValue==0) || scrollState.value >= scrollState.maxValue
          val isAtTop = scrollState.value == 0

          // Crossing the threshold arms the flag once, and falling back under it disarms it. Each
          // change returns available, which claims the leftover from parent connections.
          if (state == pageAState && isAtBottom && available.y < 0f) {
            overscrollY.floatValue += available.y
            if (abs(overscrollY.floatValue) > dragThresholdPx) {
              if (!readyToSwitchToPageB.value) {
                readyToSwitchToPageB.value = true
                return available
              }
            } else {
              if (readyToSwitchToPageB.value) {
                readyToSwitchToPageB.value = false
                return available
              }
            }

          } else if (state == pageBState && isAtTop && available.y > 0f) {
            // This mirrors the page A case: downward leftover at the top of B builds up toward
            // readyToSwitchToPageA.
            overscrollY.floatValue += available.y
            if (abs(overscrollY.floatValue) > dragThresholdPx) {
              if (!readyToSwitchToPageA.value) {
                readyToSwitchToPageA.value = true
                return available
              }
            } else {
              if (readyToSwitchToPageA.value) {
                readyToSwitchToPageA.value = false
                return available
              }
            }

          } else {

            // Any other drag clears the accumulated overscroll, so switch progress must be built
            // up in one continuous push at the edge.
            if (overscrollY.floatValue != 0f) {
              overscrollY.floatValue = 0f
            }
            // 当滑动方向改变或不满足切换条件时，重置准备状态。
            if (readyToSwitchToPageB.value) {
              // 反向滑动时取消准备切换
              if (consumed.y > 0f || available.y > 0f && consumed.y == 0f) {
                // The B flag is dropped when the content actually scrolled down, or when a
                // downward drag found nothing to consume.
                readyToSwitchToPageB.value = false
              }
            }
            // The A flag is dropped in the same way for upward movement.
            if (readyToSwitchToPageA.value) {
              // 反向滑动时取消准备切换
              if (consumed.y < 0f || available.y < 0f && consumed.y == 0f) {
                readyToSwitchToPageA.value = false
              }
            }
            return Offset.Zero
          }
          // In both edge branches, the leftover is reported as consumed even when no flag changed.
          return available
        }

        return Offset.Zero
      }

      /**
       * This runs at release. A downward velocity stops bottom-following in the same way as a
       * downward drag.
       */
      override suspend fun onPreFling(available: Velocity): Velocity {

        if (available.y > 0f) {
          followContent.value = false
        }
        if (!isSwipeToSwitchEnabled) {
          return Velocity.Zero
        }
        // 在用户松手的瞬间，如果已准备好切换，消费掉所有速度并触发切换，完全阻止内部滚动。
        if (readyToSwitchToPageB.value && available.y < 0f && state == pageAState) {
          // Releasing with velocity in the armed direction switches the page and takes the whole
          // velocity, so no inner fling scroll happens.
          callback.invoke(pageBState)
          overscrollY.floatValue = 0f
          return available // 全部消费
        }
        if (readyToSwitchToPageA.value && available.y > 0f && state == pageBState) {
          callback.invoke(pageAState)
          overscrollY.floatValue = 0f
          return available // 全部消费
        }
        return Velocity.Zero
      }

      /**
       * No fling velocity is claimed after the scroll, so the leftover is passed on to ancestor
       * connections.
       */
      override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
        return Velocity.Zero
      }
    }
  }

  // 动画效果定义：让切换时的效果更明确
  val transitionSpec: AnimatedContentTransitionScope<Int>.() -> ContentTransform = remember(pageBState, pageAState) {
    {
      // 如果目标是 PageB，则从底部滑入；如果目标是 PageA，则从上部滑入
      if (targetState == pageBState && initialState == pageAState) {
        // 从 PageA 切换到 PageB
        slideInVertically(tween(800)) { fullHeight -> fullHeight } togetherWith // 新页面从底部滑入
            // An offset of fullHeight starts or ends one full height below, and -fullHeight one
            // full height above. A to B therefore moves upward, in the direction of the drag.
            slideOutVertically(tween(800)) { fullHeight -> -fullHeight }   // 旧页面从顶部滑出
      } else if (targetState == pageAState && initialState == pageBState) {
        // 从 PageB 切换到 PageA
        slideInVertically(tween(800)) { fullHeight -> -fullHeight } togetherWith // 新页面从顶部滑入
            slideOutVertically(tween(800)) { fullHeight -> fullHeight }   // 旧页面从底部滑出
      } else {
        // 统一处理两个方向的切换
        slideInVertically(tween(800)) { fullHeight ->
          if (targetState > initialState) fullHeight else -fullHeight // 根据状态值大小决定滑入方向
        } togetherWith slideOutVertically(tween(800)) { fullHeight ->
          if (targetState > initialState) -fullHeight else fullHeight // 根据状态值大小决定滑出方向
        }
      }
    }
  }

  // The verticalScroll range is the size of the page currently shown, which is why a page change
  // resets the scroll to 0.
  Column(
    modifier = Modifier
      .fillMaxSize()
      .nestedScroll(nestedScrollConnection)
      .verticalScroll(scrollState),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
  ) {
    // In the fallback spec for any other pair, the page with the higher state enters from below;
    // for example, 3 to 7 slides in from the bottom.
    AnimatedContent(
      targetState = state,
      transitionSpec = transitionSpec,
      label = "PageAnimation"
    ) { targetState ->
      content(targetState)
    }
  }
}

/**
 * 作用于纵向滚动
 * 视图滑动填充到超过实际尺寸时会开启隐式跟随页面
 * 隐式跟随会在已经至底部且接受相应更新条件到达底部
 * 也可以直接下滑解锁
 * 没有上滑回弹
 * @param textState 更新锚点，为空时直接滚动到底部
 * @param isSwipe 跟随状态下是否滚动到底部
 * @param content 内容
 */
@Composable
fun NorveFenAutoBottomSuction(
  textState: String?,
  isSwipe: Boolean,
  modifier: Modifier = Modifier,
  content: @Composable () -> Unit
) {

  // This scope is composition-scoped, so scrolls launched by the effect below outlive each change
  // of textState.
  val scrollCoroutine = rememberCoroutineScope()
  val scrollState = rememberScrollState()

  // 是否跟随到底部
  val followContent = remember {
    // Unlike in the two-page widget, this flag has no key, so it lasts for the whole composable.
    mutableStateOf(true)
  }
  val atBottom by remember {
    derivedStateOf {
      scrollState.value >= scrollState.maxValue
    }
  }

  // Following resumes as soon as the user returns to the bottom, including for content that fits
  // the viewport.
  LaunchedEffect(atBottom) {
    if (atBottom) {
      followContent.value = true
    }
  }

  LaunchedEffect(textState) {
    // Null or blank text always scrolls to the bottom. Other updates scroll only while following
    // is on and isSwipe is true.
    if (textState.isNullOrBlank() || (followContent.value && isSwipe)) {
      scrollCoroutine.launch {
        scrollToBottom(scrollState)
      }
    }
  }

  // No keys are needed, because the connection only writes to the remembered followContent state.
  val nestedScrollConnection = remember {
    object : NestedScrollConnection {
      override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        if (source == NestedScrollSource.Drag && available.y > 0f) {
          followContent.value = false
        }
        // Nothing is consumed, so scrolling behaves normally; the connection only watches the
        // direction.
        return Offset.Zero
      }

      override suspend fun onPreFling(available: Velocity): Velocity {
        if (available.y > 0f) {
          followContent.value = false
        }
        return Velocity.Zero
      }

    }

  }

  // The caller's modifier is applied before the fill, nested scroll and scroll modifiers.
  Column(
    modifier = modifier
      .fillMaxSize()
      .nestedScroll(nestedScrollConnection)
      .verticalScroll(scrollState),
    horizontalAlignment = Alignment.CenterHorizontally
  ) {
    content()
  }

}

/**
 * At 1800 dp the page is taller than a screen, so it has a real bottom to overscroll past.
 */
@Composable
fun PageA(onClick: () -> Unit) {
  // 为每个页面设置不同的颜色，方便区分
  Box(Modifier
    .fillMaxWidth()
    .height(1800.dp)
    .background(Color.Green)) {
    Button(onClick = onClick) {
      Text("转到 B 页")
    }
  }
}

/**
 * Its button sets state 2, which the preview routes outside the two-page widget.
 */
@Composable
fun PageB(onClick: () -> Unit) {
  Box(Modifier
    .fillMaxWidth()
    .height(1800.dp)
    .background(Color.Red)) {
    Button(onClick = onClick) {
      Text("转到 C 页")
    }
  }
}
/**
 * Its button sets state 10 and brings back page A inside the two-page widget.
 */
@Composable
fun PageC(onClick: () -> Unit) {
  Box(Modifier
    .fillMaxWidth()
    .height(1800.dp)
    .background(Color.Yellow)) {
    Button(onClick = onClick) {
      Text("转到 C 页")
    }
  }
}

/**
 * 预览函数，用于在 Android Studio 中查看效果
 */
@Preview(showSystemUi = true)
@Composable
fun TestPagePreView() {
  // 使用一个 state 变量来管理当前页面，需要添加 remember 来保持状态
  val currentPage = remember {
    // The preview starts at 10, which the widget below treats as pageAState.
    mutableIntStateOf(10)
  }

  // States 10 and 11 share one branch, so switching between them keeps the same
  // NorveFenSlideUpDown and animates. State 2 replaces the widget entirely.
  when (currentPage.intValue) {
    2 -> {
      PageC(onClick = { currentPage.intValue = 10 })
    }

    10, 11 -> {
      NorveFenSlideUpDown(
        state = currentPage.intValue,
        pageAState = 10,
        pageBState = 11,
        callback = { state -> currentPage.intValue = state },
      ) { pageState ->
        when (pageState) {
          // The content lambda maps each animated target state to its page.
          10 -> {
            PageA(onClick = { currentPage.intValue = 11 })
          }

          11 -> {
            PageB(onClick = { currentPage.intValue = 2 })
          }
        }
      }
    }
  }
}
