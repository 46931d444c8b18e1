/*
 * Lets the user record whether they have allergies and which ones, picked from two grids of
 * dictionary labels, and saves them to the health record. Loading is a chain: the first dictionary
 * (taken from DictLabelManger or fetched) fills allergiesAdapter, which triggers otherUi to fill
 * allergiesAdapter2, which then requests the health record. The record observer in httpSuccess
 * marks matching labels as chosen, sets the yes/no toggle and keeps copies of the loaded allergies
 * in allergyListLocal. saveInfo rebuilds the allergy list from chosen labels, and onBackPressed
 * compares the selection with allergyListLocal to offer saving before leaving.
 */
package com.norvefen.uhealth.view.activity.user

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.norvefen.uhealth.R
import com.norvefen.uhealth.adapter.AllergiesAdapter
import com.norvefen.uhealth.base.BaseMvvmActivity
import com.norvefen.uhealth.base.action.color
import com.norvefen.uhealth.base.action.dp2px
import com.norvefen.uhealth.databinding.HistoryallergiesactivityBinding
import com.norvefen.uhealth.dialog.TipsDialog
import com.norvefen.uhealth.ext.onClick
import com.norvefen.uhealth.utils.AtyUtils
import com.norvefen.uhealth.utils.DictLabelManger
import com.norvefen.uhealth.utils.LogT
import com.norvefen.uhealth.viewModel.UserViewModel
import com.norvefen.uhealth.viewModel.model.Allergy
import com.norvefen.uhealth.viewModel.model.DictLabelModel
import com.norvefen.uhealth.viewModel.model.HealthRecordModel
import com.hjq.toast.ToastUtils
import org.greenrobot.eventbus.EventBus

class HistoryAllergiesActivity : BaseMvvmActivity<HistoryallergiesactivityBinding, UserViewModel>() {
    /**
     * Set only by the health record observer; saveInfo does nothing until it is initialized.
     */
    lateinit var model: HealthRecordModel
    /**
     * Set by the two toggle clicks when the chosen side disagrees with the loaded allergies;
     * onBackPressed checks it before comparing selections.
     */
    var showTips = false
    override fun initView(savedInstanceState: Bundle?) {

    }

    /**
     * First grid; its chosen items are saved with the type string that httpSuccess also matches
     * for this adapter.
     */
    val allergiesAdapter = AllergiesAdapter()

    /**
     * Second grid, paired with the other type string in httpSuccess and saveInfo.
     */
    val allergiesAdapter2 = AllergiesAdapter()

    override fun initData() {
        super.initData()
        mBinding.recyclerView.apply {
            // Four labels per row.
            layoutManager = GridLayoutManager(mContext, 4)
            adapter = allergiesAdapter
        }

        // Uses the cached dictionary when it has entries; otherwise fetches it and caches the
        // result, so both paths end in setAllergyNotViewUi.
        if (AtyUtils.isListNotEmpty(DictLabelManger.getInstance().get("sys_allergy_not"))) {
            setAllergyNotViewUi(DictLabelManger.getInstance().get("sys_allergy_not")!!)
        } else {
            mViewModel.getDictType("sys_allergy_not") {
                DictLabelManger.getInstance().put("sys_allergy_not", it)
                setAllergyNotViewUi(it)
            }
        }

    }

    /**
     * Second step of the loading chain, called only from setAllergyNotViewUi, so the second grid
     * is filled after the first.
     */
    fun otherUi() {
        mBinding.recyclerView1.apply {
            layoutManager = GridLayoutManager(mContext, 4)
            adapter = allergiesAdapter2
        }
        if (AtyUtils.isListNotEmpty(DictLabelManger.getInstance().get("sys_allergy"))) {
            setAllergyViewUi2(DictLabelManger.getInstance().get("sys_allergy")!!)
        } else {
            mViewModel.getDictType("sys_allergy") {
                DictLabelManger.getInstance().put("sys_allergy", it)
                setAllergyViewUi2(it)
            }
        }
    }

