/*
 * Adds a new family member or edits an existing one in a single form screen. initData picks the
 * mode from the "model" extra: with it, the given FamilyUser is edited; without it, delete is
 * hidden and a blank FamilyUser with an empty id is used. Save validates the form in tvUserview,
 * asks queryNickNameExist about the nickname, then calls addMemberList for both add and edit,
 * posts "refresh_family" on EventBus and finishes. Delete asks for confirmation, then calls
 * removeMemberList with only the id.
 */
package com.norvefen.uhealth.view.activity.family

import android.os.Bundle
import com.hjq.toast.ToastUtils
import com.norvefen.uhealth.base.BaseMvvmActivity
import com.norvefen.uhealth.databinding.EditorfamilyactivityBinding
import com.norvefen.uhealth.dialog.TipsRadioDialog
import com.norvefen.uhealth.ext.gone
import com.norvefen.uhealth.ext.onClick
import com.norvefen.uhealth.utils.AtyUtils
import com.norvefen.uhealth.utils.MyMkv
import com.norvefen.uhealth.viewModel.FamilyViewModel
import com.norvefen.uhealth.viewModel.model.FamilyUser
import org.greenrobot.eventbus.EventBus

class EditorFamilyActivity :
    BaseMvvmActivity<EditorfamilyactivityBinding, FamilyViewModel>() {
    /**
     * Assigned on both paths of initData, and both click handlers below read it.
     */
    lateinit var familyUser: FamilyUser

    override fun initData() {
        super.initData()
        intent.getSerializableExtra("model")?.let {
            // This cast throws if the extra is serializable but not a FamilyUser.
            familyUser = it as FamilyUser
            mBinding.titleBar.setTitle("编辑家庭成员")
        } ?: apply {
            mBinding.btDelete.gone()
            mBinding.btOk.text = "保存"
            // The empty id here is what later makes save send no id and show the add toast.
            familyUser = FamilyUser(
                "",
                false,
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                null,
                "",
                "",
                ""
            )
        }

        (intent.getSerializableExtra("fat") as Boolean?)?.let {
            // This block runs for any non-null Boolean under "fat", false included, and hides both
            // delete and the relationship row.
            mBinding.btDelete.gone()
            mBinding.tvUserview.setGoneGuanXi()
        }

        mBinding.tvUserview.setHintText("请选择")
        mBinding.tvUserview.setRightMore(true)
        // Fills the form from familyUser, which is blank in add mode.
        mBinding.tvUserview.setUi(familyUser)
        mBinding.tvUserview.editeInfo()
    }

    override fun initView(savedInstanceState: Bundle?) {

    }

    override fun initClick() {
        super.initClick()
        mBinding.btDelete.onClick {
            val result = TipsRadioDialog.Build(mContext)
                .getResult({}, {
                    val param = mutableMapOf<String, Any?>()
                    param["id"] = familyUser.id
                    // The screen closes only in the success callback, so a failed delete keeps the
                    // user here.
                    mViewModel.removeMemberList(param) {
                        ToastUtils.show("删除成功")
                        finish()
                    }
                })
            result.setText("删除成员后，该成员的测量数据将一并删除，无法恢复", "我再想想", "确认删除")
            result.setTvTitle1("确定删除此成员吗？")
            result.show()
        }
        mBinding.btOk.onClick {
            val param = mutableMapOf<String, Any?>()
            // The same isStringNotEmpty check on familyUser.id decides whether id is sent in both
            // requests and which success toast is shown.
            if (AtyUtils.isStringNotEmpty(familyUser.id)) {
                param["id"] = familyUser.id
            }
            val model = mBinding.tvUserview.getModel()
            // The checks run in this order and stop at the first empty field: relationship, name,
            // sex, birthday, then height. Weight is never checked and is sent as "" when null.
            if (!AtyUtils.isStringNotEmpty(model.relationshipCode)) {
                ToastUtils.show("请选择成员关系")
                return@onClick
            }
            if (!AtyUtils.isStringNotEmpty(model.nickName)) {
                ToastUtils.show("请填写姓名")
                return@onClick
            }
            if (!AtyUtils.isStringNotEmpty(model.sex)) {
                ToastUtils.show("请选择性别")
                return@onClick
            }
            if (!AtyUtils.isStringNotEmpty(model.birthday)) {
                ToastUtils.show("请选择出生日期")
                return@onClick
            }
            if (!AtyUtils.isStringNotEmpty(model.height)) {
                ToastUtils.show("请选身高")
                return@onClick
            }
            param["userId"] = MyMkv.getUserId()
            param["relationshipCode"] = model.relationshipCode//关系code
            param["relationship"] = model.relationship//关系
            param["nickName"] = model.nickName ?: ""//姓名
            param["sex"] = model.sex ?: ""
            param["birthday"] = model.birthday ?: ""
            param["height"] = model.height ?: ""
            param["weight"] = model.weight ?: ""
            // The name check uses its own map with the lowercase key "nickname". It carries the id
            // when editing, so the request can tell which member is being renamed.
            val param1 = mutableMapOf<String, Any?>()
            param1["userId"] = MyMkv.getUserId()
            param1["nickname"] = model.nickName ?: ""
            if (AtyUtils.isStringNotEmpty(familyUser.id)) {
                param1["id"] = familyUser.id
            }
            showLoading()
            mViewModel.queryNickNameExist(param1) {
                // Only a true result leads to saving. For example, editing member "7" sends id "7"
                // in both maps and shows the edit-success toast.
                if (it) {
                    mViewModel.addMemberList(param) {
                        if (AtyUtils.isStringNotEmpty(familyUser.id)) {
                            ToastUtils.show("修改成功")
                        } else {
                            ToastUtils.show("添加成功")
                        }
                        // The refresh event is posted before finish, so listeners can reload the
                        // member list.
                        EventBus.getDefault().post("refresh_family")
                        finish()
                    }
                } else {
                    ToastUtils.show("姓名重复,请重新输入")
                }
            }
        }
    }

}
