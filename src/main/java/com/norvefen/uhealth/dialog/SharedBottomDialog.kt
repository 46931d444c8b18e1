/*
 * Shows a five-column grid of share targets and acts on a tapped entry by its appName. The first
 * three named apps launch the entry's intent, "更多" opens a chooser, and "下载" saves imagePath to
 * the gallery. Several paths finish the host, so the context must be an Activity.
 */
package com.norvefen.uhealth.dialog

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.GridLayoutManager
import com.hjq.toast.ToastUtils
import com.norvefen.uhealth.R
import com.norvefen.uhealth.adapter.SharedListAdapter
import com.norvefen.uhealth.databinding.DialogSharedBottomBinding
import com.norvefen.uhealth.utils.ShareImageUtils

class SharedBottomDialog {
    class Build(context: Context, list: MutableList<ShareImageUtils.ShareAppInfo>, imagePath: String?) : BaseDialog.Builder<Build>(context) {
        val binding: DialogSharedBottomBinding

        init {
            setContentView(R.layout.dialog_shared_bottom)
            binding = DialogSharedBottomBinding.bind(contentView!!)

            val adapter = SharedListAdapter()
            val manager = GridLayoutManager(context, 5)
            binding.rvSharedList.layoutManager = manager
            adapter!!.setOnItemClickListener { _, _, position ->
                val activity = context as Activity
                var appName: String? = null
                val item = adapter.getItem(position)
                appName = if (item != null) item.appName else null
                // Taps on an entry with no item or no appName are ignored.
                if (appName == null) {
                    return@setOnItemClickListener
                }
                when (appName) {
                    "微信", "微信朋友圈", "微博" -> {
                        try {
                            val item = adapter.getItem(position)
                            // If the item or its intent is null, the generic catch below handles
                            // it and the dialog stays open.
                            startActivity(item!!.intent!!)
                            dismiss()
                            (context as Activity).finish()

                        } catch (e: ActivityNotFoundException) {
                            val item = adapter.getItem(position)
                            ToastUtils.show("未安装" + if (item != null) item.appName else null)
                        } catch (e: Exception) {
                        }
                    }
                    "更多" -> {
                        val item = adapter.getItem(position)
                        // Only the activity is finished here; the dialog is not dismissed.
                        val shareIntent = Intent.createChooser(if (item != null) item!!.intent else null, "分享图片")
                        startActivity(shareIntent)
                        activity.finish()
                        return@setOnItemClickListener
                    }
                    "下载" -> {
                        // imagePath must be non-null here; the activity finishes only when the
                        // save returns true.
                        if (ShareImageUtils.addCacheImageToGallery(context, imagePath!!)) {
                            ToastUtils.show("图片已保存到相册")
                            activity.finish()
                        } else {
                            ToastUtils.show("图片下载失败")
                        }
                        return@setOnItemClickListener
                    }
                    else -> {
                        return@setOnItemClickListener
                    }
                }
            }
            adapter.submitList(list)
            binding.rvSharedList.adapter = adapter
        }
    }
}
