/*
 * Runs the login screen, which offers two routes: an SMS code requested for a typed phone number,
 * and carrier one-tap login through the JVerification SDK's own authorization page. The SMS route
 * starts at the get-code button and calls the view model's getUuid. The result arrives on
 * loginUuidLiveData, where a signed code request is made, and then on verCodeLiveData, which opens
 * InputCodeActivity. The one-tap route pre-fetches the number, styles the page with
 * setupAuthPageUI and opens it with startOnePassLogin, whose token goes to loginOnePhone. A
 * one-tap success comes back on loginLiveData, where credentials are saved through MyMkv,
 * MainActivity starts and this activity finishes.
 */
package com.norvefen.uhealth.view.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.SystemClock
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope

import cn.hutool.crypto.digest.DigestUtil
import cn.jiguang.verifysdk.api.AuthPageEventListener
import cn.jiguang.verifysdk.api.JVerificationInterface
import cn.jiguang.verifysdk.api.JVerifyUIConfig
import cn.jiguang.verifysdk.api.LoginSettings
import cn.jiguang.verifysdk.api.PrivacyBean
import cn.jpush.android.api.JPushInterface

import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ScreenUtils
import com.hjq.toast.ToastUtils
import com.tencent.mmkv.MMKV
import com.norvefen.uhealth.MainActivity
import com.norvefen.uhealth.R
import com.norvefen.uhealth.base.BaseMvvmActivity
import com.norvefen.uhealth.base.action.AppHelper
import com.norvefen.uhealth.base.action.px2dp
import com.norvefen.uhealth.databinding.ActivityLoginBinding
import com.norvefen.uhealth.eventbus.EventMessage
import com.norvefen.uhealth.ext.gone
import com.norvefen.uhealth.ext.onClick
import com.norvefen.uhealth.utils.ActivityUtils
import com.norvefen.uhealth.utils.AtyUtils
import com.norvefen.uhealth.utils.LogT
import com.norvefen.uhealth.utils.MyMkv
import com.norvefen.uhealth.viewModel.LoginViewModel
import com.norvefen.uhealth.widget.LoginSmmsView

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.greenrobot.eventbus.EventBus

class LoginActivity : BaseMvvmActivity<ActivityLoginBinding, LoginViewModel>() {
    /**
     * Set by the tvAgree toggle. The get-code button refuses to request a code while it is false.
     * The one-tap page uses its own configured checkbox instead of this flag.
     */
    var agreement = false
    /**
     * Accepts exactly 11 digits: a 1, then a digit from 3 to 9, then nine more. For example,
     * "15912345678" matches, while "12345678901" fails on its second digit. It is compiled once
     * into PHONE_PATTERN and reused on every keystroke.
     */
    val PHONE_REGEX = "^1[3-9]\\d{9}$"//正则表达式
    //编译正则表达式
    val PHONE_PATTERN = PHONE_REGEX.toPattern()
    /**
     * Shows the forced-logout notice when the caller passes tokenOut=true. It then starts the
     * one-tap attempt straight away, so the authorization page may open over this screen on entry.
     */
    override fun initView(savedInstanceState: Bundle?) {
        val extras = intent.extras
        if (extras?.getBoolean("tokenOut") == true) {
            ToastUtils.show("您的账号已在其他设备发起登录，当前登录状态已失效，如非本人操作请重新登录。")
        }
        preLoginAndShowAuth()
        AppHelper.loginPage()
        // Records under the "LoginActivity" key that this screen was shown. Nothing in this
        // activity reads it back.
        MMKV.defaultMMKV().putBoolean("LoginActivity", true)
    }

