/*
 * Shows an editable family disease history: a yes/no toggle plus a list of entries, each with
 * disease, age and relation, which is saved through UserViewModel. initView shows one blank entry
 * and requests the health record and two dictionaries. When the record arrives through
 * httpSuccess, the adapter switches to the record's list and a copy of each entry is kept in
 * familyHistoryListLocal. saveInfo reads and checks the entries, posts the model, broadcasts it on
 * EventBus and finishes. onBackPressed compares the copies with the current items and offers
 * TipsDialog when they differ.
 */
package com.norvefen.uhealth.view.activity.user

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.EditText
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.hjq.toast.ToastUtils
import com.norvefen.uhealth.R
import com.norvefen.uhealth.adapter.FamilyHisAdapter
import com.norvefen.uhealth.base.BaseMvvmActivity
import com.norvefen.uhealth.base.action.color
import com.norvefen.uhealth.base.action.dp2px
import com.norvefen.uhealth.databinding.FamilyhistoryactivityBinding
import com.norvefen.uhealth.dialog.TipsDialog
import com.norvefen.uhealth.ext.onClick
import com.norvefen.uhealth.utils.AtyUtils
import com.norvefen.uhealth.utils.DictLabelManger
import com.norvefen.uhealth.viewModel.UserViewModel
import com.norvefen.uhealth.viewModel.model.FamilyHistoryModel
import com.norvefen.uhealth.viewModel.model.HealthRecordModel
import org.greenrobot.eventbus.EventBus

class FamilyHistoryActivity:BaseMvvmActivity<FamilyhistoryactivityBinding,UserViewModel>() {


    /**
     * Set only by the healthRecordModel observer, which is why saveInfo checks isInitialized
     * first.
     */
    lateinit var model: HealthRecordModel
    /**
     * Set when a toggle tap moves away from the loaded state. When set, going back always prompts,
     * whatever the list comparison gives.
     */
    var showTips:Boolean=false

    /**
     * Holds one blank entry so the list is not empty before the record loads.
     */
    val list=ArrayList<FamilyHistoryModel>()
    val adapter:FamilyHisAdapter=FamilyHisAdapter()

    override fun initView(savedInstanceState: Bundle?) {

        list.add(FamilyHistoryModel())

        mBinding.recyclerView.adapter=adapter

        adapter.submitList(list)

        mViewModel.getHealthRecord {
            DictLabelManger.getInstance().putUserInfo(it)
        }
        mViewModel.getDictType("sys_illness_age"){
            DictLabelManger.getInstance().put("sys_illness_age",it)
        }

        mViewModel.getDictType("sys_family"){
            DictLabelManger.getInstance().put("sys_family",it)
        }

        // Writes each typed disease into the adapter item at that position, so rows that have
        // scrolled out of view keep their text.
        adapter.setTextWatcher { position, disease ->
            adapter.getItem(position)?.disease=disease
        }

    }

    override fun initClick() {
        super.initClick()

        mBinding.tvDrinking.onClick {
            showTips=false
            // Example: the loaded list was empty and the user taps yes, so there is a change worth
            // prompting about.
            if (!AtyUtils.isListNotEmpty(familyHistoryListLocal)){
                showTips=true
            }
            setViewUi(true)
        }
        mBinding.tvDrinkingEnd.onClick {
            showTips=false
            if (AtyUtils.isListNotEmpty(familyHistoryListLocal)){
                showTips=true
            }
            setViewUi(false)
        }

        mBinding.tvAddModel.onClick {//添加模块
            adapter.add(FamilyHistoryModel())
            adapter.notifyDataSetChanged()

            // The post runs after layout, so the child's height already includes the new row when
            // scrolling.
            mBinding.nestedScrollView.post {
                // 执行滚动操作
                val toScrollHeight = mBinding.nestedScrollView.getChildAt(0).height // 要滚动到的高度
                mBinding.nestedScrollView.smoothScrollTo(0, toScrollHeight)
            }
        }
        mBinding.btOk.onClick {
            // Every exit path of saveInfo must call dismissLoading, including early returns.
            showLoading()
            saveInfo()
        }

        mBinding.titleBar.leftView.onClick {
            onBackPressed()
        }
    }

    /**
     * 修改视图UI
     * @param show true 选择--是 false 选择--否
     * */
    fun setViewUi(show:Boolean){
        // The visibility of llJibing set here is what saveInfo reads to choose between checking
        // the entries and clearing them.
        if (show){
            mBinding.tvDrinking.shapeDrawableBuilder.setStrokeColor(mBinding.tvDrinking.color(R.color.bt_normal)).setStrokeWidth(dp2px(1F))
                .setSolidColor(Color.parseColor("#F5FEFF")).intoBackground()
            mBinding.tvDrinking.setTextColor(mBinding.tvDrinking.color(R.color.bt_normal))

            mBinding.tvDrinkingEnd.shapeDrawableBuilder.setStrokeColor(Color.parseColor("#F6F7FB"))
                .setSolidColor(Color.parseColor("#F6F7FB")).intoBackground()
            mBinding.tvDrinkingEnd.setTextColor(mBinding.tvDrinkingEnd.color(R.color.textColor))
            mBinding.llJibing.visibility=View.VISIBLE

        }else{
            mBinding.tvDrinking.shapeDrawableBuilder.setStrokeColor(Color.parseColor("#F6F7FB"))
                .setSolidColor(Color.parseColor("#F6F7FB")).intoBackground()
            mBinding.tvDrinking.setTextColor(mBinding.tvDrinking.color(R.color.textColor))

            mBinding.tvDrinkingEnd.shapeDrawableBuilder.setStrokeColor(mBinding.tvDrinkingEnd.color(R.color.bt_normal)).setStrokeWidth(dp2px(1F)).setSolidColor(Color.parseColor("#F5FEFF")).intoBackground()
            mBinding.tvDrinkingEnd.setTextColor(mBinding.tvDrinkingEnd.color(R.color.bt_normal))

            mBinding.llJibing.visibility=View.GONE
        }
    }

