package com.norvefen.uhealth.view.activity.user

import android.graphics.Color
import android.os.Bundle
import com.hjq.toast.ToastUtils
import com.norvefen.uhealth.R
import com.norvefen.uhealth.base.BaseMvvmActivity
import com.norvefen.uhealth.base.action.color
import com.norvefen.uhealth.base.action.dp2px
import com.norvefen.uhealth.databinding.UserhealthyhabitsactivityBinding
import com.norvefen.uhealth.dialog.FrequencyExerciseDialog
import com.norvefen.uhealth.dialog.HealHab1Dialog
import com.norvefen.uhealth.dialog.TipsDialog
import com.norvefen.uhealth.ext.onClick
import com.norvefen.uhealth.utils.DictLabelManger
import com.norvefen.uhealth.viewModel.UserViewModel
import com.norvefen.uhealth.viewModel.model.HealthRecordModel
import org.greenrobot.eventbus.EventBus

class UserHealthyHabitsActivity : BaseMvvmActivity<UserhealthyhabitsactivityBinding, UserViewModel>() {
    /**
     * The model is lateinit and is assigned only when the observed healthRecordModel emits a
     * non-null record. Every click handler and saveInfo check isInitialized first, so taps made
     * before the record arrives do nothing.
     */
    lateinit var model:HealthRecordModel
    /**
     * Any edit sets showTips to true, and nothing in this class resets it. While it is true, the
     * back button opens the save-or-discard dialog instead of closing the screen.
     */
    var showTips=false
    override fun initView(savedInstanceState: Bundle?) {}

    /**
     * The health record and two dictionary types are requested here. Each callback result is
     * stored in DictLabelManger, and each dictionary list uses the same key that was passed to
     * getDictType. The screen's own fields are filled later from the LiveData observed in
     * httpSuccess.
     */
    override fun initData() {
        super.initData()
        mViewModel.getHealthRecord {
            DictLabelManger.getInstance().putUserInfo(it)
        }
        mViewModel.getDictType("sys_activity"){
            DictLabelManger.getInstance().put("sys_activity",it)
        }
        mViewModel.getDictType("sys_exercise_frequency"){
            DictLabelManger.getInstance().put("sys_exercise_frequency",it)
        }
    }

    override fun initClick() {
        super.initClick()
        // The title-bar arrow calls onBackPressed rather than finish, so unsaved edits still bring
        // up the confirm dialog.
        mBinding.titleBar.leftView.onClick {
            onBackPressed()
        }
        mBinding.btOk.onClick {
            saveInfo()
        }
        mBinding.llShuiPng.onClick {
            if (!::model.isInitialized) return@onClick
            // The current activityLevel is passed to the dialog. The chosen text is trimmed once
            // before it goes to both the label and the model, so the two always hold the same
            // string.
            HealHab1Dialog.Build(mContext)
                .getResult(model.activityLevel){
                    mBinding.tvActivityLevel.text=it.trim()
                    model.activityLevel=it.trim()
                    showTips=true
                }.show()
        }
        mBinding.llFrequency.onClick {
            if (!::model.isInitialized) return@onClick
            FrequencyExerciseDialog.Build(mContext)
                .getResult(model.exerciseFrequency){
                    mBinding.tvFrequency.text=it.trim()
                    model.exerciseFrequency=it.trim()
                    showTips=true
                }.show()
        }
        // Each pair of drinking or smoking buttons works as a two-way toggle. A tap writes that
        // button's fixed value into the model, then setUi repaints both buttons of the pair from
        // the model, so at most one of them looks selected.
        mBinding.tvDrinking.onClick {
            if (!::model.isInitialized) return@onClick
            showTips=true
            model.drinkingStatus="有"
            setUi()
        }
        mBinding.tvDrinkingEnd.onClick {
            if (!::model.isInitialized) return@onClick
            showTips=true
            model.drinkingStatus="无"
            setUi()
        }
        mBinding.tvSmoking.onClick {
            if (!::model.isInitialized) return@onClick
            model.smokingStatus="有"
            showTips=true
            setUi()
        }
        mBinding.tvSmokingEnd.onClick {
            if (!::model.isInitialized) return@onClick
            model.smokingStatus="无"
            showTips=true
            setUi()
        }
    }

    /**
     * With unsaved edits, the dialog is shown and the method returns before super runs. Without
     * edits, the activity closes in the normal way.
     */
    override fun onBackPressed() {
        if (showTips){
            showTipsDialog()
            return
        }
        super.onBackPressed()
    }

