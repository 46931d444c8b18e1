/*
 * Shows the family members other than the current user in a vertical list and opens the member
 * editor when another member may be added. Each resume asks the view model to query the member
 * list. The observer registered in httpSuccess copies each result into memberList, the list handed
 * to the adapter in initView, then refreshes the adapter and toggles the empty view. The add
 * button checks the view model's latest raw value, which still includes the current user.
 */
package com.norvefen.uhealth.view.activity.user

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hjq.toast.ToastUtils
import com.norvefen.uhealth.adapter.HomeMemberManageAdapter
import com.norvefen.uhealth.base.BaseMvvmActivity
import com.norvefen.uhealth.databinding.LayoutManageHomeMemberBinding
import com.norvefen.uhealth.ext.gone
import com.norvefen.uhealth.ext.onClick
import com.norvefen.uhealth.ext.visible
import com.norvefen.uhealth.utils.ActivityUtils
import com.norvefen.uhealth.utils.AtyUtils
import com.norvefen.uhealth.view.activity.family.EditorFamilyActivity
import com.norvefen.uhealth.viewModel.FamilyViewModel
import com.norvefen.uhealth.viewModel.model.FamilyList
import com.norvefen.uhealth.viewModel.model.FamilyUser
import com.norvefen.uhealth.viewModel.model.RelationshipCode

class HomeMemberManageActivity :
    BaseMvvmActivity<LayoutManageHomeMemberBinding, FamilyViewModel>() {
    /**
     * Cleared and refilled by the observer in httpSuccess on every emission.
     */
    var memberList : MutableList<FamilyUser>? = null
    var homeMemberManageAdapter : HomeMemberManageAdapter? = null

    override fun initView(savedInstanceState: Bundle?) {
        val manager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)

        homeMemberManageAdapter = HomeMemberManageAdapter()
        memberList = ArrayList<FamilyUser>()
        mBinding.rvHomeMember.layoutManager = manager
        // The adapter starts with the still-empty list, so nothing shows until the first query
        // result arrives.
        homeMemberManageAdapter?.submitList(memberList)
        mBinding.rvHomeMember.adapter = homeMemberManageAdapter
    }

    override fun initData() {
        super.initData()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including a return from EditorFamilyActivity, so the list is
        // queried again each time.
        mViewModel.queryMemberList()
    }

    override fun initClick() {
        super.initClick()
        mBinding.llAddNewMember.onClick {
            if (AtyUtils.isListNotEmpty(mViewModel.memberListLiveData.value?.memberList)) {
                // Members are capped at 20
                mViewModel.memberListLiveData.value?.memberList?.let {
                    // The size counts the unfiltered list, including the entry whose code is ME;
                    // for example, 20 entries show the toast and 19 open the editor.
                    if (it.size > 19) {
                        ToastUtils.show("成员数量已达上限")
                    } else {
                        ActivityUtils.startActivity(EditorFamilyActivity::class.java)
                    }
                } ?: run {
                    ActivityUtils.startActivity(EditorFamilyActivity::class.java)
                }

            } else {
                ActivityUtils.startActivity(EditorFamilyActivity::class.java)
            }
        }
    }

    override fun httpSuccess() {
        super.httpSuccess()
        mViewModel.memberListLiveData.observe(this) {
            // The clear runs before the null check, so a null emission leaves the list empty.
            memberList?.clear()
            if (it!= null) {
                // The current user is not listed among the family members
                it.memberList?.forEach { user ->
                    if (user.relationshipCode != RelationshipCode.ME.relationshipCode) {
                        memberList?.add(user)

                    }
                }
                homeMemberManageAdapter?.notifyDataSetChanged()
            }
            // The empty view depends on the adapter's items, not directly on memberList.
            if (AtyUtils.isListNotEmpty(homeMemberManageAdapter?.items)) {
                mBinding.llEmpty.gone()
            } else {
                mBinding.llEmpty.visible()
            }



        }
    }


}
