/*
 * Shows guide pages (an image, an optional title and a description) in a horizontal pager that can
 * turn by itself and play each shown page's voice clip. The three public overloads only rename
 * their flags and feed one private GuidePager. GuidePager owns the pager state, a remembered
 * MediaPlayer slot and a lifecycle observer. Page turning, voice playback and pausing on ON_PAUSE
 * run as three separate effects that share that MediaPlayer slot.
 */
package com.norvefen.uhealth.view.compose.widgets

import android.media.MediaPlayer
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.norvefen.uhealth.R
import com.seldalia.mydemo.ui.theme.enabledButtonColor
import com.seldalia.mydemo.ui.theme.textColor_222
import com.seldalia.mydemo.ui.theme.textColor_999
import kotlinx.coroutines.delay

/**
 * This is the wait on each page before an automatic turn. The wait restarts whenever the current
 * page changes, and a manual swipe also changes it.
 */
private const val LOOP_DELAY_MILLIS = 4000L
private const val PAGE_ANIMATION_MILLIS = 500

/**
 * A static guide (e.g. the empty state of a 4G device): its pages without voice. With useUHU the
 * pages turn by themselves.
 */
@Composable
fun NorveFenAutoLoopGuidePlayingButton(
    guideList: List<NorveFenGuideItem>,
    useUHU: Boolean,
) {
    // onVoiceClick is null here, so no speaker button is drawn, and voiceOn is false, so no clip
    // plays.
    GuidePager(guideList, autoLoop = useUHU, voiceOn = false, onVoiceClick = null)
}

/**
 * The measuring guide: pages turn by themselves while isPlayingVoice (auto play); while isLooping
 * (voice on) each shown page's voice is played. The speaker button reports onShowVoiceClick.
 */
@Composable
fun NorveFenAutoLoopGuidePlayingButton(
    guideItems: List<NorveFenGuideItem>,
    isPlayingVoice: Boolean,
    isLooping: Boolean,
    onShowVoiceClick: () -> Unit,
) {
    GuidePager(guideItems, autoLoop = isPlayingVoice, voiceOn = isLooping, onVoiceClick = onShowVoiceClick)
}

/**
 * Same guide as above, named as the thermometer page calls it: isAutoLoop turns the pages,
 * isPlaying plays the pages' voices, the speaker button reports isShowVoiceCallback.
 */
@Composable
fun NorveFenAutoLoopGuidePlayingButton(
    items: List<NorveFenGuideItem>,
    isAutoLoop: Boolean,
    isPlaying: Boolean,
    isShowVoiceCallback: () -> Unit,
    modifier: Modifier = Modifier,
) {
    GuidePager(items, autoLoop = isAutoLoop, voiceOn = isPlaying, onVoiceClick = isShowVoiceCallback, modifier = modifier)
}

