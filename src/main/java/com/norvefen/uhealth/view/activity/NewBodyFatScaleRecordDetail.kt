/*
 * Shows the body-composition report for one weighing record. initView builds the two grids, and
 * initData asks the view model to query the record whose id was passed in the intent. httpSuccess
 * then observes that record: it parses deepAnalysisData into a PPBodyFatModel, fills every view
 * through setData, and rebuilds paramsList for the parameter grid. It also stores the record's
 * userId and requests the family member list, whose observer matches on that userId to show the
 * avatar and nickname. So userId must be set before the member list arrives, and paramsList is the
 * one list object the parameter adapter displays.
 */
package com.norvefen.uhealth.view.activity

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.huantansheng.cameralibrary.util.ScreenUtils
import com.dornenex.ppbase.vo.PPUserGender
import com.dornenex.ppcalculate.PPBodyFatModel
import com.norvefen.uhealth.R
import com.norvefen.uhealth.adapter.BodyModelAdapter
import com.norvefen.uhealth.adapter.BodyParamsAdapter
import com.norvefen.uhealth.base.BaseMvvmActivity
import com.norvefen.uhealth.base.action.dp2px
import com.norvefen.uhealth.databinding.LayoutNewBodyFatScaleDetailBinding
import com.norvefen.uhealth.utils.AtyUtils
import com.norvefen.uhealth.utils.DictLabelManger
import com.norvefen.uhealth.utils.GridSpacingItemDecoration
import com.norvefen.uhealth.utils.gson.GLOBAL_GSON
import com.norvefen.uhealth.view.activity.device.bfs.NewScaleConversion
import com.norvefen.uhealth.view.activity.device.fat.BFReportViewModel
import com.norvefen.uhealth.viewModel.FamilyViewModel
import com.norvefen.uhealth.viewModel.model.FamilyUser
import com.norvefen.uhealth.viewModel.model.RelationshipCode
import kotlin.math.max
import kotlin.math.min

