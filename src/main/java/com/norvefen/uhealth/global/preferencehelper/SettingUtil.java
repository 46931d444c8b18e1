/*
 * Reads and writes app-wide flags, tokens, the recent login and per-user measurement markers as
 * shared preferences through PreferenceHelper, with every call using the application context from
 * the GlobalContext singleton. Each getter passes its own default, so a missing key returns that
 * default rather than failing. The per-user entries are stored under a fixed prefix followed by an
 * id, which gives each user a separate key. recordAtStart reads the first-start flag and also
 * clears it.
 */
package com.norvefen.uhealth.global.preferencehelper;

import com.norvefen.uhealth.network.HostSettings;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.briveto.commons.utils.PreferenceHelper;
import com.norvefen.uhealth.global.GlobalContext;
import com.norvefen.uhealth.global.utils.CommonUtil;

public class SettingUtil {
	/**
	 * Defaults to true when absent, and only recordAtStart writes it (false), which makes the flag
	 * a one-shot marker.
	 */
	private static final String FIRST = "firststart";
	private static final String BLE_AVAILABLE = "ble_available"; // 是否支持蓝牙4.0
	private static final String SIGNED = "signed";
	private static final String MEASURED = "measured";
	private static final String WEB_SERVER = "webserver";
	private static final String SERVER_VERSION = "server_version";
	private static final String RECENT_ID = "recent_id"; // 最后一次登录的用户ID
	private static final String ACCESS_TOKEN = "access_token";
	private static final String ENCRYPT_TOKEN = "encrypt_token";
	/**
	 * Prefixes completed with an id: for uid "u1" the measure id lives under "last_u1" and the
	 * audio measurement JSON under "last_obj_u1".
	 */
	private static final String LAST = "last_";
	private static final String LAST_OBJ = "last_obj_";
	private static final String UNREAD = "unread";

	/**
	 * Only static members are used, so the class is never instantiated.
	 */
	private SettingUtil() {
	}

	/**
	 * Resolved on every call instead of being cached, so each read or write uses whatever context
	 * GlobalContext returns at that moment.
	 */
	private static Context getAppContext() {
		return GlobalContext.getInstance().getApplicationContext();
	}

	public static boolean connectedBefore() {
		return PreferenceHelper.getSharedPreferences(getAppContext(), MEASURED, false);
	}

	public static String getAccessToken() {
		return PreferenceHelper.getSharedPreferences(getAppContext(), ACCESS_TOKEN, "");
	}

	public static String getEncryptToken() {
		return PreferenceHelper.getSharedPreferences(getAppContext(), ENCRYPT_TOKEN, "");
	}

	/**
	 * An absent or empty entry yields a new object with seq and val both -1, so callers compare
	 * against -1 instead of handling null. Otherwise the JSON written by setLastAudioMeasureParam
	 * is parsed. That setter takes pid and this getter takes uid, and both are appended to
	 * LAST_OBJ, so the two must be the same value for a read to find the write.
	 */
	public static JSONObject getLastAudioGluMeasureObj(String uid) {
		String lastObj = PreferenceHelper.getSharedPreferences(getAppContext(),
				LAST_OBJ + uid, "");
		if (TextUtils.isEmpty(lastObj)) {
			JSONObject obj = new JSONObject();
			obj.put("seq", -1);
			obj.put("val", -1);
			return obj;
		}
		return JSON.parseObject(lastObj);
	}

	public static String getLastMeasureId(String uid) {
		return PreferenceHelper.getSharedPreferences(getAppContext(), LAST + uid, "");
	}

	public static String getRecentLogin() {
		return PreferenceHelper.getSharedPreferences(getAppContext(), RECENT_ID, "");
	}

	/**
	 * Falls back to CommonUtil.getVersion() until setNewVersion has stored a value under
	 * server_version.
	 */
	public static String getServerVersion() {
		return PreferenceHelper.getSharedPreferences(getAppContext(), SERVER_VERSION,
				CommonUtil.getVersion());
	}

	public static int getUnread() {
		return PreferenceHelper.getSharedPreferences(getAppContext(), UNREAD, 0);
	}

	public static String getWebServerIp() {
		// The default comes from HostSettings' soap_host entry, with its own fallback address for
		// when that entry is absent.
		return PreferenceHelper.getSharedPreferences(getAppContext(), WEB_SERVER, HostSettings.get("soap_host", "server.example/app"));
	}

	public static boolean isBleSupported() {

		// Defaults to true, so BLE counts as supported until setBleAvailable(false) has been
		// stored.
		return PreferenceHelper.getSharedPreferences(getAppContext(), BLE_AVAILABLE, true);
	}

	public static boolean isLicenceSigned() {
		return PreferenceHelper.getSharedPreferences(getAppContext(), SIGNED, false);
	}

	/**
	 * The first call sees the default true, stores false and returns true. Every later call reads
	 * false and returns false.
	 */
	public static boolean recordAtStart() {

		if (PreferenceHelper.getSharedPreferences(getAppContext(), FIRST, true)) {
			PreferenceHelper.setEditor(getAppContext(), FIRST, false);
			return true;
		}
		return false;
	}

	public static void setAccessToken(String token) {
		PreferenceHelper.setEditor(getAppContext(), ACCESS_TOKEN, token);
	}

	public static void setBleAvailable(boolean bSupported) {
		PreferenceHelper.setEditor(getAppContext(), BLE_AVAILABLE, bSupported);
	}

	public static void setConnectedBefore(boolean connected) {
		PreferenceHelper.setEditor(getAppContext(), MEASURED, connected);
	}

	public static void setEncryptToken(String token) {
		PreferenceHelper.setEditor(getAppContext(), ENCRYPT_TOKEN, token);
	}

	/**
	 * For seq 3 and value 5.6, the string {"seq":3,"val":5.6} is stored under "last_obj_" plus
	 * pid.
	 */
	public static void setLastAudioMeasureParam(String pid, int seq, float value) {
		JSONObject obj = new JSONObject();
		obj.put("seq", seq);
		obj.put("val", value);
		PreferenceHelper.setEditor(getAppContext(), LAST_OBJ + pid, obj.toString());
	}

	/**
	 * Read back by getLastMeasureId with the same id appended to LAST.
	 */
	public static void setLastMeasureId(String pid, String id) {
		PreferenceHelper.setEditor(getAppContext(), LAST + pid, id);
	}

	/**
	 * 设置最新服务器版本
	 */
	public static void setNewVersion(String version) {
		PreferenceHelper.setEditor(getAppContext(), SERVER_VERSION, version);
	}

	public static void setRecentLogin(String recent) {
		PreferenceHelper.setEditor(getAppContext(), RECENT_ID, recent);
	}

	/**
	 * getUnread returns 0 until a count has been stored here.
	 */
	public static void setUnread(int unread) {
		PreferenceHelper.setEditor(getAppContext(), UNREAD, unread);
	}

	// 标记已签署
	public static void signLicence() {
		PreferenceHelper.setEditor(getAppContext(), SIGNED, true);
	}
}
