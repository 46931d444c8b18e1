/*
 * Keeps a row of image thumbnails in step with a caller-owned list of UpImageBean. Each child view
 * is tagged with its bean's hashCode so the two can be matched. An init call adds one child per
 * bean not yet shown. Later calls find the child for one tag, update its look and report whether
 * every bean has passed checking. Close buttons remove both the bean and its child.
 */
package com.norvefen.uhealth.widget

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.bumptech.glide.Glide
import com.norvefen.uhealth.R
import com.norvefen.uhealth.base.ImageUploadState
import com.norvefen.uhealth.base.action.dp2px
import com.norvefen.uhealth.utils.Utils
import com.norvefen.uhealth.viewModel.model.UpImageBean

class ImageUploadView@JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs){

    /**
     * The close buttons mutate the list in place, so the caller sees removals. The init branch
     * does not read state or tag.
     */
    fun changeImageUploadState(state: Int,
                               isInit: Boolean,
                               tag: Int,
                               imageBeanList: MutableList<UpImageBean>,
                               callbackData: (Int) -> Unit = {},
                               uploadState: (Boolean) -> Unit = {},
                               imageRemoveAllCallBack: (Boolean) -> Unit = {}
                               ){
        /**
         * 判断是否是初始化
         * */
        if (isInit){
            //循环判断布局是否已经存在
            for (loop in imageBeanList.indices){
                // The hash code is the only key linking bean and child, so two beans with equal
                // hash codes get a single child.
                val hashCodeUri = imageBeanList[loop].hashCode()
                var isExit = false

                for (index in 0 until childCount){
                    val _tag = getChildAt(index).tag
                    _tag?.let {
                        if (_tag is Int && hashCodeUri == it){
                            isExit = true
                        }
                    }
                }

                if (childCount == 0 || !isExit){
                    val view = LayoutInflater.from(context).inflate(R.layout.layout_image_upload_item, null)
                    val llImage = view.findViewById<LinearLayout>(R.id.ll_image)!!
                    val ivClose = view.findViewById<ImageView>(R.id.iv_close)!!
                    val ivUpload = view.findViewById<CircleRagImageView>(R.id.iv_upload)!!
                    val layoutParames =
                        LayoutParams(Utils.dip2pxInt(context, 72f), Utils.dip2pxInt(context, 72f))
                    // A 72 dp square with a 15 dp right margin spaces the thumbnails along the
                    // row.
                    layoutParames.setMargins(0, 0, 15f.dp2px(), 0)
                    llImage.layoutParams = layoutParames
                    Glide.with(context).load(imageBeanList[loop].uri).into(ivUpload)
                    view.tag = imageBeanList[loop].hashCode()
                    this.addView(view)
                    Log.e("layoutExit", childCount.toString())
                    ivClose.setOnClickListener {
                        // Removes every bean whose hash matches this child's tag, going through
                        // the iterator so removal during the walk is allowed.
                        val iterator = imageBeanList.iterator()
                        while (iterator.hasNext()){
                            val imageBean = iterator.next()
                            if (view.tag is Int){
                                val v = view.tag as? Int
                                v?.let {
                                    if (v == imageBean.hashCode()){
                                        iterator.remove()
                                    }
                                }
                            }
                        }
                        // Then drops the child with the same tag and reports true through
                        // imageRemoveAllCallBack if the row is empty. This handler does not call
                        // callbackData.
                        for (index in 0 until childCount){
                            val child = getChildAt(index)
                            child?.let {
                                val item = child as LinearLayout
                                if (item.tag != null && item.tag as Int == view.tag as Int){
                                    removeViewAt(index)
                                }
                            }

                        }

                        if (childCount == 0){
                            imageRemoveAllCallBack(true)
                        }
                    }
                }
            }
        }else{
            /**
             * 判断上传状态
             * */
            if (state == 2){
                //清空界面
                removeAllViews()
                // State 2 clears every thumbnail and returns before uploadState is called.
                return
            }
            //获取对应的view对象
            var view: View? = null
            // Every child must carry an Int tag here; if several match, the last one wins.
            for (index in 0 until childCount){
                val child = getChildAt(index).tag as Int
                if (child == tag){
                    view = getChildAt(index)
                }
            }
            view?.let {
                val rlProgress = it.findViewById<RelativeLayout>(R.id.rl_progress)!!
                val ivClose = it.findViewById<ImageView>(R.id.iv_close)!!
                val ivUpload = it.findViewById<CircleRagImageView>(R.id.iv_upload)!!
                // This listener replaces the one set during init, so after an update the close
                // button also reports the new count and hides the row when it empties.
                ivClose.setOnClickListener { _ ->
                    for (index in imageBeanList.size -1 downTo 0){
                        // The loop runs from the end so removeAt does not shift indices still to
                        // be visited. With three beans and a match at index 1, index 0 is still
                        // checked next.
                        val imageBean = imageBeanList[index]
                        if (it.tag is Int){
                            val v = it.tag as? Int
                            v?.let {
                                if (v==imageBean.hashCode()){
                                    imageBeanList.removeAt(index)
                                }
                            }

                        }
                    }
                    //更新已经上传的图片数量
                    callbackData(imageBeanList.size)
                    //根据tag来判断布局需不需要remove
                    for (index in 0 until childCount){
                        val child = getChildAt(index)
                        child?.let {
                            val item = child as LinearLayout
                            if (item.tag as Int == tag){
                                //移除布局
                                removeViewAt(index)
                            }
                        }

                    }
                    // When the last child goes, the row is hidden and imageRemoveAllCallBack gets
                    // true. The count is then reported as 0, after the earlier size report.
                    if (childCount == 0){
                        this.visibility = View.GONE
                        if (childCount == 0){
                            imageRemoveAllCallBack(true)
                        }
                        //更新已经上传的图片数量
                        callbackData(0)
                        //清空界面
                        clearUploadUi()
                    }
                }
                // Any update hides the progress overlay, and state 3 also swaps the thumbnail for
                // the not-allowed icon.
                rlProgress.visibility = View.GONE
                if (state == 3){
                    ivUpload.setImageResource(R.mipmap.icon_image_not_allow)
                }
            }
            //回调上传状态
            imageBeanList.forEach {
                //判断是否全部都上传成功
                if (it.imageUploadState != ImageUploadState.CHECKSUCCESS){
                    // Because forEach is inline, this return leaves the whole method. uploadState
                    // gets false once per leading CHECKSUCCESS bean, then true at the first other
                    // bean. For success, pending, success it is called with false, then true. An
                    // empty list never calls it.
                    uploadState(true)
                    return
                }else{
                    uploadState(false)
                }
            }
        }

    }

    private fun clearUploadUi(){
        removeAllViews()
    }


}
