/*
 * Shows a stack of health-record cards one at a time, taken from healthCardDataBean.data and
 * indexed by currentIndex. initCardView sets up the card for the item code at that index: its
 * titles, units, input limits and prefilled values, plus a grid of measurement periods for blood
 * sugar. The submit button checks the entered value by type, packs every stored value into a
 * HealthCardParamsBean and passes it to the listener's addDataToService. Closing the card after
 * confirming, or calling changeCardUi, advances the index and either rebuilds the card or calls
 * removeCard once the last item is passed. The type, the measured values and the chosen time live
 * in fields that card setup, the text watchers and the submit handler all share.
 */
package com.norvefen.uhealth.widget

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.text.Editable
import android.text.InputFilter
import android.text.InputFilter.LengthFilter
import android.text.InputType
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.norvefen.uhealth.R
import com.norvefen.uhealth.adapter.GrCheckTimeAdapter
import com.norvefen.uhealth.base.action.dp2px
import com.norvefen.uhealth.databinding.LayoutPublicCardViewBinding
import com.norvefen.uhealth.dialog.AiCardReminderTimeDialog
import com.norvefen.uhealth.dialog.TipsDialog
import com.norvefen.uhealth.ext.onClick
import com.norvefen.uhealth.utils.Utils
import com.norvefen.uhealth.viewModel.model.HealthCardDataBean

import java.util.regex.Pattern

import unnamed.GrCheckTimeBean
import unnamed.HealthCardParamsBean

/**
 * Card view built around a single HealthCardDataBean. Its data list drives every card this view
 * shows; the list is never replaced, only walked forward.
 */