    override fun initClick() {
        super.initClick()
        // The side of the toggle that shows the grids: choosing it counts as a change when the
        // loaded record had no allergies.
        mBinding.tvDrinking.onClick {
            showTips = false
            if (!AtyUtils.isListNotEmpty(allergyListLocal)) {
                showTips = true
            }
            clickUi(true)

        }

        // The opposite side: choosing it counts as a change when the loaded record had allergies.
        mBinding.tvDrinkingEnd.onClick {
            showTips = false
            if (AtyUtils.isListNotEmpty(allergyListLocal)) {
                showTips = true
            }
            LogT.i("showTips:$showTips")
            clickUi(false)
        }

        // Loading is dismissed inside saveInfo on the empty-selection path and after a successful
        // post.
        mBinding.btOk.onClick {
            showLoading()
            saveInfo()
        }

        mBinding.titleBar.leftView.onClick {
            onBackPressed()
        }
    }

    /**
     * true highlights tvDrinking and shows llJibing; false highlights tvDrinkingEnd and hides it,
     * and saveInfo reads that visibility to decide whether to send the selection or clear it.
     */
    fun clickUi(boolean: Boolean) {
        if (boolean) {
            mBinding.tvDrinking.shapeDrawableBuilder
                .setStrokeColor(mBinding.tvDrinking.color(R.color.bt_normal))
                .setStrokeWidth(dp2px(1f))
                .setSolidColor(Color.parseColor("#F5FEFF"))
                .intoBackground()

            mBinding.tvDrinking.setTextColor(mBinding.tvDrinking.color(R.color.bt_normal))

            mBinding.tvDrinkingEnd.shapeDrawableBuilder
                .setStrokeColor(Color.parseColor("#F6F7FB"))
                .setSolidColor(Color.parseColor("#F6F7FB"))
                .intoBackground()
            mBinding.tvDrinkingEnd.setTextColor(mBinding.tvDrinkingEnd.color(R.color.textColor))

            mBinding.llJibing.visibility = View.VISIBLE
        } else {
            mBinding.tvDrinking.shapeDrawableBuilder
                .setStrokeColor(Color.parseColor("#F6F7FB"))
                .setSolidColor(Color.parseColor("#F6F7FB"))
                .intoBackground()
            mBinding.tvDrinking.setTextColor(mBinding.tvDrinking.color(R.color.textColor))

            mBinding.tvDrinkingEnd.shapeDrawableBuilder
                .setStrokeColor(mBinding.tvDrinkingEnd.color(R.color.bt_normal))
                .setStrokeWidth(dp2px(1f))
                .setSolidColor(Color.parseColor("#F5FEFF"))
                .intoBackground()

            mBinding.tvDrinkingEnd.setTextColor(mBinding.tvDrinkingEnd.color(R.color.bt_normal))

            mBinding.llJibing.visibility = View.GONE
        }
    }

    fun setAllergyNotViewUi(value: ArrayList<DictLabelModel>) {
        // New objects with chose false, so marking items chosen later changes these copies and not
        // the dictionary entries held by DictLabelManger.
        val list = arrayListOf<DictLabelModel>()
        value.forEach {
            list.add(
                DictLabelModel(
                    it.dictLabel,
                    false
                )
            )
        }
        allergiesAdapter.submitList(list)
        // Continues the chain to the second grid.
        otherUi()
    }

    fun setAllergyViewUi2(value: ArrayList<DictLabelModel>) {
        val list = arrayListOf<DictLabelModel>()
        value.forEach {
            list.add(
                DictLabelModel(
                    it.dictLabel,
                    false
                )
            )
        }
        allergiesAdapter2.submitList(list)
        // Requested only after both grids are filled, so the observer in httpSuccess marks labels
        // on populated adapters.
        mViewModel.getHealthRecord {
            DictLabelManger.getInstance().putUserInfo(it)
        }
    }

