/*
 * Asks the device web service whether a terminal serial number exists and is bound, then reports
 * the answer through the current activity. runTask sends the serial with the account id and access
 * token. The callback parses the reply text into a JSONObject in onSuccess, and onSuccessOnUI
 * either picks a message or hands the product details to OnCheckSuccess. Every outcome needs
 * GlobalContext's current activity to be a live AppBaseActivity; otherwise nothing is shown and
 * the listener is not called.
 */
package com.norvefen.uhealth.model.net.task;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.briveto.commons.utils.ResourceUtil;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.global.GlobalContext;
import com.norvefen.uhealth.global.UserContext;
import com.norvefen.uhealth.model.net.NetworkStatus;
import com.norvefen.uhealth.model.net.ResultCallback;
import com.norvefen.uhealth.model.net.WebServiceParameter;
import com.norvefen.uhealth.model.net.WebServiceTask;
import com.norvefen.uhealth.model.net.responsebean.ResponseConstant;
import com.norvefen.uhealth.view.base.AppBaseActivity;

import java.util.HashMap;
import java.util.Map;

public class CheckBindingTask extends WebServiceTask {

    /**
     * Receives the PRODUCT_UID, PRODUCT_TYPE_CODE and BINDING_STATUS2 values of a serial that
     * exists and whose BINDING_STATUS is not 3.
     */
    public interface OnCheckSuccess {
        void onSuccess(String uid, String typeCode, String flag);
    }

    public CheckBindingTask(OnCheckSuccess onCheckSuccess) {
        super(new ResultCallback() {
            @Override
            public void onFail(final NetworkStatus status) {
                final Activity activity = GlobalContext.getInstance().getActivity();
                if (activity != null && !activity.isFinishing() && activity instanceof AppBaseActivity) {
                    final AppBaseActivity activity1 = (AppBaseActivity) activity;
                    // showMessage is posted with runOnUiThread, so the failure path can update the
                    // view from whichever thread onFail is called on.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The NetworkStatus value's toString text is used as the name of the
                            // string resource to show.
                            activity1.showMessage(ResourceUtil.getStringId(status.toString()));
                        }
                    });
                }
            }

            @Override
            public void onSuccessOnUI(Object data) {
                JSONObject object = (JSONObject) data;
                Activity activity = null;
                AppBaseActivity activity1 = null;
                String result = object.getString(ResponseConstant.RESULT);
                if ((activity = GlobalContext.getInstance().getActivity()) != null && !activity.isFinishing() && activity instanceof AppBaseActivity) {
                    activity1 = (AppBaseActivity) activity;
                    // The checks run in order: result code, then EXIST_STATUS, then
                    // BINDING_STATUS. For example, result 1 with EXIST_STATUS 1 and BINDING_STATUS
                    // 2 reaches the listener, while BINDING_STATUS 3 only shows the already-bonded
                    // tip.
                    if (ResponseConstant.SUCCESS.equals(result)) {
                        String existStatus = object.getString("EXIST_STATUS");
                        String bindingStatus = object.getString("BINDING_STATUS");
                        if (ResponseConstant.SUCCESS.equals(existStatus)) {
                            if ("3".equals(bindingStatus)) {
                                activity1.showMessage(R.string.tip_sn_already_bonded);
                            } else {
                                if (onCheckSuccess != null) {
                                    String uid = object.getString("PRODUCT_UID");
                                    String typeCode = object.getString("PRODUCT_TYPE_CODE");
                                    String flag = object.getString("BINDING_STATUS2");
                                    onCheckSuccess.onSuccess(uid, typeCode, flag);
                                }
                            }
                        } else {
                            activity1.showMessage(R.string.tip_sn_not_exist);
                        }
                    } else {
                        // Any other result becomes a resource name, so a result of 111 looks up
                        // ERR_CODE_111.
                        activity1.showMessage(ResourceUtil.getStringId("ERR_CODE_" + result));
                    }
                }
            }

            // Returns the parsed reply, which onSuccessOnUI casts back to JSONObject.
            @Override
            public JSONObject onSuccess(Object... params) throws JSONException {
                String result = (String) params[0];
                return JSON.parseObject(result);
            }
        });
    }

    /**
     * sn is sent as terminalSN. The UID and accessToken are read from UserContext and
     * GlobalContext at the moment of the call.
     */
    public void runTask(String sn) {
        Map<String, String> parameters = new HashMap<>();
        parameters.put("terminalSN", sn);
        parameters.put("UID", UserContext.getAccountId());
        parameters.put("accessToken", GlobalContext.getInstance().getAccessToken());
        execute(new WebServiceParameter("Webservice/DeviceService.asmx?wsdl", "CheckDeviceBindingStatus", parameters));
    }
}