class NewBodyFatScaleRecordDetail :
    BaseMvvmActivity<LayoutNewBodyFatScaleDetailBinding, BFReportViewModel>() {

    /**
     * Both adapters are created in initView, and every later use goes through ?., so a call made
     * before then does nothing.
     */
    var bodyModelAdapter: BodyModelAdapter? = null
    var bodyParamsAdapter: BodyParamsAdapter? = null

    /**
     * Colours are matched by index to the proportions built in setData: water, fat, protein, then
     * mineral.
     */
    var annularChartVos: MutableList<Int> = mutableListOf(
        Color.parseColor("#08CFEB"),
        Color.parseColor("#FAA115"),
        Color.parseColor("#F8D110"),
        Color.parseColor("#7CD313")
    )

    override fun initView(savedInstanceState: Bundle?) {
        // Three columns lay the nine body types out as a 3x3 grid.
        val layoutManager = GridLayoutManager(this, 3)
        bodyModelAdapter = BodyModelAdapter()

        // List order is the on-screen order, row by row, while tag is a separate code carried by
        // each cell; the tags 0–8 each appear once.
        var bodyModel = listOf(
            BodyModel("浮肿肥胖型", 6), BodyModel("偏肥肌肉型", 7),
            BodyModel("肌肉型偏肥", 8), BodyModel("缺乏运动型", 3),
            BodyModel("标准型", 4), BodyModel("标准肌肉型", 5),
            BodyModel("偏瘦型", 0), BodyModel("偏瘦肌肉型", 1),
            BodyModel("肌肉发达型", 2)
        )
        // Adds 8dp above every row except the first; see SimpleGridVerticalSpacingDecoration.
        mBinding.rvBodyModel.addItemDecoration(SimpleGridVerticalSpacingDecoration(8f.dp2px()))
        mBinding.rvBodyModel.layoutManager = layoutManager
        bodyModelAdapter?.submitList(bodyModel)
        mBinding.rvBodyModel.adapter = bodyModelAdapter


        bodyParamsAdapter = BodyParamsAdapter()
        val layoutManagers = GridLayoutManager(this, 2)
        mBinding.rvBodyParams.addItemDecoration(
            GridSpacingItemDecoration(2, 15f.dp2px(), 15f.dp2px(), false)
        )
        mBinding.rvBodyParams.layoutManager = layoutManagers
        // paramsList is still empty here; httpSuccess later refills this same list object and
        // calls notifyDataSetChanged instead of submitting a new list.
        bodyParamsAdapter?.submitList(paramsList)
        mBinding.rvBodyParams.adapter = bodyParamsAdapter
    }

    override fun initData() {
        super.initData()
        // A missing extra becomes the four-character text "null" through Kotlin's nullable
        // toString, not an exception.
        val id  = intent.getStringExtra("id").toString()
        mViewModel.queryWeightRecordData(id)
    }

    @SuppressLint("SetTextI18n")
    fun setData(pPBodyDetailInfoModel: PPBodyFatModel){
        Log.e("pPBodyDetailInfoModel",pPBodyDetailInfoModel.toString())
        try {
            // "%.1f" rounds to one decimal in the default locale, e.g. 62.345 gives "62.3"; the
            // mineral value below is shown unformatted.
            mBinding.tvWeight.text = String.format("%.1f", pPBodyDetailInfoModel.ppWeightKg)
            mBinding.tvBodyWaterWeight.text = String.format("%.1f", pPBodyDetailInfoModel.ppWaterKg)
            mBinding.ppBodyfatKg.text = String.format("%.1f", pPBodyDetailInfoModel.ppBodyfatKg)
            mBinding.ppProteinKg.text = String.format("%.1f", pPBodyDetailInfoModel.ppProteinKg)
            mBinding.ppMineralKg.text = pPBodyDetailInfoModel.ppMineralKg.toString()

            // Each body segment follows one pattern: a label with kilograms, a state word from
            // getLevelTypeByCode, and a colour from setBodyFatStateColor, with the same level code
            // feeding both.
            mBinding.llBodyFatAnaly.tvLeftTopHand.text =
                "左上肢：" + pPBodyDetailInfoModel.ppBodyFatKgLeftArm + "kg"
            mBinding.llBodyFatAnaly.tvLeftTopHandFatState.text =
                getLevelTypeByCode(pPBodyDetailInfoModel.ppLeftArmFatLevel)
            setBodyFatStateColor(
                pPBodyDetailInfoModel.ppLeftArmFatLevel,
                mBinding.llBodyFatAnaly.tvLeftTopHandFatState
            )


            mBinding.llBodyFatAnaly.ppBodyFatKgTrunk.text =
                "躯干：" + pPBodyDetailInfoModel.ppBodyFatKgTrunk + "kg"
            mBinding.llBodyFatAnaly.ppBodyFatKgTrunkState.text =
                getLevelTypeByCode(pPBodyDetailInfoModel.ppTrunkFatLevel)
            setBodyFatStateColor(
                pPBodyDetailInfoModel.ppTrunkFatLevel,
                mBinding.llBodyFatAnaly.ppBodyFatKgTrunkState
            )

            // Genders other than male and female show "未知".
            if (pPBodyDetailInfoModel.ppSex == PPUserGender.PPUserGenderMale
            ) {
                mBinding.tvSex.text = "男"
            } else if (pPBodyDetailInfoModel.ppSex == PPUserGender.PPUserGenderFemale
            ) {
                mBinding.tvSex.text = "女"
            } else mBinding.tvSex.text = "未知"

            mBinding.tvAge.text = pPBodyDetailInfoModel.ppAge.toString()
            mBinding.tvHeight.text = pPBodyDetailInfoModel.ppHeightCm.toString()
            mBinding.llBodyFatAnaly.ppBodyFatRateLeftLeg.text =
                "左下肢:  " + pPBodyDetailInfoModel.ppBodyFatKgLeftLeg + "kg"
            mBinding.llBodyFatAnaly.ppBodyFatRateLeftLegState.text =
                getLevelTypeByCode(pPBodyDetailInfoModel.ppLeftLegFatLevel)
            setBodyFatStateColor(
                pPBodyDetailInfoModel.ppLeftLegFatLevel,
                mBinding.llBodyFatAnaly.ppBodyFatRateLeftLegState
            )

            mBinding.llBodyFatAnaly.ppBodyFatRateRightArm.text =
                "右上肢:  " + pPBodyDetailInfoModel.ppBodyFatKgRightArm + "kg"
            mBinding.llBodyFatAnaly.ppBodyFatRateRightArmState.text =
                getLevelTypeByCode(pPBodyDetailInfoModel.ppRightArmFatLevel)
            setBodyFatStateColor(
                pPBodyDetailInfoModel.ppRightArmFatLevel,
                mBinding.llBodyFatAnaly.ppBodyFatRateRightArmState
            )
            mBinding.llBodyFatAnaly.ppBodyFatRateRightLeg.text =
                "右下肢:  " + pPBodyDetailInfoModel.ppBodyFatKgRightLeg + "kg"

            mBinding.llBodyFatAnaly.ppBodyFatRateRightLegState.text =
                getLevelTypeByCode(pPBodyDetailInfoModel.ppRightLegFatLevel)
            setBodyFatStateColor(
                pPBodyDetailInfoModel.ppRightLegFatLevel,
                mBinding.llBodyFatAnaly.ppBodyFatRateRightLegState
            )



            // The muscle section reuses the fat-level helpers, so muscle codes get the same words
            // and colours.
            mBinding.muscleAnaly.tvLeftTopHandMuscle.text =
                "左上肢:  " + pPBodyDetailInfoModel.ppMuscleKgLeftArm + "kg"
            mBinding.muscleAnaly.tvLeftTopHandMuscleState.text =
                getLevelTypeByCode(pPBodyDetailInfoModel.ppLeftArmMuscleLevel)
            setBodyFatStateColor(
                pPBodyDetailInfoModel.ppLeftArmMuscleLevel,
                mBinding.muscleAnaly.tvLeftTopHandMuscleState
            )
            mBinding.muscleAnaly.tvBodyMuscle.text =
                "躯干:  " + pPBodyDetailInfoModel.ppMuscleKgTrunk + "kg"
            mBinding.muscleAnaly.tvBodyMuscleState.text =
                getLevelTypeByCode(pPBodyDetailInfoModel.ppTrunkMuscleLevel)
            setBodyFatStateColor(
                pPBodyDetailInfoModel.ppTrunkMuscleLevel,
                mBinding.muscleAnaly.tvBodyMuscleState
            )

            mBinding.muscleAnaly.tvLeftLegMuscle.text =
                "左下肢:  " + pPBodyDetailInfoModel.ppMuscleKgLeftLeg + "kg"

            mBinding.muscleAnaly.tvLeftLegMuscleState.text =
                getLevelTypeByCode(pPBodyDetailInfoModel.ppLeftLegMuscleLevel)
            setBodyFatStateColor(
                pPBodyDetailInfoModel.ppLeftLegMuscleLevel,
                mBinding.muscleAnaly.tvLeftLegMuscleState
            )


            mBinding.muscleAnaly.tvRightHandMuscle.text =
                "右上肢:  " + pPBodyDetailInfoModel.ppMuscleKgRightArm + "kg"

            mBinding.muscleAnaly.tvRightHandMuscleState.text =
                getLevelTypeByCode(pPBodyDetailInfoModel.ppRightArmMuscleLevel)
            setBodyFatStateColor(
                pPBodyDetailInfoModel.ppRightArmMuscleLevel,
                mBinding.muscleAnaly.tvRightHandMuscleState
            )

            mBinding.muscleAnaly.tvRightLegMuscle.text =
                "右下肢:  " + pPBodyDetailInfoModel.ppMuscleKgRightLeg + "kg"
            mBinding.muscleAnaly.tvRightLegMuscleState.text =
                getLevelTypeByCode(pPBodyDetailInfoModel.ppRightLegMuscleLevel)
            setBodyFatStateColor(
                pPBodyDetailInfoModel.ppRightLegMuscleLevel,
                mBinding.muscleAnaly.tvRightLegMuscleState
            )

            // initIndoctor overwrites this text with the same value and then positions the view.
            mBinding.tvZhiShi.text = pPBodyDetailInfoModel.ppWHR.toString()

            initIndoctor(pPBodyDetailInfoModel.ppWHR)

            // The body-type highlight changes only when both ppBodyType and its type are non-null.
            pPBodyDetailInfoModel.ppBodyType?.type?.let {
                bodyModelAdapter?.uploadPosition(it)
            }

            var proportions: MutableList<Float> = mutableListOf()


            // Percent values are turned into fractions, e.g. 55.0 becomes 0.55.
            proportions.add(pPBodyDetailInfoModel.ppWaterPercentage / 100)

            proportions.add(pPBodyDetailInfoModel.ppFat / 100)

            proportions.add(pPBodyDetailInfoModel.ppProteinPercentage / 100)

            // Mineral mass is divided by body weight, so this value is already a fraction, e.g.
            // 3.0 / 60.0 = 0.05. With a weight of zero, float division yields Infinity or NaN
            // rather than throwing.
            val mineralPercentage =
                pPBodyDetailInfoModel.ppMineralKg / pPBodyDetailInfoModel.ppWeightKg
            proportions.add(mineralPercentage)
            initProgressBar(proportions)//设置身体成分占比环形图

        } catch (e: Exception) {
        }
    }

    /**
     * Picks a band label and colour (below 0.75, 0.75 to 0.85 inclusive, above 0.85), sets the
     * matching badge background, and then slides the badge along a track split into three equal
     * segments.
     */
    fun initIndoctor(targetValue: Float) {
        // For example, 0.5 becomes 0.54 and 1.1 becomes 0.98, so the badge never leaves the track;
        // the band text still uses the unclamped value.
        val clampedX = max(0.54f, min(0.98f, targetValue)) // 限制在[0.54, 0.98]内，用于计算指示器位置
        val tvGLEVEL = mBinding.tvGradleYtBli
        // Each branch sets the text and colour, and the string it returns is assigned to the text
        // again.
        tvGLEVEL.text = when {
            targetValue < 0.75f -> {
                tvGLEVEL.text = "偏低"
                tvGLEVEL.setTextColor(Color.parseColor("#F8D110"))
                "偏低"
            }

            targetValue <= 0.85f -> {
                tvGLEVEL.text = "标准"
                tvGLEVEL.setTextColor(Color.parseColor("#ff7ed313"))
                "标准"
            }

            else -> {
                tvGLEVEL.text = "偏高"
                tvGLEVEL.setTextColor(Color.parseColor("#F85757"))
                "偏高"
            }
        }

        val tvZhishi = mBinding.tvZhiShi
        when {
            targetValue < 0.75f -> {
                tvZhishi.setBackgroundResource(R.mipmap.zhishi_yellow)
            }

            targetValue <= 0.85f -> {
                tvZhishi.setBackgroundResource(R.mipmap.icon_zhishiqi)
            }

            else -> {
                tvZhishi.setBackgroundResource(R.mipmap.zhishi_red)
            }
        }
        tvZhishi.text = targetValue.toString()

        // The track spans the screen width minus 60dp, and each band gets one third of it.
        val screenWidth: Int = ScreenUtils.getScreenWidth(this) - 60f.dp2px()
        val widthNormal: Int = screenWidth / 3 // 平均分三份，每份宽度
        var centerX: Float = 0f

        // Low band worked example: 0.64 gives (24 - (74 - 64)) / 24 ≈ 0.583, so the centre is
        // 0.583 of a segment plus 15dp. The clamp floor 0.54 gives about 0.167.
        if (clampedX < 0.75f) {
            //偏低区：0.50-0.74 位于第一份，跨度 24
            val localPercentage = (24 - (74 - (clampedX * 100))) / 24
            centerX = widthNormal * localPercentage + 15f.dp2px()
        } else if (clampedX in 0.75f..0.85f) {
            //标准区：0.75-0.85 位于第二份，跨度 10
            val localPercentage = (10 - (85 - (clampedX * 100))) / 10
            // Standard band: 0.80 gives (10 - 5) / 10 = 0.5, which is the middle of the second
            // segment. Exactly 0.85 falls in this branch and lands on its right edge.
            centerX = widthNormal + widthNormal * localPercentage + 15f.dp2px()
        } else if (clampedX > 0.85) {
            //偏高区：0.85 以上位于第三份，跨度 15
            val localPercentage = (15 - (100 - (clampedX * 100))) / 15
            // High band: 0.90 gives (15 - 10) / 15 ≈ 0.333 into the third segment, and the ceiling
            // 0.98 gives about 0.867.
            centerX =
                widthNormal * 2 + widthNormal * localPercentage + 15f.dp2px()
        }
        alignViewCenterToX(tvZhishi, centerX)

        // The 0.75 and 0.85 labels sit at the segment boundaries, using the standard-band formula
        // with fractions 0 and 1.
        alignViewCenterToX(
            mBinding.tvZero75,
            widthNormal + widthNormal * 0f + 15f.dp2px()
        )

        alignViewCenterToX(
            mBinding.tvZero85,
            widthNormal + widthNormal * 1f + 15f.dp2px()
        )
    }

    fun initProgressBar(proportions: List<Float>) {
        val progressBar = mBinding.progressBar
        progressBar.setRingData(annularChartVos, proportions!!)
        // The ring is 13dp wide, and any unfilled part is drawn in light grey.
        progressBar.setRingWidth(13f.dp2px().toFloat())
        progressBar.setBgRingColor(Color.parseColor("#EEEEEE"))
    }


    /**
     * 将view的中心X坐标对齐到X轴上指定的点
     * @param targetCenterX 目标中心X坐标（像素）
     */
    fun alignViewCenterToX(targetView: View, targetCenterX: Float) {
        // post defers the work until after layout, so left and width hold measured values. Because
        // left ignores translation, the offset is recomputed from the laid-out position and
        // repeated calls do not accumulate.
        targetView.post {
            // 获取View当前的left坐标
            val currentLeft = targetView.left
            // 计算当前中心点
            val currentCenterX = currentLeft + targetView.width / 2f
            // 计算需要移动的X偏移量（中心点对齐目标）
            val dx = targetCenterX - currentCenterX

            targetView.translationX = dx
            targetView.translationY = 0f
        }
    }

    /**
     * Set from the record observer; the member list observer compares each member id against it.
     */
    var userId = ""
    val familyViewModel: FamilyViewModel by viewModels()
    /**
     * Registers two observers. The record observer sets userId and then triggers queryMemberList,
     * whose result the member observer uses to fill the header.
     */
    override fun httpSuccess() {
        super.httpSuccess()
        // For the member whose id equals userId: a ME relationship shows the avatar, or the
        // default logo, with "本人"; any other member gets an image chosen from sex and birthday,
        // plus their nickname.
        familyViewModel.memberListLiveData.observe(this) {
            it?.memberList?.let { result ->
                if (result.isEmpty()) return@let
                result.forEach { info ->
                    if (userId == info.id) {
                        if (info.relationshipCode == RelationshipCode.ME.relationshipCode) {
                            if (AtyUtils.isStringNotEmpty(info.avatar)) {
                                // Glide loads the avatar with 20dp rounded corners.
                                Glide.with(this).load(info.avatar)
                                    .transform(RoundedCorners(20f.dp2px())).into(
                                        mBinding.sivHeadIcon
                                    )
                            } else {
                                mBinding.sivHeadIcon.setImageResource(DictLabelManger.instance.userLogo)
                            }
                            mBinding.tvNickName.text = "本人"
                        } else {
                            mBinding.sivHeadIcon.setImageResource(
                                DictLabelManger.instance.getUserMemberHomeMineBg(
                                    FamilyUser(sex = info.sex, birthday = info.birthday)
                                )
                            )
                            mBinding.tvNickName.text = info.nickName
                        }
                    }
                }
            }
        }
        // Emits the queried record; a null value still passes through both checks below without
        // effect.
        val bodyDataBean = mViewModel.bodyDataBean
        bodyDataBean.observe(this) {
            it?.let {
                // Inside this block, it is the userId string, not the record.
                it.userId?.let {
                    userId = it
                    familyViewModel.queryMemberList()
                }
            }
            // Without deepAnalysisData, nothing but userId and the member query is updated.
            if (it?.deepAnalysisData != null) {
                mBinding.tvTimeSurvy.text = it.surveyTime
                var fatMode = GLOBAL_GSON.fromJson(it.deepAnalysisData, PPBodyFatModel::class.java)
                setData(fatMode)

                // 获取体测参数列表并保存
                val newParams = NewScaleConversion.getPhysicalParameters(fatMode)

                // A null or empty parameter list leaves the previous paramsList and grid
                // untouched.
                if (!newParams.isNullOrEmpty()) {
                    paramsList.clear() // 清空旧列表
                    // Drops weight, muscle mass and any BMI produced by the converter. One BMI is
                    // then appended from the record's own bmi and bmiExceptionType; here it is the
                    // record, because the filter lambda has closed.
                    paramsList.addAll(newParams.filter {
                        it.name != "体重" && it.name != "肌肉量" && it.name != "BMI"
                    })
                    paramsList.add(NewScaleConversion.PhysicalParameter(
                        name = "BMI",
                        title = "BMI",
                        value = "${it.bmi}",
                        unit = "",
                        exceptionType = "${it.bmiExceptionType}"
                    ))

                    // Maps each name to its position, e.g. "BMI" to 0 and "身体年龄" to 5.
                    val indexMap = bodyParamsList.withIndex().associate { (index, name) -> name to index }
                    // 按 bodyParamsList 中的顺序排序，未列出的参数排在最后
                    if (paramsList.size>1) {
                        // sortBy is stable, so names missing from bodyParamsList keep their
                        // relative order at the end, and the appended BMI moves to the front.
                        paramsList.sortBy {
                            indexMap[it.name] ?: Int.MAX_VALUE
                        }
                    }
                    bodyParamsAdapter?.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Sets the display order of the parameter grid; see the sort in httpSuccess.
     */
    private val bodyParamsList = mutableListOf<String>(
        "BMI","脂肪率","骨骼肌量","内脏脂肪","BMR","身体年龄"
    )

    /**
     * The same object is handed to bodyParamsAdapter in initView and mutated in place afterwards.
     */
    var paramsList: MutableList<NewScaleConversion.PhysicalParameter> = mutableListOf()

    /**
     * 根据等级获取名称
     */
    private fun getLevelTypeByCode(code: Int): String {
        // Code 0 is low, 1 is normal, and any other code, including negatives, reads as high.
        return when (code) {
            0 -> "偏低"
            1 -> "正常"
            else -> "偏高"
        }
    }

    /**
     * 根据等级不同显示相应的颜色
     */
    private fun setBodyFatStateColor(code: Int, tv: TextView) {
        // Code 0 is yellow and 2 is red; 1 and every other code fall to green.
        var color: String = when (code) {
            0 -> {
                "#F8D110"
            }

            2 -> {
                "#F85757"
            }

            else -> {
                "#7CD313"
            }
        }

        tv.setTextColor(Color.parseColor(color))
    }



    /**
     * One selectable body-type cell: a display label plus an integer tag.
     */
    data class BodyModel(
        var type: String,
        var tag: Int
    )


    /**
     * Adds top spacing only, so grid columns keep their own horizontal layout.
     */
    class SimpleGridVerticalSpacingDecoration(
        private val verticalSpacing: Int
    ) : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // The cast requires a GridLayoutManager; any other layout manager throws
            // ClassCastException.
            val layoutManager = parent.layoutManager as GridLayoutManager

            // A view with no adapter position returns -1, which is below spanCount, so it gets no
            // offset.
            val position = parent.getChildAdapterPosition(view)
            val spanCount = layoutManager.spanCount

            // 只给非第一行的 item 添加上边距
            if (position >= spanCount) {
                outRect.top = verticalSpacing
            }
        }
    }
}
