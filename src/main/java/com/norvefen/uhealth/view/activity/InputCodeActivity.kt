/*
 * Runs a six-box SMS code screen: it takes the phone number from the intent, focuses the first box
 * with the keyboard open, starts a resend countdown, and logs in once all six boxes hold a
 * character. The boxes live in codeEditTexts; text watchers push focus forward to the next empty
 * box, delete-key handlers step back, and focus listeners send focus away from a box that follows
 * an empty one. Tapping resend asks the view model for a uuid; httpSuccess observes that uuid,
 * signs it with the phone number via MD5 and requests a new code. A successful login stores token,
 * user id and phone, closes LoginActivity, opens MainActivity and clears push notifications.
 */
package com.norvefen.uhealth.view.activity

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

import cn.hutool.crypto.digest.DigestUtil
import cn.jpush.android.api.JPushInterface

import com.blankj.utilcode.util.StringUtils
import com.norvefen.uhealth.MainActivity
import com.norvefen.uhealth.R
import com.norvefen.uhealth.base.BaseMvvmActivity
import com.norvefen.uhealth.base.action.AppHelper
import com.norvefen.uhealth.databinding.ActivityInputCodeBinding
import com.norvefen.uhealth.eventbus.EventMessage
import com.norvefen.uhealth.utils.ActivityUtils
import com.norvefen.uhealth.utils.CommonUtils
import com.norvefen.uhealth.utils.MyMkv
import com.norvefen.uhealth.viewModel.LoginViewModel
import com.norvefen.uhealth.widget.CEditText

import java.io.Serializable

import org.greenrobot.eventbus.EventBus

/**
 * 验证码输入
 */
class InputCodeActivity : BaseMvvmActivity<ActivityInputCodeBinding, LoginViewModel>() {
    /**
     * Filled in initEditText before sendCode runs; every later access with !! depends on that
     * order.
     */
    private val codeEditTexts = arrayOfNulls<EditText>(6)
    /**
     * Used for the login call, while phoneNumber is used to sign the resend code request.
     */
    private var phone = ""
    var phoneNumber = ""

    override fun initView(savedInstanceState: Bundle?) {
        initEditText()
    }

    /**
     * Each uuid emitted while phoneNumber is non-blank triggers one new verification-code request.
     */
    override fun httpSuccess() {
        super.httpSuccess()
        mViewModel.loginUuidLiveData.observe(this) {
            if (it != null && !phoneNumber.isNullOrBlank()) {
                // Example: uuid "k7f2q9" is longer than 4, so the tail is "f2q9"; with phoneNumber
                // "555" the signed input becomes "k7f2q9555f2q9", which md5Hex turns into a
                // 32-character hex string. A uuid of 4 or fewer characters is used whole as the
                // tail.
                var password: Serializable = if (it.uuid.length > 4) {
                    //保留后4位
                    val result = it.uuid.substring(it.uuid.length - 4)
                    result
                } else {
                    it.uuid
                }
                //拼接md5
                password = it.uuid + phoneNumber + password
                password = DigestUtil.md5Hex(password)
                //请求验证码
                mViewModel.getVerificationCode(phoneNumber, password) {
                    dismissLoading()
                }
            }
        }
    }

