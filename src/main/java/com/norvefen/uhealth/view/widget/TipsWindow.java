/*
 * A popup window filled from dialog_select_device, spanning the full width at the given height.
 * Its back image dismisses it. On API 23 and above, the last three characters of two text lines
 * become links: one opens this app's details page in system settings, the other opens location
 * settings. Below API 23 both lines are hidden.
 */
package com.norvefen.uhealth.view.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.norvefen.uhealth.R;

public class TipsWindow extends PopupWindow {

    private Activity mActivity;

    /**
     * The height is in pixels. The constructor makes the window focusable, but initView switches
     * that off again.
     */
    public TipsWindow(Activity context, int height) {
        super(((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).
                inflate(R.layout.dialog_select_device, null, true), ViewGroup.LayoutParams.MATCH_PARENT, height, true);
        mActivity = context;
        initView();
    }

    private void initView() {

        this.setAnimationStyle(R.style.popupwindow);
        // Overrides the focusable flag passed to the constructor.
        this.setFocusable(false);
        setOutsideTouchable(false);

        ImageView imageView = (ImageView) getContentView().findViewById(R.id.imageview_back);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        TextView textViewSetting1 = (TextView) getContentView().findViewById(R.id.textview_setting1);
        TextView textViewSetting2 = (TextView) getContentView().findViewById(R.id.textview_setting2);
        // Runtime permissions exist only from API 23, so below that the two settings lines are
        // hidden.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            textViewSetting1.setVisibility(View.GONE);
            textViewSetting2.setVisibility(View.GONE);
        } else {
            setTextView(textViewSetting1, new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    // Targets this app's own details page through a package URI built from the
                    // activity's package name.
                    Uri uri = Uri.fromParts("package", mActivity.getPackageName(), null);
                    intent.setData(uri);
                    mActivity.startActivity(intent);
                }

                @Override
                public void updateDrawState(@androidx.annotation.NonNull TextPaint ds) {
                    // Removes the link underline; the link colour comes from the
                    // ForegroundColorSpan added in setTextView.
                    ds.setUnderlineText(false);
                }
            });

            setTextView(textViewSetting2, new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);// 系统定位功能页面
                    // Uses request code 0, so the result comes back through this activity's
                    // onActivityResult.
                    mActivity.startActivityForResult(intent, 0);
                }

                @Override
                public void updateDrawState(@androidx.annotation.NonNull TextPaint ds) {
                    ds.setUnderlineText(false);
                }
            });
        }
    }

    // Makes the last three characters of the text a blue clickable link
    private void setTextView(TextView textView, ClickableSpan clickableSpan) {
        String text = textView.getText().toString();
        SpannableStringBuilder sp = new SpannableStringBuilder(text);
        // The text must have at least three characters. For a 12-character text, the link covers
        // indices 9–12.
        sp.setSpan(clickableSpan, text.length() - 3, text.length(), 0);
        sp.setSpan(new ForegroundColorSpan(mActivity.getResources().getColor(R.color.blue)), text.length() - 3, text.length(), 0);
        // Without LinkMovementMethod, the ClickableSpan would not receive taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(sp);
    }
}
