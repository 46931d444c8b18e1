/*
 * Uploads a bitmap as Base64 text to a user web service method whose name the caller supplies,
 * then reports the outcome to an optional OnUpload listener. onSuccess parses the reply and passes
 * the returned fileName to onResponse only on success. Its Boolean result travels to
 * onSuccessOnUI, which logs it and calls onSuccess(boolean). A network failure only closes the
 * dialog and shows a message, so the listener hears nothing in that case.
 */
package com.norvefen.uhealth.model.net.task;

import android.app.Activity;
import android.graphics.Bitmap;
import android.util.Base64;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.briveto.commons.utils.ResourceUtil;
import com.norvefen.uhealth.global.GlobalContext;
import com.norvefen.uhealth.global.utils.CommonUtil;
import com.norvefen.uhealth.model.net.NetworkStatus;
import com.norvefen.uhealth.model.net.ResultCallback;
import com.norvefen.uhealth.model.net.WebServiceParameter;
import com.norvefen.uhealth.model.net.WebServiceTask;
import com.norvefen.uhealth.model.net.responsebean.ResponseConstant;
import com.norvefen.uhealth.view.base.AppBaseActivity;

import in.srain.cube.util.CLog;

import java.util.HashMap;
import java.util.Map;

public class UploadPhotoTask extends WebServiceTask {
	private static final String TAG = "UploadPhotoTask";
	
	public interface OnUpload{
		void onResponse(String name);
		void onSuccess(boolean success);
	}
	
	public UploadPhotoTask(OnUpload onUpload){
		super(new ResultCallback() {
			@Override
			public void onFail(final NetworkStatus status) {
				Activity activity = null;
				AppBaseActivity activity1 = null;
				if ((activity = GlobalContext.getInstance().getActivity()) != null && !activity.isFinishing() && activity instanceof AppBaseActivity) {
					activity1 = (AppBaseActivity) activity;
					final AppBaseActivity activity2 = activity1;
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							activity2.dismissProgressDialog();
							activity2.showMessage(ResourceUtil.getStringId(status.toString()));
						}
					});
				}
			}

			@Override
			public void onSuccessOnUI(Object data) {
				// Unboxes the Boolean returned by onSuccess; the cast relies on that pairing.
				boolean success = (Boolean) data;
				CLog.d(TAG, "Upload:" + success);
				if (onUpload != null) onUpload.onSuccess(success);
			}

			@Override
			public Boolean onSuccess(Object... params) throws JSONException {
				JSONObject object = JSON.parseObject((String) params[0]);
				boolean success = ResponseConstant.SUCCESS.equals(object.getString(ResponseConstant.RESULT));
				// onResponse runs here, before onSuccess(boolean) is delivered from onSuccessOnUI,
				// so a listener sees the file name first.
				if (success && onUpload != null) onUpload.onResponse(object.getString("fileName"));
				return success;
			}
		});
	}
	
	/**
	 * altName is used as the web method name, the slot that holds Login2 or
	 * CheckDeviceBindingStatus in the other tasks.
	 */
	public void runTask(String altName, String uid, Bitmap photo) {

        byte[] bytes = CommonUtil.bitmapToBytes(photo);
        
        Map<String, String> parameters = new HashMap<String, String>();
        parameters.put("accessToken", GlobalContext.getInstance().getAccessToken());
        parameters.put("UID", uid);
        // Base64.DEFAULT wraps the output with line breaks; the whole byte array is encoded.
        parameters.put("fileBt", Base64.encodeToString(bytes, 0, bytes.length, Base64.DEFAULT));
        execute(new WebServiceParameter("Webservice/UserService.asmx?wsdl", altName, parameters));
    }
}
