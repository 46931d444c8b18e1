/*
 * Binds each bound device to a row of item_device_list, setting its image, name, model and action
 * buttons, with extra status and consumable labels for OXYGEN devices and an unread dot for
 * OXYRING devices. Three pieces of adapter state are read during every bind: the reported
 * Bluetooth connection, the family member list, and the set of oxygen serial numbers with an
 * active SpO2 link. The two update methods store new state and re-bind all rows. The serial set is
 * a plain property, so changing it needs a following refreshOxygenItems call. Each row's click
 * handlers open either device detail or a record screen chosen by device type.
 */
package com.norvefen.uhealth.adapter

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.hjq.shape.view.ShapeTextView
import com.norvefen.uhealth.R
import com.norvefen.uhealth.base.getDeviceDit
import com.norvefen.uhealth.base.action.drawable
import com.norvefen.uhealth.blue.goDeviceDetail
import com.norvefen.uhealth.ext.onClick
import com.norvefen.uhealth.log.model.DeviceLog
import com.norvefen.uhealth.utils.ActivityUtils
import com.norvefen.uhealth.utils.AtyUtils
import com.norvefen.uhealth.utils.DictLabelManger
import com.norvefen.uhealth.utils.GlideImageUtils
import com.norvefen.uhealth.view.activity.RingCheckResultRecordActivity
import com.norvefen.uhealth.view.activity.body.HistoryDeviceActivity
import com.norvefen.uhealth.view.activity.device.FetusVoiceMeterActivity
import com.norvefen.uhealth.view.activity.device.fat.BFHistoryActivity
import com.norvefen.uhealth.view.activity.device.pulse_oximeter.OxyRingUnreadHint
import com.norvefen.uhealth.view.activity.user.NewBodyFatScaleResultRecordActivity
import com.norvefen.uhealth.view.activity.user.OxygenGeneratorUseResultRecordActivity
import com.norvefen.uhealth.viewModel.OxygenSP6StateStore
import com.norvefen.uhealth.viewModel.model.BindDevice
import com.norvefen.uhealth.viewModel.model.FamilyUser
import com.norvefen.uhealth.viewModel.model.RelationshipCode
import com.norvefen.uhealth.widget.SuperImageView

/**
 * 设备列表
 */
class DeviceListAdapter : BaseQuickAdapter<BindDevice, QuickViewHolder>() {
    /**
     * Last reported device, compared against rows by serial number only, never by object identity.
     */
    private var connectedDevice: BindDevice? = null
    /**
     * A non-null connectedDevice with this flag false still makes every row count as not
     * connected.
     */
    private var isBluetoothConnected: Boolean = false
    /**
     * Searched by id to pick the avatar on the connected Bluetooth row; when it is empty, that row
     * falls back to the default user logo.
     */
    private var familyUsers: List<FamilyUser> = emptyList()

    /**
     * Read only by bindSpo2Badge. Assigning a new set triggers no redraw, so callers follow it
     * with refreshOxygenItems.
     */
    var oxygenSpo2ConnectedSnSet: Set<String> = emptySet()

    /**
     * Both values are stored before the full refresh because any row may gain or lose the
     * connected views.
     */
    fun updateBluetoothConnectionState(device: BindDevice?, isConnected: Boolean) {
        connectedDevice = device
        isBluetoothConnected = isConnected
        notifyDataSetChanged()
    }

    /**
     * Re-binds every row so the connected row looks up its avatar again in the new list.
     */
    fun updateFamilyUsers(users: List<FamilyUser>) {
        familyUsers = users
        notifyDataSetChanged()
    }

    /** 只刷新氧气设备 item */
    fun refreshOxygenItems() {
        // Notifies by position only for rows whose type is OXYGEN, so rows of other types are not
        // re-bound.
        items.forEachIndexed { index, device ->
            if (device.type == "OXYGEN") {
                notifyItemChanged(index)
            }
        }
    }

    /**
     * Matches only while a connection is reported, connectedDevice is non-null, both serials pass
     * the isStringNotEmpty check and the two serials are equal.
     */
    private fun isCurrentBluetoothConnectedItem(item: BindDevice): Boolean {
        return isBluetoothConnected &&
            connectedDevice != null &&
            AtyUtils.isStringNotEmpty(item.sn) &&
            AtyUtils.isStringNotEmpty(connectedDevice?.sn) &&
            item.sn == connectedDevice?.sn
    }