    override fun httpSuccess() {
        super.httpSuccess()

        // Each emission resets the snapshot. The adapter then holds the record's own list objects,
        // so edits change the model directly.
        mViewModel.healthRecordModel.observe(this){ record->
            if (record!=null){
                familyHistoryListLocal.clear()
                model=record

                /**
                 * A non-empty list selects yes. With an empty list, an empty familyHistory string
                 * also selects yes; a non-empty one selects no.
                 */
                if (AtyUtils.isListNotEmpty(model.familyHistoryList)){
                    adapter.submitList(model.familyHistoryList)
                    model.familyHistoryList.forEach {
                        // Copies are kept so later edits to the shared adapter items leave the
                        // snapshot unchanged for showTips().
                        familyHistoryListLocal.add(it.copy())
                    }
                    setViewUi(true)
                }else{
                    if (model.familyHistory.isNullOrEmpty()){
                        setViewUi(true)
                    }else{
                        setViewUi(false)
                    }
                }
            }
        }
    }
    fun saveInfo(){
        // If the record has not arrived yet, saving only hides the loading indicator.
        if (!::model.isInitialized) {
            dismissLoading()
            return
        }
        model.let {
            val listRemove=ArrayList<FamilyHistoryModel>()
            var isTipName=false
            // Only rows with a bound view holder are read. Other rows keep the value from the text
            // watcher.
            adapter.items.forEachIndexed { index, familyHistoryModel ->
                val quickViewHolder = mBinding.recyclerView.findViewHolderForAdapterPosition(index) as? QuickViewHolder ?: return@forEachIndexed
                familyHistoryModel.disease = AtyUtils.getText(quickViewHolder?.getView<EditText>(R.id.tvName))
            }
            // Complete entries go into listRemove. Any entry missing disease, age or relation sets
            // isTipName.
            adapter.items.forEach { item ->
                if (item.disease.length>0 && item.age.length>0 && item.relation.length>0){
                    listRemove.add(item)
                }else{
                    isTipName=true
                }
            }
            // The entries are checked only when "yes" is shown. One incomplete row blocks the
            // whole save.
            if (mBinding.llJibing.visibility==View.VISIBLE){
                if (isTipName){
                    ToastUtils.show("请完善患病信息")
                    dismissLoading()
                   return
                }
                // Reached when the adapter has no items at all, leaving listRemove empty.
                if (!AtyUtils.isListNotEmpty(listRemove)){
                    ToastUtils.show("请完善患病信息")
                    dismissLoading()
                   return
                }
                model.familyHistoryList=listRemove
            }else{
                // Choosing "no" saves an empty list.
                model.familyHistoryList.clear()
            }

            // On success, other screens receive the updated model through EventBus before this
            // screen closes.
            mViewModel.chatMineFamilyPostData(model){
                EventBus.getDefault().post(model)
                dismissLoading()
                ToastUtils.show("保存成功")
                this.finish()
            }
        }
    }

    /**
     * 家族史内容是否有改动
     * */
    fun showTips():Boolean{
        // Example: two loaded entries and three current items means the content has changed.
        if (familyHistoryListLocal.size!=adapter.items.size){
            return true
        }
        if (familyHistoryListLocal.size==adapter.items.size){//集合数量相等再比较内容
            var listDiff=0
            adapter.items.forEachIndexed { index, familyHistoryModel ->
                val familyHistoryModelDiff = familyHistoryListLocal[index]
                // Rows are compared position by position on three fields. listDiff counts the rows
                // that match.
                if (familyHistoryModel.disease==familyHistoryModelDiff.disease && familyHistoryModel.age==familyHistoryModelDiff.age && familyHistoryModel.relation==familyHistoryModelDiff.relation){
                    listDiff++
                }
            }
            if (listDiff!=adapter.items.size){
                return true
            }
        }

        return false
    }
    override fun onBackPressed() {
        // The toggle flag is checked first; the list comparison runs only when the flag is not
        // set.
        if (showTips){
            showTipsDialog()
        }else{
            if (showTips()){
                showTipsDialog()
            }else{
                super.onBackPressed()
            }
        }
    }

    /**
     * The snapshot of the loaded entries that showTips() compares against.
     */
    val familyHistoryListLocal=ArrayList<FamilyHistoryModel>()
    /**
     * 未保存提示弹窗
     * */
    fun showTipsDialog(){
        // The first callback saves the changes; the second closes the screen without saving.
        TipsDialog.Build(mContext).getResult({
            saveInfo()
        },{
            finish()
        }).show()
    }
}
