/*
 * Reuses FirstShowInitDialog along with the two click listeners passed to the constructor. It
 * changes only the texts: it centers the title and replaces the title, the description and both
 * button labels.
 */
package com.norvefen.uhealth.view.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.norvefen.uhealth.R;

public class ReMakeSureDialog extends FirstShowInitDialog {

    public ReMakeSureDialog(Context context, View.OnClickListener left, View.OnClickListener right) {
        super(context, left, right);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called first, so the lookups below act on whatever the parent's onCreate set up.
        super.onCreate(savedInstanceState);
        ((TextView)findViewById(R.id.tvTitle)).setGravity(Gravity.CENTER);
        ((TextView)findViewById(R.id.tvTitle)).setText("温馨提示");
        ((TextView)findViewById(R.id.tvDesc)).setText("如您仍不同意相关政策内容，很遗憾我们将无法继续为您提供服务。");
        ((TextView)findViewById(R.id.tvNotAgree)).setText("退出应用");
        ((TextView)findViewById(R.id.tvAgree)).setText("同意并继续");
    }
}
