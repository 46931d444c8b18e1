/*
 * Handles JPush callbacks for the app. A custom message either toggles the logging service,
 * forwards a device status title over EventBus, or carries an encrypted measurement for the family
 * member whose id is the message title. A measurement is stored, the member's unread count is
 * raised, and a status-bar notification is shown when the member's preferences allow it. Alias
 * failures with two error codes trigger a delayed re-registration, and command results only log
 * the push token.
 */
package com.norvefen.uhealth.receiver;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.briveto.commons.utils.DateUtil;
import com.briveto.commons.utils.ResourceUtil;
import com.norvefen.bluetooth.le.device.oxi.YLogUtil;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.data.model.database.DatabaseService;
import com.norvefen.uhealth.data.model.database.DatabaseServiceImpl;
import com.norvefen.uhealth.data.model.database.entity.BGMeasurement;
import com.norvefen.uhealth.data.model.database.entity.BPMeasurement;
import com.norvefen.uhealth.data.model.database.entity.FamilyMember;
import com.norvefen.uhealth.data.model.database.entity.Preference;
import com.norvefen.uhealth.data.model.ho.RecvHoStatus;
import com.norvefen.uhealth.data.source.local.PreferenceSource;
import com.norvefen.uhealth.global.UserContext;
import com.norvefen.uhealth.global.event.Event;
import com.norvefen.uhealth.global.utils.CommonUtil;
import com.norvefen.uhealth.global.utils.EncryptUtil;
import com.norvefen.uhealth.global.utils.Logger;
import com.norvefen.uhealth.service.LogService;
import com.norvefen.uhealth.view.impl.main.MainActivity;

import in.srain.cube.util.CLog;

