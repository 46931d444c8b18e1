/*
 * A four-page form view that asks one lifestyle question per page and sends each answer out as a
 * small map through the `submit` callback. `setUi` has to run before paging: it loads the user
 * record from DictLabelManger, builds the activity-level list and paints the first highlight on
 * the drinking and smoking buttons. The click handlers registered in `onClick` change `page`, then
 * `showUI` swaps the visible section and, on forward moves, passes the previous page's answer to
 * `setUserModel`. The direction of the last move is kept in `httpSuport`, which every submission
 * checks before calling `submit`.
 */
package com.norvefen.uhealth.widget.aiUser

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.norvefen.uhealth.R
import com.norvefen.uhealth.adapter.ActivityLevelAdapter1
import com.norvefen.uhealth.adapter.AreaAdapter
import com.norvefen.uhealth.base.action.color
import com.norvefen.uhealth.base.action.dp2px
import com.norvefen.uhealth.databinding.AiUserhealth1Binding
import com.norvefen.uhealth.dialog.TipsDialog
import com.norvefen.uhealth.ext.gone
import com.norvefen.uhealth.ext.onClick
import com.norvefen.uhealth.ext.visible
import com.norvefen.uhealth.utils.AtyUtils
import com.norvefen.uhealth.utils.DictLabelManger
import com.norvefen.uhealth.utils.MyMkv
import com.norvefen.uhealth.viewModel.model.HealthRecordModel
import org.greenrobot.eventbus.EventBus