    private fun initEditText() {
        codeEditTexts[0] = mBinding.etCode1
        codeEditTexts[1] = mBinding.etCode2
        codeEditTexts[2] = mBinding.etCode3
        codeEditTexts[3] = mBinding.etCode4
        codeEditTexts[4] = mBinding.etCode5
        codeEditTexts[5] = mBinding.etCode6

        // 初始化时显示键盘并使第一个EditText获得焦点
        codeEditTexts[0]?.postDelayed({
            codeEditTexts[0]?.isFocusableInTouchMode = true
            codeEditTexts[0]?.requestFocus()
            codeEditTexts[0]?.let { showKeyboard(it) }
        }, 100)

        phone = intent.extras?.getString("phone").toString()
        sendCode(phone)
        // Any non-blank paste is reported as handled; blank content returns false. A six-digit
        // paste is spread one digit per box, and each setText fires that box's watcher, so focus
        // advances and the sixth digit triggers checkAndLogin. Any other paste goes whole into box
        // 1, where its watcher keeps only the first character, so "12ab" leaves "1".
        mBinding.etCode1.setOnPasteCallback(object : CEditText.OnPasteCallback {
            override fun onPaste(content: String): Boolean {
                Log.d("InputCodeActivity", content)
                if (!StringUtils.isTrimEmpty(content)) {
                    if (isNumeric(content) && content.length == 6) {
                        mBinding.etCode1.postDelayed({
                            codeEditTexts[0]?.setText(content[0].toString())
                            codeEditTexts[1]?.setText(content[1].toString())
                            codeEditTexts[2]?.setText(content[2].toString())
                            codeEditTexts[3]?.setText(content[3].toString())
                            codeEditTexts[4]?.setText(content[4].toString())
                            codeEditTexts[5]?.setText(content[5].toString())
                            // Puts the caret after the single digit in the last box.
                            codeEditTexts[5]?.setSelection(1)
                        }, 100)
                    } else {
                        mBinding.etCode1.setText(content)
                    }
                    return true
                }
                return false
            }
        })
    }

    override fun onRightClick(view: View) {
        super.onRightClick(view)
        ActivityUtils.startActivity(LoginExceptionActivity::class.java)
    }

    /**
     * Scans from the last character to the first and stops at the first non-digit.
     * Character.isDigit also accepts non-ASCII Unicode digits. An empty string returns true, but
     * the paste handler never passes one because it rejects blank content first.
     */
    fun isNumeric(str: String): Boolean {
        // 使用Character.isDigit()方法检查每个字符
        for (i in str.length downTo 1) {
            if (!Character.isDigit(str[i - 1])) {
                return false
            }
        }
        return true
    }

    /**
     * Tries SHOW_IMPLICIT first and falls back to a forced toggle only when showSoftInput returns
     * false.
     */
    private fun showKeyboard(editText: EditText) {
        // 延迟一小段时间后显示键盘，以确保EditText已经获得焦点
        editText.postDelayed({
            val inputMethodManager =
                getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            // 尝试使用showSoftInput()方法显示键盘
            if (!inputMethodManager.showSoftInput(
                    editText,
                    InputMethodManager.SHOW_IMPLICIT
                )
            ) {
                // 如果键盘没有显示，尝试使用toggleSoftInput()方法
                inputMethodManager.toggleSoftInput(
                    InputMethodManager.SHOW_FORCED,
                    InputMethodManager.HIDE_IMPLICIT_ONLY
                )
            }
        }, 100) // 延迟时间可以根据需要调整
    }

    /**
     * Sets phoneNumber, wires the box listeners and starts the first countdown; it sends no
     * request itself. While the timer ticks, the resend button is hidden.
     */
    @SuppressLint("SetTextI18n")
    private fun sendCode(phone: String?) {
        if (phone != null) {
            phoneNumber = phone
        }
        setupCodeEditTextsListeners()
        mBinding.tvPhoneNumber.text = "已发送6位验证码至  $phone"
        //开始倒计时
        CommonUtils.getInstance()
            .countDownTimer(object : CommonUtils.CallBackClass() {
                override fun CountDownTimerTick(time: String) {
                    mBinding.tvResendCode.text = "${time}s后重新发送"
                    mBinding.resendTv.visibility = View.GONE
                }

                override fun CountDownTimerFinish() {
                    mBinding.tvResendCode.text = "收不到短信？"
                    mBinding.resendTv.visibility = View.VISIBLE
                    // The listener is attached only after the first countdown ends. Each click
                    // restarts a countdown that also switches the hint color between its ticking
                    // and finished states.
                    mBinding.resendTv.setOnClickListener {
                        //获取UUID
                        if (phone != null) {
                            // The uuid result comes back through loginUuidLiveData to the observer
                            // set up in httpSuccess.
                            mViewModel.getUuid(phone)
                        }
                        //开始倒计时
                        CommonUtils.getInstance()
                            .countDownTimer(object : CommonUtils.CallBackClass() {
                                override fun CountDownTimerTick(time: String) {
                                    mBinding.tvResendCode.text = "${time}s后重新发送"
                                    mBinding.tvResendCode.setTextColor(getColor(R.color.color_9))
                                    mBinding.resendTv.visibility = View.GONE
                                }

                                override fun CountDownTimerFinish() {
                                    mBinding.tvResendCode.text = "收不到短信？"
                                    mBinding.tvResendCode.setTextColor(getColor(R.color.select_true))
                                    mBinding.resendTv.visibility = View.VISIBLE
                                }

                            })
                    }
                }
            })
    }

