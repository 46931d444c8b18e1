/*
 * Drives a list of health-measurement rows in which each row shows its type label and, while its
 * item's choose flag is set, expands into an entry panel. The panel is either a blood-sugar field
 * with a grid of check times or one or two numeric fields with titles and units. Text watchers
 * write typed values back into the item's result and result2 and notify contentListener. One
 * check-time adapter is shared by all rows and records the picked time code in survyPoint.
 * judgeHasInputContent reads those same fields to decide whether anything usable has been entered.
 */
package com.norvefen.uhealth.adapter

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.method.DigitsKeyListener
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.widget.addTextChangedListener
import androidx.recyclerview.widget.RecyclerView

import cn.hutool.core.util.ObjectUtil
import cn.hutool.core.util.StrUtil

import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.norvefen.uhealth.R
import com.norvefen.uhealth.base.action.dp2px
import com.norvefen.uhealth.ext.gone
import com.norvefen.uhealth.ext.visible
import com.norvefen.uhealth.widget.PublicCardView

import unnamed.GrCheckTimeBean
import unnamed.HealthValueAddBean

class AddHealthValueTypeAdapter : BaseQuickAdapter<HealthValueAddBean, AddHealthValueTypeAdapter.ViewHolder>() {
    /**
     * Created lazily by the first onCreateViewHolder and then reused, so every blood-sugar row
     * shows the same grid instance and the same selection.
     */
    private var checkTimeAdapter: GrCheckTimeAdapter? = null
    /**
     * Filled by initCheckTimeAdapter with a 5dp grid spacing if still null; each holder adds it
     * once when it is created.
     */
    var itemDecoration: RecyclerView.ItemDecoration ?= null
    var contentListener : ContentListener ?= null
    /**
     * Code of the selected check time, empty until the user taps one; a blood-sugar row counts as
     * filled only when this is non-empty.
     */
    var survyPoint = ""
    var surveyTime = ""

    /**
     * Views are looked up once per holder; the !! makes creation fail fast if the inflated layout
     * lacks any of these ids.
     */
    inner class ViewHolder(view: View) : QuickViewHolder(view) {
        val ivExpand: ImageView = view.findViewById(R.id.iv_icon)!!
        val flContainer: FrameLayout = view.findViewById(R.id.fl_container)!!
        val llGlucose: LinearLayout = view.findViewById(R.id.ll_pub_card_glucose)!!
        val llOther: LinearLayout = view.findViewById<LinearLayout>(R.id.ll_no_glucose)!!
        val sllValue2: LinearLayout = view.findViewById<LinearLayout>(R.id.sll_value2)!!
        val rvCheckTime: RecyclerView = view.findViewById(R.id.rlv_check_time)!!
        val etGlucose: EditText = view.findViewById(R.id.et_glucose)!!
        val etValue1: EditText = view.findViewById(R.id.et_value1)!!
        val etValue2: EditText = view.findViewById(R.id.et_value2)!!
        init {
            // Watchers are installed once per holder and resolve the item by the holder's current
            // adapterPosition at each change, so a recycled holder writes into whichever bean it
            // is bound to now.
            etGlucose.addTextChangedListener(
                afterTextChanged = {
                    getItem(adapterPosition)?.result = it.toString()
                    contentListener?.contentChange()
                }
            )
            // Shares result with etGlucose; only one of the two panels is visible for a given
            // code, so they do not compete.
            etValue1.addTextChangedListener(
                afterTextChanged = {
                    getItem(adapterPosition)?.result = it.toString()
                    contentListener?.contentChange()
                }
            )
            // result2 is only shown for blood pressure, where it holds the second value.
            etValue2.addTextChangedListener(
                afterTextChanged = {
                    getItem(adapterPosition)?.result2 = it.toString()
                    contentListener?.contentChange()
                }
            )
        }
    }

