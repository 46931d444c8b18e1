/*
 * Builds and shows the app's dialogs: yes/no confirmations through the platform and AppCompat
 * builders, and custom-layout dialogs for tips, member-name input, version-update prompts, image
 * messages and permission hints, plus a date picker. The instance methods use the Context and
 * LayoutInflater fixed by the constructor and return dialogs unshown, so the caller decides when
 * to show them. The static methods take a Context on each call and show the dialog themselves. The
 * Bugly update dialog registers a global download listener, which is removed on download
 * completion, on failure, or when the dialog is closed or cancelled.
 */
package com.norvefen.uhealth.global.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.download.DownloadListener;
import com.tencent.bugly.beta.download.DownloadTask;
import com.briveto.commons.utils.ProgressDialogUtil;
import com.norvefen.androidbase.tool.DensityUtil;
import com.norvefen.androidbase.tool.ToastUtil;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.data.model.remote.response.VersionResp;
import com.norvefen.uhealth.view.widget.DatePickerDialog;

import java.util.Date;

public class DialogUtil {

	/**
	 * Set once in the constructor from the same Context and used only by the instance methods.
	 */
	private LayoutInflater mLayoutInflater;

	private Context context;

	/**
	 * The boolean result decides whether the input dialog closes: true dismisses it, false keeps
	 * it open with the typed text.
	 */
	public interface OnOkClickListener {
		boolean onOkClick(String name);
	}

