/*
 * Shows a bottom-anchored dialog that lists family members from FamilyRepository and keeps exactly
 * one of them marked through each item's chose flag. The init block binds the layout, wires the
 * close and add buttons, installs a tap handler that clears every flag and then marks the tapped
 * row, and starts the member fetch. When the fetch returns, it preselects the first member, or the
 * member whose id equals userid. Reading result attaches the confirm handler, which hands the
 * chosen member to submit.
 */
package com.norvefen.uhealth.view.activity.family

import android.content.Context
import android.view.Gravity
import com.hjq.toast.ToastUtils
import com.norvefen.uhealth.R
import com.norvefen.uhealth.adapter.FamilyDialogAdapter
import com.norvefen.uhealth.databinding.DialogFamilyBinding
import com.norvefen.uhealth.dialog.BaseDialog
import com.norvefen.uhealth.ext.onClick
import com.norvefen.uhealth.network.viewmodel.BaseViewModel
import com.norvefen.uhealth.utils.ActivityUtils
import com.norvefen.uhealth.utils.AtyUtils
import com.norvefen.uhealth.viewModel.model.FamilyUser
import com.norvefen.uhealth.viewModel.repository.FamilyRepository

class ChooseFamilyDialog {
    class Build(content: Context, private val viewModel: BaseViewModel) :
        BaseDialog.Builder<Build>(content) {
        var submit: ((FamilyUser) -> Unit)? = null
        val repository: FamilyRepository by lazy { FamilyRepository() }
        var getFamilyDataResult: ((String) -> Unit)? = null
        val adapter = FamilyDialogAdapter()
        var userid = ""
        val binding: DialogFamilyBinding

        init {
            setContentView(R.layout.dialog_family)
            setGravity(Gravity.BOTTOM)
            // The binding needs the view created by setContentView, so this must follow it; the !!
            // throws if no content view exists.
            binding = DialogFamilyBinding.bind(getContentView()!!)
            binding.recyclerView.adapter = adapter
            binding.dismiss.onClick {
                dismiss()
            }
            binding.addFamily.onClick {
                dismiss()
                ActivityUtils.startActivity(EditorFamilyActivity::class.java)
            }
            // The fetch starts inside the constructor, so getFamilyDataResult and setFamilyId only
            // take effect if they are set before the coroutine reaches them.
            queryMemberList()
            adapter.setOnItemClickListener { _, _, position ->
                adapter.items.forEach {
                    it.chose = false
                }
                // A null item for this position leaves every row unmarked after the loop above.
                adapter.getItem(position)?.let {
                    it.chose = true
                }
                adapter.notifyDataSetChanged()
            }
        }

        fun setTitle(title: String) {
            binding.tvTitle.text = title
        }

        fun setFamilyId(userid: String) {
            this.userid = userid
        }

        fun queryMemberList() {
            viewModel.launchUI(error = { _, msg ->
                ToastUtils.show(msg)
            }) {
                // A null response skips the callback and leaves the list as it was.
                val queryMemberList = repository.queryMemberList()
                queryMemberList?.let { memberListById ->
                    getFamilyDataResult?.invoke(memberListById.haveMember)
                    // An empty list is never submitted, so the adapter keeps whatever items it
                    // already had.
                    if (AtyUtils.isListNotEmpty(memberListById.memberList)) {
                        memberListById.memberList[0].chose = true
                        adapter.submitList(memberListById.memberList)
                    }
                    // A non-empty userid overrides the default first-row choice. For example, with
                    // ids [a, b] and userid "b", a becomes false and b becomes true. If no id
                    // matches, no row stays chosen.
                    if (AtyUtils.isStringNotEmpty(userid)) {
                        adapter.items.forEach {
                            if (it.id == userid) {
                                it.chose = true
                            } else {
                                it.chose = false
                            }
                        }
                        adapter.notifyDataSetChanged()
                    }
                }

            }
        }

        /**
         * Each read re-registers the confirm listener. If nothing is chosen, the dialog stays open
         * and submit is not called.
         */
        val result: Build get() {
            binding.btOk.onClick {
                adapter.items.forEach {
                    if (it.chose) {
                        submit?.invoke(it)
                        dismiss()
                    }
                }
            }
            return this
        }
    }
}
