/*
 * Handles WeChat SDK callbacks for payments. For a pay response it shows a toast describing the
 * outcome and posts an EventBus message carrying the error code. Requests are ignored, and
 * responses of any other type only close the activity. The IWXAPI parses both the starting intent
 * and later ones delivered through onNewIntent.
 */
package com.norvefen.uhealth.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.norvefen.androidbase.tool.ToastUtil;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.global.utils.Logger;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信交互
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler{

	private static final String TAG = "WXPayEntryActivity";
	
    private IWXAPI api;

    private ToastUtil toastUtil;

	@Override
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        toastUtil = new ToastUtil(this);
    	api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
    	api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
        api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		Logger.i(TAG, "onPayFinish, errCode = " + resp.errCode);
		
		if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
			// Zero is the success code. The other branches show the SDK's errStr and fall back to
			// a local string only when errStr is null or empty.
			if(resp.errCode == 0){
                toastUtil.showToast(R.string.pay_finished);
            }else if ( resp.errCode == BaseResp.ErrCode.ERR_AUTH_DENIED ) {
                toastUtil.showToast(TextUtils.isEmpty(resp.errStr) ?
                                getString(R.string.ERR_AUTH_DENIED) : resp.errStr
                        );
            } else if ( resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL ) {
                toastUtil.showToast(TextUtils.isEmpty(resp.errStr) ?
                                getString(R.string.ERR_USER_CANCEL) : resp.errStr
                        );
            } else {
                // The fallback text is formatted with the numeric errCode.
                toastUtil.showToast(TextUtils.isEmpty(resp.errStr) ?
                                getString(R.string.ERR_OTHER,resp.errCode) : resp.errStr
                        );
            }
			// Subscribers recognise this message by what 210 and read the outcome from arg1, for
			// example 0 after a finished payment or ERR_USER_CANCEL after a cancel.
			Message msg = Message.obtain();
			msg.what = 210;
			msg.arg1 = resp.errCode;
			EventBus.getDefault().post(msg); // the web store (Health) waits for this result
		}
		
		// finish runs for every response type, so the activity closes after each callback.
		finish();
	}
}
