/*
 * A FrameLayout that inflates the home-screen indicator panel, sizes its bottom sheet from the
 * container height, and fills each indicator card from a HealthHomeDataBean. The init block does
 * the setup in order: bind the layout, attach the slide callback, work out the peek height once
 * flZhibiao has a height, and wire click handlers. Each handler logs through AppHelper and then
 * opens BodyIndexActivity2 through goNewUi. setData stores the bean in MyMkv and then writes
 * values, "--" placeholders, exception badges, the BMI pointer, the glucose gauge and an animated
 * blood-pressure marker. setTopMargin, setSlideOffset, setExpand and closePage reshape the sheet
 * afterwards, and they rely on screenSize and peekHeight that the init block measured.
 */
package com.norvefen.uhealth.widget

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.animation.ValueAnimator
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.norvefen.uhealth.base.action.AppHelper
import com.norvefen.uhealth.base.action.dp2px
import com.norvefen.uhealth.databinding.LayoutZhibiaoItemBinding
import com.norvefen.uhealth.ext.gone
import com.norvefen.uhealth.ext.onClick
import com.norvefen.uhealth.ext.visible
import com.norvefen.uhealth.utils.ActivityUtils
import com.norvefen.uhealth.utils.MyMkv
import com.norvefen.uhealth.view.activity.body.BodyIndexActivity2
import com.norvefen.uhealth.viewModel.model.HealthHomeDataBean

// 主页指标界面
class ZhiBiaoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {
    /**
     * Inflated once in init and attached to this view; every card and the bottom sheet are reached
     * through it.
     */
    private val binding: LayoutZhibiaoItemBinding

    /**
     * Last base peek height in pixels; setSlideOffset scales from this value without overwriting
     * it.
     */
    private var peekHeight = 0f
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<*>
    /**
     * Height of flZhibiao in pixels; it stays 0 until measured, and setTopMargin does nothing
     * while it is 0.
     */
    var screenSize = 0

