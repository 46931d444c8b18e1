/*
 * Lists device models for adding a device. Each row shows the AddDeviceModel's image, loaded from
 * filePath through GlideImageUtils, along with its secondCategoryName and modelName. Every
 * viewType inflates item_scanble_device.
 */
package com.norvefen.uhealth.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.norvefen.uhealth.R
import com.norvefen.uhealth.utils.GlideImageUtils
import com.norvefen.uhealth.viewModel.model.AddDeviceModel

class AddDeviceAdapter: BaseQuickAdapter<AddDeviceModel, QuickViewHolder>() {

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: AddDeviceModel?) {

        // With a null item, the recycled row keeps its previous image and texts.
        if (null != item) {
            GlideImageUtils.loadImage(item.filePath, holder.getView<ImageView>(R.id.ivDeviceLog))
            holder.setText(R.id.tvDeviceName, item.secondCategoryName)
            holder.setText(R.id.tvDeviceType, item.modelName)
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_scanble_device, parent)
    }
}