    /**
     * 弹窗确认
     */
    fun showTipsDialog(){
        // The first callback saves, and saveInfo closes the screen only after the request
        // succeeds. The second callback drops the edits and finishes at once.
        TipsDialog.Build(mContext)
            .getResult({
                //保存
                saveInfo()
            },{
                finish()
            }).show()
    }
    override fun httpSuccess() {
        super.httpSuccess()
        // The observer is tied to this activity's lifecycle. Each non-null record replaces the
        // model and triggers a repaint. A null value is ignored, so the previous model and display
        // stay as they were.
        mViewModel.healthRecordModel.observe(this){
            if (it!=null){
                model=it
                setUi()
            }
        }
    }

    /**
     * All four toggle buttons are first reset to the unselected grey style. Then at most one
     * button per pair is highlighted, based on the model's current values.
     */
    fun setUi() {
        //饮酒
        mBinding.tvDrinking.shapeDrawableBuilder
            .setStrokeColor(Color.parseColor("#F6F7FB"))
            .setSolidColor(Color.parseColor("#F6F7FB"))
            .intoBackground()
        mBinding.tvDrinking.setTextColor(mBinding.tvDrinking.color(R.color.textColor))
        mBinding.tvDrinkingEnd.shapeDrawableBuilder
            .setStrokeColor(Color.parseColor("#F6F7FB"))
            .setSolidColor(Color.parseColor("#F6F7FB"))
            .intoBackground()
        mBinding.tvDrinkingEnd.setTextColor(mBinding.tvDrinkingEnd.color(R.color.textColor))
        //抽烟
        mBinding.tvSmoking.shapeDrawableBuilder
            .setStrokeColor(Color.parseColor("#F6F7FB"))
            .setSolidColor(Color.parseColor("#F6F7FB"))
            .intoBackground()
        mBinding.tvSmoking.setTextColor(mBinding.tvSmoking.color(R.color.textColor))
        mBinding.tvSmokingEnd.shapeDrawableBuilder
            .setStrokeColor(Color.parseColor("#F6F7FB"))
            .setSolidColor(Color.parseColor("#F6F7FB"))
            .intoBackground()
        mBinding.tvSmokingEnd.setTextColor(mBinding.tvSmokingEnd.color(R.color.textColor))
        //选中

        if (model.drinkingStatus!=null){
            if (model.drinkingStatus=="有"){
                // In the selected style, the button gets a 1dp stroke in bt_normal, a light fill,
                // and bt_normal text, which stands out against the reset grey.
                mBinding.tvDrinking.shapeDrawableBuilder
                    .setStrokeColor(mBinding.tvDrinking.color(R.color.bt_normal))
                    .setStrokeWidth(1f.dp2px())
                    .setSolidColor(Color.parseColor("#F5FEFF"))
                    .intoBackground()
                mBinding.tvDrinking.setTextColor(mBinding.tvDrinking.color(R.color.bt_normal))

            }else{
                mBinding.tvDrinkingEnd.shapeDrawableBuilder
                    .setStrokeColor(mBinding.tvDrinkingEnd.color(R.color.bt_normal))
                    .setStrokeWidth(1f.dp2px())
                    .setSolidColor(Color.parseColor("#F5FEFF"))
                    .intoBackground()
                mBinding.tvDrinkingEnd.setTextColor(mBinding.tvDrinkingEnd.color(R.color.bt_normal))
            }
        }

        if (model.smokingStatus!=null){
            if (model.smokingStatus=="有"){
                mBinding.tvSmoking.shapeDrawableBuilder
                    .setStrokeColor(mBinding.tvSmoking.color(R.color.bt_normal))
                    .setStrokeWidth(1f.dp2px())
                    .setSolidColor(Color.parseColor("#F5FEFF"))
                    .intoBackground()
                mBinding.tvSmoking.setTextColor(mBinding.tvSmoking.color(R.color.bt_normal))

            }else{
                mBinding.tvSmokingEnd.shapeDrawableBuilder
                    .setStrokeColor(mBinding.tvSmokingEnd.color(R.color.bt_normal))
                    .setStrokeWidth(1f.dp2px())
                    .setSolidColor(Color.parseColor("#F5FEFF"))
                    .intoBackground()
                mBinding.tvSmokingEnd.setTextColor(mBinding.tvSmokingEnd.color(R.color.bt_normal))
            }
        }
        // If exerciseFrequency or activityLevel is null, the label's text is set to null and the
        // label is cleared.
        mBinding.tvFrequency.text=model.exerciseFrequency?.trim()
        mBinding.tvActivityLevel.text=model.activityLevel?.trim()
    }

    /**
     * Nothing happens until the record has loaded. When chatMineHealHabPostData calls back, the
     * same model object is posted on EventBus, a toast is shown, and the screen finishes. If the
     * callback never runs, the screen stays open and showTips is unchanged.
     */
    fun saveInfo(){
        if (!::model.isInitialized) return
        mViewModel.chatMineHealHabPostData(model){
            EventBus.getDefault().post(model)
            ToastUtils.show("保存成功")
            finish()
        }
    }
}