    /**
     * Copied from bloodSugarFlag in setData; goNewUi forwards it only for the "bloodSugar" label.
     */
    var glucoseType = ""
    private var sugarExist: String = "0"
    init {
        //根据xml文件申请绑定
        binding = LayoutZhibiaoItemBinding.inflate(
            LayoutInflater.from(context), this, true  //这里必须是true
        )
        // BottomSheetBehavior.from throws if bottomSheet's layout params do not carry a
        // BottomSheetBehavior, so the layout must keep it inside a CoordinatorLayout with that
        // behavior.
        bottomSheetBehavior = BottomSheetBehavior.from<View>(binding.bottomSheet)
        bottomSheetBehavior.addBottomSheetCallback(object :
            BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
            }

            // slideOffset runs from 0 when collapsed to 1 when expanded, so this fires on every
            // frame at or past 80%, which can mean many calls during one drag.
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                if (slideOffset >= 0.8) {
                    AppHelper.homeSpecial2()
                }
            }
        })

        // Reads the height at once if flZhibiao is already measured, otherwise waits for its first
        // layout; e.g. height 2000 px minus dp2px(200f) = 600 px at density 3 gives a peek of 1400
        // px.
        if (binding.flZhibiao.isLaidOut && !binding.flZhibiao.isLayoutRequested) {
            screenSize = binding.flZhibiao.height
            peekHeight = (screenSize - dp2px(200f)).toFloat()
            bottomSheetBehavior.peekHeight = peekHeight.toInt()
        } else {
            // 添加布局监听器
            binding.flZhibiao.addOnLayoutChangeListener(object : OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // 在布局完成后获取高度
                    binding.flZhibiao.removeOnLayoutChangeListener(this)
                    // The listener was removed just above, so this runs only for the first layout;
                    // later size changes do not recompute screenSize or the peek height.
                    screenSize = binding.flZhibiao.height
                    peekHeight = (screenSize - dp2px(200f)).toFloat()
                    bottomSheetBehavior.peekHeight = peekHeight.toInt()
                }
            })
        }


        // Any state other than expanded, including collapsed, dragging or settling, sends the
        // sheet to expanded.
        binding.llOpenIng.onClick {
            if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED) {
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
            } else {
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }


        //点击数据item进行跳转
        binding.zhibiao.sllWeight.onClick {
            AppHelper.healthBMI()
            goNewUi("weight")
        }

        binding.zhibiao.llSleep.onClick {
            AppHelper.healthSleep()
            goNewUi("sleep")
        }
        binding.zhibiao.llUricacid.onClick {
            AppHelper.healthUA()
            goNewUi("uricacid")
        }
        binding.zhibiao.shapeSop.onClick {
            AppHelper.healthSPO2()
            goNewUi("spo2")
        }

        binding.zhibiao.llXueTang.onClick {
            AppHelper.healthBG()
            goNewUi("bloodSugar")
        }

        binding.zhibiao.llXueYa.onClick {
            AppHelper.healthBP()
            goNewUi("bloodPressure")
        }

        binding.zhibiao.llMAiLv.onClick {
            AppHelper.healthP()
            goNewUi("heartRate")
        }

        binding.zhibiao.llAhi.onClick {
            AppHelper.healthR()
            goNewUi("ahi")
        }

        binding.zhibiao.llTemp.onClick {
            AppHelper.healthT()
            goNewUi("temperature")
        }
    }

    /**
     * flag 0 subtracts 147dp and any other flag subtracts 200dp, so flag 0 leaves a taller peek;
     * at density 3 with screenSize 2000 that is 1559 px against 1400 px. The collapse is posted
     * 500 ms later so the sheet settles at the new peek.
     */
    fun setTopMargin(flag: Int) {
        if (screenSize > 0) {
            if (flag == 0) {
                peekHeight = (screenSize - dp2px(147f)).toFloat()
                bottomSheetBehavior.peekHeight = peekHeight.toInt()
            } else {
                peekHeight = (screenSize - dp2px(200f)).toFloat()
                bottomSheetBehavior.peekHeight = peekHeight.toInt()
            }
            binding.bottomSheet.postDelayed(Runnable {
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
            }, 500)
        }
    }

    /**
     * Starts BodyIndexActivity2 with the label and MyMkv.memberChooseId; glucoseType is added only
     * for "bloodSugar", so it must already have been set by setData.
     */
    fun goNewUi(value: String) {
        val intent = Intent(context, BodyIndexActivity2::class.java)
        intent.putExtra("dictLabel", value)
        intent.putExtra("FamilyUserId", MyMkv.memberChooseId)
        if (value == "bloodSugar") {
            intent.putExtra("glucoseType", glucoseType)
        }
        ActivityUtils.startActivity(intent)
    }

    /**
     * Shrinks the peek linearly from the stored base: offset 0 keeps peekHeight, offset 1 gives 0,
     * and offset 0.25 with a base of 1400 gives 1050. peekHeight itself is unchanged, so repeated
     * calls do not compound.
     */
    fun setSlideOffset(slideOffset: Float) {
        val topMargin = peekHeight - slideOffset * peekHeight
        bottomSheetBehavior.peekHeight = topMargin.toInt()
    }

    fun setData(healthHomeDataBean: HealthHomeDataBean) {
        sugarExist = healthHomeDataBean.sugarExist.toString()
        MyMkv.putSugarExist(sugarExist)
        // The flag and the whole bean are written to MyMkv before any view is touched.
        MyMkv.putHealthHomeDataBean(healthHomeDataBean)//存储首页指标信息
        //体重
        if (!healthHomeDataBean.weight.isNullOrBlank()) {
            binding.zhibiao.tvWeightValue.text = healthHomeDataBean.weight
        } else {
            binding.zhibiao.tvWeightValue.text = "--"
        }
        // A null bmi shows only the empty-BMI text; otherwise the pointer is shown here and may be
        // replaced just below.
        if (healthHomeDataBean.bmi == null) {
            binding.zhibiao.tvBmiGradleNull.visibility = View.VISIBLE
            binding.zhibiao.bmiPointerView.visibility = View.GONE
            binding.zhibiao.tvYearsLess18.visibility = View.GONE
        } else {
            binding.zhibiao.tvBmiGradleNull.visibility = View.GONE
            binding.zhibiao.bmiPointerView.visibility = View.VISIBLE
        }
        if (healthHomeDataBean.bmi != null) {
            var bmi = healthHomeDataBean.bmi
            // With bmi present but no weightExceptionTypeCode, plain "BMI <value>" text in
            // tvYearsLess18 replaces the pointer. With a code, the pointer gets the value and the
            // type label, and the label becomes empty when the type is "正常".
            if (healthHomeDataBean.weightExceptionTypeCode.isNullOrBlank()) {
                binding.zhibiao.bmiPointerView.visibility = View.GONE
                binding.zhibiao.tvBmiGradleNull.visibility = View.GONE
                binding.zhibiao.tvYearsLess18.visibility = View.VISIBLE
                binding.zhibiao.tvYearsLess18.text = "BMI ${healthHomeDataBean.bmi}"
            } else {
                binding.zhibiao.bmiPointerView.visibility = View.VISIBLE
                binding.zhibiao.tvYearsLess18.visibility = View.GONE
                binding.zhibiao.tvBmiGradleNull.visibility = View.GONE
                binding.zhibiao.bmiPointerView.setBmiValue(
                    bmi ?: 0f,
                    if (healthHomeDataBean.weightExceptionType == "正常") "" else healthHomeDataBean.weightExceptionType,
                )
            }
        }
        // Unlike the other time fields, this one is assigned even when null or blank, so it clears
        // the old text.
        binding.zhibiao.tvWeightTime.text = healthHomeDataBean.weightTime

        //心率
        if (!healthHomeDataBean.heartRate.isNullOrBlank()) {
            binding.zhibiao.tvHeartRate.text = healthHomeDataBean.heartRate ?: ""
        } else {
            binding.zhibiao.tvHeartRate.text = "--"
        }
        binding.zhibiao.tvHeartRateTime.text = healthHomeDataBean.heartRateTime
        // Badge rule used for every indicator below: the exception type is shown only when it is
        // non-blank and is neither "正常" nor "正常高值". Blank values and those two strings hide the
        // badge.
        if (!healthHomeDataBean.heartRateExceptionType.isNullOrBlank()) {
            healthHomeDataBean.heartRateExceptionType.let {
                if (it != "正常" && it != "正常高值") {
                    binding.zhibiao.tvHeartRateState.visibility = View.VISIBLE
                    binding.zhibiao.tvHeartRateState.text = it
                } else {
                    binding.zhibiao.tvHeartRateState.visibility = View.GONE
                }
            }
        } else {
            binding.zhibiao.tvHeartRateState.visibility = View.GONE
        }

        // 尿酸
        if (!healthHomeDataBean.bloodUricAcid.isNullOrBlank()) {
            // Uric acid follows the same pattern: the value or "--", then the time assigned
            // unconditionally, then the badge rule.
            binding.zhibiao.tvUrineValue.text = healthHomeDataBean.bloodUricAcid
        } else {
            binding.zhibiao.tvUrineValue.text = "--"
        }
        binding.zhibiao.tvUrineTime.text = healthHomeDataBean.bloodUricAcidTime

        if (!healthHomeDataBean.bloodUricAcidExceptionType.isNullOrBlank()) {
            healthHomeDataBean.bloodUricAcidExceptionType?.let {
                if (it != "正常" && it != "正常高值") {
                    binding.zhibiao.tvUrineState.text = it
                    binding.zhibiao.tvUrineState.visibility = View.VISIBLE
                } else {
                    binding.zhibiao.tvUrineState.visibility = View.GONE
                }
            }
        } else {
            binding.zhibiao.tvUrineState.visibility = View.GONE
        }


        // 呼吸
        if (!healthHomeDataBean.ahi.isNullOrBlank()) {
            // Breathing value, badge and time. The time is written only when non-blank, so a blank
            // time keeps the previous text.
            binding.zhibiao.tvBreathValue.text = healthHomeDataBean.ahi
        } else {
            binding.zhibiao.tvBreathValue.text = "--"
        }
        if (!healthHomeDataBean.ahiExceptionType.isNullOrBlank()) {
            healthHomeDataBean.ahiExceptionType.let {
                if (it != "正常" && it != "正常高值") {
                    binding.zhibiao.tvAhiState.text = it
                    binding.zhibiao.tvAhiState.visibility = View.VISIBLE
                } else {
                    binding.zhibiao.tvAhiState.visibility = View.GONE
                }
            }
        } else {
            binding.zhibiao.tvAhiState.visibility = View.GONE
        }
        if (!healthHomeDataBean.ahiTime.isNullOrBlank()) {
            binding.zhibiao.tvBreathTime.text = healthHomeDataBean.ahiTime
        }

        // toInt throws NumberFormatException on non-numeric text, and convertMinutes throws on a
        // negative value. Both are swallowed here, which leaves the sleep card's text and
        // visibility as they were. For example, "452" gives 7 and 32.
        try {
            //睡眠
            if (!healthHomeDataBean.sleepDate.isNullOrBlank()) {
                binding.zhibiao.tvSleepRecordTime.text = healthHomeDataBean.sleepDate
            }

            if (!healthHomeDataBean.sleepDuration.isNullOrBlank()) {
                //healthHomeDataBean.sleepDuration 分钟
                val result =
                    convertMinutes(healthHomeDataBean.sleepDuration!!.toInt())
                binding.zhibiao.tvSleepTimeHour.text = result.first.toString()
                binding.zhibiao.tvSleepTimeMinute.text = result.second.toString()
                binding.zhibiao.llSleep.visible()
            } else {
                // The sleep card is hidden completely, not shown with placeholders, when no
                // duration is present.
                binding.zhibiao.llSleep.gone()
            }
        } catch (e: Exception) {
        }


        // 血氧
        if (!healthHomeDataBean.bloodOxygenSaturation.isNullOrBlank()) {
            // Blood oxygen, and the body temperature section after it, use the value-or-"--"
            // pattern; their time is written only when non-blank.
            binding.zhibiao.tvSpo2Value.text = healthHomeDataBean.bloodOxygenSaturation
        } else {
            binding.zhibiao.tvSpo2Value.text = "--"
        }
        if (!healthHomeDataBean.bloodOxygenSaturationTime.isNullOrBlank()) {
            binding.zhibiao.tvSpo2Time.text = healthHomeDataBean.bloodOxygenSaturationTime
        }
        if (!healthHomeDataBean.bloodOxyExceptionType.isNullOrBlank()) {
            healthHomeDataBean.bloodOxyExceptionType?.let {
                if (it != "正常" && it != "正常高值") {
                    binding.zhibiao.tvSpo2State.visibility = View.VISIBLE
                    binding.zhibiao.tvSpo2State.text = it
                } else {
                    binding.zhibiao.tvSpo2State.visibility = View.GONE
                }
            }
        } else {
            binding.zhibiao.tvSpo2State.visibility = View.GONE
        }

        // 体温
        if (!healthHomeDataBean.bodyTemperature.isNullOrBlank()) {
            binding.zhibiao.tvBodyTemp.text = healthHomeDataBean.bodyTemperature
        } else {
            binding.zhibiao.tvBodyTemp.text = "--"
        }
        if (!healthHomeDataBean.bodyTemperatureTime.isNullOrBlank()) {
            binding.zhibiao.tvBodyTempTime.text = healthHomeDataBean.bodyTemperatureTime
        }
        if (!healthHomeDataBean.bodyTemperatureExceptionType.isNullOrBlank()) {
            healthHomeDataBean.bodyTemperatureExceptionType?.let {
                if (it != "正常" && it != "正常高值") {
                    binding.zhibiao.tvBodytempState.text = it
                    binding.zhibiao.tvBodytempState.visibility = View.VISIBLE
                } else {
                    binding.zhibiao.tvBodytempState.visibility = View.GONE
                }
            }
        } else {
            binding.zhibiao.tvBodytempState.visibility = View.GONE
        }

        // Blood sugar has no text value here; its reading goes to bloodSugarView further down.
        if (!healthHomeDataBean.bloodSugarTime.isNullOrBlank()) {
            binding.zhibiao.tvGlucoseTime.text = healthHomeDataBean.bloodSugarTime
        }

        if (!healthHomeDataBean.bloodSugarExceptionType.isNullOrBlank()) {
            healthHomeDataBean.bloodSugarExceptionType?.let {
                if (it != "正常" && it != "正常高值") {
                    binding.zhibiao.tvGlucoseState.text = it
                    binding.zhibiao.tvGlucoseState.visibility = View.VISIBLE
                } else {
                    binding.zhibiao.tvGlucoseState.visibility = View.GONE
                }
            }
        } else {
            binding.zhibiao.tvGlucoseState.visibility = View.GONE
        }

        // With flag "0", survey points "2", "4" and "6" pass 6.1f as the second argument and any
        // other point passes 7.8f. Any non-"0" flag passes 7.8f. A null bloodSugar leaves the
        // gauge untouched. A null flag resets the gauge with (0f, 0f) and leaves glucoseType
        // unchanged.
        if (healthHomeDataBean.bloodSugarFlag != null) {
            if (healthHomeDataBean.bloodSugarFlag == "0") {

                when (healthHomeDataBean.bloodSugarSurveyPoint) {
                    "2", "4" -> {
                        healthHomeDataBean.bloodSugar?.let {
                            binding.zhibiao.bloodSugarView.setTargetValue(it, 6.1f)
                        }
                    }

                    "6" -> {
                        healthHomeDataBean.bloodSugar?.let {
                            binding.zhibiao.bloodSugarView.setTargetValue(it, 6.1f)
                        }
                    }

                    else -> {
                        healthHomeDataBean.bloodSugar?.let {
                            binding.zhibiao.bloodSugarView.setTargetValue(it, 7.8f)
                        }
                    }
                }

            } else {
                healthHomeDataBean.bloodSugar?.let {
                    binding.zhibiao.bloodSugarView.setTargetValue(it, 7.8f)
                }
            }
            glucoseType = healthHomeDataBean.bloodSugarFlag!!


        } else {
            binding.zhibiao.bloodSugarView.setTargetValue(0f, 0f)
        }

        // Both readings must be present, giving text like "120/80"; if either is missing the whole
        // field shows "--".
        if (!healthHomeDataBean.highArteriotony.isNullOrBlank() && !healthHomeDataBean.lowArteriotony.isNullOrBlank()) {
            binding.zhibiao.tvBloodPress.text =
                "${healthHomeDataBean.highArteriotony}/${healthHomeDataBean.lowArteriotony}"
        } else {
            binding.zhibiao.tvBloodPress.text = "--"
        }

        if (!healthHomeDataBean.arteriotonyExceptionType.isNullOrBlank()) {
            healthHomeDataBean.arteriotonyExceptionType?.let {
                if (it != "正常" && it != "正常高值") {
                    binding.zhibiao.tvBloodPressState.visibility = View.VISIBLE
                    binding.zhibiao.tvBloodPressState.text = it
                } else {
                    binding.zhibiao.tvBloodPressState.visibility = View.GONE
                }
            }
        } else {
            binding.zhibiao.tvBloodPressState.visibility = View.GONE
        }


        // Written only when non-blank, so stale time text can remain from an earlier call.
        if (!healthHomeDataBean.arteriotonyTime.isNullOrBlank()) {
            binding.zhibiao.tvBloodPressTime.text = healthHomeDataBean.arteriotonyTime
        }


        // Maps the exception code to a horizontal marker offset in dp, and unknown codes give 0.
        // For example, "6" becomes 64dp, about 192 px at density 3. A blank code leaves ivPoint's
        // position and visibility as they were.
        if (!healthHomeDataBean.arteriotonyExceptionTypeCode.isNullOrBlank()) {
            val translationEnd = when (healthHomeDataBean.arteriotonyExceptionTypeCode) {
                "12" -> dp2px(44f).toFloat()
                "5" -> dp2px(5f).toFloat()
                "1" -> dp2px(24f).toFloat()
                "6" -> dp2px(64f).toFloat()
                "7" -> dp2px(84f).toFloat()
                "8" -> dp2px(104f).toFloat()
                else -> {
                    0f
                }

            }

            // The animation always starts from 0, so each setData call slides the marker again
            // from its start over 1 second.
            val animator = ValueAnimator.ofFloat(0f, translationEnd).apply {
                duration = 1000 // 设置动画时长
                interpolator = DecelerateInterpolator() // 设置插值器

                // ivPoint becomes visible only on the first animation frame, so it stays hidden
                // until a code has been animated.
                addUpdateListener { animation ->
                    binding.zhibiao.ivPoint.visibility = VISIBLE
                    val translationX = animation.animatedValue as Float
                    binding.zhibiao.ivPoint.translationX = translationX // 更新View的translationX属性
                }
            }

            animator.start()
        }

    }

    fun setExpand() {
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    /**
     * The two posts run by delay, not by posting order. The peek drops to 0 at 100 ms, and the
     * collapse at 500 ms then settles the sheet at that zero peek.
     */
    fun closePage() {
        binding.bottomSheet.postDelayed(Runnable {
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        }, 500)
        binding.bottomSheet.postDelayed(Runnable {
            bottomSheetBehavior.peekHeight = 0
        }, 100)
    }


    /**
     * Splits whole minutes into hours and remainder minutes, e.g. 125 becomes (2, 5). Negative
     * input throws IllegalArgumentException, which setData catches.
     */
    fun convertMinutes(totalMinutes: Int): Pair<Int, Int> {
        require(totalMinutes >= 0) { "总分钟数不能为负数" }
        val hours = totalMinutes / 60
        val minutes = totalMinutes % 60
        return hours to minutes
    }

}
