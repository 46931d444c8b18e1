/*
 * Shows how much life is left in an oxygen generator's two consumables, the air filter and the
 * filter net, and opens a WeChat mini program to buy replacements. initView reads equipmentId and
 * sysModel from the intent and hides the air-filter row for models containing S-5GW. onResume asks
 * the view model for the device data each time the screen comes back. The LiveData observer set up
 * in httpSuccess stores smallProgramDto and binds names, images, remaining time and status. The
 * buy buttons need that DTO, so tapping one before the first response only shows a toast.
 */
package com.norvefen.uhealth.view.activity.user

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.hjq.toast.ToastUtils
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.norvefen.uhealth.R
import com.norvefen.uhealth.base.BaseMvvmActivity
import com.norvefen.uhealth.databinding.LayoutOxygenGeneratorConsumablesBindingBinding
import com.norvefen.uhealth.dialog.TipsDialog
import com.norvefen.uhealth.ext.onClick
import com.norvefen.uhealth.utils.AtyUtils
import com.norvefen.uhealth.utils.MyMkv
import com.norvefen.uhealth.view.activity.OxygenGeneratorDescActivity
import com.norvefen.uhealth.viewModel.model.OxygenGeneratorViewModel

import unnamed.OxyConsumablesListBean

class OxygenGeneratorConsumablesActivity :
    BaseMvvmActivity<LayoutOxygenGeneratorConsumablesBindingBinding, OxygenGeneratorViewModel>() {

    /**
     * Stays empty when the intent has no equipmentId extra; this value is what the change buttons
     * pass on to the description screen.
     */
    var equipmentId = ""
    var sysModel = ""

    companion object {
        /**空气过滤器 */
        private const val ACCESSORY_TYPE_AIR_FILTER = 0
        /**过滤网*/
        private const val ACCESSORY_TYPE_NET_FILTER = 1
        /**不带空气过滤器的机型*/
        private const val MODEL_NO_AIR_FILTER = "S-5GW"

        /** 机型不含 S-5GW 时才配置空气过滤器 */
        fun hasAirFilterConfigured(sysModel: String?): Boolean {
            // A null model becomes an empty string, so it counts as having an air filter. For
            // example, "s-5gw-a" contains S-5GW when case is ignored, so this returns false and
            // the row is hidden.
            return !(sysModel ?: "").contains(MODEL_NO_AIR_FILTER, ignoreCase = true)
        }
    }

    /**
     * Null until the first response arrives, and replaced on every emission after that;
     * buyConsumable and findAccessory read whatever is stored here.
     */
    var smallProgramDto: OxyConsumablesListBean.SmallProgramDto? = null

    override fun initView(savedInstanceState: Bundle?) {
        // Checking for null first stops toString from turning a missing extra into the text
        // "null".
        if (intent?.getStringExtra("equipmentId") != null) {
            equipmentId = intent?.getStringExtra("equipmentId").toString()
        }
        sysModel = intent?.getStringExtra("sysModel").orEmpty()
        val showAirFilter = hasAirFilterConfigured(sysModel)
        // The same rule is applied again in the observer, so any change to the model rule has to
        // be made in both places.
        mBinding.llAirFilter.visibility = if (showAirFilter) View.VISIBLE else View.GONE
        mBinding.llAirScreen.visibility = View.VISIBLE
        Log.e("OxyConsumables", "initView sysModel=$sysModel, showAirFilter=$showAirFilter")
    }

    override fun onResume() {
        super.onResume()
        // This local value shadows the field and reads the extra directly, so the request can get
        // null where the field holds an empty string.
        val equipmentId = intent?.getStringExtra("equipmentId")
        // The loading indicator is only dismissed by the LiveData observer in httpSuccess, when it
        // emits.
        showLoading()
        mViewModel.getOxygenGeneratorDeviceList(
            MyMkv.getUserId(),
            equipmentId,
            null
        )
    }

    override fun initClick() {
        super.initClick()
        mBinding.tvChangeGlm.onClick {
            val intent = Intent(mContext, OxygenGeneratorDescActivity::class.java)
            // "lm" goes with the filter-net row (Glm) and "lx" with the air-filter row (Glx),
            // matching how the buy buttons map to accessory types below.
            intent.putExtra("part", "lm")
            intent.putExtra("equipmentId", equipmentId)
            startActivity(intent)
        }
        mBinding.tvChangeGlx.onClick {
            val intent = Intent(mContext, OxygenGeneratorDescActivity::class.java)
            intent.putExtra("part", "lx")
            intent.putExtra("equipmentId", equipmentId)
            startActivity(intent)
        }
        mBinding.tvGoBuyGlm.onClick {
            buyConsumable(ACCESSORY_TYPE_NET_FILTER)
        }
        mBinding.tvGoBuyGlx.onClick {
            buyConsumable(ACCESSORY_TYPE_AIR_FILTER)
        }
    }

    /**按接口 type 查找耗材配置（type=0 空气过滤器，type=1 过滤网）*/
    private fun findAccessory(type: Int): OxyConsumablesListBean.SmallProgramDto.AccessoryDto? {
        // Only the first accessory with a matching type is used, so any later duplicates of that
        // type are ignored.
        return smallProgramDto?.accessories?.firstOrNull { it.type == type }
    }

    /**使用接口返回的耗材名称与图片 URL 刷新界面*/
    private fun bindAccessoryUi(
        type: Int,
        titleView: TextView,
        imageView: ImageView,
        defaultName: String,
        defaultImageRes: Int
    ) {
        val accessory = findAccessory(type)
        // A name that is null, or blank after trimming, falls back to the built-in label.
        val displayName = accessory?.name?.trim()?.takeIf { it.isNotEmpty() } ?: defaultName
        titleView.text = displayName
        // A blank URL becomes a null model, so Glide shows the fallback image; error covers a
        // failed download and placeholder shows while loading.
        Glide.with(this)
            .load(accessory?.imageUrl?.trim()?.takeIf { it.isNotEmpty() })
            .placeholder(defaultImageRes)
            .error(defaultImageRes)
            .fallback(defaultImageRes)
            .into(imageView)
    }

    /**渲染两种耗材名称与图片（空气过滤器/过滤网，加载失败用占位图兜底）*/
    private fun bindAccessoriesFromDto() {
        bindAccessoryUi(
            ACCESSORY_TYPE_AIR_FILTER,
            mBinding.tvAirFilterName,
            mBinding.ivAirFilter,
            "空气过滤器",
            R.mipmap.oxy_device_lx
        )
        bindAccessoryUi(
            ACCESSORY_TYPE_NET_FILTER,
            mBinding.tvAirScreenName,
            mBinding.ivAirScreen,
            "过滤网",
            R.mipmap.oxy_device_glm
        )
    }

    /**按接口返回的 path/appId/appUserName 跳转小程序，无配置则提示*/
    private fun buyConsumable(type: Int) {
        val dto = smallProgramDto
        if (dto == null) {
            ToastUtils.show("商品信息未加载，请稍后重试")
            return
        }
        // A path set on the accessory takes priority. For example, an accessory path of "  " trims
        // to empty, becomes null, and the DTO-wide path is used instead.
        val accessoryPath = findAccessory(type)?.path?.trim()?.takeIf { it.isNotEmpty() }
        val programPath = accessoryPath ?: dto.path?.trim()?.takeIf { it.isNotEmpty() }
        // All three values are required. Passing this check lets appId and appUserName be used as
        // non-null strings in the jumpApplet call.
        if (dto.appId.isNullOrBlank() || dto.appUserName.isNullOrBlank() || programPath == null) {
            ToastUtils.show("暂未配置该耗材购买入口")
            return
        }
        Log.i(
            "OxyConsumables",
            "购买耗材 type=$type name=${findAccessory(type)?.name} path=$programPath"
        )
        jumpApplet(dto.appId, dto.appUserName, programPath)
    }

    fun jumpApplet(appId: String, userName: String, path: String) {
        // When appId is empty, no dialog appears and nothing happens.
        if (AtyUtils.isStringNotEmpty(appId)) {
            val dialog = TipsDialog.Build(this)
            dialog.setText("即将打开示例微信小程序", "确定")
            dialog.getResult {
                // The WeChat API object is created only after the user confirms the dialog, so the
                // install check runs at that point.
                val iwxapi: IWXAPI = WXAPIFactory.createWXAPI(this@OxygenGeneratorConsumablesActivity, appId)
                if (!iwxapi.isWXAppInstalled) {
                    ToastUtils.show("请安装微信")
                    return@getResult
                }
                // The app is registered with the appId before the launch request is sent.
                iwxapi.registerApp(appId)
                val req = WXLaunchMiniProgram.Req()
                // 小程序 原始id
                req.userName = userName
                //小程序页面路径
                req.path = path
                // 打开正式版小程序
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE
                iwxapi.sendReq(req)
            }
            dialog.show()
        }
    }

    override fun httpSuccess() {
        super.httpSuccess()
        // On each emission the loading indicator is dismissed, even when the data is null.
        mViewModel.oxyConsumablesListLiveData.observe(this) {
            dismissLoading()
            if (it != null){
                try {
                    // The DTO is stored before binding, so later buy taps use the names and paths
                    // from this response.
                    smallProgramDto = it.smallProgramDto
                    Log.i(
                        "OxyConsumables",
                        "smallProgramDto appId=${smallProgramDto?.appId} appUserName=${smallProgramDto?.appUserName} path=${smallProgramDto?.path} type=${smallProgramDto?.type} accessories=${smallProgramDto?.accessories}"
                    )
                    bindAccessoriesFromDto()
                    // A null totalTime is shown as "--".
                    mBinding.tvTime.text = it.totalTime ?: "--"

                    val showAirFilter = hasAirFilterConfigured(sysModel)
                    mBinding.llAirFilter.visibility = if (showAirFilter) View.VISIBLE else View.GONE
                    mBinding.llAirScreen.visibility = View.VISIBLE
                    Log.e(
                        "OxyConsumables",
                        "bind UI, sysModel=$sysModel, showAirFilter=$showAirFilter, " +
                            "airRemainTime=${it.airRemainTime}, airRemainStatusTag=${it.airRemainStatusTag}, " +
                            "airScreenTime=${it.airScreenTime}, airScreenStatusTag=${it.airScreenStatusTag}, " +
                            "totalTime=${it.totalTime}"
                    )

                    // The air-filter progress and status are only updated when that row is visible
                    // for this model.
                    if (showAirFilter) {
                        it.airRemainTime?.let {
                            // The value is expected as "hours|minutes". For example, "120|30" sets
                            // the progress to 120 and the text to 120 hours 30 minutes. A value
                            // that does not parse as a number, or has no "|", throws, and the
                            // empty catch ends the binding at that point.
                            val data = it.split("|")
                            mBinding.cpbUseTime.setCurrentProgress(data[0].toInt())
                            mBinding.tvSurTime.text = "还可以使用" + data[0] + "小时" + data[1] + "分"
                        }
                        // Tag "0" shows only the progress, "1" also shows the near-expiry icon,
                        // and any other value, including "2" or null, hides the progress and shows
                        // the timeout text.
                        when (it.airRemainStatusTag) {
                            /*“0”表示已换新；“1”表示即将超时，“2”表示已超时。*/
                            "0" -> {
                                mBinding.cpbUseTime.visibility = View.VISIBLE
                                mBinding.ivLinqiLq.visibility = View.GONE
                                mBinding.tvTimeoutLx.visibility = View.GONE
                            }
                            "1" -> {
                                mBinding.cpbUseTime.visibility = View.VISIBLE
                                mBinding.ivLinqiLq.visibility = View.VISIBLE
                                mBinding.tvTimeoutLx.visibility = View.GONE
                            }
                            else -> {
                                mBinding.cpbUseTime.visibility = View.GONE
                                mBinding.ivLinqiLq.visibility = View.GONE
                                mBinding.tvTimeoutLx.visibility = View.VISIBLE
                            }
                        }
                    }
                    // The filter-net time uses the same "hours|minutes" format and is bound for
                    // every model.
                    it.airScreenTime?.let {
                        val data = it.split("|")
                        mBinding.cpbLmUseTime.setCurrentProgress(data[0].toInt())
                        mBinding.tvSurlmTime.text = "还可以使用" + data[0] + "小时" + data[1] + "分"
                    }
                    // The filter-net tags follow the same mapping as the air-filter tags above.
                    when (it.airScreenStatusTag) {
                        "0" -> {
                            mBinding.cpbLmUseTime.visibility = View.VISIBLE
                            mBinding.ivLinqiLw.visibility = View.GONE
                            mBinding.tvTimeoutLm.visibility = View.GONE
                        }
                        "1" -> {
                            mBinding.ivLinqiLw.visibility = View.VISIBLE
                            mBinding.cpbLmUseTime.visibility = View.VISIBLE
                            mBinding.tvTimeoutLm.visibility = View.GONE
                        }
                        else -> {
                            mBinding.ivLinqiLw.visibility = View.GONE
                            mBinding.cpbLmUseTime.visibility = View.GONE
                            mBinding.tvTimeoutLm.visibility = View.VISIBLE
                        }
                    }
                }catch (e: Exception){

                }
            }

        }
    }

}
