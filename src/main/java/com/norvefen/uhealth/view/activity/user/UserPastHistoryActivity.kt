/*
 * Lets the user edit their past-illness history. initData loads the illness labels for the
 * "sys_past_illness" key, from the DictLabelManger cache or from getDictType. setViewUi turns each
 * label into a PastHistoryType row for the adapter, then requests the health record. When
 * healthRecordModel emits, the observer stores the record in model, marks rows whose disease
 * matches as chosen and fills their dates, and copies the stored entries into pastIllnessLocal as
 * the baseline. saveInfo checks the chosen rows and posts the record. onBackPressed uses showTips
 * and showTips() to decide whether to ask the user before leaving.
 */
package com.norvefen.uhealth.view.activity.user

import android.graphics.Color
import android.os.Bundle
import android.view.View

import com.hjq.toast.ToastUtils
import com.norvefen.uhealth.R
import com.norvefen.uhealth.adapter.PastTypeAdapter
import com.norvefen.uhealth.base.BaseMvvmActivity
import com.norvefen.uhealth.base.action.color
import com.norvefen.uhealth.base.action.dp2px
import com.norvefen.uhealth.databinding.UserpasthistoryactivityBinding
import com.norvefen.uhealth.dialog.TipsDialog
import com.norvefen.uhealth.ext.onClick
import com.norvefen.uhealth.utils.AtyUtils
import com.norvefen.uhealth.utils.DictLabelManger
import com.norvefen.uhealth.viewModel.UserViewModel
import com.norvefen.uhealth.viewModel.model.DictLabelModel
import com.norvefen.uhealth.viewModel.model.HealthRecordModel
import com.norvefen.uhealth.viewModel.model.PastHistoryType

import org.greenrobot.eventbus.EventBus

class UserPastHistoryActivity : BaseMvvmActivity<UserpasthistoryactivityBinding, UserViewModel>() {

    /**
     * Assigned only in the healthRecordModel observer. saveInfo() checks it first, so an unloaded
     * record stops before any work.
     */
    lateinit var model: HealthRecordModel

    /**
     * Set to true by any adapter row edit, or by a toggle click whose choice differs from what
     * pastIllnessLocal implies; onBackPressed then shows the dialog without comparing any rows.
     */
    var showTips: Boolean = false

    override fun initView(savedInstanceState: Bundle?) {
    }

    /**
     * Rows backing the adapter. setViewUi appends to it without clearing, and the observer and the
     * adapter change its chose and date fields in place.
     */
    val list= arrayListOf<PastHistoryType>()

    val pastTypeAdapter = PastTypeAdapter()

    override fun initData() {
        mBinding.recyclerView.adapter=pastTypeAdapter

        // The result!! below depends on this non-empty check passing for the same key.
        if (AtyUtils.isListNotEmpty(DictLabelManger.getInstance().get("sys_past_illness"))) {
            var result=DictLabelManger.getInstance().get("sys_past_illness")
            setViewUi(result!!)
        }else{
            // On a cache miss, the fetched labels are stored under the same key so later lookups
            // find them in the cache.
            mViewModel.getDictType("sys_past_illness"){
                DictLabelManger.getInstance().put("sys_past_illness",it)
                setViewUi(it)
            }
        }
    }

    fun setViewUi(result: ArrayList<DictLabelModel>) {
        result.forEach {
            list.add(PastHistoryType(disease = it.dictLabel))
        }

        pastTypeAdapter.submitList(list)
        // Runs after the rows are submitted; this callback only caches the record, and the screen
        // gets it through healthRecordModel.
        mViewModel.getHealthRecord {
            DictLabelManger.getInstance().putUserInfo(it)
        }
    }

    override fun initClick() {
        super.initClick()
        // Choosing yes counts as a change only if the baseline is empty. Choosing no (below)
        // counts only if it is not empty.
        mBinding.tvDrinking.onClick {
            showTips=false
            if (!AtyUtils.isListNotEmpty(pastIllnessLocal)) {
                showTips = true
            }
            setViewUI(true)
        }
        mBinding.tvDrinkingEnd.onClick {
            showTips=false
            if (AtyUtils.isListNotEmpty(pastIllnessLocal)) {
                showTips = true
            }
            setViewUI(false)
        }

        mBinding.btOk.onClick {
            showLoading()
            saveInfo()
        }

        // Any row edit marks the screen as changed, even one that restores the original value.
        pastTypeAdapter.setonNotifyItemChanged{ position,data ->
            showTips=true
        }

        mBinding.titleBar.leftView.onClick {
            onBackPressed()
        }

    }