@Composable
private fun GuidePager(
    items: List<NorveFenGuideItem>,
    autoLoop: Boolean,
    voiceOn: Boolean,
    onVoiceClick: (() -> Unit)?,
    modifier: Modifier = Modifier,
) {
    // An empty list draws nothing and starts no effect, which also keeps the modulo by items.size
    // below from dividing by zero.
    if (items.isEmpty()) return
    val looping = items.size > 1
    // A large page count lets the pager keep turning forward; page % size is the guide item.
    val pageCount = if (looping) Int.MAX_VALUE / 2 else 1
    // The start page is the middle of the range rounded down to a multiple of the list size, so it
    // shows the first item and can be swiped in both directions. With 3 items, pageCount / 2 is
    // 536870911, 536870911 % 3 is 1, and the start page 536870910 % 3 is 0.
    val pagerState = rememberPagerState(initialPage = if (looping) (pageCount / 2) - (pageCount / 2) % items.size else 0) { pageCount }
    val current = items[pagerState.currentPage % items.size]
    val context = LocalContext.current
    val mediaPlayer: MutableState<MediaPlayer?> = remember { mutableStateOf(null) }
    val lifecycleOwner = LocalLifecycleOwner.current

    // currentPage is a key, so each turn relaunches this effect and starts the next wait. voiceOn
    // is not a key, so the value used is the one from when the wait began.
    LaunchedEffect(autoLoop, pagerState.currentPage, looping) {
        if (autoLoop && looping) {
            delay(LOOP_DELAY_MILLIS)
            if (voiceOn) {
                // With voice on, the turn goes through autoLoopStopAndNextPage, which also
                // receives the player slot and whether the player was playing at that moment.
                autoLoopStopAndNextPage(pagerState, PAGE_ANIMATION_MILLIS, mediaPlayer, mediaPlayer.value?.isPlaying == true)
            } else {
                autoLoopNextPage(pagerState, PAGE_ANIMATION_MILLIS)
            }
        } else {
            autoLoopEmptyAction()
        }
    }
    // The shown page's voice plays while voice is on; turning the page or voice off stops it.
    DisposableEffect(voiceOn, current) {
        val voice = current.voiceRes
        if (voiceOn && voice != null) {
            // If creation fails, by an exception or a null result, the slot is set to null and
            // nothing starts. When voice is off or the item has no voiceRes, the slot keeps its
            // previous value.
            mediaPlayer.value = runCatching { MediaPlayer.create(context, voice) }.getOrNull()?.also { it.start() }
        }
        // The value returned here runs when voiceOn or the shown item changes, or when the pager
        // leaves composition. The isPlaying flag passed to it is read now, at setup.
        NorveFenAutoLoopGuideMediaDispose(mediaPlayer, mediaPlayer.value?.isPlaying == true)
    }
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_PAUSE) {
                // Only a player that is playing is paused. runCatching drops any exception thrown
                // by the player while it is checked or paused.
                runCatching { mediaPlayer.value?.takeIf { it.isPlaying }?.pause() }
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        // The returned disposal receives the owner and the observer. It runs when the lifecycle
        // owner changes or the pager leaves composition.
        NorveFenAutoLoopGuidePlayingButtonDispose(lifecycleOwner, observer)
    }

    Column(modifier = modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
        HorizontalPager(state = pagerState, modifier = Modifier.fillMaxWidth()) { page ->
            val item = items[page % items.size]
            Column(horizontalAlignment = Alignment.CenterHorizontally, modifier = Modifier.fillMaxWidth()) {
                Image(painter = painterResource(item.imageRes), contentDescription = item.title ?: "")
                item.title?.let {
                    Spacer(modifier = Modifier.height(12.dp))
                    NorveFenText(it, color = textColor_222, fontSize = 16.sp)
                }
                Spacer(modifier = Modifier.height(8.dp))
                Text(
                    text = item.description,
                    color = textColor_999,
                    fontSize = 13.sp,
                    textAlign = TextAlign.Center,
                    modifier = Modifier.padding(horizontal = 30.dp)
                )
            }
        }
        if (looping || onVoiceClick != null) {
            Row(
                modifier = Modifier.padding(top = 12.dp),
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                if (looping) {
                    // There is one dot per item, and the current one uses the button colour. The
                    // 1dp padding comes before the background, so each 6dp box paints a 4dp
                    // circle.
                    items.indices.forEach { index ->
                        Box(
                            modifier = Modifier
                                .size(6.dp)
                                .padding(1.dp)
                                .then(Modifier.androidBackground(index == pagerState.currentPage % items.size))
                        )
                    }
                }
                if (onVoiceClick != null) {
                    // The icon follows voiceOn. A click only reports to the caller, which must
                    // change the flag before the icon or the playback changes.
                    Image(
                        painter = painterResource(if (voiceOn) R.mipmap.icon_voice_open else R.mipmap.icon_voice_close),
                        contentDescription = "语音",
                        modifier = Modifier
                            .size(24.dp)
                            .clickable(interactionSource = null, indication = null, onClick = rememberThrottledClick { onVoiceClick() })
                    )
                }
            }
        }
    }
}

private fun Modifier.androidBackground(selected: Boolean): Modifier =
    background(if (selected) enabledButtonColor else Color(0xFFDDDDDD), CircleShape)
