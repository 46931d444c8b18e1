/*
 * Collects family-history rows for an AI health-record form and hands the finished record to a
 * caller-supplied callback. setUi must run first: it loads the shared user record, attaches the
 * adapter and seeds one empty row. Click handlers set in init add rows, toggle a "none" mode,
 * close the form via a confirm dialog that posts an EventBus event, or run saveInfo. saveInfo
 * validates the adapter's rows, replaces the record's family history and calls submit.
 */
package com.norvefen.uhealth.widget.aiUser

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.FrameLayout

import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.hjq.toast.ToastUtils
import com.norvefen.uhealth.R
import com.norvefen.uhealth.adapter.AiFamilyHisAdapter
import com.norvefen.uhealth.base.action.color
import com.norvefen.uhealth.base.action.dp2px
import com.norvefen.uhealth.base.action.drawable
import com.norvefen.uhealth.databinding.AiUserhealth4Binding
import com.norvefen.uhealth.dialog.TipsDialog
import com.norvefen.uhealth.ext.onClick
import com.norvefen.uhealth.utils.AtyUtils
import com.norvefen.uhealth.utils.DictLabelManger
import com.norvefen.uhealth.viewModel.model.AiFamilyHistoryModelList
import com.norvefen.uhealth.viewModel.model.DictLabelModel
import com.norvefen.uhealth.viewModel.model.FamilyHistoryModel
import com.norvefen.uhealth.viewModel.model.HealthRecordModel

import org.greenrobot.eventbus.EventBus

class AiUserHealth4View @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null
) : FrameLayout(context, attr) {

    val binding = AiUserhealth4Binding.inflate(LayoutInflater.from(context), this, true)
    /**
     * True while the "none" option is selected; it disables adding rows and lets saveInfo skip
     * validation.
     */
    var wu = false
    /**
     * Receives the record after saveInfo has replaced its family history; it does nothing until a
     * caller assigns it.
     */
    var submit: (HealthRecordModel) -> Unit = {}
    val list = arrayListOf<AiFamilyHistoryModelList>()
    /**
     * Stays null until setUi runs, and saveInfo does nothing while it is null.
     */
    var userModel: HealthRecordModel? = null
    var adapter = AiFamilyHisAdapter()

    init {
        this.onClick()
    }

    fun setUi() {
        userModel = DictLabelManger.getInstance().userInfo

        binding.recyclerView.adapter = adapter
        // The list starts empty, so the row added by addNewData below is the only one shown at
        // first.
        adapter.submitList(list)
        // Keeps each row's disease text in step with typing, so rows scrolled off screen still
        // hold their text when saveInfo runs.
        adapter.setTextWatcher { position, data ->
            adapter.getItem(position)?.disease = data
        }
        addNewData()
    }

    fun onClick() {
        binding.ivCloseCard.onClick {
            TipsDialog.Build(context).apply {
                setText("确定退出填写吗？", "确定")
                getResult {
                    EventBus.getDefault().post("add_ai_chart")
                }
                show()
            }

        }
        // Toggles "no family history": disables adding rows and resets all entries
        binding.tvWu.onClick {
            wu = !wu
            binding.tvAddModel.isEnabled = !wu
            binding.tvAddModel.isClickable = !wu
            binding.tvAddModel.setTextColor(if (wu) Color.parseColor("#CCCCCC") else Color.parseColor("#0ACFEB"))
            binding.tvAddModel.setCompoundDrawablesWithIntrinsicBounds(
                context.drawable(
                    if (wu) R.mipmap.icon_ai_famlay_add else R.mipmap.pic_add
                ), null, null, null
            )
            binding.tvWu.apply {
                if (wu) {
                    shapeDrawableBuilder.setStrokeColor(color(R.color.bt_normal)).setStrokeWidth(
                        dp2px(1f)
                    ).setSolidColor(Color.parseColor("#F5FEFF"))
                        .intoBackground()
                    setTextColor(color(R.color.bt_normal))
                } else {
                    shapeDrawableBuilder.setStrokeColor(Color.parseColor("#F6F7FB"))
                        .setSolidColor(Color.parseColor("#F6F7FB"))
                        .intoBackground()
                    setTextColor(color(R.color.textColor))
                }
            }
            // Drops every existing row and starts again with one fresh row, whichever way the
            // toggle went.
            adapter.submitList(arrayListOf())
            addNewData()
            // After the reset this loop only touches the new row, setting it and its age and
            // relation options to the new enabled state and clearing any choice.
            adapter.items.forEach {
                it.enable = !wu
                it.ageList?.forEach { m ->
                    m.apply {
                        enable = !wu
                        chose = false
                    }
                }
                it.family?.forEach { m ->
                    m.apply {
                        enable = !wu
                        chose = false
                    }
                }
                adapter.notifyDataSetChanged()
            }
        }
        binding.tvAddModel.onClick {
            // The enabled flags above already block the button, and this check also guards against
            // a click arriving while "none" is selected.
            if (!wu) {
                addNewData()
                adapter.notifyDataSetChanged()
            }
        }
        binding.tvNext.onClick {
            saveInfo()
        }
    }

    /**
     * Copies each dictionary label so that choices in one row don't change the shared dictionary
     * entries or other rows; an unknown dictionary key gives an empty option list.
     */
    fun addNewData() {
        val age = arrayListOf<DictLabelModel>()
        val family = arrayListOf<DictLabelModel>()
        DictLabelManger.getInstance().get("sys_illness_age")?.forEach {
            age.add(it.copy())
        }
        DictLabelManger.getInstance().get("sys_family")?.forEach {
            family.add(it.copy())
        }
        // Row starts enabled with empty disease, age and relation fields.
        adapter.add(AiFamilyHistoryModelList(true, "", "", "", age, family))
    }


    fun saveInfo() {
        userModel?.let { data ->
            val result = arrayListOf<FamilyHistoryModel>()
            var isNot = false
            // Read the disease text back from each row's input field
            adapter.items.forEachIndexed { index, it ->
                val v: QuickViewHolder? = binding.recyclerView.findViewHolderForAdapterPosition(
                    index
                ) as QuickViewHolder?
                if (v != null) it.disease = AtyUtils.getText(v.getView<EditText>(R.id.tvName))
            }
            // A row counts only if it is enabled and its disease, age and relation are all
            // non-empty. Anything else marks the form incomplete. For example, two rows where the
            // second has no age give one result and set isNot.
            adapter.items.forEach {
                if (it.enable && it.disease.isNotEmpty() && it.age.isNotEmpty() && it.relation.isNotEmpty()) {
                    result.add(FamilyHistoryModel(it.disease, it.age, it.relation))
                } else {
                    isNot = true
                }
            }
            // In "none" mode the single row is disabled, so result is empty and an empty family
            // history is saved with no warning.
            if (isNot && !wu) {
                ToastUtils.show("请完善患病信息")
                return
            }
            // Replaces the list in place, so the shared record from DictLabelManger changes before
            // submit is called.
            data.familyHistoryList.clear()
            data.familyHistoryList.addAll(result)
            submit(data)
        }
    }
}
