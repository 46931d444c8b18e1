/*
 * Lists AI answer modes, with row 0 acting as a header. Row 0 alone shows a triangle arrow for the
 * expand state, and its text and icon show the current mode rather than its own item. On bind, row
 * 0's views are cached so that setCurrenModeText can update them later; row 0 must therefore be
 * bound before that method is called.
 */
package com.norvefen.uhealth.adapter

import android.content.Context
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.norvefen.uhealth.R
import unnamed.HomeAiModeBean

class AiModeAdapter(mode: Int) : BaseQuickAdapter<HomeAiModeBean, QuickViewHolder>()  {

    private var expand = false
    /**
     * The value 1 selects the first text with icon_usual_model; any other value selects the second
     * text with icon_net_ai_black.
     */
    private var answerMode = mode
    /**
     * tvAiMode and ivAiMode hold row 0's views; setCurrenModeText writes into them.
     */
    lateinit var tvAiMode:TextView
    lateinit var ivAiMode:ImageView
    /**
     * This is reassigned on every bind, so it holds the arrow of whichever row was bound last.
     */
    lateinit var ivSanjiao:ImageView
    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: HomeAiModeBean?) {
        val tvMode: TextView = holder.getView(R.id.tv_ai_mode)
        val ivMode: ImageView = holder.getView(R.id.iv_ai_mode)
        ivSanjiao = holder.getView(R.id.iv_sanjiao)
        tvMode.text = item?.title
        item?.let { ivMode.setImageResource(it.imageId) }
        if (position == 0){
            tvAiMode = tvMode
            ivAiMode = ivMode
            // This runs after the title and image are set, so row 0 ends up showing the current
            // mode.
            setCurrenModeText(answerMode)
            ivSanjiao.visibility = View.VISIBLE

        }else{
            ivSanjiao.visibility = View.GONE
        }
        if (expand.not()){
            ivSanjiao.setImageResource(R.mipmap.icon_sanjiao_shang)
        }else{
            ivSanjiao.setImageResource(R.mipmap.icon_sanjiao_xia)
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_ai_mode, parent)
    }


    fun setArrow(){
        Log.e("setArrow","setArrow")
        expand = !expand
        // Only row 0 is rebound, since no other row shows the arrow.
        notifyItemChanged(0)
    }

    fun setCurrenModeText(mode:Int) {
        // Before row 0 has been bound, the lateinit views are unset and this call throws
        // UninitializedPropertyAccessException.
        answerMode = mode
        if(mode==1){
            tvAiMode.text = "极速应答"
            ivAiMode.setImageResource(R.mipmap.icon_usual_model)
        }else{
            ivAiMode.setImageResource(R.mipmap.icon_net_ai_black)
            tvAiMode.text = "联网搜索"
        }
    }

}
