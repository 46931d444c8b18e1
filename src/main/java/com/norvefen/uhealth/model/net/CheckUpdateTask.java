/*
 * Asks the server for the newest app version and, when CommonUtil.needUpdate accepts it, offers a
 * dialog whose positive button downloads the APK through UpdateController. The request runs on an
 * IO thread and its JSON is handled on the main thread. The Context is held weakly, so toasts and
 * the dialog are skipped once it has been collected. Silent mode suppresses every toast but still
 * shows the dialog.
 */
package com.norvefen.uhealth.model.net;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.global.GlobalContext;
import com.norvefen.uhealth.global.preferencehelper.SettingUtil;
import com.norvefen.uhealth.global.utils.CommonUtil;

import in.srain.cube.update.UpdateController;

import java.lang.ref.WeakReference;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

/**
 * 从服务端检查版本更新
 *
 *
 */
public class CheckUpdateTask implements DialogInterface.OnClickListener {

	/**
	 * Set before subscribing and cleared in onCompleted or onError. While it is true, checkUpdate
	 * returns at once, so overlapping checks are dropped.
	 */
	private boolean checking = false;
	private WeakReference<Context> contextRef;
	private ServiceAPI serviceApi;
	private UpdateController updateController;
	private String apkUrl;
	private boolean silent = false;

	/**
	 * 从服务端检查版本更新
	 * @param context
	 * @param silent 是否以静默检查的方式进行，设置为true则不会在未检测到更新时给出提示信息
	 */
	public CheckUpdateTask(Context context, boolean silent) {
		contextRef = new WeakReference<>(context);
		this.silent = silent;
		updateController = UpdateController.getInstance();
		updateController.init(context, R.drawable.ic_launcher);
		serviceApi = new ServiceAPI();
		// Fixed at construction from the host current at that moment, so a later change of host
		// does not alter this task's download address.
		apkUrl = GlobalContext.getHost() + "/download/Uhealth.apk";
	}

	public void checkUpdate() {
		if (checking) {
			return;
		}
		checking = true;
		serviceApi.hasUpdate()
				.subscribeOn(Schedulers.io()) // 指定的是它之上的操作，就是Schedulers.io()往上半部分
				.observeOn(AndroidSchedulers.mainThread()) // 指定的是它之下的操作，就是AndroidSchedulers.mainThread()往下半部分
				.doOnSubscribe(new Action0() {
					@Override
					public void call() {
						// Runs as the subscription starts, before any reply arrives, so the
						// checking toast comes before the result toasts.
						if (!silent) {
							showToast(R.string.checking_updates);
						}
					}
				})
				.subscribe(new Observer<JSONObject>() {
					@Override
					public void onNext(JSONObject json) {
						String result = json.getString("result");
						// Only a result of "1" is acted on. Any other value shows neither a toast
						// nor the dialog, and checking is still reset by onCompleted.
						if ("1".equals(result)) {
							String version = json.getString("version");
							if (CommonUtil.needUpdate(version)) {
								SettingUtil.setNewVersion(version);
								showUpdateDialog();
							} else if (!silent) {
								showToast(R.string.uptodate);
							}
						}
					}

					@Override
					public void onCompleted() {
						checking = false;
					}
					@Override
					public void onError(Throwable e) {
						checking = false;
						if (!silent) {
							showToast(R.string.check_failed);
						}
					}
				});
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int which) {
		// Registered only on the positive button; the negative button has no listener and just
		// closes the dialog.
		startDownload();
		dialogInterface.dismiss();
	}

	private void startDownload() {
		updateController.beginDownLoad(apkUrl);
	}

	private void showToast(int resId) {
		Context context = contextRef.get();
		if (context != null) {
			Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
		}

	}
	private void showUpdateDialog() {
		Context context = contextRef.get();
		if (context != null) {
			AlertDialog.Builder dialog = new AlertDialog.Builder(context);
			dialog.setTitle(R.string.tip);
			dialog.setMessage(R.string.new_version_available);
			dialog.setPositiveButton(R.string.update_now, this);
			dialog.setNegativeButton(R.string.update_next_time, null);
			dialog.show();
		}
	}

}
