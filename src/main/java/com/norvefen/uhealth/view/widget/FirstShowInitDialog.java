/*
 * Shows a dialog that cannot be cancelled and has no title, with an agreement notice and two
 * buttons. Each button runs the caller's listener for that choice, if one was given, and then
 * closes the dialog. The notice text is assembled from styled pieces. Two of those pieces are
 * clickable and open a web page in UHealthWebViewActivity.
 */
package com.norvefen.uhealth.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.norvefen.bluetooth.le.device.oxi.YLogUtil;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.view.base.web.UHealthWebViewActivity;

public class FirstShowInitDialog extends Dialog {
    protected View.OnClickListener notAgree;
    protected View.OnClickListener agree;

    /**
     * Either listener may be null; the matching button then only closes the dialog.
     */
    public FirstShowInitDialog(Context context,
                               View.OnClickListener agree,
                               View.OnClickListener notAgree) {
        super(context);
        this.agree = agree;
        this.notAgree = notAgree;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView; Android throws if this call
        // comes after content is set.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(R.color.transparent);
        setContentView(R.layout.dialog_first_dialog);
        // The back key and taps outside do nothing, so the two buttons are the only way to close
        // the dialog.
        setCancelable(false);
        findViewById(R.id.tvNotAgree)
                .setOnClickListener(v -> {
                    YLogUtil.i("click not agree");
                    if (notAgree != null) {
                        notAgree.onClick(v);
                    }
                    // Dismiss runs after the callback, so the callback still sees the dialog as
                    // showing.
                    dismiss();
                });
        findViewById(R.id.tvAgree)
                .setOnClickListener(v -> {
                    YLogUtil.i("click agree");
                    if (agree != null) {
                        agree.onClick(v);
                    }
                    dismiss();
                });

        ((TextView) findViewById(R.id.tvTitle)).setText("欢迎使用示例健康管家！");
        ((TextView) findViewById(R.id.tvTitle)).setGravity(Gravity.START);
        // Must follow setContentView, because setNote looks up tvDesc in the inflated layout.
        setNote();
    }

    /**
     * Builds the description from five appended pieces: plain, link, plain, link, plain. It then
     * makes the highlight colour fully transparent, so a tapped link shows no highlight box. It
     * also sets LinkMovementMethod, without which the ClickableSpans would never get taps.
     */
    private void setNote() {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        SpannableString spannableString1 = new SpannableString("我们非常重视隐私和个人信息保护，为了更好地保护您的权益，同时遵守相关监管要求，请您先认真阅读并理解");

        ForegroundColorSpan normalSpan = new ForegroundColorSpan(Color.parseColor("#333333"));
        // The end index 49 equals this text's length in characters. Editing the text means
        // updating it, because setSpan throws when the end passes the length.
        spannableString1.setSpan(normalSpan, 0, 49, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableStringBuilder.append(spannableString1);

        SpannableString spannableString = new SpannableString("《用户协议》");
        // Tapping this piece opens the first page in the in-app web view, titled with
        // R.string.licence.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                YLogUtil.i("click " + "《用户协议》");
                String url = "https://health.example/Softwarelicense.html";
                UHealthWebViewActivity.start(getContext(), url, getContext().getString(R.string.licence));
            }
        };
        // SPAN_EXCLUSIVE_EXCLUSIVE stops text appended at either edge from inheriting the span, so
        // the following plain piece is not clickable.
        spannableString.setSpan(clickableSpan, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 0xFF in the top byte makes the colour fully opaque.
        ForegroundColorSpan highlightSpan = new ForegroundColorSpan(0xFFFF5050);
        spannableString.setSpan(highlightSpan, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(spannableString);

        SpannableString spannableString2 = new SpannableString("和");
        spannableString2.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, spannableString2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(spannableString2);

        SpannableString spannableString3 = new SpannableString("《隐私政策》");
        // Same pattern as the first link, but opens the second page under the
        // R.string.privacy_term title.
        ClickableSpan clickableSpan3 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                YLogUtil.i("click " + "《隐私政策》");
                String url = "https://health.example/legalnotice.html";
                UHealthWebViewActivity.start(getContext(), url, getContext().getString(R.string.privacy_term));
            }
        };
        spannableString3.setSpan(clickableSpan3, 0, spannableString3.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString3.setSpan(new ForegroundColorSpan(0xFFFF5050), 0, spannableString3.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(spannableString3);

        SpannableString spannableString4 = new SpannableString("的内容，点击同意后开始使用我们的软件及服务。");
        spannableString4.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, spannableString4.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(spannableString4);
        ((TextView) findViewById(R.id.tvDesc)).setHighlightColor(0x00FFFFFF);
        ((TextView) findViewById(R.id.tvDesc)).setMovementMethod(LinkMovementMethod.getInstance());
        ((TextView) findViewById(R.id.tvDesc)).setText(spannableStringBuilder);
    }

}
