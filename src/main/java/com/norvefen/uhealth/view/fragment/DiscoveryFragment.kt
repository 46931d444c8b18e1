/*
 * Shows a swipeable stack of AI agent cards, a row of position indicators and a button that opens
 * the current agent. initData wires both adapters to this fragment and fills them from the JSON
 * list cached under "AiSmartData". It then asks the view model for fresh data, caches it and fills
 * them again. Each swipe re-queues the card, updates the title texts and moves the indicator
 * selection.
 */
package com.norvefen.uhealth.view.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.alibaba.fastjson.JSON
import com.google.gson.reflect.TypeToken
import com.norvefen.uhealth.MainActivity
import com.norvefen.uhealth.adapter.PointAdapter
import com.norvefen.uhealth.adapter.SwipeStackAdapter
import com.norvefen.uhealth.base.parseList
import com.norvefen.uhealth.base.BaseMvvmFragment
import com.norvefen.uhealth.databinding.LayoutDiscoveryFragmentBinding
import com.norvefen.uhealth.ext.onClick
import com.norvefen.uhealth.utils.ActivityUtils
import com.norvefen.uhealth.utils.MyMkv
import com.norvefen.uhealth.view.activity.PublicAiChatActivity
import com.norvefen.uhealth.viewModel.ChatViewModel
import com.norvefen.uhealth.viewModel.model.AISmartIdBean
import com.norvefen.uhealth.widget.stack.SwipeStack

class DiscoveryFragment : BaseMvvmFragment<LayoutDiscoveryFragmentBinding, ChatViewModel>(), SwipeStack.SwipeStackListener, SwipeStack.SwipeProgressListener {
    companion object {
        fun newInstance(): DiscoveryFragment {
            return DiscoveryFragment()
        }
    }

    lateinit var mAdapter: SwipeStackAdapter
    /**
     * Backing list of the swipe stack; it grows by one entry per swipe, while mPoint keeps the
     * original list for the indicators.
     */
    var mDAta = ArrayList<AISmartIdBean>()
    var mPoint = ArrayList<AISmartIdBean>()
    val adapter = PointAdapter()

    override fun initData() {
        super.initData()
        mAdapter = SwipeStackAdapter(mDAta, mContext);
        mBinding.swipeStack.adapter = mAdapter
        mBinding.swipeStack.setListener(this)
        mBinding.swipeStack.setSwipeProgressListener(this)
        mBinding.recyclerView.adapter = adapter
        val typeToken = object : TypeToken<List<AISmartIdBean>>() {}
        // The cached list is shown before the view model answers; if parsing gives null, nothing
        // is shown until then.
        MyMkv.getString("AiSmartData").parseList(typeToken)?.let {
            setData(it)
        }
        mViewModel.getAiSmartData {

            // The raw response is cached with any null entries; nulls are only filtered out before
            // display.
            MyMkv.put("AiSmartData", JSON.toJSONString(it))
            setData(it.orEmpty().filterNotNull())
        }
    }

    override fun initClick() {
        super.initClick()
    }

    /**
     * The first card, if any, is shown right away.
     */
    fun setData(it: List<AISmartIdBean>) {
        mDAta.clear()
        mPoint.clear()
        mDAta.addAll(it)
        mPoint.addAll(it)
        adapter.submitList(mPoint)
        mDAta.firstOrNull()?.let { setUiData(it) }
        mAdapter.notifyDataSetChanged()
    }

    override fun onStackEmpty() {
    }

    // The swiped card is appended again so the stack keeps cycling
    override fun onViewSwipedToLeft(position: Int) {
        mDAta.add(mDAta[position])
        // Index position + 1 exists even for the last card because the append above runs first:
        // with one card at position 0, the list grows to two.
        setUiData(mDAta[position + 1])
        mAdapter.notifyDataSetChanged()
        // Wraps the indicator: with 3 agents, swiping position 2 selects indicator 0, and position
        // 5 selects 0 again.
        adapter.setSelectedPos((position+1) % mPoint.size)
    }

    override fun onViewSwipedToRight(position: Int) {
        mDAta.add(mDAta[position])
        setUiData(mDAta[position + 1])
        mAdapter.notifyDataSetChanged()
        adapter.setSelectedPos((position+1) % mPoint.size)
    }

    fun setUiData(model: AISmartIdBean) {
        mBinding.tvTitle.text = model.agentName
        mBinding.tvSubTitle.text = model.description
        // The listener is replaced on each call, so the button acts on the card last passed here;
        // id "1" switches the main screen's fragment instead of opening a chat screen.
        mBinding.stvGoAiChat.onClick {
            if (model.id == "1") {
                ((requireActivity()) as MainActivity).changeFragment(1)
            } else {
                val intent = Intent(context, PublicAiChatActivity::class.java)
                intent.putExtra("AISmartIdBean", model)
                ActivityUtils.startActivity(intent)
            }
        }
    }

    override fun onSwipeStart(position: Int) {
    }

    override fun onSwipeProgress(position: Int, progress: Float) {
    }

    override fun onSwipeEnd(position: Int) {
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
    }


}
