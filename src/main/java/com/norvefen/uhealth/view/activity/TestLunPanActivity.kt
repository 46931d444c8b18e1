/*
 * Demo screen for two custom widgets. A RingSegmentView is given auto rotation and a slide-in,
 * then four segments, each with the head1 bitmap and a label from "文字0" to "文字3". A
 * VerticalCardCarousel receives seven CardData entries built in initCarouselData. Its selection
 * listener writes the chosen position into selectedText.
 */
package com.norvefen.uhealth.view.activity

import android.graphics.BitmapFactory
import android.os.Bundle
import com.norvefen.uhealth.R
import com.norvefen.uhealth.base.BaseDataBindActivity
import com.norvefen.uhealth.databinding.ActivityTestLunpanBinding
import com.norvefen.uhealth.widget.RingSegmentView
import com.norvefen.uhealth.widget.VerticalCardCarousel.CardData

class TestLunPanActivity : BaseDataBindActivity<ActivityTestLunpanBinding>() {

    // 标题和描述数据
    private val titles = arrayOf(
        "卡片1", "卡片2", "卡片3", "卡片4",
        "卡片5", "卡片6", "卡片7"
    )

    private val descriptions = arrayOf(
        "这是第一张卡片", "这是第二张卡片", "这是第三张卡片", "这是第四张卡片",
        "这是第五张卡片", "这是第六张卡片", "这是第七张卡片"
    )

    // 背景颜色数据
    private val colors = intArrayOf(
        0xFFFF6600.toInt(), // 橙色
        0xFF3366CC.toInt(), // 蓝色
        0xFFDC3912.toInt(), // 红色
        0xFFFF9900.toInt(), // 橙黄色
        0xFF109618.toInt(), // 绿色
        0xFF990099.toInt(), // 紫色
        0xFF3B3B98.toInt()  // 深蓝色
    )

    override fun initView(savedInstanceState: Bundle?) {
        // Rotation and slide-in are started before the segment contents are set.
        mBinding.ringView.setAutoRotation(720f, 1200)
        mBinding.ringView.slideIn()
        val contents = ArrayList<RingSegmentView.SegmentContent>()
        // The range 0..3 is inclusive, giving four segments labelled 文字0 through 文字3.
        for (i in 0..3) {
            // 这里可以设置图标和文字
            contents.add(
                RingSegmentView.SegmentContent(
                    BitmapFactory.decodeResource(application.resources, R.mipmap.head1),
                    "文字$i"
                )
            )
        }
        mBinding.ringView.setSegmentContents(contents)

        // 初始化数据
        initCarouselData()
        // 设置选择回调
        mBinding.carousel.setOnItemSelectedListener { position: Int ->
            mBinding.selectedText.text = "当前选中: 第" + position + "项"
        }
    }

    /**
     * Cards appear in the order they are added. Each colour literal such as 0xFFFF6600 is larger
     * than Int.MAX_VALUE, so it is a Long. toInt keeps its 32 bits, giving a negative Int whose
     * full-alpha ARGB value is unchanged.
     */
    private fun initCarouselData() {
        val cardDataList = ArrayList<CardData>()

        cardDataList.add(CardData("卡片1", "这是第一张卡片", 0xFFFF6600.toInt()))
        cardDataList.add(CardData("卡片2", "这是第二张卡片", 0xFF3366CC.toInt()))
        cardDataList.add(CardData("卡片3", "这是第三张卡片", 0xFFDC3912.toInt()))
        cardDataList.add(CardData("卡片4", "这是第四张卡片", 0xFFFF9900.toInt()))
        cardDataList.add(CardData("卡片5", "这是第五张卡片", 0xFF109618.toInt()))
        cardDataList.add(CardData("卡片6", "这是第六张卡片", 0xFF990099.toInt()))
        cardDataList.add(CardData("卡片7", "这是第七张卡片", 0xFF3B3B98.toInt()))

        mBinding.carousel.setCardDataList(cardDataList)
    }

}