    /**
     * Sets the type label from value, then expands or collapses the row from the item's state.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int, item: HealthValueAddBean?) {
        item?.run {
            holder.setText(R.id.stv_type, value)
            showLayoutByState(holder, item)
        }
    }

    /**
     * Configures the single-value or two-value panel per code: it replaces the length filter,
     * restricts input and restores saved text from the bean. Titles and units for the second field
     * are only set for blood pressure, and a code with no branch leaves the views as they were.
     */
    private fun setState(item: HealthValueAddBean, holder: QuickViewHolder) {
        val etValue1 = holder.getView<EditText>(R.id.et_value1)
        val etValue2 = holder.getView<EditText>(R.id.et_value2)
        val tvTitle1 = holder.getView<TextView>(R.id.tv_title1)
        val tvTitle2 = holder.getView<TextView>(R.id.tv_title2)
        val tvUnit1 = holder.getView<TextView>(R.id.tv_unit1)
        val tvUnit2 = holder.getView<TextView>(R.id.tv_unit2)
        item.code.let {
            when (it) {
                "bloodPressure" -> {
                    // LengthFilter(3) caps the field at three characters, for example "120".
                    etValue1.filters = arrayOf(InputFilter.LengthFilter(3))
                    etValue1.inputType = InputType.TYPE_CLASS_NUMBER
                    // Setting text fires the afterTextChanged watcher, which writes the same value
                    // back into the bean and calls contentChange.
                    etValue1.text = Editable.Factory.getInstance().newEditable(item.result ?: "")
                    etValue2.text = Editable.Factory.getInstance().newEditable(item.result2 ?: "")
                    tvTitle1.text = "高压"
                    tvTitle2.text = "低压"
                    tvUnit1.text = "mmHg"
                    tvUnit2.text = "mmHg"
                }
                "bloodSugar" -> {
                    // Blood sugar uses its own field, so only its saved text needs restoring.
                    holder.getView<EditText>(R.id.et_glucose).text = Editable.Factory.getInstance().newEditable(item.result ?: "")
                }
                "weight" -> {
                    etValue1.filters = arrayOf(InputFilter.LengthFilter(4))
                    // Allows digits and a dot, so with the four-character cap "65.5" fits but
                    // "100.5" does not.
                    etValue1.keyListener = DigitsKeyListener.getInstance("0123456789.")
                    etValue1.text = Editable.Factory.getInstance().newEditable(item.result ?: "")
                    tvTitle1.text = "体重"
                    tvUnit1.text = "kg"
                }
                "uricacid" -> {
                    etValue1.filters = arrayOf(InputFilter.LengthFilter(4))
                    etValue1.inputType = InputType.TYPE_CLASS_NUMBER
                    etValue1.text = Editable.Factory.getInstance().newEditable(item.result ?: "")
                    tvTitle1.text = "血尿酸"
                    tvUnit1.text = "\u03bcmol/L"
                }
                "ahi" -> {
                    etValue1.filters = arrayOf(InputFilter.LengthFilter(4))
                    etValue1.keyListener = DigitsKeyListener.getInstance("0123456789.")
                    etValue1.text = Editable.Factory.getInstance().newEditable(item.result ?: "")
                    tvTitle1.text = "AHI"
                    tvUnit1.text = "次/小时"
                }
                "temperature" -> {
                    // Here the key listener is set before the filter, the reverse of the weight
                    // and ahi branches; both orders end with the same two settings.
                    etValue1.keyListener = DigitsKeyListener.getInstance("0123456789.")
                    etValue1.filters = arrayOf(InputFilter.LengthFilter(4))
                    etValue1.text = Editable.Factory.getInstance().newEditable(item.result ?: "")
                    tvTitle1.text = "体温"
                    tvUnit1.text = "℃"

                }
                "heartRate" -> {
                    etValue1.filters = arrayOf(InputFilter.LengthFilter(3))
                    etValue1.inputType = InputType.TYPE_CLASS_NUMBER
                    etValue1.text = Editable.Factory.getInstance().newEditable(item.result ?: "")
                    tvTitle1.text = "脉率"
                    tvUnit1.text = "次/分"
                }
                "spo2" -> {
                    etValue1.filters = arrayOf(InputFilter.LengthFilter(3))
                    etValue1.inputType = InputType.TYPE_CLASS_NUMBER
                    etValue1.text = Editable.Factory.getInstance().newEditable(item.result ?: "")
                    tvTitle1.text = "血氧饱和度"
                    tvUnit1.text = "%"

                }
            }
        }
    }