    override fun initData() {

        // tv2 opens the user agreement and tv1 the privacy policy, both in WebViewActivity through
        // its url and title extras.
        mBinding.tv2.onClick {
            val intent = Intent(mContext, WebViewActivity::class.java)
            intent.putExtra("url", "https://ai.healthapp.example/licence/licence.html")
            intent.putExtra("title", "用户协议")
            ActivityUtils.startActivity(intent)
        }

        mBinding.tv1.onClick {
            val intent = Intent(mContext, WebViewActivity::class.java)
            intent.putExtra("url", "https://ai.healthapp.example/privacyAgreement/privacyAgreement.html")
            intent.putExtra("title", "隐私政策")
            ActivityUtils.startActivity(intent)
        }

    }


    override fun httpSuccess() {
        super.httpSuccess()
        // Second step of the SMS route, fed by getUuid from the get-code button. The phone is read
        // again from the field, so it is whatever the field holds at this moment.
        mViewModel.loginUuidLiveData.observe(this , {
            if (it != null){
                val phone=AtyUtils.getText(mBinding.phone)
                // The signature is the MD5 hex of uuid + phone + the last four characters of uuid,
                // or the whole uuid when it has four or fewer. For uuid "abcdef" and phone P, that
                // is md5("abcdef" + P + "cdef").
                val sign = DigestUtil.md5Hex("${it.uuid}${phone}${if (it.uuid.length>4) it.uuid.substring(it.uuid.length-4) else it.uuid}")
                // The trailing lambda only dismisses the loading indicator. A successful send
                // arrives on verCodeLiveData instead.
                mViewModel.getVerificationCode(phone, sign){
                    dismissLoading()
                }
            }
        })

        // Final SMS step: hands the typed phone to InputCodeActivity, where the code is entered.
        // This activity stays open.
        mViewModel.verCodeLiveData.observe(this){
            dismissLoading()
            val bundle = Bundle().apply {
                putString("phone", AtyUtils.getText(mBinding.phone))
            }
            startActivity(Intent(mContext, InputCodeActivity::class.java)
                    .apply { putExtras(bundle) })
            ToastUtils.show("验证码发送成功")
        }

        // Fires for one-tap login through loginOnePhone. Each of token, userId and phone number is
        // written only when it is non-null.
        mViewModel.loginLiveData.observe(this){
            AppHelper.loginSuccess()

            it?.token?.let { token -> MyMkv.putToken(token) }
            it?.userId?.let { userId -> MyMkv.putUserId(userId) }
            it?.phonenumber?.let { phoneNumber -> MyMkv.putPhoneNumber(phoneNumber) }

            dismissLoading()
            ActivityUtils.startActivity(MainActivity::class.java)
            // Resets the push badge and notifications, then posts EventMessage(1, null) on
            // EventBus for listeners elsewhere before closing.
            JPushInterface.setBadgeNumber(this, 0)
            JPushInterface.clearAllNotifications(mContext)
            EventBus.getDefault().post(EventMessage(1, null))
            finish()
        }
    }