    /**
     * With true, llJibing is shown and llTop gets rounded top corners only. With false, the list
     * is hidden and all four corners are rounded. The two toggles swap their highlighted stroke
     * and text styles.
     */
    fun setViewUI(show: Boolean) {
        if (show) {
            mBinding.tvDrinking.shapeDrawableBuilder.setStrokeColor(mBinding.tvDrinking.color(R.color.bt_normal))
                .setStrokeWidth(dp2px(1f))
                .setSolidColor(Color.parseColor("#F5FEFF")).intoBackground()
            mBinding.tvDrinking.setTextColor(mBinding.tvDrinking.color(R.color.bt_normal))

            mBinding.tvDrinkingEnd.shapeDrawableBuilder.setStrokeColor(Color.parseColor("#F6F7FB"))
                .setSolidColor(Color.parseColor("#F6F7FB")).intoBackground()
            mBinding.tvDrinkingEnd.setTextColor(mBinding.tvDrinkingEnd.color(R.color.textColor))

            mBinding.llJibing.visibility = View.VISIBLE
            mBinding.llTop.shapeDrawableBuilder.setTopLeftRadius(dp2px(17f))
                .setTopRightRadius(dp2px(17f))
                .setBottomLeftRadius(0f)
                .setBottomRightRadius(0f)
                .intoBackground()
        } else {
            mBinding.tvDrinking.shapeDrawableBuilder.setStrokeColor(Color.parseColor("#F6F7FB"))
                .setSolidColor(Color.parseColor("#F6F7FB")).intoBackground()
            mBinding.tvDrinking.setTextColor(mBinding.tvDrinking.color(R.color.textColor))

            mBinding.tvDrinkingEnd.shapeDrawableBuilder.setStrokeColor(mBinding.tvDrinkingEnd.color(R.color.bt_normal))
                .setStrokeWidth(dp2px(1f))
                .setSolidColor(Color.parseColor("#F5FEFF")).intoBackground()
            mBinding.tvDrinkingEnd.setTextColor(mBinding.tvDrinkingEnd.color(R.color.bt_normal))

            mBinding.llJibing.visibility = View.GONE
            mBinding.llTop.shapeDrawableBuilder.setRadius(
                dp2px(17f)).intoBackground()

        }
    }

    override fun httpSuccess() {
        super.httpSuccess()
        // Each emission clears pastIllnessLocal but never resets chose on the rows, so a later
        // emission can only add selections.
        mViewModel.healthRecordModel.observe(this){
            if (it!=null) {
                model = it
                pastIllnessLocal.clear()
                val list = it!!.pastIllnessList
                val pastIllness = it!!.pastIllness
                // If pastIllness is empty, the illness section is shown; otherwise it is shown
                // only when pastIllnessList has entries.
                if (pastIllness.isNullOrEmpty()) {
                    setViewUI(true)
                } else {
                    setViewUI(AtyUtils.isListNotEmpty(list))
                }
                for (type in list) {
                    pastIllnessLocal.add(type.copy().apply {
                        // Dates are changed from "-" to "/" both here and on the rows, so
                        // showTips() compares them in one format; for example "2020-01-05" becomes
                        // "2020/01/05".
                        endDate = endDate.replace("-","/")
                        startDate = startDate.replace("-","/")
                    })
                    for (pastType in this.list) {
                        if (type.disease == pastType.disease) {
                            pastType.chose = true
                            pastType.endDate = type.endDate.replace("-","/")
                            pastType.startDate = type.startDate.replace("-","/")
                        }
                    }
                }
            }
            // Runs even when the emitted value is null.
            pastTypeAdapter.notifyDataSetChanged()
        }
    }

    override fun onBackPressed() {
        // The flag is checked first; only if it is false does showTips() compare the rows with the
        // baseline.
        if (showTips) {
            showTipsDialog()
            return
        }
        if (showTips()) {
            showTipsDialog()
            return
        }
        super.onBackPressed()
    }

    fun showTipsDialog() {
        // Passes saveInfo as the first action and finish as the second.
        TipsDialog.Build(mContext).getResult({ saveInfo() }, { finish() }).show()
    }

    /**
     * Each early return dismisses the loading shown by btOk. The record must be loaded, and every
     * chosen row needs both dates. If the section is visible, at least one complete row is needed;
     * if it is hidden, the stored list is cleared.
     */
    fun saveInfo() {
        var result= arrayListOf<PastHistoryType>()
        // Returns early if the health record has not been loaded yet
        if (!::model.isInitialized) {
            dismissLoading()
            return
        }
        var isTip = false
        list.forEach { type->
            if (type.chose) {
                if (type.startDate.isNotEmpty() && type.endDate.isNotEmpty()) {
                    result.add(type)
                } else {
                    isTip = true
                }
            }
        }
        if (isTip) {
            ToastUtils.show(" 发病时间未填写，请补充后保存")
            dismissLoading()
            return
        }
        if (mBinding.llJibing.visibility == View.VISIBLE) {
            if (AtyUtils.isListNotEmpty(result)) {
                // result holds the same row objects as list, not copies.
                model!!.pastIllnessList = result
            }else{
                ToastUtils.show("请选择常见疾病")
                dismissLoading()
                return
            }
        } else {
            model!!.pastIllnessList.clear()
        }

        // On success, the record is posted on EventBus before the screen finishes.
        mViewModel.chatMinePastHistoryPostData(model) {
            EventBus.getDefault().post(model)
            dismissLoading()
            ToastUtils.show("保存成功")
            finish()
        }

    }

    /**
     * Baseline of the stored entries with "/" dates; these are copies of the record's entries,
     * separate from the rows in list.
     */
    var pastIllnessLocal:ArrayList<PastHistoryType> = arrayListOf()

    /**
     * Returns false only when the complete chosen rows match the baseline in count and, position
     * by position, in disease and both dates. Rows follow label order and the baseline follows
     * record order, so the same set in a different order returns true. For example, a baseline of
     * [A] with rows A and B both complete gives 2 against 1, so the result is true.
     */
    fun showTips(): Boolean {
        val list=arrayListOf<PastHistoryType>()
        this.list.forEach {
            if (it.chose && it.startDate.isNotEmpty() && it.endDate.isNotEmpty()) {
                list.add(it)
            }
        }

        if (pastIllnessLocal.size==list.size) {
            var i = 0;
            list.forEachIndexed { index, type ->
                val local = pastIllnessLocal[index]
                if (type.disease == local.disease && type.endDate == local.endDate && type.startDate == local.startDate) {
                    i++
                }
            }
            if (i == list.size)
                return false
        }
        return true
    }
}