    private fun bindEquipmentUserAvatar(imageView: SuperImageView, equipmentUserId: String?) {
        // A null or unknown equipmentUserId, or an empty member list, shows the default logo and
        // returns early.
        val user = familyUsers.firstOrNull { it.id == equipmentUserId } ?: run {
            imageView.setImageResource(DictLabelManger.getInstance().userLogo)
            return
        }

        // Only the member whose relationship code is ME can show an uploaded avatar, falling back
        // to the default logo when it has none. Any other member gets a built-in drawable chosen
        // from the member.
        if (user.relationshipCode == RelationshipCode.ME.relationshipCode) {
            if (AtyUtils.isStringNotEmpty(user.avatar)) {
                GlideImageUtils.loadImage(user.avatar, imageView)
            } else {
                imageView.setImageResource(DictLabelManger.getInstance().userLogo)
            }
        } else {
            imageView.setImageResource(DictLabelManger.getInstance().getUserMemberHomeMineBg(user))
        }
    }

    private fun bindBluetoothConnectedUi(holder: QuickViewHolder, item: BindDevice) {
        // Requires fromType BLUETOOTH as well as a serial match, so a row with another fromType
        // stays hidden even when its serial equals the connected one.
        val showConnectedDeviceInfo = item.fromType == "BLUETOOTH" && isCurrentBluetoothConnectedItem(item)

        // Visibility is set on every bind in both directions, so a recycled holder does not keep
        // views shown for an earlier row.
        holder.setGone(R.id.llBluetoothConnect, !showConnectedDeviceInfo)
            .setGone(R.id.ivEquipmentUserAvatar, !showConnectedDeviceInfo)

        if (showConnectedDeviceInfo) {
            bindEquipmentUserAvatar(holder.getView(R.id.ivEquipmentUserAvatar), item.equipmentUserId)
        }
    }

    /**
     * 氧气设备：SN 在已连接集合中时展示 llBluetoothBadge，否则隐藏；其它设备始终隐藏。
     */
    private fun bindSpo2Badge(holder: QuickViewHolder, item: BindDevice) {
        // If the row layout has no llBluetoothBadge view, badge binding is skipped.
        val badge = holder.itemView.findViewById<View>(R.id.llBluetoothBadge) ?: return
        if (item.type == "OXYGEN") {
            badge.visibility = if (oxygenSpo2ConnectedSnSet.contains(item.sn)) View.VISIBLE else View.GONE
        } else {
            badge.visibility = View.GONE
        }
    }

    /**
     * S-10W rows that have a picture path get 6dp padding, fit-center scaling and a direct Glide
     * load with the app icon as the error image. Every other row is reset to center-crop with zero
     * padding, which is needed because holders are reused between both cases.
     */
    private fun bindDeviceImage(ivLogo: ImageView, item: BindDevice) {
        val sysModel = item.sysModel.orEmpty()
        val equipmentPicPath = item.equipmentPicPath
        // The model test is a case-insensitive substring match, so a model string containing
        // "s-10w" in lower case also qualifies.
        if (sysModel.contains(MODEL_S10W, ignoreCase = true) && AtyUtils.isStringNotEmpty(equipmentPicPath)) {
            ivLogo.scaleType = ImageView.ScaleType.FIT_CENTER
            // The 6dp are converted to pixels by screen density; at density 3.0 this gives 18px on
            // each side.
            val padding = (6 * ivLogo.resources.displayMetrics.density).toInt()
            ivLogo.setPadding(padding, padding, padding, padding)
            Glide.with(ivLogo.context)
                .load(equipmentPicPath)
                .apply(
                    RequestOptions()
                        .fitCenter()
                        .error(R.mipmap.ic_app)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                )
                .into(ivLogo)
        } else {
            ivLogo.scaleType = ImageView.ScaleType.CENTER_CROP
            ivLogo.setPadding(0, 0, 0, 0)
            GlideImageUtils.loadImage(equipmentPicPath, ivLogo)
        }
    }

