/*
 * Backs an editable list of family-history rows, where each row shows the disease, age of onset,
 * kinship and a numbered label built from its position. The age and kinship rows open dialogs, and
 * each dialog writes its result into the item and then redraws that row. The disease field reports
 * every text change through a listener that the host registers with setTextWatcher. The holder
 * keeps the watcher it was given so that the next bind can detach it before attaching a new one.
 * Each position has its own view type, so each row gets a holder built for that position.
 */
package com.norvefen.uhealth.adapter

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText

import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.norvefen.uhealth.R
import com.norvefen.uhealth.dialog.AgeOnsetDialog
import com.norvefen.uhealth.dialog.KinshipDialog
import com.norvefen.uhealth.ext.onClick
import com.norvefen.uhealth.viewModel.model.FamilyHistoryModel

/**
 *Description 家族病历
 *
 */
class FamilyHisAdapter : BaseQuickAdapter<FamilyHistoryModel, FamilyHisAdapter.FamilyHistoryViewHolder>() {
    /**
     * Receives the row position and the full disease text on each keystroke; it stays null, and
     * edits are not reported, until setTextWatcher is called.
     */
    private var onTextWatcher: ((Int, String) -> Unit)? = null
    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): FamilyHistoryViewHolder {
        return FamilyHistoryViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_family_history, parent, false)
        )
    }

    override fun getItemViewType(position: Int, list: List<FamilyHistoryModel>): Int {
        // Returning the position makes every row a distinct view type, so holders are created per
        // position rather than shared across rows.
        return position
    }

    override fun onBindViewHolder(holder: FamilyHistoryViewHolder, position: Int, item: FamilyHistoryModel?) {
        item?.let {
            holder.setText(R.id.tvName, it.disease)
            holder.setText(R.id.tvPost, "家族患病${position+1}")
            holder.setText(R.id.tvAge, it.age)
            holder.setText(R.id.tvKinship, it.relation)

            // The delete icon is hidden when only one entry is left, so this button can never
            // empty the list.
            holder.setGone(R.id.ivDelete, items.size == 1)
            holder.getView<View>(R.id.ivDelete).onClick {
                remove(item)
                // A full refresh rebinds every row, so the numbered labels and the delete icon's
                // visibility match the new list size, for example rows 1–3 becoming 1–2.
                notifyDataSetChanged()
            }
            holder.getView<View>(R.id.llAge).onClick {
                AgeOnsetDialog.Build(context)
                    .getResult(item.age){
                        item?.age = it
                        notifyItemChanged(position)
                    }.show()
            }
            holder.getView<View>(R.id.llKinship).onClick{
                KinshipDialog.Build(context)
                    .getResult(item.relation) { kinship ->
                        item?.relation = kinship
                        notifyItemChanged(position)
                    }.show()
            }
            // Detaching the previous watcher first keeps watchers from piling up on the same
            // EditText across rebinds.
            holder.getView<EditText>(R.id.tvName).removeTextChangedListener(holder.textWatcher)
            // 输入内容变化时回调当前位置和文本
            holder.textWatcher = object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    onTextWatcher?.invoke(position,s.toString())
                }
                override fun afterTextChanged(s: Editable?) {}
            }
            holder.getView<EditText>(R.id.tvName).addTextChangedListener(holder.textWatcher)
        }

    }

    inner class FamilyHistoryViewHolder(itemView: View) : QuickViewHolder(itemView) {
        /**
         * Holds the watcher currently attached to this holder's disease field, so the next bind
         * can remove it.
         */
        var textWatcher: TextWatcher? = null
    }

    /**
     * Replaces any earlier listener; only one receiver of disease-text changes exists at a time.
     */
    fun setTextWatcher(listener:(Int,String)->Unit){
        this.onTextWatcher = listener
    }
}
