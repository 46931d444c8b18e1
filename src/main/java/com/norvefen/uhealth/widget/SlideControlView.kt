/*
 * Shows a horizontal list of family members with an add button beside it, and a member panel that
 * can be shown or hidden next to an arrow. The list and its adapter are set up once in init.
 * showMemberList then fills the adapter for each new list of members, marks one as chosen and
 * sizes the panel by member count. changeRvStatus shows or hides the panel, swaps the arrow and
 * records the result in expand.
 */
package com.norvefen.uhealth.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.norvefen.uhealth.R
import com.norvefen.uhealth.adapter.FamilyMemberAdapter
import com.norvefen.uhealth.base.action.dp2px
import com.norvefen.uhealth.databinding.LayoutSlideViewBinding
import com.norvefen.uhealth.ext.gone
import com.norvefen.uhealth.ext.onClick
import com.norvefen.uhealth.ext.visible
import com.norvefen.uhealth.utils.ActivityUtils
import com.norvefen.uhealth.utils.MyMkv
import com.norvefen.uhealth.view.activity.family.EditorFamilyActivity
import com.norvefen.uhealth.viewModel.model.FamilyUser

class SlideControlView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToParent true, so the layout's views become children of this
     * FrameLayout.
     */
    private val binding = LayoutSlideViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Created in init and attached to rvFamily; showMemberList reaches the adapter only through
     * this property.
     */
    var familyAdapter: FamilyMemberAdapter? = null

    /**
     * Holds the last value passed to changeRvStatus and starts as true; nothing in this class
     * reads it.
     */
    var expand = true

    init {
        val lmManager = LinearLayoutManager(context)
        lmManager.orientation = LinearLayoutManager.HORIZONTAL
        binding.rvFamily.layoutManager = lmManager
        familyAdapter = FamilyMemberAdapter()
        binding.rvFamily.adapter = familyAdapter


        binding.ivAddMember.onClick {
            ActivityUtils.startActivity(EditorFamilyActivity::class.java)
        }
    }

    /**
     * An empty list returns at once, so the adapter keeps its previous rows and previous click
     * listener.
     */
    fun showMemberList(familyUsers: ArrayList<FamilyUser>, callBack: (FamilyUser) -> Unit) {
        if (familyUsers.isEmpty()) {
            return
        }
        // Each call replaces the listener, which captures this call's list. A click passes the
        // member to callBack, then marks only the clicked index as chosen and redraws all rows.
        familyAdapter?.setOnItemClickListener { _, _, position ->
            if (familyUsers[position] != null) {
                callBack.invoke(familyUsers[position])
            }
            familyUsers.forEachIndexed { index, it ->
                it.chose = index == position
            }
            familyAdapter?.notifyDataSetChanged()
        }

        // With no stored id the first member is chosen. Otherwise each member is chosen only if
        // its id equals the stored id, so no member is chosen when none match.
        if (MyMkv.memberChooseId.isNullOrBlank()) {
            familyUsers[0].chose = true
        } else {
            familyUsers.forEachIndexed { index, it ->
                familyUsers[index].chose = MyMkv.memberChooseId.equals(it.id)
            }
        }

        // Two members leave both widths at WRAP_CONTENT, while three or more fix llUser at 180dp
        // and ccl at 130dp.
        if (familyUsers.size >= 3) {
            // 3个及以上时固定列表宽度
            binding.llUser.layoutParams.width = dp2px(180F)
            binding.ccl.layoutParams.width = dp2px(130F)
        } else {
            binding.llUser.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            binding.ccl.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        familyAdapter?.submitList(familyUsers)
        // The chose flags were changed in place on the same objects, so a full notify rebinds
        // every row to draw them.
        familyAdapter?.notifyDataSetChanged()
    }

    fun changeRvStatus(show: Boolean) {
        if (show) {
            binding.llUser.visible()
            // A new LinearLayout.LayoutParams replaces the arrow's params, so only width, height
            // and these margins carry over. Shown uses 10dp side margins and the right arrow,
            // hidden uses 20dp and the left arrow.
            val lp = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            lp.setMargins(dp2px(10f), 0, dp2px(10f), 0)
            binding.ivArrow.layoutParams = lp
            binding.ivArrow.setImageResource(R.mipmap.icon_small_arrow_right)
        } else {
            binding.llUser.gone()
            val lp = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            lp.setMargins(dp2px(20f), 0, dp2px(20f), 0)
            binding.ivArrow.layoutParams = lp
            binding.ivArrow.setImageResource(R.mipmap.icon_small_arrow_left)
        }
        expand = show
    }

    /**
     * Returns the inner views themselves rather than copies, so callers can change them directly.
     */
    fun getView(): View {
        return binding.llUser
    }

    fun getShapeFatherView(): View {
        return binding.shapeFather
    }


}