class AiUserHealth1View @JvmOverloads constructor(context: Context, attr: AttributeSet? = null) :
    FrameLayout(context, attr) {
    /**
     * Inflated with attachToParent true, so the layout becomes this FrameLayout's child as soon as
     * the view is constructed.
     */
    val binding = AiUserhealth1Binding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Stays between 1 and 4 in practice: page 1 hides the Up button, and on page 4 Next submits
     * instead of incrementing.
     */
    var page = 1
    /**
     * Null until setUi runs. Every write goes through ?., so taps before then change nothing.
     */
    var userModel: HealthRecordModel? = null
    /**
     * True after a Next tap and false after an Up tap. While it is false, setUserModel sends
     * nothing, so going back re-shows a page without resubmitting its answer.
     */
    var httpSuport = false
    /**
     * Receives the one-field map and a page number. Page 4 finishes the form; every other
     * submission passes -1.
     */
    var submit: ((Map<String, String>, Int) -> Unit)? = null

    init {
        // At construction this colours the first character of whatever text the page counter
        // already has from the layout.
        setPageSize()
        onClick()
    }

    /**
     * Resets page to 1 but does not call showUI, so section visibility stays as the layout or the
     * last showUI call left it.
     */
    fun setUi() {
        page = 1
        userModel = DictLabelManger.instance.userInfo
        val activityLevelAdapter1 = ActivityLevelAdapter1()
        binding.recyclerView.layoutManager = GridLayoutManager(context, 1)
        binding.recyclerView.adapter = activityLevelAdapter1
        val sys_activity = DictLabelManger.instance.get("sys_activity")
        activityLevelAdapter1.submitList(sys_activity)


        // A tap moves the selection to that row. If its label contains "|", only the part before
        // the first "|" is stored: a label "A|B" stores "A". Labels without "|" leave the record
        // as it was.
        activityLevelAdapter1.setOnItemClickListener { adapter, v, pos ->
            activityLevelAdapter1.setSelectedPos(pos)
            // Reads the item back through the adapter's position field instead of using pos
            // directly.
            val item = activityLevelAdapter1.getItem(activityLevelAdapter1.position)
            when {
                item == null -> {}
                (item.dictLabel.contains("|")) -> {
                    userModel?.activityLevel = item.dictLabel.split("|")[0]
                }
                (userModel?.activityLevel != item.dictLabel) -> {}
            }
        }
        // Preselects by substring, so a stored "A" matches the label "A|B". If several labels
        // contain it, the last match wins because each hit overwrites the selection.
        activityLevelAdapter1.items.forEachIndexed { index, dictLabelModel ->
            if (AtyUtils.isStringNotEmpty(userModel?.activityLevel) &&
                dictLabelModel.dictLabel.contains(userModel?.activityLevel.toString())) {
                activityLevelAdapter1.setSelectedPos(index)
            }
        }
        // With no stored level, the row at the adapter's current position supplies one, giving
        // page 2 a value to submit.
        if (!AtyUtils.isStringNotEmpty(userModel?.activityLevel)) {
            val item = activityLevelAdapter1.getItem(activityLevelAdapter1.position)
            when {
                item == null -> {}
                (item.dictLabel.contains("|")) -> {
                    userModel?.apply { activityLevel = item.dictLabel.split("|")[0] }
                }
                userModel?.activityLevel == item.dictLabel -> {}
            }
        }

        // Default to "none" when no status has been recorded yet
        if (AtyUtils.isStringNotEmpty(userModel?.drinkingStatus)) {
            userModel?.apply { drinkingStatus = "无" }
        }

        if (AtyUtils.isStringNotEmpty(userModel?.smokingStatus)) {
            userModel?.apply { smokingStatus = "无" }
        }

        // Only the button that matches the stored value gets highlighted. "有" marks tvDrinking,
        // and anything else, null included, marks tvDrinkingEnd. The other button keeps its layout
        // styling.
        if (userModel?.drinkingStatus == "有") {
            binding.tvDrinking.shapeDrawableBuilder
                .setStrokeColor(binding.tvDrinking.color(R.color.bt_normal))
                .setStrokeWidth(1.0f.dp2px())
                .setSolidColor(Color.parseColor("#F5FEFF"))
                .intoBackground()
            binding.tvDrinking.setTextColor(binding.tvDrinking.color(R.color.bt_normal))
        } else {
            binding.tvDrinkingEnd.shapeDrawableBuilder
                .setStrokeColor(binding.tvDrinkingEnd.color(R.color.bt_normal))
                .setStrokeWidth(1.0f.dp2px())
                .setSolidColor(Color.parseColor("#F5FEFF"))
                .intoBackground()
            binding.tvDrinkingEnd.setTextColor(binding.tvDrinkingEnd.color(R.color.bt_normal))
        }

        // Same rule for smoking, applied to the tvSmorkking pair.
        if (userModel?.smokingStatus == "有") {
            binding.tvSmorkking.shapeDrawableBuilder
                .setStrokeColor(binding.tvSmorkking.color(R.color.bt_normal))
                .setStrokeWidth(1.0f.dp2px())
                .setSolidColor(Color.parseColor("#F5FEFF"))
                .intoBackground()
            binding.tvSmorkking.setTextColor(binding.tvSmorkking.color(R.color.bt_normal))
        } else {
            binding.tvSmorkkingEnd.shapeDrawableBuilder
                .setStrokeColor(binding.tvSmorkkingEnd.color(R.color.bt_normal))
                .setStrokeWidth(1.0f.dp2px())
                .setSolidColor(Color.parseColor("#F5FEFF"))
                .intoBackground()
            binding.tvSmorkkingEnd.setTextColor(binding.tvSmorkkingEnd.color(R.color.bt_normal))
        }
    }

    /**
     * Called once from init. Each handler reads page and userModel at tap time, not at
     * registration.
     */
    fun onClick() {
        binding.ivCloseCard.onClick {
            // Confirming posts the plain string "add_ai_chart" on the default EventBus; any
            // subscriber to that event handles leaving the form.
            val tipsDialog = TipsDialog.Build(context)
            tipsDialog.setText("确定退出填写吗？", "确定")
            tipsDialog.getResult { EventBus.getDefault().post("add_ai_chart") }
            tipsDialog.show()
        }

        // Each pair of buttons works as a toggle. The tapped one gets the bt_normal stroke and
        // text, the other goes flat grey with textColor text, and the record takes "有" or "无".
        binding.tvDrinking.onClick {
            binding.tvDrinking.shapeDrawableBuilder
                .setStrokeColor(binding.tvDrinking.color(R.color.bt_normal))
                .setStrokeWidth(1.0f.dp2px())
                .setSolidColor(Color.parseColor("#F5FEFF"))
                .intoBackground()
            binding.tvDrinking.setTextColor(binding.tvDrinking.color(R.color.bt_normal))

            binding.tvDrinkingEnd.shapeDrawableBuilder
                .setStrokeColor(Color.parseColor("#F6F7FB"))
                .setSolidColor(Color.parseColor("#F6F7FB"))
                .intoBackground()
            binding.tvDrinkingEnd.setTextColor(binding.tvDrinkingEnd.color(R.color.textColor))
            userModel?.apply { drinkingStatus = "有" }
        }

        binding.tvDrinkingEnd.onClick {
            binding.tvDrinking.shapeDrawableBuilder
                .setStrokeColor(Color.parseColor("#F6F7FB"))
                .setSolidColor(Color.parseColor("#F6F7FB"))
                .intoBackground()
            binding.tvDrinking.setTextColor(binding.tvDrinking.color(R.color.textColor))

            binding.tvDrinkingEnd.shapeDrawableBuilder
                .setStrokeColor(binding.tvDrinkingEnd.color(R.color.bt_normal))
                .setStrokeWidth(1.0f.dp2px())
                .setSolidColor(Color.parseColor("#F5FEFF"))
                .intoBackground()
            binding.tvDrinkingEnd.setTextColor(binding.tvDrinkingEnd.color(R.color.bt_normal))
            userModel?.apply { drinkingStatus = "无" }
        }

        // Same toggle for smoking. Page 4's Next reads this value with `!!`.
        binding.tvSmorkking.onClick {
            binding.tvSmorkking.shapeDrawableBuilder
                .setStrokeColor(binding.tvSmorkking.color(R.color.bt_normal))
                .setStrokeWidth(1.0f.dp2px())
                .setSolidColor(Color.parseColor("#F5FEFF"))
                .intoBackground()
            binding.tvSmorkking.setTextColor(binding.tvSmorkking.color(R.color.bt_normal))

            binding.tvSmorkkingEnd.shapeDrawableBuilder
                .setStrokeColor(Color.parseColor("#F6F7FB"))
                .setSolidColor(Color.parseColor("#F6F7FB"))
                .intoBackground()
            binding.tvSmorkkingEnd.setTextColor(binding.tvSmorkkingEnd.color(R.color.textColor))
            userModel?.apply { smokingStatus = "有" }
        }
        binding.tvSmorkkingEnd.onClick {
            binding.tvSmorkking.shapeDrawableBuilder
                .setStrokeColor(Color.parseColor("#F6F7FB"))
                .setSolidColor(Color.parseColor("#F6F7FB"))
                .intoBackground()
            binding.tvSmorkking.setTextColor(binding.tvSmorkking.color(R.color.textColor))

            binding.tvSmorkkingEnd.shapeDrawableBuilder
                .setStrokeColor(binding.tvSmorkkingEnd.color(R.color.bt_normal))
                .setStrokeWidth(1.0f.dp2px())
                .setSolidColor(Color.parseColor("#F5FEFF"))
                .intoBackground()
            binding.tvSmorkkingEnd.setTextColor(binding.tvSmorkkingEnd.color(R.color.bt_normal))
            userModel?.apply { smokingStatus = "无" }
        }

        // httpSuport is cleared before showUI so that the submission showUI makes for the page we
        // land on is skipped.
        binding.tvUp.onClick {
            httpSuport = false
            page--
            showUI()
        }

        // httpSuport is set before showUI runs so that moving forward submits the previous page's
        // answer.
        binding.tvNext.onClick {
            httpSuport = true
            when (page) {
                // On page 4, Next does not advance. It submits smokingStatus with page 4, the only
                // call that passes a page number, and `!!` throws if smokingStatus is null.
                4 -> setUserModel("smokingStatus", userModel?.smokingStatus!!, 4)
                else -> {
                    page++
                    showUI()
                }
            }
        }
    }

    /**
     * Hides all four sections first, so exactly one is visible for pages 1 to 4. It then sets the
     * button labels and the counter.
     */
    fun showUI() {
        binding.llShuiPing.gone()
        binding.llYunDong.gone()
        binding.llYingJiu.gone()
        binding.llSmoKing.gone()
        // Each page forward submits the field chosen on the page before it: page 2 sends
        // activityLevel, 3 sends exerciseFrequency and 4 sends drinkingStatus. The `!!` read
        // requires drinkingStatus to be set; an unset activityLevel or exerciseFrequency is not sent.
        when (page) {
            1 -> {
                binding.llShuiPing.visible()
                binding.tvUp.gone()
                binding.tvNext.text = "下一项"
            }

            2 -> {
                // A null or empty activityLevel is skipped rather than sent.
                userModel?.activityLevel?.takeIf { it.isNotEmpty() }?.let { setUserModel("activityLevel", it) }
                binding.llYunDong.visible()
                binding.tvUp.visible()
                binding.tvNext.visible()
                // Rebuilds the frequency list on every visit to page 2, so its selection is
                // restored from the record each time.
                setHuoDong()
                binding.tvNext.text = "下一项"
            }

            3 -> {
                userModel?.exerciseFrequency?.let { setUserModel("exerciseFrequency", it) }
                binding.llYingJiu.visible()
                binding.tvUp.visible()
                binding.tvNext.visible()
                binding.tvNext.text = "下一项"
            }

            4 -> {
                setUserModel("drinkingStatus", userModel?.drinkingStatus!!)
                binding.llSmoKing.visible()
                binding.tvUp.visible()
                binding.tvNext.visible()
                binding.tvNext.text = "完成"
            }
        }
        // For example, page 3 sets "3 / 4", and setPageSize then colours only the "3".
        binding.tvPageSize.text = "$page / 4"
        setPageSize()
    }

    /**
     * Fills the two-column exercise-frequency grid from the "sys_exercise_frequency" dictionary
     * and keeps userModel.exerciseFrequency in step with the selection.
     */
    fun setHuoDong() {

        val areaAdapter = AreaAdapter()
        binding.recyclerView1.layoutManager = GridLayoutManager(context, 2)
        binding.recyclerView1.adapter = areaAdapter
        val dictLabelModels = DictLabelManger.instance.get("sys_exercise_frequency")
        // Only the label strings go to AreaAdapter; a missing dictionary leaves the list empty.
        val findBus = ArrayList<String>()
        findBus.clear()
        dictLabelModels?.forEach {
            findBus.add(it.dictLabel)
        }
        areaAdapter.submitList(findBus)

        areaAdapter.setOnItemClickListener { adapter, view: View, i: Int ->
            areaAdapter.setSelectedPos(i)
            // Stores the selected label unchanged; `!!` throws if getItem returns null for the
            // adapter's position.
            userModel?.apply { exerciseFrequency = areaAdapter.getItem(areaAdapter.position)!! }
        }

        // Uses exact equality here, unlike the substring match used for the activity level.
        findBus.forEachIndexed { index, s ->
            if (s == userModel?.exerciseFrequency) {
                areaAdapter.setSelectedPos(index)
            }
        }
        // Falls back to the adapter's current row when nothing is stored. It throws through `!!`
        // if getItem returns null.
        if (!AtyUtils.isStringNotEmpty(userModel?.exerciseFrequency)) {
            userModel?.apply { exerciseFrequency = areaAdapter.getItem(areaAdapter.position)!! }
        }
    }

    /**
     * Colours characters 0 up to 1 (the current page digit) in themeColor. setSpan throws if the
     * counter text is empty.
     */
    fun setPageSize() {
        val colorSpan = ForegroundColorSpan(context.color(R.color.themeColor))
        val spannableString = SpannableString(binding.tvPageSize.text.toString())
        spannableString.setSpan(
            colorSpan,
            0,
            1,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        binding.tvPageSize.text = spannableString
    }

    // Submits a single field together with the user id, only while moving forward
    fun setUserModel(key: String, value: String, page: Int = -1) {
        // The map carries exactly two entries, the given key and userId from MyMkv. When submit is
        // null the map is built and dropped.
        if (httpSuport) {
            val map = mutableMapOf<String, String>()
            map.put(key, value)
            map.put("userId", MyMkv.getUserId())
            submit?.invoke(map, page)
        }
    }
}
