/*
 * Leaves every FamilyUser row exactly as the caller's layout inflates it, because convert binds
 * nothing.
 */
package com.norvefen.uhealth.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norvefen.uhealth.viewModel.model.FamilyUser

class CopyAdapter2(layoutResId: Int, data: ArrayList<FamilyUser>) : BaseQuickAdapter<FamilyUser, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: FamilyUser?) {

    }
}
