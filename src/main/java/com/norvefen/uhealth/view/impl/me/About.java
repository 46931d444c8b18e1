/*
 * Builds the about screen in code: a vertical layout holds the toolbar layout and one centered
 * text with the app name and CommonUtil.getVersion.
 */
package com.norvefen.uhealth.view.impl.me;

import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvefen.uhealth.R;
import com.norvefen.uhealth.global.utils.CommonUtil;
import com.norvefen.uhealth.view.base.ToolbarActivity;

/**
 * 关于：应用名称与版本号
 */
public class About extends ToolbarActivity {

    @Override
    protected void initActivityView() {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        // Inflated with attachToRoot true, so the toolbar becomes the first child, above the text.
        getLayoutInflater().inflate(R.layout.toolbar, root, true);
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        // The top padding is in pixels, not dp.
        text.setPadding(0, 96, 0, 0);
        text.setText(getString(R.string.app_name) + "\n版本 " + CommonUtil.getVersion());
        root.addView(text, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(root);
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected String getTitleText() {
        return "关于";
    }
}