    /**
     * choose alone decides expansion; collapsing only hides the container, so typed values stay in
     * the bean.
     */
    private fun showLayoutByState(holder: ViewHolder, item: HealthValueAddBean?) {
        item?.run {
            if (item.choose) {
                holder.flContainer.visible()
                if (item.code == "bloodSugar") {
                    holder.llGlucose.visible()
                    holder.llOther.gone()
                    // Attaches the shared check-time adapter, so a selection made in one
                    // blood-sugar row appears in any other.
                    holder.rvCheckTime.adapter = checkTimeAdapter
                } else {
                    holder.llGlucose.gone()
                    holder.llOther.visible()
                    // INVISIBLE rather than GONE keeps the second field's space, so the first
                    // field stays in the same place for single-value types.
                    holder.sllValue2.visibility = if (item.code == "bloodPressure") View.VISIBLE else View.INVISIBLE
                }
                setState(this, holder)
                // Runs on every bind, including rebinds of an already expanded row, so the icon
                // replays its 0 to 45 degree turn.
                toggleAnimation(holder.ivExpand, true)
            } else {
                holder.flContainer.gone()
                toggleAnimation(holder.ivExpand, false)
            }
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_add_health_value, parent, false)
        val holder = ViewHolder(itemView)
        // Must run before the decoration check below, because it creates the default decoration
        // the first time.
        initCheckTimeAdapter(context)
        itemDecoration?.let {
            holder.rvCheckTime.addItemDecoration(it)
        }
        return holder
    }

    /**
     * Builds the check-time list from the question_array resource with nothing selected. A click
     * selects exactly one entry and maps its label to a survey code, and any label not listed maps
     * to an empty code.
     */
    private fun initCheckTimeAdapter(context: Context) {
        if (checkTimeAdapter==null) {
            checkTimeAdapter = GrCheckTimeAdapter()
            val beans = arrayListOf<GrCheckTimeBean>()
            val arr = context.resources.getStringArray(R.array.question_array)
            arr.forEach {
                beans.add(GrCheckTimeBean(it, false))
            }
            checkTimeAdapter?.submitList(beans)
            checkTimeAdapter?.setOnItemClickListener { _, _, position ->
                beans.forEachIndexed {index, it ->
                    it.choose = position==index
                    if (position==index) {
                        // Map the chosen check time to its survey point code
                        survyPoint = when(it.checkTime) {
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
                }
                // Listener first, then a full redraw so the previously selected cell is cleared as
                // well.
                contentListener?.contentChange()
                checkTimeAdapter?.notifyDataSetChanged()
            }
        }
        if (itemDecoration==null) {
            // Five dp converted to pixels for the grid spacing.
            val space = dp2px(5f)
            itemDecoration = PublicCardView.SimpleGridSpacingDecoration(space)
        }
    }

    /**
     * Returns true at the first row with complete input and false for an empty list. Blood
     * pressure needs both values, blood sugar needs a value and a chosen check time, and the other
     * listed codes need one value. Rows are checked regardless of choose, so a collapsed row with
     * saved text still counts, and codes not listed are skipped.
     */
    fun judgeHasInputContent():Boolean {
        var res = false
        for (item in items) {
            when(item.code) {
                "bloodPressure" -> {
                    // For strings both helpers treat null and "" as empty, so a lone systolic
                    // value such as "120" with no result2 gives false.
                    res = StrUtil.isNotEmpty(item.result)&&ObjectUtil.isNotEmpty(item.result2)
                    if (res) {
                        return res
                    }
                }
                "bloodSugar" -> {
                    // A typed glucose value with no tapped check time does not count, because
                    // survyPoint is still empty.
                    res = ObjectUtil.isNotEmpty(item.result)&&ObjectUtil.isNotEmpty(survyPoint)
                    if (res) {
                        return res
                    }
                }
                "weight",
                "uricacid",
                "ahi",
                "spo2",
                "heartRate",
                "temperature"-> {
                    res = ObjectUtil.isNotEmpty(item.result)
                    if (res) {
                        return res
                    }
                }

            }
        }

        return res
    }

    /**
     * Called after every text change in any row and after every check-time tap, so the host can
     * re-evaluate judgeHasInputContent.
     */
    interface ContentListener {
        fun contentChange()
    }

    /**
     * Rotates between fixed 0 and 45 degree angles rather than from the current angle, while
     * scaleX pulses 1 to 1.2 to 1 over the same 300 ms. The cast throws if the view is not an
     * ImageView.
     */
    fun toggleAnimation(view: View, isCross: Boolean) {
        val imageView = view as ImageView
        val rotationAnimator = ObjectAnimator.ofFloat(imageView, "rotation", if (isCross) 0f else 45f, if (isCross) 45f else 0f).apply {
            duration = 300
        }
        val scaleAnimation = ObjectAnimator.ofFloat(imageView, "scaleX", 1f, 1.2f, 1f).apply {
            duration = 300
        }
        AnimatorSet().apply {
            playTogether(rotationAnimator,scaleAnimation)
            start()
        }
    }
}