    /**
     * 项绑定
     */
    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: BindDevice?) {
        // A null item binds nothing, so the holder keeps whatever it showed before.
        item?.run {
            val ivLogo = holder.getView<ImageView>(R.id.ivLogo)
            bindDeviceImage(ivLogo, this)
            holder.setText(R.id.secondCategoryName, firstCategoryName)
                .setText(R.id.sysModel, sysModel)

            bindSpo2Badge(holder, this)
            // Oxygen rows show the two status views and relabel the buttons as device detail and
            // usage record. Their unread dot is always hidden.
            if (item.type == "OXYGEN") {
                val tvState = holder.getView<ShapeTextView>(R.id.tvState)
                holder.setGone(R.id.tvOnLine, false)
                    .setGone(R.id.tvState, false)
                    .setText(R.id.tvCeLiang, "设备详情")
                    .setText(R.id.tvCeLiangList,"使用记录")
                holder.getView<View>(R.id.vRecordUnreadDot).visibility = View.GONE

                val tvDeviceStatus = holder.getView<TextView>(R.id.tvOnLine)
                val sp6 = OxygenSP6StateStore.isSp6Model(item.sysModel)
                // deviceStatus 0 means offline: a grey rounded pill reading 离线 and an offline
                // hint. The consumable check below is skipped in this case.
                if (item.deviceStatus == 0) {
                    holder.setTextColor(R.id.tvOnLine, Color.parseColor("#222222"))
                    tvDeviceStatus.text = "已离线，请检查电源和信号"
                    tvDeviceStatus.setCompoundDrawablesWithIntrinsicBounds(drawable(context,R.mipmap.icon_liveline), null, null, null)

                    tvState.shapeDrawableBuilder.setSolidColor(Color.parseColor("#CCCCCC"))
                        .setRadius(context.resources.displayMetrics.density * 5f)
                        .intoBackground()

                    tvState.setTextSize(12f)
                    holder.setText(R.id.tvState, "离线")
                } else {
                    // The label size is set in both branches. In the online branch, SP6 models
                    // always show 在线. Other models show 待机 for status 3 and 运行 for any other
                    // nonzero status.
                    tvState.setTextSize(12f)
                    // SP6 在线显示「在线」；其它型号按状态区分「待机」/「运行」
                    if (sp6) {
                        holder.setText(R.id.tvState, "在线")
                        tvState.shapeDrawableBuilder
                            .setSolidColor(Color.parseColor("#08CFEB"))
                            .setRadius(context.resources.displayMetrics.density * 5f)
                            .intoBackground()
                    } else {
                        if (this.deviceStatus == 3 ){
                            holder.setText(R.id.tvState, "待机")
                            tvState.shapeDrawableBuilder.setSolidColor(Color.parseColor("#6BE2F3"))
                                .setRadius(context.resources.displayMetrics.density * 5f)
                                .intoBackground()
                        }else{
                            tvState.shapeDrawableBuilder.setSolidColor(Color.parseColor("#08CFEB"))
                                .setRadius(context.resources.displayMetrics.density * 5f)
                                .intoBackground()
                            holder.setText(R.id.tvState, "运行")
                        }
                    }

                    // The value "1" or "2" in either tag marks a warning, and any other value,
                    // including null, counts as sufficient. Example: airRemainStatusTag "1" with
                    // airScreenStatusTag "2" shows the expired text, because "2" is tested first.
                    if (item.airRemainStatusTag != "1" && item.airScreenStatusTag != "1"&& item.airRemainStatusTag != "2" && item.airScreenStatusTag != "2") {
                        holder.setTextColor(R.id.tvOnLine, Color.parseColor("#222222"))
                        holder.setText(R.id.tvOnLine, "耗材寿命充足")
                        tvDeviceStatus.setCompoundDrawablesWithIntrinsicBounds(drawable(context,R.mipmap.icon_online), null, null, null)
                    } else {
                        if (item.airRemainStatusTag == "2" || item.airScreenStatusTag == "2"){
                            holder.setText(R.id.tvOnLine, "已到期，请立即更换")
                        } else {
                            holder.setText(R.id.tvOnLine, "耗材寿命不足")
                        }
                        tvDeviceStatus.setCompoundDrawablesWithIntrinsicBounds(drawable(context,R.mipmap.icon_liveline_red), null, null, null)
                        holder.setTextColor(R.id.tvOnLine, Color.parseColor("#F85757"))
                    }
                }
            } else {
                // Non-oxygen rows hide the status views and restore the measurement labels,
                // undoing what an oxygen row may have left on a recycled holder.
                holder.setGone(R.id.tvOnLine, true)
                    .setGone(R.id.tvState, true)
                    .setText(R.id.tvCeLiang, "去测量")
                    .setText(R.id.tvCeLiangList,"测量记录")
                // The unread dot shows only for OXYRING rows with hasUnreadRecord set, and is
                // hidden on every other row.
                holder.getView<View>(R.id.vRecordUnreadDot).visibility =
                    if (item.type == "OXYRING" && item.hasUnreadRecord) View.VISIBLE else View.GONE

            }

            // Runs after the type branches, so every row type gets its connected-device views set.
            bindBluetoothConnectedUi(holder, this)
            // Listeners are reassigned on every bind so that each click uses the item currently
            // bound to this holder.
            holder.getView<View>(R.id.shapeFather).onClick {
                DeviceLog.i("点击了设备页面的item，准备跳转${item.type} $item")
                // 跳转到设备详情
                goDeviceDetail(item)
            }
            // 去测量
            holder.getView<View>(R.id.tvCeLiang).onClick {
                // Opens the same detail flow as the card click, but passes false, false, true
                // instead of the default arguments.
                goDeviceDetail(item, false, false, true)
            }
            // 测量记录
            holder.getView<View>(R.id.tvCeLiangList).onClick {
                // 跳转到测量记录
                if (item.type == "HEARTMONITOR"){
                    // The destination depends on device type. Every branch passes deviceId. The
                    // OXYGEN, OXYRING and fallback branches also pass the dictionary from
                    // getDeviceDit.
                    var intent = Intent(context, FetusVoiceMeterActivity::class.java)
                    intent.putExtra("deviceId",item.id)
                    intent.putExtra("fromDeviceFragment",true)
                    ActivityUtils.startActivity(intent)
                }else if (item.type == "BFS") {
                    //记录页面
                    val intent = Intent(context, BFHistoryActivity::class.java)
                    intent.putExtra("deviceId",item.id)
                    ActivityUtils.startActivity(intent)
                }else if (item.type == "NEWBFS") {
                    //新体脂秤记录页面
                    val intent = Intent(context, NewBodyFatScaleResultRecordActivity::class.java)
                    intent.putExtra("deviceId",item.id)
                    ActivityUtils.startActivity(intent)
                } else if (item.type == "OXYGEN") {
                    //氧气记录页面
                    val intent = Intent(context, OxygenGeneratorUseResultRecordActivity::class.java)
                    // A null type is looked up as an empty string.
                    intent.putExtra("dict", getDeviceDit(item.type ?: ""))
                    intent.putExtra("deviceId",item.id)
                    ActivityUtils.startActivity(intent)
                } else if (item.type == "OXYRING") {
                    // The stored unread hint for this ring is cleared before its record screen
                    // opens.
                    OxyRingUnreadHint.clear(item.id)
                    val intent = Intent(context, RingCheckResultRecordActivity::class.java)
                    intent.putExtra("dict", getDeviceDit(item.type ?: ""))
                    intent.putExtra("deviceId",item.id)
                    // Ring records also receive the row's equipmentUserId, under the key
                    // familyUserId.
                    intent.putExtra("familyUserId",item.equipmentUserId)
                    ActivityUtils.startActivity(intent)
                }else {
                    //表示普通记录页
                    var intent = Intent(context, HistoryDeviceActivity::class.java)
                    intent.putExtra("dict", getDeviceDit(item.type ?: ""))
                    intent.putExtra("deviceId",item.id)
                    ActivityUtils.startActivity(intent)
                }

            }
            // NONSMART and CGM rows hide the whole llBton button bar, and all other rows show it,
            // resetting any state left on a recycled holder.
            if (item.fromType == "NONSMART" || item.fromType == "CGM") {
                holder.setGone(R.id.llBton, true)
            } else {
                holder.setGone(R.id.llBton, false)
            }
        }
    }

    /**
     * 创建ViewHolder
     */
    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ) = QuickViewHolder(R.layout.item_device_list, parent)

    companion object {
        // Matched case-insensitively as a substring of sysModel in bindDeviceImage.
        private const val MODEL_S10W = "S-10W"
    }

}