import java.util.Date;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class PushReceiver extends JPushMessageReceiver {

	private static final String TAG = PushReceiver.class.getSimpleName();
	/**
	 * Fixed notification id, so each new measurement notification replaces the previous one
	 * instead of stacking.
	 */
	public final static int id = 1000;
	/**
	 * Stored as the device id of every measurement that arrives by push.
	 */
	private static final String GPRS_DEVCE_ID = "server";
	private DatabaseService db = DatabaseServiceImpl.getInstance();

	@Override
	public void onMessage(Context context, CustomMessage customMessage) {
		if (context == null || customMessage == null) {
			return;
		}
		CLog.i(TAG, "Title:" + customMessage.title + " Custom content:" + customMessage.extra);
		// Any extra containing the text "debug" is a control message: its boolean debug field
		// starts or stops LogService, and nothing else is processed. A missing field reads as
		// false and stops the service.
		if (customMessage.extra.contains("debug")) {
			JSONObject extra = JSON.parseObject(customMessage.extra);
			boolean isDebug = extra.getBooleanValue("debug");
			if (isDebug) {
				LogService.startService(context);
			} else {
				LogService.stopService(context);
			}
			return;
		}
		// Titles are matched case-insensitively. Unlike REPORT_PROPERTY there is no return here,
		// so processing goes on to the member lookup with the title as id.
		if(customMessage.title.toLowerCase(Locale.ROOT).contains("OFFLINE".toLowerCase(Locale.ROOT)) ||
				customMessage.title.toLowerCase(Locale.ROOT).contains("ONLINE".toLowerCase(Locale.ROOT))) {
			RecvHoStatus recvHoStatus = new RecvHoStatus();
			recvHoStatus.title = customMessage.title;
			EventBus.getDefault().post(recvHoStatus);
		}

		if(customMessage.title.toLowerCase(Locale.ROOT).contains("REPORT_PROPERTY".toLowerCase(Locale.ROOT))) {
			YLogUtil.i(TAG, "REPORT_PROPERTY : " + customMessage.message);
			RecvHoStatus recvHoStatus = new RecvHoStatus();
			recvHoStatus.title = customMessage.title;
			recvHoStatus.msg = customMessage.message;
			EventBus.getDefault().post(recvHoStatus);
			return;
		}

		// Any other title is taken as a family member id; messages for unknown members are
		// dropped.
		FamilyMember member = db.getFamilyMemberById(customMessage.title);
		if (member != null) {
			Preference sound = db.getPreferenceByKey(member.getUserId(), "sound");
			Preference showNotification = db.getPreferenceByKey(member.getUserId(), "status_bar");
			String extra = customMessage.extra;
			if (!TextUtils.isEmpty(extra)) {
				// The extra is a JSON object whose data field holds a DES-encrypted JSON array;
				// only the array's first entry is used.
				String data = JSON.parseObject(extra).getString("data");
				String decrypted = EncryptUtil.decryptDES(data);
				JSONArray jsonArray = JSON.parseArray(decrypted);
				if (jsonArray.size() > 0) {
					JSONObject jo = jsonArray.getJSONObject(0);
					String dataType = jo.getString("data_type");
					// Type "000" is saved as blood pressure and "001" as blood glucose, each
					// followed by the same refresh event. Other types save nothing but still reach
					// saveUnread and the notification.
					if ("000".equals(dataType)) {
						saveBPMeasurement(jo);
						EventBus.getDefault().post(Event.getEvent(8));
					}
					if ("001".equals(dataType)) {
						saveBGMeasurement(jo);
						EventBus.getDefault().post(Event.getEvent(8));
					}
					saveUnread(member, dataType);
					// The status_bar preference decides whether a notification appears and the
					// sound preference decides whether it plays a sound; the measure time is shown
					// as month-day hour:minute.
					if (showNotification.getBoolean()) {
						Date date = DateUtil.parseStringToYMDHMS(jo.getString("measure_time"));
						showNotification(context, sound.getBoolean(), member,
								DateUtil.formatCustomDate(date, "MM-dd HH:mm"), dataType);
					}
				}
			}
		}
	}

	@Override
	public void onAliasOperatorResult(Context context, JPushMessage message) {
		Logger.e(TAG, "onAliasOperatorResult: " + message);
		// For these two codes the alias is deleted, then set again five seconds later on the main
		// thread with the account id minus hyphens; for example, "ab-12-cd" becomes "ab12cd".
		if (message.getErrorCode() == 6027 ||
			message.getErrorCode() == 6002) {
			String userId = UserContext.getAccountId().replaceAll("-", "");
			YLogUtil.i(JPushInterface.class.getSimpleName(), "registerPush again : " + userId);
			JPushInterface.deleteAlias(context, 0);
			new Handler(Looper.getMainLooper()).postDelayed(() -> JPushInterface.setAlias(context, 0, userId), 5000);
		}
	}

	@Override
	public void onCommandResult(Context context, CmdMessage cmdMessage) {
		Logger.e(TAG, "[onCommandResult] " + cmdMessage);

		if (null != cmdMessage) {
			// Command 10000 carries the push token and a platform number. The number is mapped to
			// a label only for the log line, with "unkown" for any unlisted number.
			if (cmdMessage.cmd == 10000 && null != cmdMessage.extra) {
				String token = cmdMessage.extra.getString("token");
				int platform = cmdMessage.extra.getInt("platform");
				String pName = "";
				switch (platform) {
					case 4:
						pName = "OPPO";
						break;
					case 1:
						pName = "小米";
						break;
					case 2:
						pName = "华为";
						break;
					case 3:
						pName = "魅族";
						break;
					case 5:
						pName = "VIVO";
						break;
					case 8:
						pName = "FCM";
						break;
					case 6:
						pName = "ASUS";
						break;
					default:
						pName = "unkown";
				}
				Logger.i(TAG, "获取到 " + pName + " 的token:" + token);
			}
		}
	}

	private void showNotification(Context context, boolean sound, FamilyMember member,
			String date, String dataType) {
		Intent activityIntent = new Intent(context, MainActivity.class);
		activityIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activityIntent.putExtra("sync", true);
		// Request code 0 with FLAG_UPDATE_CURRENT makes every notification share one
		// PendingIntent, which is updated in place.
		PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, activityIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

		// The stored unread counter rises by one for each notification shown and appears as a
		// badge number once it passes 1; nothing here resets it.
		int unread = PreferenceSource.getUnread() + 1;
		PreferenceSource.setUnread(unread);
		String name = member != null ? member.getNickName() : context.getString(R.string.default_member_name);
		// The measurement type name comes from the string resource named measure_ plus the data
		// type, for example measure_000.
		String type = ResourceUtil.getString("measure_"+dataType);
		String content = context.getString(R.string.notification_content, name, date, type);

		NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// Notification channels exist from Android O; channel "1" is created at low importance
		// before the builder refers to it.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			NotificationChannel channel = new NotificationChannel("1", "default", NotificationManager.IMPORTANCE_LOW);
			nm.createNotificationChannel(channel);
		}
		NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "1");
		builder.setContentTitle(context.getString(R.string.new_measurement));
		builder.setContentText(content);
		builder.setSmallIcon(R.drawable.ic_launcher);
		builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher));
		builder.setContentIntent(pendingIntent);
		builder.setTicker(content);
		builder.setWhen(System.currentTimeMillis());
		if (unread > 1) builder.setNumber(unread);

		Notification notification = builder.build();
		// Auto-cancel removes the notification once it is tapped. Vibration and lights are always
		// requested, and sound only when the member's preference is on.
		notification.flags = Notification.FLAG_AUTO_CANCEL;
		notification.defaults |= Notification.DEFAULT_VIBRATE;
		notification.defaults |= Notification.DEFAULT_LIGHTS;
		if (sound) {
			notification.defaults |= Notification.DEFAULT_SOUND;
		}
		nm.notify(id, notification);
	}

	/**
	 * Builds a glucose record from the decrypted entry. The value comes from level and the meal
	 * point from take_food2, and the stored level is computed from both by
	 * CommonUtil.getGlucoseLevel. Returns what the database save returns.
	 */
	private boolean saveBGMeasurement(JSONObject jo) {
		BGMeasurement entity = new BGMeasurement(jo.getString("uid"));
		entity.setDeviceId(GPRS_DEVCE_ID);
		entity.setMemberId(jo.getString("member_uid"));
		entity.setDataSource(jo.getString("data_from"));
		entity.setDeviceSN(jo.getString("terminal_sn"));
		entity.setDeviceMac(jo.getString("terminal_mac"));
		entity.setClientIP(jo.getString("client_ip"));
		entity.setMeasurePoint(jo.getInteger("take_food2"));
		entity.setValue(jo.getFloatValue("level"));

		Date date = DateUtil.parseStringToYMDHMS(jo.getString("measure_time"));
		entity.setMeasureTime(date);
		entity.setLevel(CommonUtil.getGlucoseLevel(entity.getValue(), jo.getInteger("take_food2")));
		entity.setCoinAdd(jo.getInteger("coin"));
		return db.saveBGMeasurement(entity);
	}
	
	/**
	 * Builds a blood-pressure record from the decrypted entry, reading the pulse from the key
	 * pluse_rate, and computes its level from the systolic and diastolic values. Returns what the
	 * database save returns.
	 */
	private boolean saveBPMeasurement(JSONObject jo) {
		BPMeasurement entity = new BPMeasurement(jo.getString("uid"));
		entity.setDeviceId(GPRS_DEVCE_ID);
		entity.setMemberId(jo.getString("member_uid"));
		entity.setDataSource(jo.getString("data_from"));
		entity.setDeviceSN(jo.getString("terminal_sn"));
		entity.setDeviceMac(jo.getString("terminal_mac"));
		entity.setClientIP(jo.getString("client_ip"));
		entity.setSbp(jo.getIntValue("sbp"));
		entity.setDbp(jo.getIntValue("dbp"));
		entity.setPulseRate(jo.getIntValue("pluse_rate"));
		Date date = DateUtil.parseStringToYMDHMS(jo.getString("measure_time"));
		entity.setMeasureTime(date);
		entity.setLevel(CommonUtil.getPressureLevel(entity.getSbp(), entity.getDbp()));
		entity.setCoinAdd(jo.getInteger("coin"));
		return db.saveBpMeasurement(entity);
	}

	/**
	 * Raises the member's unread blood-pressure or glucose count, saves the member, and posts an
	 * event with what 25 or 32 and the member id. For any other type nothing is counted, but an
	 * event is still posted with what left unset by this method.
	 */
	private void saveUnread(FamilyMember member, String dataType) {
		Event event = new Event();
		if ("000".equals(dataType)) {
			member.setUnreadBp(member.getUnreadBp() + 1);
			db.saveFamilyMember(member);
			event.what = 25;
		}
		if ("001".equals(dataType)) {
			member.setUnreadBg(member.getUnreadBg() + 1);
			db.saveFamilyMember(member);
			event.what = 32;
		}
		event.obj = member.getId();
		EventBus.getDefault().post(event);
	}
}
