/*
 * Opens the GuBgAdd entry screen as this subclass; only getDataType differs, returning 17 in place
 * of whatever the parent returns.
 */
package com.norvefen.uhealth.view.impl.data.gh;

import android.content.Context;
import android.content.Intent;

import com.norvefen.uhealth.view.impl.data.gu.GuBgAdd;

/**
 * 血糖血红蛋白仪（GH）手动添加血糖：同 GuBgAdd，记录的数据类型为 GH 血糖（17）。
 */
public class GhBgAdd extends GuBgAdd {

    public static void start(Context context) {
        context.startActivity(new Intent(context, GhBgAdd.class));
    }

    @Override
    protected int getDataType() {
        return 17;
    }
}
