/*
 * Edits a family member's sex, birthday and height in a bottom-anchored, full-width window, then
 * saves them. The FamilyUser passed in the "fat_model" extra fills the labels and the sex,
 * birthday and height fields. Each picker dialog writes both a label and the matching field. The
 * confirm button requires all three fields to be non-blank, builds a string map from them and the
 * member's other values, and hands it to addMemberList, which closes the screen in its callback.
 * The member's relationshipCode decides whether the sex row shows an arrow and opens its picker.
 */
package com.norvefen.uhealth.view.activity

import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.CustomListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.TimeUtils
import com.hjq.shape.view.ShapeButton
import com.hjq.toast.ToastUtils
import com.norvefen.uhealth.R
import com.norvefen.uhealth.base.BaseMvvmBtActivity
import com.norvefen.uhealth.databinding.DialogUserBodyFatBinding
import com.norvefen.uhealth.dialog.HeightDialog
import com.norvefen.uhealth.dialog.SexDialog
import com.norvefen.uhealth.ext.onClick
import com.norvefen.uhealth.utils.AtyUtils
import com.norvefen.uhealth.utils.DictLabelManger
import com.norvefen.uhealth.utils.GlideImageUtils
import com.norvefen.uhealth.utils.MyMkv
import com.norvefen.uhealth.viewModel.FamilyViewModel
import com.norvefen.uhealth.viewModel.model.FamilyUser
import com.norvefen.uhealth.viewModel.model.RelationshipCode
import java.util.Calendar
import java.util.Date

class BodyFatUserEditActivity : BaseMvvmBtActivity<DialogUserBodyFatBinding, FamilyViewModel>() {

    /**
     * Null when the intent carries no FamilyUser under "fat_model"; then sex, birthday and height
     * start blank, and id, relationshipCode, relationship, nickName and weight are sent as empty
     * strings.
     */
    var familyUserBean : FamilyUser?= null

    /**
     * Built on the first birthday tap and kept, so later taps reuse the same picker with its last
     * selection.
     */
    var pvCustomLunar: TimePickerView? = null

    /**
     * sex holds either the id picked in SexDialog or the member's stored value, which setData
     * shows as 男 for "0" and 女 otherwise.
     */
    var sex = ""

    /**
     * Always in yyyy年MM月dd日 form, whether it comes from the member or from the picker.
     */
    var birthday = ""

    /**
     * Holds the bare number; the "cm" suffix appears only in the label.
     */
    var height = ""

    /**
     * setUiData is called after show(), and each result both updates the label and replaces
     * height.
     */
    fun choseHeight(type: Int,value : Float){
        val dialog = HeightDialog.Build(this).setGravity(Gravity.BOTTOM)
        dialog.show()
        dialog.setUiData(type,value)
        dialog.getResult {
            mBinding.tvHeight.text = "${it}cm"
            height = it
        }
    }


    fun showSex(){
        val dialog = SexDialog.Build(this).setGravity(Gravity.BOTTOM)
        // The current sex id is passed along with the callback, and a pick stores the label for
        // display and the id for saving.
        dialog.getResult({ id, label ->
            mBinding.tvSex.text = label
            sex = id
        },sex
        )
        dialog.show()
    }

