/*
 * Receives WeChat SDK callbacks and relays the outcome of each response as a broadcast whose
 * action is this activity's full class name. The IWXAPI created in onCreate parses the launching
 * intent and any later intent, then calls onReq or onResp. A request only closes the activity. A
 * response is mapped to one of the four ENTRY_RESULT codes in the "result" extra, broadcast, and
 * the activity then finishes.
 */
package com.norvefen.uhealth.wxapi;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import okhttp3.OkHttpClient;

/**
 * 微信交互
 */
public class WXEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {
    private static final String TAG = "WXEntryActivity";
    /**
     * Values carried in the "result" int extra, which receivers compare against these constants.
     */
    public static final int ENTRY_RESULT_SUCCESS = 1;
    public static final int ENTRY_RESULT_REFUSE = 2;
    public static final int ENTRY_RESULT_CANCEL = 3;
    public static final int ENTRY_RESULT_OTHER = 4;
    private IWXAPI api;

    private OkHttpClient client = new OkHttpClient();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest intent before the SDK parses it.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Receivers must register for this exact action string to get the result.
        Intent intent = new Intent("com.norvefen.uhealth.wxapi.WXEntryActivity");
        // Every branch broadcasts its result and closes the activity.
        if ( baseResp.errCode == BaseResp.ErrCode.ERR_OK ) {
            // Every successful response type ends in the same success result, because no case in
            // the switch changes it.
            switch ( baseResp.getType() ) {
                case ConstantsAPI.COMMAND_SENDAUTH:
                    break;
                case ConstantsAPI.COMMAND_PAY_BY_WX:
                    break;
                case ConstantsAPI.COMMAND_LAUNCH_BY_WX:
                    break;
            }
            intent.putExtra("result", ENTRY_RESULT_SUCCESS);
            sendWXBroadcast(intent);
        } else if ( baseResp.errCode == BaseResp.ErrCode.ERR_AUTH_DENIED ) {
            intent.putExtra("result", ENTRY_RESULT_REFUSE);
            sendWXBroadcast(intent);
        } else if ( baseResp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL ) {
            intent.putExtra("result", ENTRY_RESULT_CANCEL);
            sendWXBroadcast(intent);
        } else {
            // For any other error code, the raw errCode is also sent as an int in the "message"
            // extra.
            intent.putExtra("result", ENTRY_RESULT_OTHER);
            intent.putExtra("message", baseResp.errCode);
            sendWXBroadcast(intent);
        }
    }
    private void sendWXBroadcast(Intent intent) {
        // sendBroadcast returns without waiting for receivers, so finish runs right after the
        // result is queued.
        sendBroadcast(intent);
        finish();
    }
}
