/*
 * Lets the user pick allergies from two chip lists filled from DictLabelManger, or choose tvWu
 * instead, and writes the choice into a HealthRecordModel. setUi loads the model and both lists,
 * and must run before saveInfo can do anything, since userModel starts null. Item taps and the
 * tvWu tap share the wu flag: item taps set it false, while tvWu sets it true and clears every
 * selection. saveInfo copies the chosen items into the model and passes it to the submit callback.
 */
package com.norvefen.uhealth.widget.aiUser

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.hjq.toast.ToastUtils
import com.norvefen.uhealth.R
import com.norvefen.uhealth.adapter.AiGuoMingTypeAdapter
import com.norvefen.uhealth.base.action.color
import com.norvefen.uhealth.base.action.dp2px
import com.norvefen.uhealth.databinding.AiUserhealth3Binding
import com.norvefen.uhealth.dialog.TipsDialog
import com.norvefen.uhealth.ext.onClick
import com.norvefen.uhealth.utils.DictLabelManger
import com.norvefen.uhealth.utils.HorizontalSpaceItemDecoration
import com.norvefen.uhealth.viewModel.model.Allergy
import com.norvefen.uhealth.viewModel.model.DictLabelModel
import com.norvefen.uhealth.viewModel.model.HealthRecordModel
import org.greenrobot.eventbus.EventBus

class AiUserHealth3View  @JvmOverloads constructor(context: Context, attr: AttributeSet? = null) :
    FrameLayout(context,attr) {

    val binding = AiUserhealth3Binding.inflate(LayoutInflater.from(context), this, true)

    /**
     * saveInfo hands the filled model to this callback; the default does nothing, so a host must
     * assign it.
     */
    var submit: (HealthRecordModel) -> Unit = {}
    var userModel: HealthRecordModel? = null

    /**
     * Holds the entries of "sys_allergy_not", and allergiesAdapter2 holds "sys_allergy"; their
     * chose flags are the selection state that saveInfo reads.
     */
    val allergiesAdapter = AiGuoMingTypeAdapter()
    val allergiesAdapter2 = AiGuoMingTypeAdapter()

    init {
        // This can run here because binding is initialized earlier in declaration order; the title
        // must be at least 13 characters long or setSpan throws.
        setPageSize(9,13)
        onClick()
    }

    fun setUi(){

        userModel = DictLabelManger.getInstance().userInfo

        // Each call of setUi adds another decoration, so repeated calls stack the spacing.
        binding.recyclerView.addItemDecoration(HorizontalSpaceItemDecoration(dp2px(8f)))
        binding.recyclerView.adapter = allergiesAdapter

        val diseaseList = DictLabelManger.getInstance().get("sys_allergy_not")
        val dList = arrayListOf<DictLabelModel>()
        // A missing dictionary leaves the list empty rather than failing, and every entry starts
        // unselected.
        diseaseList?.forEach { gie->
            dList.add(DictLabelModel(gie.dictLabel, false))
        }
        allergiesAdapter.submitList(dList)

        binding.recyclerView2.addItemDecoration(HorizontalSpaceItemDecoration(dp2px(8f)))
        binding.recyclerView2.adapter = allergiesAdapter2
        val allergyList = arrayListOf<DictLabelModel>()
        DictLabelManger.getInstance().get("sys_allergy")?.forEach {
            allergyList.add(DictLabelModel(it.dictLabel, false))
        }
        allergiesAdapter2.submitList(allergyList)
    }

    /**
     * Stays null until the user touches either list or tvWu, and saveInfo refuses to submit while
     * it is null. It remains false after an item is toggled back off, so an empty selection can
     * still be submitted.
     */
    var wu:Boolean? = null
    fun onClick(){

        binding.ivCloseCard.onClick {
            TipsDialog.Build(context).apply {
                setText("确定退出填写吗？",
                    "确定")
                getResult {
                    // The getResult callback only posts this string event; nothing here hides the
                    // view.
                    EventBus.getDefault().post("add_ai_chart")
                }
            }.show()
        }
        binding.tvNext.onClick {
            saveInfo()
        }
        allergiesAdapter.setOnItemClickListener { _, _, position ->
            allergiesAdapter.getItem(position)?.chose = !allergiesAdapter.getItem(position)?.chose!!
            allergiesAdapter.notifyDataSetChanged()
            // Any chip tap returns tvWu to its plain gray look, undoing the styling set in its own
            // click handler.
            binding.tvWu.apply {
                shapeDrawableBuilder.setStrokeColor(Color.parseColor("#F6F7FB"))
                    .setSolidColor(Color.parseColor("#F6F7FB")).intoBackground()
                setTextColor(color(R.color.textColor))
            }
            wu = false
        }
        allergiesAdapter2.setOnItemClickListener { _, _, position ->
            allergiesAdapter2.getItem(position)?.chose = !allergiesAdapter2.getItem(position)?.chose!!
            allergiesAdapter2.notifyDataSetChanged()
            binding.tvWu.apply {
                shapeDrawableBuilder.setStrokeColor(Color.parseColor("#F6F7FB"))
                    .setSolidColor(Color.parseColor("#F6F7FB")).intoBackground()
                setTextColor(color(R.color.textColor))
            }
            wu = false
        }
        binding.tvWu.onClick {
            binding.tvWu.apply {
                shapeDrawableBuilder.setStrokeColor(color(R.color.bt_normal))
                    .setStrokeWidth(dp2px(1f))
                    .setSolidColor(Color.parseColor("#F5FEFF")).intoBackground()
                setTextColor(color(R.color.bt_normal))
            }
            // Choosing tvWu clears both lists, so no chip stays selected alongside it.
            for (i in allergiesAdapter.items) {
                i.chose = false
            }
            allergiesAdapter.notifyDataSetChanged()

            for (i in allergiesAdapter2.items) {
                i.chose = false
            }
            allergiesAdapter2.notifyDataSetChanged()
            wu =  true
        }
    }

    fun saveInfo(){
        if (wu == null){
            ToastUtils.show("如无过敏史,请选择无,再提交")
            return
        }
        // With no userModel, for example when setUi was never called, the tap does nothing and
        // submit is not called.
        userModel?.let {
            val allergyList = arrayListOf<Allergy>()
            // Entries are added in list order, first-list items before second-list ones. For
            // example, two chips chosen in the first list and one in the second give three Allergy
            // entries, and the first two carry the first category string.
            for (i in allergiesAdapter.items) {
                if (i.chose) {//非药物
                    allergyList.add(Allergy("常见非药物类敏原",i.dictLabel))
                }
            }
            for (i in allergiesAdapter2.items) {
                if (i.chose) {
                    allergyList.add(Allergy("常见药物类敏原",i.dictLabel))
                }
            }
            // Replaces the contents of the model's existing list in place, so any earlier entries
            // are dropped.
            it.allergyList.apply {
                this.clear()
                this.addAll(allergyList)
            }

            submit.invoke(it)
        }
    }


    /**
     * Colors the title characters from index one up to but not including index two; with (9,13)
     * that is indices 9 to 12, four characters.
     */
    fun setPageSize(one:Int,two:Int){
        val color = ForegroundColorSpan(context.color(R.color.themeColor))
        val s = SpannableString(binding.tvTitle.text.toString())
         s.setSpan(color,one,two,  Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        binding.tvTitle.text = s
    }
}
