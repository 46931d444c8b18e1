/*
 * Shows the licence agreement as a dialog that cannot be cancelled by back or outside taps, so the
 * user must press agree or exit. Two stretches of the text are tappable and open web pages in
 * UHealthWebViewActivity. Agreeing requests JPush permissions, records the licence through
 * PreferenceSource.signLicence, dismisses the dialog and then calls onAgreeClick. Exit only calls
 * onExitClick and leaves the dialog showing. showDialog creates and shows an instance.
 */
package com.norvefen.uhealth.view.impl.main;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import cn.jpush.android.api.JPushInterface;

import com.norvefen.uhealth.R;
import com.norvefen.uhealth.data.source.local.PreferenceSource;
import com.norvefen.uhealth.view.base.web.UHealthWebViewActivity;

public class AgreementDialog extends DialogFragment {

    private static final String TAG = "AgreementDialog";

    private OnClickListener mOnClickListener;

    /**
     * The listener is held only in this field and may be null; both buttons check for that.
     */
    public AgreementDialog(OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_agreement, container, false);
        setCancelable(false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView content = view.findViewById(R.id.text_content);
        setUnderline(content);
        view.findViewById(R.id.button_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickListener != null) {
                    mOnClickListener.onExitClick();
                }
            }
        });
        view.findViewById(R.id.button_agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The licence is recorded before the dialog closes and before onAgreeClick runs.
                JPushInterface.requestPermission(getActivity());
                PreferenceSource.signLicence();
                dismiss();
                if (mOnClickListener != null) {
                    mOnClickListener.onAgreeClick();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int widthPixels = metrics.widthPixels;
        int heightPixels = metrics.heightPixels;
        Window window = getDialog().getWindow();
        window.setBackgroundDrawableResource(R.drawable.bg_agreement_dialog);
        // The width is 88% of the screen, so 1080 px gives 950 px after truncation. -2 is
        // WRAP_CONTENT for the height.
        window.setLayout((int) (widthPixels * 0.88f), -2);
        window.setGravity(Gravity.CENTER);
    }

    private void setUnderline(TextView content) {
        SpannableString ss = new SpannableString(content.getText());
        ClickableSpan clickableSpan = new NormalClickableSpan() {
            @Override
            public void onClick(View view) {
                // 协议详情页
                UHealthWebViewActivity.start(view.getContext(), "https://health-portal.example/legalnotice.html");
            }
        };
        // The spans cover the fixed character ranges [33, 45) and [46, 57) of the layout's text,
        // so rewording that string or its translations shifts the tappable regions.
        ss.setSpan(clickableSpan, 33, 45, 0);

        ClickableSpan clickableSpan1 = new NormalClickableSpan() {
            @Override
            public void onClick(View view) {
                // 协议详情页
                UHealthWebViewActivity.start(view.getContext(), "https://health-portal.example/Softwarelicense.html");
            }
        };
        ss.setSpan(clickableSpan1, 46, 57, 0);
        content.setText(ss);
        content.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Keeps the link colour but removes the underline for both spans.
     */
    private abstract class NormalClickableSpan extends ClickableSpan {
        @Override
        public void updateDrawState(@androidx.annotation.NonNull TextPaint ds) {
            ds.setColor(ds.linkColor);
            ds.setUnderlineText(false);
        }
    }

    public static void showDialog(FragmentManager manager, OnClickListener onClickListener) {
        AgreementDialog dialog = new AgreementDialog(onClickListener);
        dialog.show(manager, dialog.toString());
    }

    /**
     * Callbacks for the two buttons. onAgreeClick runs after dismiss, while onExitClick runs with
     * the dialog still showing.
     */
    public interface OnClickListener {
        void onExitClick();

        void onAgreeClick();
    }
}
