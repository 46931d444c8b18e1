/*
 * Runs a one-tap phone-number login through the JVerification SDK when the screen's data loads.
 * initData calls preLoginAndShowAuth, which first checks connectivity, then installs the auth page
 * styling, and then pre-logs-in. Only a 7000 pre-login result goes on to startOnePassLogin. In
 * turn, only a 6000 result there hands the returned content to LoginViewModel.loginOnePhone. The
 * connectivity check can open a full-screen popup that sends the user to the system data settings
 * when Wi-Fi is on but mobile data is off or cannot be read.
 */
package com.norvefen.uhealth.view.activity

import android.content.Intent
import android.graphics.Color
import android.net.ConnectivityManager
import android.os.Bundle
import android.provider.Settings
import android.telephony.TelephonyManager
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast
import cn.jiguang.verifysdk.api.JVerificationInterface
import cn.jiguang.verifysdk.api.JVerifyUIConfig
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ScreenUtils
import com.norvefen.uhealth.R
import com.norvefen.uhealth.base.BaseMvvmActivity
import com.norvefen.uhealth.base.action.AppHelper
import com.norvefen.uhealth.base.action.px2dp
import com.norvefen.uhealth.databinding.LayoutSmmsLoginBinding
import com.norvefen.uhealth.utils.LogT
import com.norvefen.uhealth.viewModel.LoginViewModel

class LoginPhoneActivity : BaseMvvmActivity<LayoutSmmsLoginBinding, LoginViewModel>() {
    override fun initView(savedInstanceState: Bundle?) {}

    override fun initData() {
        super.initData()
        preLoginAndShowAuth()
    }

    /**
     * 极光认证
     */
    private fun preLoginAndShowAuth() {
        // The activity is passed to preLogin only when checkNetwork returns true; otherwise null
        // is passed. For example, on Wi-Fi with mobile data off, checkNetwork shows the popup and
        // returns false, so preLogin receives null.
        val activity: LoginPhoneActivity? = if (checkNetwork()) {
            this
        } else {
            null
        }
        // The UI config is set before preLogin so it is already in place when loginAuth later
        // shows the auth page.
        setupAuthPageUI()
        // 5000 is passed as the pre-login timeout; the callback receives a result code, a message
        // and the operator, all of which are logged.
        JVerificationInterface.preLogin(activity, 5000) { code, content, operator ->
            LogT.i("$code-----$content------$operator")
            // 7000 continues to the one-tap login, 7001 shows a toast asking the user to insert a
            // SIM card, and every other code shows a system-busy toast.
            when (code) {
                7000 -> startOnePassLogin()
                7001 -> Toast.makeText(this@LoginPhoneActivity, "请插入SIM卡", Toast.LENGTH_SHORT).show()
                else -> Toast.makeText(this@LoginPhoneActivity, "系统繁忙", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * 一键登录
     */
    private fun startOnePassLogin() {
        // On 6000 the content string is sent to the view model together with a lambda that calls
        // AppHelper.loginFail, and content must be non-null or the !! throws; any other result is
        // only logged, so the user stays on this screen.
        JVerificationInterface.loginAuth(this, false) { code, content, operator, token ->
            if (code == 6000)
                mViewModel.loginOnePhone(content!!) { AppHelper.loginFail() }
            else
                LogT.i("$code-----$content------$operator------$token")
        }
    }

    private fun setupAuthPageUI() {
        // The auth page is shown as a dialog as wide as the screen and as tall as the screen
        // height less 373 dp, both passed through px2dp, with zero offsets; the toast asking the
        // user to tick the agreement is built here and handed to enableHintToast.
        JVerificationInterface.setCustomUIWithConfig(
            JVerifyUIConfig.Builder()
                .setStatusBarColorWithNav(true)
                .setDialogTheme(
                    px2dp(ScreenUtils.getAppScreenWidth()),
                    px2dp(ScreenUtils.getAppScreenHeight().toFloat() - ConvertUtils.dp2px(373f)),
                    0,
                    0,
                    true
                )
                .setNavReturnBtnHidden(true)
                .setAuthBGImgPath("main_bg")
                .setLogoHidden(true)
                .setNumberColor(Color.parseColor("#222222"))
                .setLogBtnText("一键登录")
                .setLogBtnWidth(300)
                .setLogBtnHeight(45)
                .setLogBtnTextColor(Color.parseColor("#FFFFFF"))
                .setSloganTextColor(0xff999999.toInt())
                .setNumberSize(20)
                .setNumberTextBold(true)
                .setNavTransparent(true)
                .setPrivacyText("未注册手机号登录后将自动生成账号，您已阅读并同意《", "》")
                .enableHintToast(
                    true,
                    Toast.makeText(this, "请先勾选同意后再进行登录", Toast.LENGTH_SHORT)
                )
                .setPrivacyTextSize(12)
                .setPrivacyCheckboxSize(22)
                .build()
        )
    }

    /**
     * 判断手机网络是否打开
     */
    private fun checkNetwork(): Boolean {
        val connectivityManager =
            getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network a network-error toast is shown and the method falls through to
        // return true.
        val activeNetInfo = connectivityManager.activeNetworkInfo
        if (activeNetInfo == null) {
            Toast.makeText(this, "网络异常", Toast.LENGTH_SHORT).show()
        } else if (activeNetInfo.type == ConnectivityManager.TYPE_WIFI) {
            val manager =
                getSystemService(TELEPHONY_SERVICE) as TelephonyManager
            var isDataEnabled = false
            try {
                // getDataEnabled is looked up by reflection on the TelephonyManager instance; if
                // the lookup or the invoke throws, isDataEnabled stays false, so the popup is
                // shown and false is returned as if data were off.
                val method = manager.javaClass.getDeclaredMethod("getDataEnabled")
                isDataEnabled = method.invoke(manager) as Boolean
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
            if (!isDataEnabled) showEnableMobileDataDialog()
            return isDataEnabled
        }
        // Non-Wi-Fi connections, such as mobile data, return true without further checks.
        return true
    }

    private fun showEnableMobileDataDialog() {
        val contentView = (getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.popup_start_data_flow, null)
        val cancel = contentView.findViewById<TextView>(R.id.cancel)!!
        val ok = contentView.findViewById<TextView>(R.id.ok)!!
        val dialog =
            PopupWindow(contentView, -1, -1, true)
        cancel.setOnClickListener { dialog.dismiss() }
        // ok opens the system data roaming settings screen and then closes the popup; cancel only
        // closes it.
        ok.setOnClickListener {
            startActivity(Intent(Settings.ACTION_DATA_ROAMING_SETTINGS))
            dialog.dismiss()
        }
        dialog.isOutsideTouchable = true
        dialog.isFocusable = true
        // Disabling clipping lets the popup extend past the screen bounds, for example under the
        // status bar.
        dialog.isClippingEnabled = false
        dialog.showAtLocation(mBinding.root, Gravity.CENTER, 0, 0)
    }
}