    override fun initClick() {
        super.initClick()
        /**同意用户协议，隐私政策*/
        mBinding.tvAgree.onClick {
            // Each tap flips the flag and swaps the left drawable between the checked and
            // unchecked icons.
            agreement = !agreement
            if (agreement) {
                mBinding.tvAgree.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext,R.mipmap.icon_b_chose),null,null,null)
            } else {
                mBinding.tvAgree.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext,R.mipmap.icon_w_chose),null,null,null)
            }
        }

        mBinding.phone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // The button is enabled only for text of at least 11 characters that fully matches
                // the pattern. Shorter text disables it silently. Eleven or more characters that
                // fail show the invalid-number toast, so typing a 12th digit after a valid number
                // disables the button with a toast, because the anchored pattern allows exactly
                // 11.
                if (AtyUtils.isStringNotEmpty(AtyUtils.getText(mBinding.phone)) && AtyUtils.getText(mBinding.phone).length>=11) {
                    val m = PHONE_PATTERN?.matcher(AtyUtils.getText(mBinding.phone))
                    if (m != null && m.matches()) {
                        mBinding.tvGetVerCode.isEnabled=true
                    }else{
                        ToastUtils.show("手机号不合法")
                        mBinding.tvGetVerCode.isEnabled=false
                    }
                }else{
                    mBinding.tvGetVerCode.isEnabled=false
                }
            }

        })
        /**获取验证码*/
        mBinding.tvGetVerCode.onClick {
            // The loading shown here is closed by dismissLoading in the observers registered in
            // httpSuccess.
            if (agreement) {
                showLoading()
                AppHelper.loginSubmit()
                mViewModel.getUuid(AtyUtils.getText(mBinding.phone))
            } else {
                ToastUtils.show("请阅读并同意用户协议以及隐私政策")
            }
        }

        // 一键登录
        mBinding.loginType.onClick {
            // Manual retry of one-tap login. It pre-fetches with a 5000 ms timeout. On code 7000
            // it stores the preLogin flag, so preLoginAndShowAuth skips its own pre-fetch and
            // opens the page directly. Any other code only shows a failure toast.
            lifecycleScope.launch {
                withContext(Dispatchers.Main) {
                    JVerificationInterface.preLogin(mContext, 5000
                    ) { code, message, content ->
                        LogT.i("$code-----$message------${content.toString()}")
                        when (code) {
                            7000 -> {
                                //预登录获取成功，调用loginAuth就可以启动授权页面
                                MMKV.defaultMMKV().putBoolean("preLogin",true)
                                preLoginAndShowAuth()
                            }
                            else -> {
                                //预登录获取失败
                                ToastUtils.show("授权失败,请稍后再试")
                            }
                        }
                    }
                }
            }
        }
    }

    /******************************一键登录****************************************************************/

    /**预取号并且拉起授权界面*/
    private fun preLoginAndShowAuth() {
        // Only hides the one-tap entry when the SDK reports that verification is unavailable.
        // Otherwise, if the stored preLogin flag is set, it opens the page at once. If the flag is
        // not set, it pre-fetches first and opens the page only on code 7000; this branch does not
        // set the flag itself.
        lifecycleScope.launch {
            withContext(Dispatchers.Main) {
                if (JVerificationInterface.checkVerifyEnable(mContext)) {
                    // The loading shown here is dismissed by the page event listener in
                    // startOnePassLogin or by a loginAuth result other than 6000 or 6002.
                    showLoading()
                    if (MMKV.defaultMMKV().getBoolean("preLogin",false)){
                        // 1.设置授权界面样式及点击事件监听
                        setupAuthPageUI()
                        // setupAuthPageUI runs first, so the custom config is set before loginAuth
                        // opens the page.
                        startOnePassLogin()
                    }else{
                        JVerificationInterface.preLogin(mContext, 5000
                        ) { code, message, content ->
                            LogT.i("$code-----$message------${content.toString()}")
                            dismissLoading()
                            when (code) {
                                7000 -> {
                                    //预登录获取成功，调用loginAuth就可以启动授权页面
                                    setupAuthPageUI()
                                    startOnePassLogin()
                                }
                            }
                        }
                    }
                }else{
                    //需要隐藏其它登录方式
                    mBinding.loginType.gone()
                }
            }
        }
    }

    /**开始一键登录*/
    private fun startOnePassLogin() {
        val settings = LoginSettings()
        // With auto-finish off, the SDK does not close the authorization page after the login
        // callback.
        settings.setAutoFinish(false)
        //auth activity 点击事件回调
        //该回调接口每次授权页面事件均会回调
        settings.setAuthPageEventListener(object : AuthPageEventListener() {
            // Called for every event on the authorization page. Any event dismisses the loading,
            // and code 2 also starts the bottom view's animation.
            override fun onEvent(code: Int, message: String?) {
                LogT.i("$code-----$message------")
                dismissLoading()
                when(code){
                    2->{
                        loginPview?.startAnimation()
                    }
                }
            }
        })
        JVerificationInterface.loginAuth(this, settings) { code, loginToken, operator, content ->
            when (code) {
                // Code 6000 carries the loginToken. Repeated 6000 callbacks within 1500 ms are
                // dropped, using a timestamp tag on tvGetVerCode. For example, with a tag of
                // 10000, a callback at 10800 is ignored, while one at 11600 proceeds and becomes
                // the new tag. With no tag yet, the last time counts as 0.
                6000 -> {
                    val currentTime = SystemClock.uptimeMillis()
                    val lastClickTime = mBinding.tvGetVerCode.getTag(R.id.click_time_stamp) as? Long ?: 0L

                    if (currentTime - lastClickTime > 1500) {
                        mBinding.tvGetVerCode.setTag(R.id.click_time_stamp, currentTime)
                        AppHelper.loginSubmit()
                        // The lambda reports failure to AppHelper. Success arrives on
                        // loginLiveData in httpSuccess.
                        mViewModel.loginOnePhone(loginToken){
                            AppHelper.loginFail()
                        }
                    }
                }
                6002 -> {
                }
                else -> {
                    // Any other code is logged and closes the loading indicator.
                    LogT.i("$code-----$loginToken------$operator------${content.toString()}")
                    dismissLoading()

                }
            }
        }
    }

    /**
     * Bottom view of the authorization page, created once and reused by every setupAuthPageUI
     * call. Its animation runs from page event 2 until onDestroy.
     */
    var loginPview:LoginSmmsView?=null
    /**设置授权页面样式*/
    private fun setupAuthPageUI() {
        //获取屏幕尺寸
        val screenSize = ScreenUtils.getAppScreenHeight()
        val adjustLow = 0.2f
        //手机偏移量
        val offset = 120 + 250
        //手机底部偏移
        val adjustOffset = px2dp(screenSize.toFloat() - ConvertUtils.dp2px(offset.toFloat())) * (adjustLow)
        // Vertical layout: offset is 370, and adjustOffset is 20% of the leftover screen height
        // after dp2px(370), passed through px2dp. If that leftover converts to 430, adjustOffset
        // is 86 and logBtnOffset is 456. That puts the number field at 396 and the slogan at 366,
        // both above the button.
        val logBtnOffset = adjustOffset + offset

        //判断是否勾选，勾选图片路径
        val checkedImgPath = copyResToFilesDir(mContext, R.mipmap.icon_b_chose, "icon_b_chose.png")
        //判断是否勾选，未勾选图片路径
        val uncheckedImgPath = copyResToFilesDir(mContext, R.mipmap.icon_jiguang, "icon_jiguang.png")
        /** 隐私条款配置信息   */
        val privacyList = ArrayList<PrivacyBean>()
        // Names and links shown in the page's own agreement line. The third argument is left
        // empty.
        privacyList.add(PrivacyBean("隐私政策", "https://ai.healthapp.example/privacyAgreement/privacyAgreement.html", ""))
        privacyList.add(PrivacyBean("用户协议", "https://ai.healthapp.example/licence/licence.html", ""))

        // Created and bound only on the first call, so later calls reuse the same view and its
        // lifecycle binding.
        if (loginPview==null){
            loginPview= LoginSmmsView(mContext)
            loginPview?.attachToLifecycle(lifecycle)
            loginPview?.addPid()
        }

        // Listeners are set again on each call. tvChangePhone closes the authorization page. The
        // !! throws if either id is missing from the view's layout.
        loginPview?.findViewById<TextView>(R.id.tvChangePhone)!!.onClick {
            JVerificationInterface.dismissLoginAuthActivity()
        }

        loginPview?.findViewById<RelativeLayout>(R.id.rlLoginException)!!.onClick {
            ActivityUtils.startActivity(LoginExceptionActivity::class.java)
        }

        //自定义授权布局界面
        JVerificationInterface.setCustomUIWithConfig(JVerifyUIConfig.Builder()
                //状态栏颜色设置
                .setStatusBarColorWithNav(true)
                //添加到授权页底部的自定义view
                .addBottomView(loginPview) { _, _ ->

                }

                /**     导航栏 返回按钮       */
                //导航栏 返回按钮隐藏
                .setNavReturnBtnHidden(true)

                /**     导航栏 标题        */
                //导航栏标题 文字
                .setNavText("")
                //导航栏 透明
                .setNavTransparent(true)

                /**     隐藏LOGO          */
                .setLogoHidden(true)

                /**     号码栏         */
                //手机号字体颜色
                .setNumberColor(Color.parseColor("#222222"))
                //手机号字体大小
                .setNumberSize(29)
                //手机号字体偏移量 Y
                .setNumFieldOffsetY(logBtnOffset.toInt()-60)
                //手机号文字加粗
                .setNumberTextBold(true)

                /**       登录按钮样式        */
                //登录按钮文字
                .setLogBtnText("")
                //登陆按钮高度
                .setLogBtnHeight(53)
                //登陆按钮宽度
                .setLogBtnWidth(300)
                //登陆按钮字体颜色
                .setLogBtnTextColor(Color.parseColor("#FFFFFF"))
                //登陆按钮 背景图
                .setLogBtnImgPath(copyResToFilesDir(mContext, R.mipmap.icon_phone_login, "icon_phone_login.png"))
                //登陆按钮 Y偏移
                .setLogBtnOffsetY(logBtnOffset.toInt())

                /**                slogan              */
                //slogan文字颜色
                .setSloganTextColor(-0x666667)
                //slogan Y偏移
                .setSloganOffsetY(logBtnOffset.toInt() - 90)

                /**              授权选中框              */
                //协议勾选框 图片路径
                .setUncheckedImgPath(uncheckedImgPath)

                .setCheckedImgPath(checkedImgPath)
                //授权界面协议选项框尺寸
                .setPrivacyCheckboxSize(17)

                /**          隐私条款                 */
                //隐私条款前缀文字
                .setPrivacyText("阅读并同意", "")
                //隐私条款字体颜色
                .setAppPrivacyColor(Color.parseColor("#999999"), Color.parseColor("#08CFEB"))
                //自定义隐私条款名称及链接
                .setPrivacyNameAndUrlBeanList(privacyList)
                //隐私条款名称是否带书名号
                .setPrivacyWithBookTitleMark(true)
                //隐私条款 toast
                .enableHintToast(true, Toast.makeText(this, "请阅读并认证服务条款,同意用户协议以及隐私政策", Toast.LENGTH_SHORT))
                //隐私条款 字体大小
                .setPrivacyTextSize(14)
                //隐私条款 距离左侧的间距
                .setPrivacyMarginL(28)
                //隐私条款 距离右侧的间距
                .setPrivacyMarginR(28)
                .build())
    }

    /**
     * Copies a resource's bytes into filesDir under fileName, replacing any file already there,
     * and returns the absolute path, because the page config takes image paths rather than
     * resource ids. On IOException it prints the stack trace and returns null, so the checked,
     * unchecked and button image paths can be null.
     */
    private fun copyResToFilesDir(context: Context, resId: Int, fileName: String): String? {
        try {
            val inputStream = context.resources.openRawResource(resId)
            val outputFile = File(context.filesDir, fileName)
            val outputStream = FileOutputStream(outputFile)
            val buffer = ByteArray(1024)
            var read: Int
            // Reads up to 1024 bytes at a time and writes only the count read, so the last partial
            // chunk is not padded.
            while (inputStream.read(buffer).also { read = it } != -1) {
                outputStream.write(buffer, 0, read)
            }
            inputStream.close()
            outputStream.close()
            return outputFile.absolutePath
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return null
    }


    override fun onDestroy() {
        super.onDestroy()
        // Stops the animation started by page event 2. The ?. skips this when the view was never
        // created.
        loginPview?.stopAnimation()
    }

    /**
     * The title bar's right action opens LoginExceptionActivity, the same target as
     * rlLoginException on the authorization page.
     */
    override fun onRightClick(view: View) {
        super.onRightClick(view)
        ActivityUtils.startActivity(LoginExceptionActivity::class.java)
    }


}
