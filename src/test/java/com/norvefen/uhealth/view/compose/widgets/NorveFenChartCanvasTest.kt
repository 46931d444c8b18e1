/*
 * Checks that NorveFenChartCanvas reports current values after its series change while its x
 * labels stay the same. In the first test the check is a tap on the last day after the change. In
 * the second it is the callback that fires when only the second series changes. Each test hosts
 * the composable in a bare ComponentActivity and holds a series in mutableStateOf, so assigning it
 * recomposes the chart. Reported values are collected in a list that is cleared just before the
 * step being checked.
 */
package com.norvefen.uhealth.view.compose.widgets

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The plain Application replaces the app's own, so only the composable and Compose itself run.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class NorveFenChartCanvasTest {
    /**
     * Runs 500 ms of main-looper work, enough for recomposition, layout and posted callbacks.
     */
    private fun advance() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

    @Test fun tapAfterTheValuesOfTheSameDaysChangedReportsTheNewValue() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // Assigning this delegated state later triggers the recomposition under test.
        var series by mutableStateOf(listOf<Float?>(36.5f, 37.0f))
        val reported = mutableListOf<Float?>()
        activity.setContent {
            NorveFenChartCanvas(
                dataSeries1 = series, dataSeries2 = null, xLabels = listOf("12-17", "12-18"),
                yAxisMinValue = 29f, yAxisMaxValue = 47f, text = "°C", modifier = Modifier.size(200.dp, 180.dp)
            ) { value, _ -> reported.add(value) }
        }
        advance()
        // setContent puts the ComposeView as the first child of the content frame, and touches are
        // sent to it.
        val chart = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0)
        // Tapping once before the change means the second tap checks the value reported after the
        // data changed, not a first selection.
        tapLastDay(chart)
        series = listOf(36.5f, 38.2f) // a later reading on the last day
        advance()
        // Reports made so far are dropped, so only the post-change tap is counted.
        reported.clear()

        tapLastDay(chart)
        // Exactly one report, with the new last-day value.
        assertEquals(listOf<Float?>(38.2f), reported)
    }

    @Test fun changedSecondValuesOfTheSameDaysAreReported() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        var second by mutableStateOf(listOf<Float?>(80f, 80f))
        val reported = mutableListOf<Float?>()
        activity.setContent {
            NorveFenChartCanvas(
                dataSeries1 = listOf(120f, 120f), dataSeries2 = second, xLabels = listOf("12-17", "12-18"),
                text = "mmHg", modifier = Modifier.size(200.dp, 180.dp)
            ) { _, value -> reported.add(value) }
        }
        advance()
        // Discards anything reported on the first composition, so only the change below is
        // counted.
        reported.clear()
        second = listOf(80f, 85f) // a later reading on the last day, the same first value
        advance()
        // A change in the second series alone must still be reported, without any tap.
        assertEquals(listOf<Float?>(85f), reported)
    }

    private fun tapLastDay(chart: View) {
        val x = chart.width * 3f / 4 // the last day's half of the chart
        // Half the height keeps the tap inside the plot vertically.
        val y = chart.height / 2f
        val at = SystemClock.uptimeMillis()
        chart.dispatchTouchEvent(MotionEvent.obtain(at, at, MotionEvent.ACTION_DOWN, x, y, 0))
        // A down and an up at the same point 50 ms apart make a tap. The looper is then idled so
        // the tap callback runs before the caller checks.
        chart.dispatchTouchEvent(MotionEvent.obtain(at, at + 50, MotionEvent.ACTION_UP, x, y, 0))
        advance()
    }
}
