/*
 * Inflates a custom guide layout and shows it as a HintView overlay anchored to the target view.
 * The overlay has a circular highlight, a circular outer shape, a 13dp radius and the guide placed
 * below the target.
 */
package com.norvefen.uhealth.widget.hintview

import android.content.Context
import android.view.View
import com.norvefen.uhealth.R

class ShowHintFist(context: Context,target:View) {
    lateinit var context:Context
    lateinit var target1:View

    /**
     * Copies the constructor arguments into the lateinit fields, so both are set before
     * showMaskHint1 can read them.
     */
    init {
        this.context=context
        this.target1=target
    }

    fun showMaskHint1(){
        var view=View.inflate(context,R.layout.main_maskfirst1,null);
        var builder:HintView.Builder= HintView.Builder.newInstance(context)
        builder.setTargetView(target1)
            .setCustomGuideView(view)
            .setDirction(HintView.Direction.BOTTOM)
            .setShape(HintView.MyShape.CIRCULAR)
            .setOutsideShape(HintView.MyShape.CIRCULAR)
            .setRadius(Utility.dp2px(context,13F))
            .setOnclickListener(object: HintView.OnClickCallback{
                // Tapping the guide view runs nothing here; the callback body is empty.
                override fun onClickedGuideView() {
                }
            })

        var hintView=builder.build();
        hintView.show()
    }

}