    override fun httpSuccess() {
        super.httpSuccess()
        mViewModel.healthRecordModel.observe(this, Observer {
            if (null != it) {
                model = it

                // A record with no allergy value shows the grids; otherwise they are shown only if
                // the record lists allergies.
                if (it.allergy.isNullOrEmpty()) {
                    clickUi(true)
                } else {
                    clickUi(AtyUtils.isListNotEmpty(model.allergyList))
                }

                // Rebuilt from copies of the record's entries as the baseline that showTips() and
                // the toggle clicks compare against.
                allergyListLocal.clear()
                it.allergyList.forEach {
                    allergyListLocal.add(it.copy())

                    // Each entry marks labels in the grid of its type whose dictLabel equals its
                    // content; other types or unknown labels mark nothing.
                    if (it.type == "常见非药物类敏原") {
                        allergiesAdapter.items.forEach { model ->
                            if (it.content == model.dictLabel) {
                                model.chose = true
                            }
                        }
                    }
                    if (it.type == "常见药物类敏原") {
                        allergiesAdapter2.items.forEach { model ->
                            if (it.content == model.dictLabel) {
                                model.chose = true
                            }
                        }
                    }
                }
                // Full refresh because chose was changed on items in place.
                allergiesAdapter.notifyDataSetChanged()
                allergiesAdapter2.notifyDataSetChanged()
            }
        })
    }

    var allergyListLocal = ArrayList<Allergy>()

    fun saveInfo() {
        // Without a loaded record nothing is saved.
        if (::model.isInitialized) {
            val list = ArrayList<Allergy>()
            allergiesAdapter.items.forEach {
                if (it.chose) {
                    list.add(
                        Allergy(
                            "常见非药物类敏原",
                            it.dictLabel
                        )
                    )
                }
            }

            allergiesAdapter2.items.forEach {
                if (it.chose) {
                    list.add(
                        Allergy(
                            "常见药物类敏原",
                            it.dictLabel
                        )
                    )
                }
            }
            // A visible grid with nothing chosen stops with a toast; a hidden grid saves an empty
            // allergy list whatever is still chosen.
            if (mBinding.llJibing.visibility == View.VISIBLE) {
                if (!AtyUtils.isListNotEmpty(list)) {
                    ToastUtils.show("请选择过敏原")
                    dismissLoading()
                    return
                } else {
                    model.allergyList = list
                }
            } else {
                model.allergyList.clear()
            }

            mViewModel.chatMineAllergiesPostData(model) {
                // The updated record is broadcast on EventBus before the screen closes.
                EventBus.getDefault().post(model)
                dismissLoading()
                ToastUtils.show("保存成功")
                finish()
            }
        }
    }

    override fun onBackPressed() {
        // The toggle flag is checked first; otherwise the chosen labels are compared with the
        // baseline.
        if (showTips) {
            showTipsDialog()
        } else {
            if (showTips()) {
                showTipsDialog()
            } else {
                super.onBackPressed()
            }
        }
    }

    fun showTipsDialog() {
        // One callback saves, the other leaves without saving.
        TipsDialog.Build(mContext)
            .getResult({
                saveInfo()
            }, {
                finish()
            })
            .show()
    }

    // Whether the current selection differs from the allergies loaded from the record
    fun showTips(): Boolean {
        // Built in the same order as saveInfo: first-grid labels, then second-grid labels, each in
        // adapter order.
        val list = ArrayList<Allergy>()
        allergiesAdapter.items.forEach {
            if (it.chose) {
                list.add(
                    Allergy(
                        "常见非药物类敏原",
                        it.dictLabel
                    )
                )
            }
        }

        allergiesAdapter2.items.forEach {
            if (it.chose) {
                list.add(
                    Allergy(
                        "常见药物类敏原",
                        it.dictLabel
                    )
                )
            }
        }

        // Different counts always mean a change.
        if (allergyListLocal.size != list.size) return true
        else {
            if (allergyListLocal.size == list.size) {
                var index = 0
                // Compares content by position only, ignoring type, so order matters: baseline [A,
                // B] against current [B, A] gives index 0 and counts as changed, as does [A, B]
                // against [A, C], where index is 1 of 2.
                list.forEachIndexed { position, allergy ->
                    if (allergy.content == allergyListLocal[position].content) {
                        index++
                    }
                }
                if (index != list.size) return true
            }
        }


        // Same count and the same content at every position.
        return false
    }
}
