/*
 * Shows the privacy-agreement string resource as HTML and turns its two bracketed document titles
 * into links that open WebViewActivity with a page address and a title. It also offers buttons to
 * quit or agree. All setup runs in init in this order: inflate the layout, bind the views, build
 * the spannable, then attach it to tvDesc. The caller then uses setClick to react to agreement.
 */
package com.norvefen.uhealth.dialog

import android.content.Context
import android.content.Intent
import android.text.Html
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import com.norvefen.uhealth.R
import com.norvefen.uhealth.databinding.DialogPrivacyAgreementBinding
import com.norvefen.uhealth.ext.onClick
import com.norvefen.uhealth.utils.ActivityUtils
import com.norvefen.uhealth.view.activity.WebViewActivity
import kotlin.system.exitProcess

class PrivacyAgreementDialog {

    class Build(context: Context) : BaseDialog.Builder<Build>(context) {

        val binding: DialogPrivacyAgreementBinding

        init {
            setContentView(R.layout.dialog_privacy_agreement)
            binding = DialogPrivacyAgreementBinding.bind(contentView!!)
            val text = resources.getString(R.string.privacy_agreement)
            // Copying the parsed HTML into a SpannableStringBuilder makes it mutable, so the click
            // spans below can be added to it.
            val spannable = SpannableStringBuilder(
                Html.fromHtml(
                    text,
                    Html.FROM_HTML_MODE_COMPACT or Html.FROM_HTML_MODE_LEGACY
                )
            )
            // Each bracketed title is six characters long including its brackets, which is why
            // each span ends at index + 6. Both titles must appear in the resource, because
            // indexOf returns -1 when a title is absent and setSpan rejects a negative start.
            val startConsent = spannable.toString().indexOf("《隐私政策》")
            val startPrivacyPolicy = spannable.toString().indexOf("《用户协议》")
            // Taps outside the dialog are ignored, so only its buttons can close it.
            setCanceledOnTouchOutside(false)
            spannable.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    val intent = Intent(context, WebViewActivity::class.java)
                    intent.putExtra("url", "https://app.example/privacyAgreement/privacyAgreement.html")
                    intent.putExtra("title", "隐私政策")
                    ActivityUtils.startActivity(intent)
                }
            }, startConsent, startConsent + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            spannable.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    val intent = Intent(context, WebViewActivity::class.java)
                    intent.putExtra("url", "https://app.example/licence/licence.html")
                    intent.putExtra("title", "用户协议")
                    ActivityUtils.startActivity(intent)
                }
            }, startPrivacyPolicy, startPrivacyPolicy + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            binding.tvDesc.text = spannable
            // Without LinkMovementMethod the spans still render, but taps on them reach no
            // handler.
            binding.tvDesc.movementMethod = LinkMovementMethod.getInstance()
            binding.tvExitApp.onClick {
                exitProcess(0)
            }
        }

        /**
         * Runs only the callback, so the dialog stays open unless the callback dismisses it.
         */
        fun setClick(callBack: () -> Unit){
            binding.sllAgreement.onClick { callBack() }
        }

    }

}
