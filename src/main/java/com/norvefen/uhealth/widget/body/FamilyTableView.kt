/*
 * Shows family members in a RecyclerView and keeps one of them marked as chosen. A tap on an item
 * goes through chosePos, which clears every chose flag, flags the tapped member, refreshes the
 * list, scrolls and passes that member to submit. setUiData refills the list, then forces a
 * selection and decides which add-member button is shown. Both the list footer and the separate
 * flAddUser2 button open EditorFamilyActivity.
 */
package com.norvefen.uhealth.widget.body

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout

import com.blankj.utilcode.util.ScreenUtils
import com.norvefen.uhealth.R
import com.norvefen.uhealth.adapter.FamilyTableViewAdapter
import com.norvefen.uhealth.base.action.dp2px
import com.norvefen.uhealth.databinding.LayoutFamilytableBinding
import com.norvefen.uhealth.ext.gone
import com.norvefen.uhealth.ext.invisible
import com.norvefen.uhealth.ext.onClick
import com.norvefen.uhealth.ext.visible
import com.norvefen.uhealth.utils.ActivityUtils
import com.norvefen.uhealth.utils.DictLabelManger
import com.norvefen.uhealth.view.activity.family.EditorFamilyActivity
import com.norvefen.uhealth.viewModel.model.FamilyUser

class FamilyTableView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    private val binding: LayoutFamilytableBinding =
        LayoutFamilytableBinding.inflate(LayoutInflater.from(context), this, true)

    lateinit var adapter: FamilyTableViewAdapter

    val footView: View = inflate(context, R.layout.footerview_addfamily, null)

    /**
     * This list is handed to the adapter in init, and setUiData changes it in place instead of
     * replacing it.
     */
    var listValue: ArrayList<FamilyUser> = arrayListOf()
    var position: Int = 0

    /**
     * This is called with the chosen member after every change of selection. By default it does
     * nothing.
     */
    var submit: (FamilyUser?) -> Unit = {

    }

    init {
        adapter = FamilyTableViewAdapter(R.layout.item_familytable, listValue)
        binding.recyclerView.adapter = adapter

        adapter.setOnItemClickListener { adapter, view, position ->
            chosePos(position)
        }

        adapter.addFooterView(footView, -1, LinearLayout.HORIZONTAL)

        footView.onClick {
            ActivityUtils.startActivity(EditorFamilyActivity::class.java)
        }
        binding.ivAddUser2.onClick {
            ActivityUtils.startActivity(EditorFamilyActivity::class.java)
        }
    }

    /**
     * This is true when the latest selection moved to a higher index. smoothScrollToPosition reads
     * it to choose which way to scroll.
     */
    var right: Boolean = false
    fun chosePos(pos: Int) {
        // Choosing the current index again is ignored, so there is no refresh, no scroll and no
        // submit.
        if (this.position == pos) {
            return
        }

        right = pos > this.position

        this.position = pos
        adapter.data.forEach {
            it.chose = false
        }

        adapter.getItem(this.position)?.chose = true

        adapter.notifyDataSetChanged()
        smoothScrollToPosition(this.position)

        submit(adapter.getItem(this.position))
    }

    //代理滑动
    fun smoothScrollToPosition(positon: Int) {
        // The scroll goes one item past the selection in the direction of travel, clamped at both
        // ends. For example, moving right to 2 scrolls to 3, and moving left to 0 scrolls to 0.
        binding.recyclerView.post {
            if (right) {
                if (positon == adapter.itemCount - 1) {
                    binding.recyclerView.smoothScrollToPosition(adapter.itemCount - 1)
                } else {
                    binding.recyclerView.smoothScrollToPosition(positon + 1)
                }
            } else {
                if (positon == 0) {
                    binding.recyclerView.smoothScrollToPosition(0)
                } else {
                    binding.recyclerView.smoothScrollToPosition(positon - 1)
                }
            }
        }
    }

    fun setUiData(value: ArrayList<FamilyUser>, familyUserId: String) {
        listValue.clear()
        listValue.addAll(value)
        // index stays 0 when no id matches, so the first member is chosen. If several ids match,
        // the last one wins.
        var index = 0
        listValue.forEachIndexed { ii, value ->
            if (value.id == familyUserId) {
                listValue[ii].chose = true
                DictLabelManger.instance.putBodyFamilyUser(listValue[ii])
                index = ii
            }
        }

        adapter.notifyDataSetChanged()

        // Setting position to -1 gets past the same-index early return in chosePos, so the
        // selection and submit run again. In that case right becomes true.
        if (position == index) position = -1
        chosePos(index)

        val screenWidth = ScreenUtils.getScreenWidth()

        val itemViewWidth = 80f.dp2px()
        // Take a 1080 px screen where 80 dp is 240 px: the threshold is (1080/10)*7 = 756. Four
        // members (960 px) show flAddUser2 and hide the footer, while three members (720 px) keep
        // the footer.
        if (listValue.size * itemViewWidth > (screenWidth / 10) * 7) {
            binding.flAddUser2.visible()
            footView.invisible()
        } else {
            binding.flAddUser2.gone()
            footView.visible()
        }
    }
}
