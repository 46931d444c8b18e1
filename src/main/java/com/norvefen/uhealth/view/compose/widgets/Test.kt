/*
 * Embeds classic Android views into Compose through AndroidView. XmlInComposeExample inflates an
 * XML layout and keeps its TextView in step with a remembered string that a button click changes.
 * BoChartViewPreview wraps a BoChartView in a LinearLayout, configures it once in the factory and
 * pushes the current data on each update pass. XmlInComposePreview feeds mock chart data through
 * that wrapper for the design-time preview.
 */
package com.norvefen.uhealth.view.compose.widgets

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.norvefen.uhealth.R
import com.norvefen.uhealth.widget.BoChartView

/**
 * Empty class with no members; the composables in this file are top-level functions and do not use
 * it.
 */
class Test

/**
 * 在 Compose 中嵌入 XML 布局的 Composable 函数
 */
@Composable
fun XmlInComposeExample() {
    // 创建 Column 布局
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // 添加标题文本
        Text(
            text = "这是Compose中的文本",
            modifier = Modifier.padding(bottom = 16.dp),
            style = MaterialTheme.typography.headlineMedium
        )
        
        // 添加显示 XML 布局的 AndroidView
        var state by remember {
            // The update lambda below reads this state, so Compose reruns update whenever the
            // state changes, and remember keeps the value across recompositions.
            mutableStateOf("初始文本")
        }

        // The factory runs once to build the view; update runs after it and again on later
        // changes. Both look up the TextView by id, and the !! throws if the id is missing from
        // the layout.
        AndroidView(
            factory = { context ->
                val myView = BoChartView(context)
                // 从 XML 布局文件中填充 View
                val view = LayoutInflater.from(context).inflate(R.layout.xml_layout, null)
                
                // 获取 XML 中的 Button
                val button: Button = view.findViewById(R.id.button)!!
                
                // 获取 XML 中的 TextView
                val textView: TextView = view.findViewById(R.id.textView)!!
                textView.text = state

                // 为按钮添加点击监听器
                button.setOnClickListener {
                    // Writing the state schedules the update lambda, which will set the same text
                    // again.
                    state = "按钮被点击了"
                    // Setting the text directly shows the change at once instead of waiting for
                    // the update pass.
                    textView.text = state
                }
                
                view
            },
            update = {
                val textView: TextView = it.findViewById(R.id.textView)!!
                textView.text = state
            }
        )
    }
}

/**
 * 血氧图表组件值预览（用于Compose预览）
 * @param covertData 转换后的数据
 * @param canDrag 是否可拖动
 */
@Composable
fun BoChartViewPreview(
    covertData: List<Int>,
    canDrag: Boolean = true,
    minValue :Int=80,
    maxValue:Int = 100,
    unit: String="",
    iconRes: Int = R.drawable.ic_bo_oxy_chart_tag_img,
    goodMin:Int = 95,
    goodMax:Int = 100,
    tag:String="Bo"
) {
    // The factory builds the wrapper and chart only once. Later recompositions reach only update,
    // which finds the chart as child 0 of the wrapper (the only child added) and passes it
    // covertData through updateData.
    Box(
        contentAlignment = Alignment.TopStart
    ) {
        // 使用 AndroidView 嵌入原有的 BoChartView
        AndroidView(
            factory = { context ->
                // 创建父布局容器
                val parentLayout = android.widget.LinearLayout(context).apply {
                    // Vertical orientation with a single child; the wrapper matches its parent,
                    // while the AndroidView modifier limits the height to 200dp.
                    orientation = android.widget.LinearLayout.VERTICAL
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                }

                val myView = BoChartView(context).apply {
                    // With the defaults this passes 80, 100, "", the oxygen tag icon, 95 and 100,
                    // in that order.
                    prepareSet(minValue, maxValue, unit, iconRes,goodMin,goodMax)
                    // Inside apply, the bare tag is the function parameter, because parameters
                    // shadow receiver members; this.tag is the view's own property.
                    this.tag = tag

                    // Only one mode is set: canDrag true calls setCanDrag(true), false calls
                    // setShowLast(true), and neither setter is ever called with false.
                    if(canDrag){
                        setCanDrag(true)
                    }else{
                        setShowLast(true)
                    }
                    // Initial data is set in the factory after the range and mode calls; later
                    // values arrive through updateData in update.
                    setDefData(covertData)
                    // LinearLayout.LayoutParams matches the wrapper type, so the chart fills the
                    // wrapper in both directions.
                    layoutParams = android.widget.LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                }
                parentLayout.addView(myView)
                parentLayout

            },
            modifier = Modifier.height(200.dp),
            update = { view ->
                // 更新数据
                val myView = view?.getChildAt(0) as? BoChartView
                myView?.updateData(covertData)
            }
        )
    }
}


/**
 * XML布局在Compose中的嵌入示例（用于Compose预览）
 */
@Composable
@Preview(
    showBackground = true,
    widthDp = 320,
    heightDp = 480
)
/**
 * Preview entry point sized 320 by 480dp with a background, rendering the chart wrapper from mock
 * data.
 */
fun XmlInComposePreview() {
    // Gets a chart data string from BoChartDataMock.
    val testBo = BoChartDataMock.generateValidChartDataString()

    // covertData turns that string into the List<Int> that BoChartViewPreview expects.
    val covertData = BoChartDataMock.covertData(testBo)

    // All other parameters keep their defaults: range 80–100, good range 95–100, tag "Bo".
    BoChartViewPreview(
        covertData = covertData
    )

}

/**
 * BoChartView的扩展方法
 */
private fun BoChartView.startDataUpdate() {
}
