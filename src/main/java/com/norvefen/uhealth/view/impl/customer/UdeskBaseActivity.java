/*
 * Base toolbar activity that passes the new base context through Udesk's LocalManageUtil.setLocal
 * before attaching it, and reports a layout id of 0.
 */
package com.norvefen.uhealth.view.impl.customer;

import android.content.Context;

import com.norvefen.uhealth.view.base.ToolbarActivity;

import udesk.core.LocalManageUtil;

public class UdeskBaseActivity extends ToolbarActivity {

    @Override
    protected void attachBaseContext(Context pNewBase) {
        super.attachBaseContext(LocalManageUtil.setLocal(pNewBase));
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

}
