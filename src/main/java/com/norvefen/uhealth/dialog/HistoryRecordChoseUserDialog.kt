/*
 * Shows a bottom sheet of FamilyUser rows for choosing one member. submitList hands the list to
 * the adapter, setDictLabel marks the row whose id matches, and getResult reacts to a row tap by
 * marking only that row, passing it back and closing the dialog.
 */
package com.norvefen.uhealth.dialog

import android.content.Context
import android.view.Gravity
import com.norvefen.uhealth.R
import com.norvefen.uhealth.adapter.HomeMemberManageAdapter
import com.norvefen.uhealth.databinding.DeviceHistoricalRecordUserBinding
import com.norvefen.uhealth.ext.onClick
import com.norvefen.uhealth.viewModel.model.FamilyUser

class HistoryRecordChoseUserDialog {

    class Build(content: Context) : BaseDialog.Builder<Build>(content) {

        val binding: DeviceHistoricalRecordUserBinding
        var homeMemberManageAdapter: HomeMemberManageAdapter? = null

        init {
            setContentView(R.layout.device_historical_record_user)
            binding = DeviceHistoricalRecordUserBinding.bind(contentView!!)
            homeMemberManageAdapter = HomeMemberManageAdapter(2)
            binding.recyclerView.adapter = homeMemberManageAdapter
            // Tapping the outer layout closes the dialog without passing back any user.
            binding.llFather.onClick {
                dismiss()
            }
            setGravity(Gravity.BOTTOM)
        }
        fun submitList(listValue: ArrayList<FamilyUser>?,showALL: Boolean = true) {
            homeMemberManageAdapter?.submitList(listValue)
        }

        fun getResult( call: (FamilyUser)->Unit) {
            // Every item's chose flag is cleared before the tapped one is set, so at most that
            // tapped row stays marked.
            homeMemberManageAdapter?.setOnItemClickListener { datper, view, i ->
                (homeMemberManageAdapter?.items)?.forEach {
                    it.chose = false
                }
                homeMemberManageAdapter?.getItem(i)?.chose = true
                homeMemberManageAdapter?.getItem(i)?.let { call(it) }
                dismiss()
            }
        }
        /**
         * Works on the adapter's current items, so call it after submitList. With no match no row
         * is marked, and duplicate ids are all marked.
         */
        fun setDictLabel(id:String){
            (homeMemberManageAdapter?.items)?.forEach {
                it.chose = false
            }
            (homeMemberManageAdapter?.items)?.forEach {
              if (it.id==id){
                  it.chose = true
              }
            }
            // A full redraw is needed because the chose flags were changed directly on the items.
            homeMemberManageAdapter?.notifyDataSetChanged()
        }

    }
}
