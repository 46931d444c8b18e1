/*
 * Builds an editable list of family illness rows from layout_ai_fanmily. Each row has a name
 * field, a delete icon and two nested single-choice chip lists, one over item.family and one over
 * item.ageList. Chip taps write the chosen label straight into the row's relation or age. Typed
 * names are only passed to the setTextWatcher listener as position and text. Every bind rebuilds
 * both chip adapters and swaps the field's watcher.
 */
package com.norvefen.uhealth.adapter

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.norvefen.uhealth.R
import com.norvefen.uhealth.action.KeyboardAction
import com.norvefen.uhealth.base.action.dp2px
import com.norvefen.uhealth.ext.gone
import com.norvefen.uhealth.ext.onClick
import com.norvefen.uhealth.ext.visible
import com.norvefen.uhealth.utils.HorizontalSpaceItemDecoration
import com.norvefen.uhealth.viewModel.model.AiFamilyHistoryModelList

class AiFamilyHisAdapter : BaseQuickAdapter<AiFamilyHistoryModelList, AiFamilyHisAdapter.AiFamilyHistoryViewHolder>(), KeyboardAction {

    /**
     * Called with the row position and the full text on each edit; while null, edits go nowhere.
     */
    private var onTextWatcher: ((Int, String) -> Unit)? = null

    fun setTextWatcher(listener: (Int, String) -> Unit) {
        onTextWatcher = listener
    }

    override fun onBindViewHolder(holder: AiFamilyHistoryViewHolder, position: Int, item: AiFamilyHistoryModelList?) {
        item?.run {
            // setGone hides viewEna when enable is true, so the overlay shows only over disabled
            // rows. An empty click action is registered on it.
            holder.setGone(R.id.viewEna, item.enable)
            holder.getView<View>(R.id.viewEna).onClick { }
            holder.getView<View>(R.id.ivDelete).onClick {
                remove(item)
                // A full refresh rebinds every row, so the numbered tvPost labels shift and the
                // delete icon hides once a single row is left.
                notifyDataSetChanged()
            }
            val recyclerView = holder.getView<RecyclerView>(R.id.recyclerView)
            // 确保没有重复的ItemDecoration
            while (recyclerView.itemDecorationCount > 0) {
                recyclerView.removeItemDecorationAt(0)
            }

            recyclerView.addItemDecoration(
                HorizontalSpaceItemDecoration(
                    dp2px(8f)
                )
            )
            // A fresh chip adapter is made on every bind, so the selection lives only in the chose
            // flags of the item.family entries.
            val adapter = AiGuoMingTypeAdapter()
            recyclerView.adapter = adapter
            adapter.submitList(item.family)
            // Clearing all flags and then toggling the tapped chip always leaves exactly that chip
            // chosen, even when it was already chosen. The !! throws if its label is null.
            adapter.setOnItemClickListener { _, _, position ->
                adapter.items.forEach {
                    it.chose = false
                }
                adapter.getItem(position)?.let {
                    it.chose = !it.chose
                }
                adapter.notifyDataSetChanged()
                item.relation = adapter.getItem(position)?.dictLabel!!
                hideKeyboard(holder.getView(R.id.tvName))
            }


            val recyclerView2 = holder.getView<RecyclerView>(R.id.recyclerView2)
            // 确保没有重复的ItemDecoration
            while (recyclerView2.itemDecorationCount > 0) {
                recyclerView2.removeItemDecorationAt(0)
            }

            recyclerView2.addItemDecoration(
                HorizontalSpaceItemDecoration(
                    dp2px(8f)
                )
            )
            val adapter2 = AiGuoMingTypeAdapter()
            recyclerView2.adapter = adapter2
            adapter2.submitList(item.ageList)
            // Same single-choice rule as above, over item.ageList, with the result written to
            // item.age.
            adapter2.setOnItemClickListener { _, _, position ->
                adapter2.items.forEach {
                    it.chose = false
                }
                adapter2.getItem(position)?.let {
                    it.chose = !it.chose
                }
                adapter2.notifyDataSetChanged()
                item.age = adapter2.getItem(position)?.dictLabel!!
                hideKeyboard(holder.getView<View>(R.id.tvName))
            }

            holder.setText(R.id.tvName, item.disease)
            holder.setText(R.id.tvPost, "家族患病-${position + 1}")

            // Detaching the previous bind's watcher first keeps rebinds from stacking listeners
            // and firing the callback several times per edit.
            holder.getView<EditText>(R.id.tvName).removeTextChangedListener(holder.textWatcher)
            holder.textWatcher = object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // The adapter does not store the text itself; the listener must keep it.
                    onTextWatcher?.invoke(position, s.toString())
                }

                override fun afterTextChanged(s: Editable?) {
                }
            }
            holder.getView<EditText>(R.id.tvName).addTextChangedListener(holder.textWatcher)
            if (item.enable) {
                holder.setImageResource(R.id.ivDelete, R.mipmap.icon_ai_famly_delete_dis)
                    .setTextColor(R.id.tvPost, Color.parseColor("#222222"))
                    .setTextColor(R.id.tvSub, Color.parseColor("#222222"))
            } else {
                holder.setImageResource(R.id.ivDelete, R.mipmap.icon_ai_famly_delete_dis)
                    .setTextColor(R.id.tvPost, Color.parseColor("#CCCCCC"))
                    .setTextColor(R.id.tvSub, Color.parseColor("#CCCCCC"))
            }
            val ivDelete: ImageView = holder.getView(R.id.ivDelete)
            ivDelete.visible()
            // With items.size 1 the icon is gone, so the last remaining row cannot be deleted.
            if (items.size >1) ivDelete.visible() else ivDelete.gone()
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): AiFamilyHistoryViewHolder {
        return AiFamilyHistoryViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_ai_fanmily, parent, false)
        )
    }

    override fun getItemViewType(position: Int, list: List<AiFamilyHistoryModelList>): Int {
        // Using the position as the view type gives each row its own type, so a holder is only
        // reused for the same position.
        return position
    }

    inner class AiFamilyHistoryViewHolder(itemView: View) : QuickViewHolder(itemView) {
        /**
         * Holds the watcher attached by the last bind so that the next bind can remove exactly
         * that one.
         */
        var textWatcher: TextWatcher? = null
    }
}