    fun timePicker() {
        var startDate: Calendar
        var endDate: Calendar
        // An existing picker is just shown again; the start and range below are computed only
        // once.
        if (pvCustomLunar != null) {
            pvCustomLunar?.show()
            return
        } else {
            startDate = Calendar.getInstance()
            // Calendar months are 0-based, so this default is 1 February 1990; a stored birthday
            // parsed with the same pattern replaces it.
            startDate.set(1990, 1, 1)
            if (AtyUtils.isStringNotEmpty(familyUserBean?.birthday)) {
                startDate.time = TimeUtils.string2Date(
                    familyUserBean?.birthday,
                    TimeUtils.getSafeDateFormat("yyyy年MM月dd日")
                )
            }
            endDate = Calendar.getInstance()
            // Lower bound of the range, 1 February 1900; the upper bound is the moment the picker
            // is built.
            endDate.set(1900, 1, 1)

            pvCustomLunar = TimePickerBuilder(this@BodyFatUserEditActivity,
                object : OnTimeSelectListener {
                    override fun onTimeSelect(date: Date?, v: View?) {
                        // The same pattern that parses the stored birthday, so a saved value can
                        // seed the picker next time.
                        val format = TimeUtils.date2String(date, "yyyy年MM月dd日")
                        mBinding.tvBirthday.text = format
                        birthday = format
                    }
                })
                .setDate(startDate)
                .setRangDate(endDate, Calendar.getInstance())
                .setLayoutRes(R.layout.pickerview_time, object : CustomListener {
                    override fun customLayout(v: View?) {
                        v?.let {
                            // btOk calls returnData(), which fires onTimeSelect above, and then
                            // dismisses; the dismiss icon only closes, leaving birthday unchanged.
                            val btnSure: ShapeButton? = it.findViewById(R.id.btOk)
                            btnSure?.onClick {
                                pvCustomLunar?.let {
                                    it.returnData()
                                    it.dismiss()
                                }
                            }
                        }
                        v?.let {
                            val ivCancel: ImageView? = it.findViewById(R.id.dismiss)
                            ivCancel?.onClick {
                                pvCustomLunar?.let {
                                    it.dismiss()
                                }
                            }
                        }
                    }
                })
                .setType(booleanArrayOf(true, true, true, false, false, false))
                .isCenterLabel(false)
                .setItemVisibleCount(5) //设置中间项显示的数量
                .setLineSpacingMultiplier(3.0f)
                .setLabel("", "", "", "", "", "") //设置空字符串以隐藏单位提示   hide label
                .setTextColorOut(Color.parseColor("#B2B2B2"))
                .setDividerColor(Color.parseColor("#EEEEEE"))
                .build()
            pvCustomLunar?.show()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {

        // Bottom gravity plus screen width makes the activity sit at the bottom of the screen as a
        // full-width panel.
        window?.let {
            window!!.setGravity(Gravity.BOTTOM)
        }
        window?.let {
            val params = window!!.attributes
            params.width = ScreenUtils.getScreenWidth()
            window!!.attributes = params
        }
        window.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        // Touches outside the window do not finish the activity; only ivClose, a successful save,
        // or other ways of leaving close it.
        setFinishOnTouchOutside(false)
        // as? yields null for a missing extra or another type, in which case setData is skipped.
        familyUserBean = intent.getSerializableExtra("fat_model") as? FamilyUser
        familyUserBean?.let {
            setData()
        }

    }

    fun setData() {
        // The ME member gets the avatar URL or the default logo; any other member gets its
        // nickname and the image from getUserMemberHomeMineBg, with the layout image kept when
        // that is null.
        if(familyUserBean?.relationshipCode == RelationshipCode.ME.relationshipCode){
            if(AtyUtils.isStringNotEmpty(familyUserBean?.avatar))
                GlideImageUtils.loadImage(familyUserBean?.avatar,mBinding.ivLogo)
            else
                mBinding.ivLogo.setImageResource(DictLabelManger.getInstance().userLogo)
            mBinding.familyShip.text = "本人"
        }else{
            mBinding.familyShip.text = familyUserBean?.nickName
            val userMemberHomeLogo = familyUserBean?.let {
                DictLabelManger.getInstance().getUserMemberHomeMineBg(
                    it
                )
            }
            if(userMemberHomeLogo  != null){
                mBinding.ivLogo.setImageResource(userMemberHomeLogo)
            }

        }

        // Each value is copied only when non-blank, so a blank one stays "" and the save check
        // asks the user to pick it.
        if(!familyUserBean?.sex.isNullOrBlank()){
            mBinding.tvSex.text = if(familyUserBean?.sex == "0") "男" else "女"
            sex = familyUserBean?.sex.toString()
        }

        if(!familyUserBean?.birthday.isNullOrBlank()){
            mBinding.tvBirthday.text = familyUserBean?.birthday
            birthday = familyUserBean?.birthday.toString()
        }

        if(!familyUserBean?.height.isNullOrBlank()){
            mBinding.tvHeight.text = familyUserBean?.height + "cm"
            height = familyUserBean?.height.toString()
        }

    }

    /**
     * Runs on every resume, after setData has run in initView.
     */
    override fun onResume() {
        super.onResume()
        setRightArrow()
    }

    fun setRightArrow(){
        Log.e("sdfsdfsdf",familyUserBean?.relationshipCode.toString())
        // The arrow shows for a blank code, ME or OTHER, the same cases in which the sex row opens
        // the picker in initClick; any other code hides it and makes the row inert.
        if(familyUserBean?.relationshipCode.isNullOrBlank()){
            mBinding.tvSex.setCompoundDrawablesWithIntrinsicBounds(null, null, resources.getDrawable(
                R.mipmap.icon_more
            ), null);
        }else{
            if(familyUserBean?.relationshipCode == RelationshipCode.ME.relationshipCode || familyUserBean?.relationshipCode ==RelationshipCode.OTHER.relationshipCode){
                mBinding.tvSex.setCompoundDrawablesWithIntrinsicBounds(null, null, resources.getDrawable(
                    R.mipmap.icon_more
                ), null);
            }else{
                mBinding.tvSex.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
        }



    }

    override fun initClick() {
        super.initClick()
        mBinding.llSex.onClick{
            if(familyUserBean?.relationshipCode.isNullOrBlank()){
                showSex()
            }else{
                if(familyUserBean?.relationshipCode == RelationshipCode.ME.relationshipCode){
                    showSex()
                }else  if(familyUserBean?.relationshipCode ==RelationshipCode.OTHER.relationshipCode){
                    showSex()
                }
            }

        }

        mBinding.llBirthday.onClick{
            timePicker()
        }

        mBinding.llHeight.onClick{
            // The start value comes from the member's stored height, not the last pick; a missing
            // or unparsable value such as "abc" falls back to 170.
            choseHeight(1,familyUserBean?.height?.toFloatOrNull() ?: 170f)
        }

        mBinding.ivClose.onClick{
            finish()
        }

        mBinding.btOk.onClick {
            // Each check shows a toast and stops the save, so the request goes out only when all
            // three fields are non-blank.
            if(sex.isNullOrBlank()){
                ToastUtils.show("请选择性别")
                return@onClick
            }

            if(birthday.isNullOrBlank()){
                ToastUtils.show("请选择出生日期")
                return@onClick
            }

            if(height.isNullOrBlank()){
                ToastUtils.show("请选择身高")
                return@onClick
            }
            // Member fields that are null are sent as empty strings, and weight is passed through
            // from the member unchanged.
            val map = mutableMapOf<String,String>()
            map["userId"] = MyMkv.userId
            map["id"] = familyUserBean?.id ?: ""
            map["relationshipCode"] = familyUserBean?.relationshipCode ?: ""
            map["relationship"] = familyUserBean?.relationship ?: ""
            map["nickName"] = familyUserBean?.nickName ?: ""

            if(!sex.isNullOrBlank()){
                map["sex"] = sex
            }else{
                map["sex"] = familyUserBean?.sex ?: ""
            }

            if(!birthday.isNullOrBlank()){
                map["birthday"] = birthday
            }else{
                map["birthday"] = familyUserBean?.birthday ?: ""
            }

            if(!height.isNullOrBlank()){
                map["height"] = height
            }else{
                map["height"] = familyUserBean?.height ?: ""
            }
            map["weight"] = familyUserBean?.weight ?: ""

            // The callback shows the saved toast and closes the screen.
            mViewModel.addMemberList(map) {
                ToastUtils.show("保存成功")
                finish()
            }
        }
    }


}
