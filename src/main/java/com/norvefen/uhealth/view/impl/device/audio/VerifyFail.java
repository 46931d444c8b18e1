/*
 * Shows the failed-verification layout under the same title as the verification screen, with a
 * translucent status bar. iKnow takes a View so it can act as a click handler, and it simply
 * closes the screen.
 */
package com.norvefen.uhealth.view.impl.device.audio;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.norvefen.uhealth.R;
import com.norvefen.uhealth.view.base.TitleBaseActivity;

public class VerifyFail extends TitleBaseActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, VerifyFail.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.audio_verify_fail;
    }

    @Override
    protected int getTitleId() {
        return R.string.verify_device;
    }

    public void iKnow(View view) {
        finish();
    }

    @Override
    public boolean translucentStatus() {
        return true;
    }
}