	public DialogUtil(Context c) {
		context = c;
		mLayoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * The dialog is returned unshown. If the listener rejects the name, the dialog stays up with
	 * the text intact. On acceptance, the field is cleared so a reused dialog starts empty.
	 */
	public Dialog getInputMemberDialog(final OnOkClickListener onOkClickListener) {
		View view = mLayoutInflater.inflate(R.layout.dialog_add_member, null);
		final Dialog mDialog = new Dialog(context);
		// Window features must be requested before setContentView, otherwise Android throws, so
		// this order is required.
		mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		mDialog.setContentView(view);
		final EditText mName = view.findViewById(R.id.et_member_name);
		Button btn_Ok = view.findViewById(R.id.btn_ok);
		btn_Ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String name = mName.getText().toString();
				if (onOkClickListener.onOkClick(name)) {
					mDialog.dismiss();
					mName.setText(null);
				}
			}
		});
		return mDialog;
	}

	/**
	 * Returned unshown. The null cancel listener still closes the dialog, because AlertDialog
	 * buttons dismiss on click.
	 */
	public AlertDialog getConfirmDialog(String message, DialogInterface.OnClickListener listener) {
		Builder dialogBuilder = new Builder(context);
		dialogBuilder.setTitle(R.string.tip);
		dialogBuilder.setMessage(message);
		dialogBuilder.setPositiveButton(R.string.ensure, listener);
		dialogBuilder.setNegativeButton(R.string.cancel, null);
		return dialogBuilder.create();
	}

	/**
	 * Resolves the string resource with the stored Context, then delegates to the String overload.
	 */
	public AlertDialog getConfirmDialog(int resId, DialogInterface.OnClickListener listener) {
		return getConfirmDialog(context.getString(resId), listener);
	}

	/**
	 * Single-button AppCompat dialog whose only action is to close itself.
	 */
	public static void showConfirmDialog(Context c, int title, String message) {
		androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(c);
		builder.setTitle(title);
		builder.setMessage(message);
		builder.setPositiveButton(R.string.ensure, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.create().show();
	}

	public static void showConfirmDialog(Context c, String message) {
		androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(c);
		builder.setMessage(message);
		builder.setPositiveButton(R.string.ensure, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.create().show();
	}

	/**
	 * Platform builder with only a positive button. Whatever the listener does, the dialog closes
	 * after the click.
	 */
	public static void showConfirmDialog(Context c, int title, String message, DialogInterface.OnClickListener listener) {
		Builder builder = new Builder(c);
		builder.setTitle(title);
		builder.setMessage(message);
		builder.setPositiveButton(R.string.ensure, listener);
		builder.create().show();
	}

	public static void showConfirmDialog(Context c, int title, String message,
										 DialogInterface.OnClickListener positive, DialogInterface.OnClickListener negative) {
		Builder builder = new Builder(c);
		builder.setTitle(title);
		builder.setMessage(message);
		builder.setPositiveButton(R.string.ensure, positive);
		builder.setNegativeButton(R.string.cancel, negative);
		builder.create().show();
	}

	public static void showOpenBluetoothDialog(Context c, DialogInterface.OnClickListener positive,
											   DialogInterface.OnClickListener negative) {
		Builder dialogBuilder = new Builder(c);
		dialogBuilder.setTitle(R.string.tip);
		dialogBuilder.setMessage(R.string.please_open_bluetooth);
		dialogBuilder.setPositiveButton(R.string.ensure, positive);
		dialogBuilder.setNegativeButton(R.string.cancel, negative);
		dialogBuilder.create().show();
	}

	/**
	 * Cancel only dismisses. Any deletion work belongs to the positive listener.
	 */
	public static void showDeleteDialog(Context c, DialogInterface.OnClickListener l) {
		Builder builder = new Builder(c);
		builder.setTitle(R.string.tip);
		builder.setMessage(R.string.confirm_delete_record);
		builder.setPositiveButton(R.string.ensure, l);
		builder.setNegativeButton(R.string.cancel, (dialog, which) -> dialog.dismiss());
		builder.create().show();
	}

	public static void showTipDialog(Context c, int layoutId, View.OnClickListener ensure) {
		showTipDialog(c, layoutId, null, null, ensure);
	}

	/**
	 * With a non-null ensure, the ensure and cancel views are optional and null-checked. With a
	 * null ensure, the layout must contain textview_i_know, because it is used without a check.
	 */
	public static void showTipDialog(Context c, int layoutId, String title, String message,
									 View.OnClickListener ensure) {
		LayoutInflater inflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		Dialog dialog = new Dialog(c, R.style.WarnDialog);
		
		View v = inflater.inflate(layoutId, null);
		TextView tvTitle = v.findViewById(R.id.textview_title);
		TextView tvMessage = v.findViewById(R.id.textview_message);
		
		// A null or empty title or message keeps whatever text the layout defines.
		if (tvTitle != null && !TextUtils.isEmpty(title)) {
			tvTitle.setText(title);
		}
		if (tvMessage != null && !TextUtils.isEmpty(message)) {
			tvMessage.setText(message);
		}
		
		if (ensure != null) {
			View ensureView = v.findViewById(R.id.textview_ensure);
			if (ensureView != null) {
				ensureView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The callback runs before the dismiss, so it sees the dialog still open.
						if (ensure != null) {
							ensure.onClick(v);
						}
						dialog.dismiss();
					}
				});
			}
			View cancelView = v.findViewById(R.id.textview_cancel);
			if (cancelView != null) {
				cancelView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
			}
		} else {
			View knowView = v.findViewById(R.id.textview_i_know);
			knowView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
		}
		
		// Width is applied here because inflating with a null parent drops the root's layout size
		// attributes.
		dialog.setContentView(v, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		dialog.show();
	}

	/**
	 * 选择对话框
	 *
	 * @param c        上下文
	 * @param listener 选择监听事件
	 */
	public static void showChooseDialog(Activity c, DialogInterface.OnClickListener listener) {
		// The listener's index argument is the position of the tapped entry in the image_source
		// array.
		AlertDialog.Builder builder = new AlertDialog.Builder(c);
		builder.setTitle(R.string.choose_image_source);
		builder.setItems(R.array.image_source, listener);
		builder.create().show();
	}

	/**
	 * 选择时间
	 *
	 * @param c
	 * @param date       初始时间
	 * @param resId      标题ID
	 * @param isPastDate 是否可选择过去的日期
	 * @param listener   事件监听
	 */
	public static void showDatePickerDialog(Context c, Date date, int resId, boolean isPastDate,
											DatePickerDialog.OnDateSetListener listener) {
		// init must come before show so the picker opens at the given date with the past-date rule
		// applied.
		DatePickerDialog dp = new DatePickerDialog(c);
		dp.init(date, isPastDate, listener);
		dp.setTitle(resId);
		dp.setCanceledOnTouchOutside(false);
		dp.show();
	}

	/**
	 * 版本更新dialog
	 */
	public static void showVersionUpDataDialog(Context c) {
		// Both helpers are captured by the download listener and outlive this dialog while a
		// download runs.
		final ProgressDialogUtil progressDialogUtil = new ProgressDialogUtil(c);
		ToastUtil toastUtil = new ToastUtil(c);

		final Dialog dialog = new Dialog(c);
		dialog.setContentView(R.layout.layout_version_updata_window);
		dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

		TextView logTextView = dialog.findViewById(R.id.textview_content);
		TextView versionTextView = dialog.findViewById(R.id.textview_version);
		TextView updateTextView = dialog.findViewById(R.id.textview_ensure);
		ImageView closeImageView = dialog.findViewById(R.id.imageview_close);
		//* 下载进度回调 */
		Beta.registerDownloadListener(new DownloadListener() {
			@Override
			public void onReceive(DownloadTask task) {
				progressDialogUtil.showProgressDialog(R.string.downloading_new_version);
			}

			@Override
			public void onCompleted(DownloadTask task) {
				// The listener stays registered from this dialog's creation until completion,
				// failure, the close button or a cancel.
				progressDialogUtil.dismissProgressDialog();
				Beta.unregisterDownloadListener();
			}

			@Override
			public void onFailed(DownloadTask task, int code, String msg) {
				toastUtil.showToast(R.string.new_version_download_fail);
				progressDialogUtil.dismissProgressDialog();
				Beta.unregisterDownloadListener();
			}
		});
		// Dereferences the upgrade info directly, so call this only when Bugly has an upgrade
		// available, or it throws.
		logTextView.setText(Beta.getUpgradeInfo().newFeature);
		versionTextView.setText(c.getString(R.string.new_version_format, Beta.getUpgradeInfo().versionName));

		updateTextView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The dialog closes before the download starts. The registered listener then
				// drives the progress dialog.
				dialog.dismiss();
				Beta.startDownload();
			}
		});
		closeImageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Closing without updating unregisters the listener, so it does not react to a
				// later download.
				dialog.dismiss();
				Beta.unregisterDownloadListener();
			}
		});
		// Outside touches are disabled, so back-key cancel is the other way out, and it also
		// unregisters.
		dialog.setOnCancelListener(d -> Beta.unregisterDownloadListener());
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}

	/**
	 * 版本更新提示
	 *
	 * @param c
	 * @param versionResp
	 * @param update
	 */
	public static void showVersionUpDataDialog(Context c, VersionResp versionResp, View.OnClickListener update) {
		// Same prompt driven by a server response. The actual update is left to the caller's
		// callback.
		final Dialog dialog = new Dialog(c);
		dialog.setContentView(R.layout.dialog_version_updata);
		dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

		TextView logTextView = dialog.findViewById(R.id.textview_content);
		TextView versionTextView = dialog.findViewById(R.id.textview_version);
		TextView updateTextView = dialog.findViewById(R.id.textview_ensure);
		TextView cancelTextView = dialog.findViewById(R.id.textview_cancel);

		// Joins the notes with line breaks. Leading empty notes vanish: ["", "B", "C"] gives
		// "B\nC", because an empty msg is replaced, not appended to. A null or empty list keeps
		// the layout's text.
		if (versionResp.releaseNotes != null && versionResp.releaseNotes.size() > 0) {
			String msg = "";
			for (String note : versionResp.releaseNotes) {
				if (TextUtils.isEmpty(msg)) {
					msg = note;
				} else {
					msg += ("\n" + note);
				}
			}
			logTextView.setText(msg);
		}
		versionTextView.setText(c.getString(R.string.new_version_format, versionResp.version));

		updateTextView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Dismissed before the callback, so the callback may open another dialog without
				// overlap.
				dialog.dismiss();
				if (update != null) {
					update.onClick(v);
				}
			}
		});
		cancelTextView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}

	/**
	 * 消息图片提示框
	 *
	 * @param c
	 * @param tip1
	 * @param tip2
	 * @param ensure
	 */
	public static void showMessageDialog(Context c, String tip1, String tip2, View.OnClickListener ensure) {
		// The tips are set as given, so null clears the layout's text. With a null ensure, both
		// buttons only close the dialog.
		final Dialog dialog = new Dialog(c);
		dialog.setContentView(R.layout.dialog_message);
		dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

		TextView tip1TextView = dialog.findViewById(R.id.textview_tip1);
		TextView tip2TextView = dialog.findViewById(R.id.textview_tip2);
		TextView ensureTextView = dialog.findViewById(R.id.textview_ensure);
		TextView cancelTextView = dialog.findViewById(R.id.textview_cancel);

		tip1TextView.setText(tip1);
		tip2TextView.setText(tip2);

		ensureTextView.setOnClickListener(v -> {
			dialog.dismiss();
			if (ensure != null) {
				ensure.onClick(v);
			}
		});
		cancelTextView.setOnClickListener(v -> dialog.dismiss());
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}

	/**
	 * 权限提示框
	 *
	 * @param c
	 * @param title
	 * @param content
	 * @return
	 */
	public static Dialog showPermissionTipDialog(Context c, String title, String content) {
		// Shown and also returned so the caller can dismiss it later, for example once a
		// permission request is answered.
		Dialog dialog = new Dialog(c);
		dialog.setContentView(R.layout.dialog_permission_tip);

		TextView titleTextView = dialog.findViewById(R.id.textview_title);
		TextView contentTextView = dialog.findViewById(R.id.textview_content);

		titleTextView.setText(title);
		contentTextView.setText(content);

		// 87.2% of the screen width in pixels, truncated. For example, 1080 px gives 941.76, which
		// becomes 941.
		int w = (int) (DensityUtil.getWidthPixels(c) * 0.872F);

		// Layout size and background are set on the window after setContentView, so they override
		// the content's defaults.
		dialog.getWindow().setLayout(w, ViewGroup.LayoutParams.WRAP_CONTENT);
		dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		// Pins the hint to the top of the screen, leaving room below it for a system permission
		// prompt.
		dialog.getWindow().setGravity(Gravity.TOP);
		dialog.show();

		return dialog;
	}

}