    /**
     * Turning off touch focus, click and long-click on all boxes means the user cannot tap into a
     * box; focus moves only through the code below.
     */
    private fun setupCodeEditTextsListeners() {
        for (i in codeEditTexts.indices) {
            codeEditTexts[i]!!.isFocusableInTouchMode = false
            codeEditTexts[i]!!.isLongClickable = false
            codeEditTexts[i]!!.isClickable = false
            // A box that gains focus while it may not hold it hands focus to the nearest allowed
            // box.
            codeEditTexts[i]!!.onFocusChangeListener =
                View.OnFocusChangeListener { _, hasFocus ->
                    if (hasFocus && !canGetFocus(i)) {
                        // 如果某个编辑框不能获得焦点，就让其他编辑框获取焦点
                        moveFocusToNearestAllowed(i)
                    }
                }
            codeEditTexts[i]!!.addTextChangedListener(object : TextWatcher {
                override fun onTextChanged(
                    s: CharSequence,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    // After one character the box is locked and focus jumps to the first empty box
                    // after it; earlier empty boxes are not searched. If none is left, the
                    // keyboard is hidden. Longer text is cut to its first character, and that
                    // setText re-enters this watcher with length 1. checkAndLogin runs after every
                    // change, including these re-entrant ones.
                    if (s.length == 1) {
                        codeEditTexts[i]!!.isFocusableInTouchMode = false
                        // 输入完成, 获取焦点
                        val nextIndex = findNextEmptyIndex(i)
                        if (nextIndex != -1) {
                            codeEditTexts[nextIndex]!!.isFocusableInTouchMode = true
                            codeEditTexts[nextIndex]!!.requestFocus()
                            // 显示键盘
                            val imm =
                                getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                            // Flag 1 is InputMethodManager.SHOW_IMPLICIT.
                            imm.showSoftInput(codeEditTexts[nextIndex], 1)
                        } else {
                            // 所有输入框都已填写完毕，隐藏键盘
                            val imm =
                                getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                            imm.hideSoftInputFromWindow(codeEditTexts[i]!!.windowToken, 0)
                        }
                    } else if (s.length > 1) {
                        // 只允许一个字符
                        codeEditTexts[i]!!.setText(s.subSequence(0, 1))
                    }
                    // 检查所有输入框是否都有内容
                    checkAndLogin()
                }

                override fun afterTextChanged(s: Editable) { /*none*/ }
                override fun beforeTextChanged(
                    s: CharSequence,
                    start: Int,
                    count: Int,
                    after: Int
                ) { /*none*/ }
            })

            // On key-down of delete in an empty box, the previous box is cleared, refocused and
            // made focusable, and this box is locked; the event is consumed. In box 0 it is
            // consumed with no effect. When the box has text, false lets the EditText delete its
            // own character.
            codeEditTexts[i]!!.setOnKeyListener { _, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN) {
                    // 当前编辑框为空时，删除键作用于前一个编辑框
                    if (codeEditTexts[i]!!.text.isEmpty()) {
                        if (i > 0) {
                            //删除前一个输入框, 并获取焦点
                            codeEditTexts[i - 1]!!.isFocusableInTouchMode = true
                            codeEditTexts[i - 1]!!.requestFocus()
                            codeEditTexts[i - 1]!!.setText("")
                            codeEditTexts[i]!!.isFocusableInTouchMode = false
                        }
                        return@setOnKeyListener true
                    }
                }
                false
            }
        }
    }

    /**
     * Returns the first empty box strictly after currentIndex, or -1 when there is none.
     */
    private fun findNextEmptyIndex(currentIndex: Int): Int {
        for (i in currentIndex + 1 until codeEditTexts.size) {
            if (codeEditTexts[i]!!.text.isEmpty()) {
                return i
            }
        }
        return -1
    }

    /**
     * Example: with boxes "1", "", "", box 1 may take focus because box 0 is filled, but box 2 may
     * not.
     */
    private fun canGetFocus(index: Int): Boolean {
        // 如果是第一个编辑框或者前一个编辑框有内容，或者当前编辑框已经有内容，则允许获取焦点
        return index == 0 ||
                codeEditTexts[index - 1]!!.text.isNotEmpty() ||
                codeEditTexts[index]!!.text.isNotEmpty()
    }

    /**
     * Searches backward first, then forward, and falls back to box 0 when no box qualifies.
     */
    private fun moveFocusToNearestAllowed(currentIndex: Int) {
        // 尝试前一个编辑框
        for (i in currentIndex - 1 downTo 0) {
            if (canGetFocus(i)) {
                codeEditTexts[i]!!.requestFocus()
                return
            }
        }
        // 如果前面的编辑框都不能获得焦点，尝试后一个编辑框
        for (i in currentIndex + 1 until codeEditTexts.size) {
            if (canGetFocus(i)) {
                codeEditTexts[i]!!.requestFocus()
                return
            }
        }
        // 如果所有编辑框都不能获得焦点，让第一个编辑框获得焦点
        codeEditTexts[0]!!.requestFocus()
    }

    /**
     * Because each box is trimmed to one character, a joined length equal to the box count (six)
     * means every box is filled.
     */
    private fun checkAndLogin() {
        val inputString = StringBuilder()
        for (et in codeEditTexts) {
            inputString.append(et?.text.toString())
        }
        if (inputString.length == codeEditTexts.size) {
            // 输入框都填满，进行下一步操作
            showLoading()
            //登录
            mViewModel.loginCode(phone, inputString.toString()) {
                AppHelper.loginFail()
                dismissLoading()
            }.observe(this) {
                // 保存登录相关信息
                AppHelper.loginSuccess()
                // Only fields that are non-null are stored.
                it?.token?.let { it1 -> MyMkv.putToken(it1) }
                it?.userId?.let { it1 -> MyMkv.putUserId(it1) }
                it?.phonenumber?.let { it1 -> MyMkv.putPhoneNumber(it1) }
                ActivityUtils.finishActivity(LoginActivity::class.java)
                dismissLoading()
                ActivityUtils.startActivity(MainActivity::class.java)
                // Resets the app badge and clears all JPush notifications.
                JPushInterface.setBadgeNumber(this@InputCodeActivity, 0)
                JPushInterface.clearAllNotifications(mContext)
                // Broadcasts an EventMessage with code 1 and no payload to EventBus subscribers.
                val data = EventMessage(1, null)
                EventBus.getDefault().post(data)
                // Closes this screen after MainActivity has been started.
                finish()
            }
        }

    }

    /**
     * When the window regains focus while box 0 holds focus, the keyboard is shown again; other
     * boxes are not covered.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)

        // 当窗口获得焦点且第一个EditText已有焦点时，显示键盘
        if (hasFocus && codeEditTexts[0]!!.hasFocus()) {
            codeEditTexts[0]?.let { showKeyboard(it) }
        }
    }
}
