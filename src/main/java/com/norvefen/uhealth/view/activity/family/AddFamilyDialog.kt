/*
 * Builds a bottom dialog where the user picks one family relationship from a four-column grid. The
 * list comes from every RelationshipCode entry except the first, and the first remaining entry
 * starts out selected. Tapping an item clears all selections before marking that one. getResult
 * makes the confirm button pass the chosen item to the caller and close the dialog. When an
 * existing member is passed in, it moves the selection to that member's relationship code.
 */
package com.norvefen.uhealth.view.activity.family

import android.content.Context
import android.view.Gravity

import androidx.recyclerview.widget.GridLayoutManager

import com.norvefen.uhealth.R
import com.norvefen.uhealth.adapter.FamilyAddAdapter
import com.norvefen.uhealth.databinding.DialogFamilyBinding
import com.norvefen.uhealth.dialog.BaseDialog
import com.norvefen.uhealth.ext.gone
import com.norvefen.uhealth.ext.onClick
import com.norvefen.uhealth.utils.AtyUtils
import com.norvefen.uhealth.viewModel.model.FamilyUser
import com.norvefen.uhealth.viewModel.model.RelationshipCode

class AddFamilyDialog {
    class Build(content: Context) : BaseDialog.Builder<Build>(content) {

        val binding: DialogFamilyBinding
        val adapter = FamilyAddAdapter()

        init {
            setContentView(R.layout.dialog_family)
            setGravity(Gravity.BOTTOM)
            // The !! throws if setContentView left no content view, and the binding must exist
            // before any view below is configured.
            binding = DialogFamilyBinding.bind(contentView!!)
            binding.tvTitle.text = "成员关系"
            binding.recyclerView.layoutManager = GridLayoutManager(content, 4)
            binding.recyclerView.adapter = adapter

            binding.dismiss.onClick {
                dismiss()
            }
            binding.addFamily.gone()

            queryMemberList()
            adapter.setOnItemClickListener { _, _, position ->
                adapter.items.forEach {
                    it.chose = false
                }
                adapter.getItem(position)?.chose = true
                adapter.notifyDataSetChanged()
            }
        }

        fun queryMemberList() {
            val list = mutableListOf<FamilyUser>()
            RelationshipCode.entries.forEach {
                val rid = it.relationshipCode
                val relationShip = it.relationship
                val sex = it.sex
                list.add(
                    FamilyUser(
                        "", false, "",
                        rid, relationShip, "" , "", "", sex
                    )
                )
            }
            // This drops the first entry, so fewer than two RelationshipCode entries would make
            // the list[0] access below throw.
            list.remove(list[0])
            list[0].chose = true
            adapter.submitList(list)
        }

        fun getResult(item: FamilyUser?, submit: (FamilyUser) -> Unit): Build {
            binding.btOk.onClick {
                adapter.items.forEach { vvm ->
                    if (vvm.chose) {
                        // Each item still marked chosen is submitted, and the click handler leaves
                        // only one.
                        submit?.invoke(vvm)
                        dismiss()
                    }
                }
            }
            // 修改用户信息，默认选中之前选中的成员关系
            if (AtyUtils.isStringNotEmpty(item?.relationshipCode)) {
                adapter.items.forEach { vvm ->
                    if (item?.relationshipCode == vvm.relationshipCode) {
                        vvm.chose = true
                    } else {
                        vvm.chose = false
                    }
                }
                adapter.notifyDataSetChanged()
            }
            return this
        }
    }
}
