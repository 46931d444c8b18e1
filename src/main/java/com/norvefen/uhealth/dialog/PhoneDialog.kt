/*
 * Shows the agreement consent dialog used before phone login. init builds a message with two
 * tappable agreement titles that open WebViewActivity. getResult wires the cancel and confirm
 * buttons, so neither button has a listener until it is called. Callers must chain getResult
 * before showing the dialog for confirm to run their action.
 */
package com.norvefen.uhealth.dialog

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import com.norvefen.uhealth.R
import com.norvefen.uhealth.databinding.LayoutSmmsSecendBinding
import com.norvefen.uhealth.ext.onClick
import com.norvefen.uhealth.ext.visible
import com.norvefen.uhealth.utils.ActivityUtils
import com.norvefen.uhealth.view.activity.WebViewActivity

class PhoneDialog {
    class Build(content: Context) : BaseDialog.Builder<PhoneDialog.Build>(content) {
        val binding: LayoutSmmsSecendBinding


        init {
            this.setContentView(R.layout.layout_smms_secend)
            binding = LayoutSmmsSecendBinding.bind(getContentView()!!)
            binding.shapeFather.visible()

            //平台服务协议链接
            val serviceAgreement = SpannableString("《用户协议》")
            val privacyPolicy = SpannableString("《隐私政策》")

            serviceAgreement.setSpan(
                object :ClickableSpan(){
                    override fun onClick(widget: View) {
                        // Opens the agreement page in the in-app web view, passing its address and
                        // a title as extras.
                        val intent= Intent(content, WebViewActivity::class.java)
                        intent.putExtra("url","https://ai.health-app.example/licence/licence.html")
                        intent.putExtra("title","用户协议")
                        ActivityUtils.startActivity(intent)
                    }

                    // Not calling super skips ClickableSpan's default link color and underline, so
                    // the color comes from the ForegroundColorSpan added below instead.
                    override fun updateDrawState(ds: TextPaint) {
                        ds.isUnderlineText = false
                    }

                },
                0,
                6,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            privacyPolicy.setSpan(
                object :ClickableSpan(){
                    override fun onClick(widget: View) {
                        val intent= Intent(content, WebViewActivity::class.java)
                        intent.putExtra("url","https://ai.health-app.example/privacyAgreement/privacyAgreement.html")
                        intent.putExtra("title","隐私政策")
                        ActivityUtils.startActivity(intent)
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        ds.isUnderlineText = false
                    }
                },
                0,
                6,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )


            serviceAgreement.setSpan(
                ForegroundColorSpan(Color.parseColor("#08CFEB")), 0, 6,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            ) //文本颜色
            privacyPolicy.setSpan(
                ForegroundColorSpan(Color.parseColor("#08CFEB")), 0, 6,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            ) //文本颜色

            // The text is set first and the titles are appended after it, so the order of these
            // calls is the order the reader sees.
            binding.message.text = "为保护您的合法权益，请先阅读并同意以下协议"
            binding.message.append(
                serviceAgreement
            )
            binding.message.append(
                privacyPolicy
            )
            binding.message.append("未注册的手机号将自动完成账户注册")
            //设置TextView显示这些文字，且可以点击
            binding.message.setMovementMethod(LinkMovementMethod.getInstance())
        }

        /**
         * Confirm runs the callback before dismissing, while cancel only dismisses; returns the
         * builder for chaining.
         */
        fun getResult(call:()->Unit):Build{
            binding.tvCansel.onClick {
                this.dismiss()
            }

            binding.tvOk.onClick {
                call()
                this.dismiss()
            }
            return this
        }

    }
}