class PublicCardView(
    context: Context,
    private var healthCardDataBean: HealthCardDataBean,
    attributeSet: AttributeSet?
) : FrameLayout(context, attributeSet) {
    /**
     * Inflated with attachToParent set to true, so the card layout becomes this FrameLayout's only
     * child as soon as the view is constructed.
     */
    val binding: LayoutPublicCardViewBinding = LayoutPublicCardViewBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Stays null until setOnCardRemoveClickListener is called; until then, submitting and closing
     * cards reach no one outside this view.
     */
    private var listener: OnCardRemoveClickListener? = null

    /**
     * Position of the shown item in healthCardDataBean.data. It starts at 0 and only ever
     * increases. init reads item 0, so data needs at least one entry.
     */
    private var currentIndex = 0

    /**
     * Item code of the current card, written by initCardView. The submit handler switches on it to
     * choose which fields to read and check.
     */
    private var type = ""
    /**
     * Measurement-period code chosen in the blood-sugar grid. It is empty until a period is
     * tapped.
     */
    private var survyPoint = ""
    /**
     * Each value field keeps the last text read by the submit handler. None is cleared when the
     * card advances, so a later bean also carries values entered on earlier cards.
     */
    private var weight = ""
    private var bodyTemperature = ""
    private var heartRate = ""
    private var ahi = ""
    private var bloodSugar = ""
    private var bloodUricAcid = ""
    private var lowArteriotony = ""
    private var highArteriotony = ""
    private var bloodOxygenSaturation = ""

    /**
     * Reset to the current time each time initCardView runs, and overwritten by the time dialog's
     * result. Sent as surveyTime.
     */
    private var currentSelectTime = ""

    /**
     * Code-only constructor with no XML attributes.
     */
    constructor(context: Context,healthCardDataBean: HealthCardDataBean) : this(context,healthCardDataBean, null)

    /**
     * Moves to the next item or ends the stack. For example, with three items and currentIndex
     * going from 2 to 3, the check fails and removeCard is called. data must be non-null or the !!
     * throws.
     */
    fun changeCardUi(){
        currentIndex++
        Log.e("currentIndex","$currentIndex,${healthCardDataBean.data?.size}")
        // Same as currentIndex < size. The close dialog's confirm path uses the same test.
        if (currentIndex <= healthCardDataBean.data?.size!! - 1) {
            initCardView(healthCardDataBean)
        }else{
            listener?.removeCard()
        }
    }

    fun setOnCardRemoveClickListener(listener: OnCardRemoveClickListener) {
        this.listener = listener
    }

    /**
     * Callbacks to the host: removeCard fires once the card list is used up, and addDataToService
     * receives each submitted record.
     */
    interface OnCardRemoveClickListener {
        fun removeCard()
        fun addDataToService(healthCardParamsBean: HealthCardParamsBean)
    }

    /**
     * Builds the first card before wiring the handlers. The handlers read type, which initCardView
     * sets.
     */
    init {

        initCardView(healthCardDataBean)

        // The time label and the arrow both open the same cached time dialog.
        binding.tvSelectTime.onClick {
            selectTime()
        }

        binding.ivRight.onClick {
            selectTime()
        }

        // Submit handler. Each branch reads its fields into the shared value properties and, on a
        // blank or out-of-range value, shows a toast and returns before any bean is built. A type
        // matching no branch skips straight to building the bean.
        binding.sllPushToService.onClick {

            //校验数据

            when (type) {
                "weight" -> {
                    weight = binding.etValue1.text.toString()

                    if (weight.isBlank()) {
                        ToastUtils.showShort("请填写您的体重值")
                        return@onClick
                    }

                    // The bounds are inclusive. "2.5" fails the lower bound, "250" passes, and
                    // text that is not a number fails through toFloatOrNull returning null.
                    if ((weight.toFloatOrNull() == null || weight.toFloat() < 3 || weight.toFloat() > 250)) {
                        ToastUtils.showShort("体重区间为3~250")
                        return@onClick
                    }

                }

                "temperature" -> {
                    bodyTemperature = binding.etValue1.text.toString()

                    if (bodyTemperature.isBlank()) {
                        ToastUtils.showShort("请填写您的体温值")
                        return@onClick
                    }

                    if (bodyTemperature.toFloatOrNull() == null || bodyTemperature.toFloat() < 30 || bodyTemperature.toFloat() > 45) {
                        ToastUtils.showShort("体温区间为30~45")
                        return@onClick
                    }
                }

                "heartRate" -> {
                    heartRate = binding.etValue1.text.toString()
                    if (heartRate.isBlank()) {
                        ToastUtils.showShort("请填写您的脉率值")
                        return@onClick
                    }

                    if (heartRate.toFloat() < 0 || heartRate.toFloat() > 180) {
                        ToastUtils.showShort("脉率区间为0~180")
                        return@onClick
                    }
                }

                "ahi" -> {
                    ahi = binding.etValue1.text.toString()

                    if (ahi.isBlank()) {
                        ToastUtils.showShort("请填写您的ahi值")
                        return@onClick
                    }

                    if (ahi.toFloatOrNull() == null || ahi.toFloat() < 0 || ahi.toFloat() > 80) {
                        ToastUtils.showShort("AHI区间为0~80")
                        return@onClick
                    }
                }

                "spo2" -> {
                    bloodOxygenSaturation = binding.etValue1.text.toString()
                    if (bloodOxygenSaturation.isBlank()) {
                        ToastUtils.showShort("请填写您的血氧值")
                        return@onClick
                    }

                    if (bloodOxygenSaturation.toFloat() < 70 || bloodOxygenSaturation.toFloat() > 100) {
                        ToastUtils.showShort("血氧区间为70~100")
                        return@onClick
                    }
                }

                "bloodSugar" -> {
                    // Blood sugar is read from its own field, etGlucose, not etValue1. A
                    // measurement period must be chosen before the range is checked.
                    bloodSugar = binding.etGlucose.text.toString()

                    if (bloodSugar.isBlank()) {
                        ToastUtils.showShort("请填写您的血糖值")
                        return@onClick
                    }

                    if (survyPoint.isBlank()) {
                        ToastUtils.showShort("请选择测量时段")
                        return@onClick
                    }

                    if (bloodSugar.toFloatOrNull() == null || bloodSugar.toFloat() < 0 || bloodSugar.toFloat() > 35) {
                        ToastUtils.showShort("血糖区间为0~35")
                        return@onClick
                    }
                }
                "uricacid" -> {
                    bloodUricAcid = binding.etValue1.text.toString()

                    if (bloodUricAcid.isBlank()) {
                        ToastUtils.showShort("请填写您的尿酸值")
                        return@onClick
                    }

                    if (bloodUricAcid.toFloat() < 0 || bloodUricAcid.toFloat() > 9000) {
                        ToastUtils.showShort("尿酸区间为0~9000")
                        return@onClick
                    }
                }
                "bloodPressure" -> {
                    // Blood pressure reads two fields. Both are checked for blank before either
                    // range is tested, and the high value is tested before the low one.
                    highArteriotony = binding.etValue1.text.toString()
                    lowArteriotony = binding.etValue2.text.toString()
                    if (highArteriotony.isNullOrBlank()) {
                        ToastUtils.showShort("请填写您的高压值")
                        return@onClick
                    }

                    if (lowArteriotony.isNullOrBlank()) {
                        ToastUtils.showShort("请填写您的低压值")
                        return@onClick
                    }

                    if (highArteriotony.toFloat() < 60 || highArteriotony.toFloat() > 300) {
                        ToastUtils.showShort("高压区间为60~300")
                        return@onClick
                    }

                    if (lowArteriotony.toFloat() < 40 || lowArteriotony.toFloat() > 160) {
                        ToastUtils.showShort("低压区间为40~160")
                        return@onClick
                    }

                }
            }
            //抛出参数
            val item = HealthCardParamsBean(
                type = type,
                surveyTime = currentSelectTime,
                survyPoint = survyPoint,
                weight = weight,
                bodyTemperature = bodyTemperature,
                heartRate = heartRate,
                ahi = ahi,
                bloodSugar = bloodSugar,
                bloodUricAcid = bloodUricAcid,
                lowArteriotony = lowArteriotony,
                highArteriotony = highArteriotony,
                bloodOxygenSaturation = bloodOxygenSaturation
            )

            // The bean holds every value property, not only the current type's, along with the
            // shared survyPoint and currentSelectTime.
            listener?.addDataToService(item)
        }

        // Close asks for confirmation first. Only the dialog's result callback advances the card;
        // dismissing the dialog leaves the card as it is.
        binding.rlClose.onClick {

            val tipsBuild = TipsDialog.Build(context)
            tipsBuild.setText("确定关闭记录卡片吗？", "确定")
            tipsBuild.getResult {
                // Repeats changeCardUi's advance-or-remove logic inline.
                currentIndex++
                if (currentIndex <= healthCardDataBean.data?.size!! - 1) {
                    initCardView(healthCardDataBean)
                }else{
                    listener?.removeCard()
                }
            }
            tipsBuild.show()
        }
    }

    /**
     * Rebuilds the current card's content in place from data[currentIndex]. It is called once from
     * init and again on every advance.
     */
    private fun initCardView(healthCardDataBean: HealthCardDataBean) {

        try {
            // The label shows the text from just after the first '-' up to the last ':', with any
            // remaining dashes turned into '/'. A string of the form A-B-C D:E:F becomes B/C D:E.
            // If there is no ':', substring throws, the catch swallows it, and the label keeps its
            // old text.
            val currentDateStr = Utils.MillsToData(System.currentTimeMillis())
            currentSelectTime = currentDateStr
            if (currentDateStr.contains("-")) {
                binding.tvSelectTime.text = currentDateStr.substring(currentDateStr.indexOf("-") + 1,currentDateStr.lastIndexOf(":")).replace("-","/")
            }else{
                binding.tvSelectTime.text = currentDateStr
            }
        } catch (_: Exception) {

        }


        // Both values are null if data is null, in which case no branch below matches.
        val itemCode = healthCardDataBean.data?.get(currentIndex)?.itemCode
        val cardData = healthCardDataBean.data?.get(currentIndex)


        if (itemCode == "bloodSugar") {
            type = "bloodSugar"

            // The button starts dimmed because a period still has to be picked before it lights.
            changeButtonColor(false)
            binding.llPubCardGlucose.visibility = View.VISIBLE
            binding.llNoGlucose.visibility = View.GONE
            binding.etGlucose.setText(healthCardDataBean.data?.get(currentIndex)?.value)
            binding.etGlucose.addTextChangedListener(object : TextWatcher {


                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable?) {

                    // Lights the button only when glucose text is present and a period has already
                    // been chosen.
                    changeButtonColor(
                        !s?.toString().isNullOrBlank() && !survyPoint.isNullOrBlank()
                    )
                }

            })
            // A new adapter and list are created every time a blood-sugar card is built, so the
            // earlier period choice is not shown. survyPoint, however, keeps its old value.
            val adapter = GrCheckTimeAdapter()
            val checkTimes = mutableListOf<GrCheckTimeBean>()
            // One unselected entry is made for each string in question_array, in array order.
            resources.getStringArray(R.array.question_array).forEach {
                checkTimes.add(GrCheckTimeBean(it, false))
            }

            // Periods are laid out four per row.
            val layoutManager = GridLayoutManager(context, 4)
            adapter.submitList(checkTimes)
            binding.rlvCheckTime.layoutManager = layoutManager
            binding.rlvCheckTime.addItemDecoration(SimpleGridSpacingDecoration(dp2px(5f)))
            binding.rlvCheckTime.adapter = adapter
            // A tap marks only the tapped entry as chosen and maps its label to a period code. A
            // label not in the mapping yields "", which keeps the button dimmed and makes submit
            // ask for a period.
            adapter.setOnItemClickListener { _, _, position ->
                checkTimes.forEachIndexed { index, grCheckTimeBean ->
                    grCheckTimeBean.choose = position == index

                    if (position == index) {
                        survyPoint =
                            when (grCheckTimeBean.checkTime) {
                                "随机" -> "0"
                                "空腹" -> "2"
                                "早餐后" -> "3"
                                "午餐前" -> "4"
                                "午餐后" -> "5"
                                "晚餐前" -> "6"
                                "晚餐后" -> "7"
                                "睡前" -> "8"
                                else -> ""
                            }
                    }
                    // This runs inside the loop once per entry. Since survyPoint is set at the
                    // tapped index, the final call gives the same result whichever entry comes
                    // last.
                    changeButtonColor(
                        (!(binding.etGlucose?.text.toString().isBlank() || survyPoint.isBlank()))
                    )
                }
                // A full refresh, because the chosen flag can change on two entries at once: the
                // old choice and the new one.
                adapter.notifyDataSetChanged()
            }
        } else {
            // Default number input for non-glucose cards. The per-type block below may replace it
            // with a key listener that also allows '.'.
            binding.etValue1.inputType = InputType.TYPE_CLASS_NUMBER
            binding.llPubCardGlucose.visibility = View.GONE
            binding.llNoGlucose.visibility = View.VISIBLE
            // Requires both value fields to be non-blank. That fits blood pressure; for
            // single-value cards, the watcher added further down runs after this one and has the
            // final say.
            binding.etValue1.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable?) {
                    val highP = s?.toString()
                    val lowP = binding.etValue2.text.toString()
                    changeButtonColor(
                        !highP.isNullOrBlank() && !lowP.isNullOrBlank()
                    )
                }
            })

            // Mirrors the first field's watcher, so editing the low-pressure field also updates
            // the button.
            binding.etValue2.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable?) {
                    val lowP = s?.toString()
                    val highP = binding.etValue1.text.toString()
                    changeButtonColor(
                        !lowP.isNullOrBlank() && !highP.isNullOrBlank()
                    )
                }

            })
        }


        // Applies to single-value cards. Watchers fire in the order they were added, so this check
        // on etValue1 alone, run last, decides the button colour.
        if (itemCode != "bloodSugar" && itemCode != "bloodPressure") {
            binding.etValue1.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable?) {
                    changeButtonColor(!s?.toString().isNullOrBlank())
                }

            })
        }

        // Per-type input limits. Integer types use number input. Weight, AHI and temperature use a
        // key listener that accepts digits and '.'; "36.5" or "72.5", for example, fits the
        // four-character limit.
        when (healthCardDataBean.data?.get(currentIndex)?.itemCode) {
            "uricacid" -> {
                // Uric acid takes up to four characters, matching the 0–9000 submit range in digit
                // count.
                binding.etValue1.filters = arrayOf<InputFilter>(LengthFilter(4))

                binding.etValue1.inputType = InputType.TYPE_CLASS_NUMBER
                binding.tvTitle1.text = "血尿酸"
                binding.tvUnit1.text = "\u03bcmol/L"
                type = "uricacid"
            }
            "weight" -> {
                binding.etValue1.filters = arrayOf<InputFilter>(LengthFilter(4))

                binding.etValue1.keyListener = DigitsKeyListener.getInstance("0123456789.")
                binding.tvTitle1.text = "体重"
                binding.tvUnit1.text = "公斤"
                type = "weight"
            }
            "ahi" -> {
                binding.etValue1.filters = arrayOf<InputFilter>(LengthFilter(4))

                binding.etValue1.keyListener = DigitsKeyListener.getInstance("0123456789.")
                binding.tvTitle1.text = "AHI"
                binding.tvUnit1.text = "次/小时"
                type = "ahi"
            }
            "spo2" -> {
                // Three characters allow values up to "100" for the 70–100 oxygen range.
                binding.etValue1.filters = arrayOf<InputFilter>(LengthFilter(3))

                binding.etValue1.inputType = InputType.TYPE_CLASS_NUMBER
                binding.tvTitle1.text = "血氧饱和度"
                binding.tvUnit1.text = "%"
                type = "spo2"
            }
            "heartRate" -> {
                binding.etValue1.filters = arrayOf<InputFilter>(LengthFilter(3))

                binding.etValue1.inputType = InputType.TYPE_CLASS_NUMBER
                binding.tvTitle1.text = "脉率"
                binding.tvUnit1.text = "次/分"
                type = "heartRate"
            }
            "temperature" -> {
                binding.etValue1.keyListener = DigitsKeyListener.getInstance("0123456789.")
                binding.etValue1.filters = arrayOf<InputFilter>(LengthFilter(4))

                binding.tvTitle1.text = "体温"
                binding.tvUnit1.text = "℃"
                type = "temperature"
            }
        }
        // A stored value such as "120/80" splits into high "120" and low "80". Values without '/'
        // leave both fields untouched.
        if (itemCode == "bloodPressure") {
            binding.etValue1.filters = arrayOf<InputFilter>(LengthFilter(3))
            type = "bloodPressure"
            binding.sllValue2.visibility = View.VISIBLE
            val valueStr = cardData?.value
            if (!valueStr.isNullOrBlank() && cardData != null && cardData.value?.contains("/") == true) {
                val viewData = if (cardData != null && cardData.value != null) {
                    cardData.value!!.split("/")
                } else {
                    null
                }

                binding.etValue1.setText(viewData?.get(0) ?: "")
                // For "120/" the split gives ["120", ""], so the low field is set empty.
                binding.etValue2.setText(viewData?.get(1) ?: "")

            }
            binding.tvTitle1.text = "高压"
            binding.tvTitle2.text = "低压"
            binding.tvUnit1.text = "mmHg"
            binding.tvUnit2.text = "mmHg"
        } else {

            // INVISIBLE rather than GONE keeps the second field's space, so single-value cards
            // have the same layout height.
            binding.sllValue2.visibility = View.INVISIBLE
            if (itemCode != "uricacid") {
                binding.etValue1.setText(cardData?.value)
            } else {
                // Uric acid is shown as a whole number: "356.8" is shown as "356".
                binding.etValue1.setText(removeDecimal(cardData?.value))
            }

        }

        // The background card suggests more cards remain. With three items, it is shown at index 0
        // or 1 and hidden at index 2.
        if (currentIndex < healthCardDataBean.data?.size!! - 1) {
            // If the front card already has a valid size, its height is copied at once. Otherwise
            // the copy waits for the next layout pass.
            if (binding.sllPubCard.isLaidOut && !binding.sllPubCard.isLayoutRequested) {
                var h = binding.sllPubCard.height
                // The width matches the parent; the height copies the front card.
                val params = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, h)
                params.topMargin = dp2px(10f)
                params.leftMargin = dp2px(10f)
                params.rightMargin = dp2px(10f)
                binding.sllMoreCardBg.layoutParams = params
                binding.sllMoreCardBg.visibility = View.VISIBLE
            } else {
                binding.sllPubCard.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View?,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        // The listener removes itself first so the resize runs only once for this
                        // layout pass.
                        binding.sllPubCard.removeOnLayoutChangeListener(this)
                        var h = binding.sllPubCard.height
                        val params = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, h)
                        params.topMargin = dp2px(10f)
                        params.leftMargin = dp2px(10f)
                        params.rightMargin = dp2px(10f)
                        binding.sllMoreCardBg.layoutParams = params
                        binding.sllMoreCardBg.visibility = View.VISIBLE
                    }

                })

            }

        } else {
            binding.sllMoreCardBg.visibility = View.GONE
        }
    }

    /**
     * Changes only the background colour. Clicks still reach the submit handler, which does its
     * own validation.
     */
    fun changeButtonColor(clickAble: Boolean) {
        if (clickAble) {
            binding.sllPushToService.shapeDrawableBuilder
                .setSolidColor(Color.parseColor("#0ACFEB"))
                .intoBackground()
        } else {
            // The 66 alpha prefix draws the same colour at about 40% opacity (0x66 = 102 of 255).
            binding.sllPushToService.shapeDrawableBuilder
                .setSolidColor(Color.parseColor("#660ACFEB"))
                .intoBackground()
        }
    }


    /**
     * Built on first use and reused afterwards, so the result callback and starting date are set
     * only once per view.
     */
    var build: AiCardReminderTimeDialog.Build? = null
    fun selectTime() {
        if (build != null) {
            build!!.show()
            return
        }
        // Stores the raw result as currentSelectTime. The label drops everything up to and
        // including the first '-' and turns the remaining dashes into '/', so A-B-C D becomes B/C
        // D.
        build = AiCardReminderTimeDialog.Build(context).getResult {
            currentSelectTime = it
            try {
                if (it.contains("-")) {
                    binding.tvSelectTime.text = it.substring(it.indexOf("-") + 1).replace("-", "/")
                } else {
                    binding.tvSelectTime.text = it
                }
            } catch (e: Exception) {

            }
        }
        // Seeds the picker with the current time, and only on this first creation.
        build?.setDate(TimeUtils.getNowString())
        build!!.show()

    }

    /**
     * Insets every side of every cell by the same amount. With 5dp per side, neighbouring cells
     * end up 10dp apart and the outer cells 5dp from the edge.
     */
    class SimpleGridSpacingDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
        ) {
            outRect.set(spacing, spacing, spacing, spacing)
        }
    }

    /**
     * Returns the first run of digits, with an optional leading minus. For example, "356.8" gives
     * "356", "-12.7" gives "-12", and "12a34" gives "12". Null, empty or digit-free input gives
     * "".
     */
    private fun removeDecimal(input: String?): String {
        if (input.isNullOrEmpty()) return ""
        val pattern = Pattern.compile("-?\\d+") // 匹配可能带负号的整数
        val matcher = pattern.matcher(input)
        return if (matcher.find()) {
            matcher.group()
        } else {
            ""
        }
    }
}
