/*
 * Drives a Bluetooth LE pulse oximeter. It finds one notify characteristic and one write
 * characteristic, sends checksummed command frames through the BLE request queue, and decodes the
 * notifications that come back. decodeData routes each frame by its first two bytes to the
 * real-time, offline or sync parsers. Overview frames set the shared group, packet count, start
 * time and send interval, and later data frames are checked and timestamped against these, so an
 * overview must come before its data frames for times and last-packet flags to be right.
 * Missing-packet requests are sent in batches under a generation counter so that a cancel stops
 * further batches. Parsed samples can also be posted as signed JSON to a remote calculator
 * service.
 */
package com.norvefen.bluetooth.le.device.pulse_oxi;

import com.norvefen.uhealth.network.HostSettings;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.norvefen.bluetooth.le.core.YUBleManager;
import com.norvefen.bluetooth.utils.HttpUtil;
import com.norvefen.bluetooth.utils.Utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;

import no.nordicsemi.android.ble.BleManager;
import no.nordicsemi.android.ble.data.Data;
import no.nordicsemi.android.ble.utils.ParserUtils;
import no.nordicsemi.android.support.v18.scanner.ScanRecord;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 血氧仪设备管理：支持获取实时数据（{@link #openRealTimeData()}）及离线/同步数据（{@link #queryOfflineData()}、{@link #syncData()}）。
 */
public class PulseOxiManager extends YUBleManager<PulseOxiCallbacks> {
	/**
	 * At most 120 indices go into one F1D1 or F2D1 command, which gives a frame of 4 + 120*2 = 244
	 * bytes; longer lists are split across several commands.
	 */
	private static final int MAX_MISSING_PACKETS_PER_CMD = 120;
	/**
	 * Fallback send interval in ms, used when an overview carries no interval or a zero one, and
	 * when a requested interval is below 45.
	 */
	private static final int DEFAULT_BLE_SEND_INTERVAL_MS = 50;
	/** 离线/同步数据相邻采样的时间间隔(ms)*/
	private static final int LEGACY_SAMPLE_INTERVAL_MS = 4000;
    private static final String TAG = "PulseOxiManager ";
	/**
	 * Process-wide instance handed out by getInstance and created on the first call.
	 */
	private static PulseOxiManager instance = null;
	/** 读数据服务UUID*/
    private static final UUID READ_SERVICE = UUID.fromString("0000FFE0-0000-1000-8000-00805f9b34fb");
	/** 读数据特征 */
    private static final UUID READ_UUID = UUID.fromString("0000FFE4-0000-1000-8000-00805f9b34fb");
	/** 写数据服务UUID*/
    private static final UUID WRITE_SERVICE = UUID.fromString("0000FFE5-0000-1000-8000-00805f9b34fb");
	/** 写数据特征*/
    private static final UUID WRITE_UUID = UUID.fromString("0000FFE9-0000-1000-8000-00805f9b34fb");
	private BluetoothGattCharacteristic mCharacteristic;
	/**
	 * Notify characteristic (FFE4) whose notifications feed decodeData; it is found during service
	 * discovery and set to null on disconnect or when services are invalidated.
	 */
	private BluetoothGattCharacteristic mDataReadCharacteristic;
	/**
	 * Write characteristic (FFE9) that every command goes through; while it is null, sendCommand
	 * only logs and drops the frame.
	 */
	private BluetoothGattCharacteristic mDataWriteCharacteristic;
	/** 离线数据--组序号*/
	private int mCurGroup;
	/** 离线数据--组内总包数*/
	private int mPackageInGroup;
	/** 离线数据--当前数据的时间戳*/
	private long mTime = 0;
	/** 离线/同步数据--总览帧给出的起始时间戳*/
	private long mStartTime = 0;
	/**
	 * Protocol version taken from byte 3 of the latest F1B1 or F2F1 reply; it is 0 until one
	 * arrives.
	 */
	private int mVersion;
	/**
	 * Interval in ms that the device is asked to leave between packets; each overview frame
	 * replaces it, and it is copied into every parsed sample.
	 */
	private int mSendIntervalMs = DEFAULT_BLE_SEND_INTERVAL_MS;
	/**
	 * Incremented by every missing-packet request and by cancel; a running batch loop compares it
	 * with the generation it started under and stops when they differ.
	 */
	private volatile int mMissingPacketRequestGeneration = 0;
	/**
	 * Generation of the most recently started missing-packet request.
	 */
	private volatile int mActiveMissingPacketGeneration = 0;
	/**
	 * True while a request loop is sending its batches; the loop clears it only if no newer
	 * request or cancel has taken over, and cancel also clears it.
	 */
	private volatile boolean mMissingPacketWriteInProgress = false;
	/**
	 * Set by cancel so that offline data frames arriving late are ignored; getOfflineData or a new
	 * missing-packet request clears it again.
	 */
	private volatile boolean mMissingPacketRepairCancelled = false;
	
	/**
	 * Returns 0 until a package-ID reply has been parsed.
	 */
	public int getProtocolVersion() {
		return mVersion;
	}

	public int getSendIntervalMs() {
		return mSendIntervalMs;
	}

	/**
	 * Values outside 45..200 ms are ignored and the current interval stays, whereas getOfflineData
	 * clamps such values instead.
	 */
	public void setSendIntervalMs(int sendIntervalMs) {
		if (sendIntervalMs >= 45 && sendIntervalMs <= 200) {
			mSendIntervalMs = sendIntervalMs;
		}
	}

	private boolean isProtocolV2() {
		return mVersion >= 2;
	}

	/**
	 * V2 离线数据帧整包长度（字节）。
	 */
	private static final int OFFLINE_V2_FRAME_LENGTH = 125;

	private boolean hasGroupIdInDataFrame(byte[] data) {
		DataFrameLayout layout = resolveDataFrameLayout(data);
		return layout != null && layout.headerSize == 5;
	}

	/**
	 * Works out where the samples of an F1 data frame sit. A 125-byte frame uses the V2 layout:
	 * byte 1 is the group (0..4 accepted; anything larger is logged and rejected), bytes 2-3 are
	 * the big-endian packet index, and samples start at offset 4 with 5 non-sample bytes. Any
	 * other length L where L-4 is a positive multiple of 8 uses the legacy layout: the index is in
	 * bytes 1-2, samples start at offset 3, and the group comes from the last overview, or 0.
	 * Frames under 12 bytes or not starting with F1 give null.
	 */
	private OfflineFrameHeader resolveOfflineFrameHeader(byte[] data) {
		if (data == null || data.length < 12) {
			return null;
		}

		if (data[0] == (byte) 0xF1) {
			if (data.length == OFFLINE_V2_FRAME_LENGTH) {
				int groupId = Utils.unsignedByteToInt(data[1]);
				if (groupId <= 4) {
					int packetGroupId = groupId;
					int packageIndex = getValueFromByte(data[2], data[3]);
					return new OfflineFrameHeader(packetGroupId, packageIndex, 4, 5);
				}
				log(Log.WARN, TAG + " = 离线数据 ==> V2 组号非法 groupId=" + groupId);
				return null;
			}

			// Example: a 124-byte legacy frame leaves 120 bytes, which is 15 samples of 8 bytes.
			int legacyPayloadLength = data.length - 4;
			if (legacyPayloadLength > 0 && legacyPayloadLength % 8 == 0) {
				int packageIndex = getValueFromByte(data[1], data[2]);
				int packetGroupId = mCurGroup >= 0 ? mCurGroup : 0;
				return new OfflineFrameHeader(packetGroupId, packageIndex, 3, 4);
			}
			log(Log.WARN, TAG + " = 离线/同步数据帧布局无法匹配 size=" + data.length);
			return null;
		}
		return null;
	}

	/**
	 * Makes the same layout choice as resolveOfflineFrameHeader, but without reading the packet
	 * index and without the group range check; the sync path uses it.
	 */
	private DataFrameLayout resolveDataFrameLayout(byte[] data) {
		if (data == null || data.length < 12) {
			return null;
		}
		if (data.length == OFFLINE_V2_FRAME_LENGTH && data[0] == (byte) 0xF1) {
			int packetGroupId = Utils.unsignedByteToInt(data[1]);
			return new DataFrameLayout(4, 5, packetGroupId);
		}

		int legacyPayloadLength = data.length - 4;
		if (legacyPayloadLength > 0 && legacyPayloadLength % 8 == 0) {
			int packetGroupId = mCurGroup >= 0 ? mCurGroup : 0;
			return new DataFrameLayout(3, 4, packetGroupId);
		}

		log(Log.WARN, TAG + " = 离线/同步数据帧布局无法匹配 size=" + data.length);
		return null;
	}

	/**
	 * A negative group id falls back to the overview group, or to 0 if no overview has arrived
	 * since getOfflineData reset the group to -1.
	 */
	private int resolveCallbackGroupId(int packetGroupId) {
		if (packetGroupId >= 0) {
			return packetGroupId;
		}
		return mCurGroup >= 0 ? mCurGroup : 0;
	}

	/**
	 * Byte positions of the samples within a data frame: dataStartOffset is the first sample byte,
	 * and headerSize is the count of non-sample bytes, subtracted from the frame length to get the
	 * payload size.
	 */
	private static final class DataFrameLayout {
		final int dataStartOffset;
		final int headerSize;
		final int packetGroupId;

		DataFrameLayout(int dataStartOffset, int headerSize, int packetGroupId) {
			this.dataStartOffset = dataStartOffset;
			this.headerSize = headerSize;
			this.packetGroupId = packetGroupId;
		}
	}

	/**
	 * Result of resolveOfflineFrameHeader: the same offsets as DataFrameLayout plus the packet
	 * index read from the frame.
	 */
	private static final class OfflineFrameHeader {
		final int packetGroupId;
		final int packageIndex;
		final int dataStartOffset;
		final int headerSize;

		OfflineFrameHeader(int packetGroupId, int packageIndex, int dataStartOffset, int headerSize) {
			this.packetGroupId = packetGroupId;
			this.packageIndex = packageIndex;
			this.dataStartOffset = dataStartOffset;
			this.headerSize = headerSize;
		}
	}

	/**
	 * 判断 F1 帧是否为需要解析的离线数据帧（排除总览、包序号及短应答帧）。
	 */
	private boolean shouldParseOfflinePayload(byte[] data) {
		if (data == null || data[0] != (byte) 0xF1) {
			return false;
		}
		if (isOfflineOverviewFrame(data)) {
			return false;
		}
		// Sub-byte B1 marks the package-ID reply, and short E1, C1 and D1 frames are the device's
		// answers to those commands rather than sample data, so they are excluded by length.
		byte sub = data[1];
		if (sub == (byte) 0xB1) {
			return false;
		}
		if (sub == (byte) 0xE1 && data.length <= 6) {
			return false;
		}
		if (sub == (byte) 0xC1 && data.length <= 8) {
			return false;
		}
		if (sub == (byte) 0xD1 && data.length <= 8) {
			return false;
		}
		// A full V2 frame is accepted at once; any other frame of 12 bytes or more goes on to the
		// layout check in analysisOfflineData, which may still reject it.
		if (data.length == OFFLINE_V2_FRAME_LENGTH) {
			return true;
		}
		return data.length >= 12;
	}

	/**
	 * An offline overview has F1 as its second byte and is 13 or 14 bytes long; the 14-byte form
	 * adds the send interval at byte 12. The caller has already checked the first byte.
	 */
	private boolean isOfflineOverviewFrame(byte[] data) {
		return data[1] == (byte) 0xF1 && (data.length == 13 || data.length == 14);
	}

	/**
	 * A sync overview has F2 as its second byte and is 12 or 13 bytes long; the 13-byte form
	 * carries the send interval at byte 11.
	 */
	private boolean isSyncOverviewFrame(byte[] data) {
		return data[1] == (byte) 0xF2 && (data.length == 12 || data.length == 13);
 	}

	private boolean isOfflineDataFrame(byte[] data) {
		return shouldParseOfflinePayload(data);
	}

	/**
	 * Sync data frames begin with F2, are at least 124 bytes long, and have a second byte that
	 * differs from the overview, package-ID, leave-hand and query sub-bytes.
	 */
	private boolean isSyncDataFrame(byte[] data) {
		if (data[0] != (byte) 0xF2) {
			return false;
		}
		byte sub = data[1];
		return sub != (byte) 0xF2 && sub != (byte) 0xF1
				&& sub != (byte) 0xFA && sub != (byte) 0xE2 && data.length >= 124;
	}

	/**
	 * Offline overviews hold the interval at byte 12 and sync overviews at byte 11. A missing byte
	 * or a value of 0 gives the 50 ms default. The byte is read unsigned, so 0xC8 gives 200.
	 */
	private void parseSendIntervalFromOverview(byte[] data) {
		int index = (data[0] == (byte) 0xF1) ? 12 : 11;
		if (data.length <= index) {
			mSendIntervalMs = DEFAULT_BLE_SEND_INTERVAL_MS;
			return;
		}
		int interval = Utils.unsignedByteToInt(data[index]);
		if (interval <= 0) {
			interval = DEFAULT_BLE_SEND_INTERVAL_MS;
		}
		mSendIntervalMs = interval;
		log(Log.DEBUG, TAG + " = 发送频率 ==> " + mSendIntervalMs + "ms");
	}

	/**
	 * Creates the shared instance with the first caller's context; later calls return that same
	 * instance whatever context they pass.
	 */
	public static PulseOxiManager getInstance(Context context) {
		if(instance == null){
			instance = new PulseOxiManager(context);
		}
		return instance;
	}

	/**
	 * new Handler() binds to the calling thread's Looper, so construct this on a thread that has
	 * one.
	 */
	public PulseOxiManager(Context context) {
		super(context, new Handler());
	}
	
	/**
	 * Adds a device-name prefix check to the base scan filter; a device with no name is rejected.
	 */
	@Override
	public boolean connectable(BluetoothDevice device, int rssi, ScanRecord scanRecord) {
		return super.connectable(device, rssi, scanRecord) && isSpecifiedDevice(device.getName());
	}
	
	public static boolean isSpecifiedDevice(String deviceName) {
		return TextUtils.isEmpty(deviceName) ? false : deviceName.startsWith("Norvefen BO-YX5");
	}

	/**
	 * Manual counterpart to the GATT callback's discovery and initialize steps. It caches both
	 * characteristics and, only when both services exist, registers the notification handler,
	 * enables notifications, sends the time sync and queries offline data, all through the request
	 * queue in that order. It returns whether both services were found.
	 */
	public boolean setBluetoothGatt(BluetoothGatt gatt) {
		if(gatt == null){
			return false;
		}
		BluetoothDevice device = gatt.getDevice();
		boolean flag = false;
		if(device != null){
			BluetoothGattService readService = gatt.getService(READ_SERVICE);
			if (readService != null) {
				mDataReadCharacteristic = readService.getCharacteristic(READ_UUID);
			}
			BluetoothGattService writeService = gatt.getService(WRITE_SERVICE);
			if (writeService != null) {
				mDataWriteCharacteristic = writeService.getCharacteristic(WRITE_UUID);
			}
			flag = readService != null && writeService != null;
			if(flag){
				// this::decodeData here resolves to the (BluetoothDevice, Data) overload, which is
				// the one that also reports the leave-hand signal.
				setNotificationCallback(mDataReadCharacteristic).with(this::decodeData);
				enableNotifications(mDataReadCharacteristic).done(device1 -> {
					log(Log.DEBUG, "setBluetoothGatt Read data Success");
				}).fail((device1, status) -> log(Log.DEBUG, "setBluetoothGatt Read data fail: " + status)).enqueue();
				enableNotifications(mDataWriteCharacteristic).enqueue();
				updateTime();//授时
				queryOfflineData();//获取离线数据
			}
		}
		log(Log.DEBUG, "setBluetoothGatt service support："+flag);
		return flag;
	}

	/**
	 * Byte-array entry point with the same routing as the notification handler, except that the
	 * leave-hand frame only re-queries offline data and does not call deviceLeaveHands.
	 */
	public void decodeData(byte[] value) {
		if (value == null) {
			return;
		}
		log(Log.DEBUG, TAG + " = Data Receive:" + ParserUtils.parse(value));
		// Real-time frames need both F0 bytes and exactly 10 bytes; other F0 frames fall through
		// unhandled.
		if (value[0] == (byte) 0xF0 && value[1] == (byte) 0xF0 && value.length == 10) {
			analysisRealTimeData(value);
		} else if (value[0] == (byte) 0xF1) {
			// Order matters here: the overview and B1 checks run before shouldParseOfflinePayload,
			// so those frames are never parsed as data.
			if (isOfflineOverviewFrame(value)) {
				analysisOfflineDataOverview(value);
			} else if (value[1] == (byte) 0xB1) {
				analysisPackageID(value);
			} else if (shouldParseOfflinePayload(value)) {
				analysisOfflineData(value);
			} else {
				log(Log.WARN, TAG + " = 未识别F1帧 len=" + value.length + " sub=" + String.format("%02X", value[1]));
				if (getCallbacks() != null) {
					getCallbacks().exceptionReport("unrecognizedF1Frame len=" + value.length + " sub=" + String.format("%02X", value[1]));
				}
			}
		} else if (value[0] == (byte) 0xF2) {
			// A 4-byte F2FA frame triggers a fresh offline query.
			if (value[1] == (byte) 0xFA && value.length == 4) {//离手信号
				log(Log.DEBUG, TAG + " = 离手信号命令");
				queryOfflineData();
			} else if (isSyncOverviewFrame(value)) {
				analysisSyncDataOverview(value);
			} else if (value[1] == (byte) 0xF1) {
				analysisSyncPackageID(value);
			} else if (isSyncDataFrame(value)) {
				analysisSyncData(value);
			}
		}
	}
	
	@Override
	protected BleManager.BleManagerGattCallback getGattCallback() {
		// Each call builds a new callback object; all state lives in the outer manager's fields.
		return new PulseOxiManagerCallbacks();
	}
	
	private class PulseOxiManagerCallbacks extends BleManager.BleManagerGattCallback {
		@Override
		protected boolean isRequiredServiceSupported(final BluetoothGatt gatt) {
			if(gatt == null){
				return false;
			}
			BluetoothDevice device = gatt.getDevice();
			boolean flag = false;
			if(device != null){
				BluetoothGattService readService = gatt.getService(READ_SERVICE);
				if (readService != null) {
					mDataReadCharacteristic = readService.getCharacteristic(READ_UUID);
				}
				BluetoothGattService writeService = gatt.getService(WRITE_SERVICE);
				if (writeService != null) {
					mDataWriteCharacteristic = writeService.getCharacteristic(WRITE_UUID);
				}
				flag = readService != null && writeService != null;
			}
			log(Log.DEBUG, "service support："+flag);
			return flag;
		}

		@Override
		protected void initialize() {
			super.initialize();
			setNotificationCallback(mDataReadCharacteristic).with(PulseOxiManager.this::decodeData);
			enableNotifications(mDataReadCharacteristic).done(device -> {
				log(Log.DEBUG, "Read data Success");
			}).fail((device, status) -> log(Log.DEBUG, "Read data fail: " + status)).enqueue();
			enableNotifications(mDataWriteCharacteristic).enqueue();
			updateTime();//授时
			queryOfflineData();//获取离线数据
		}

		@Override
		protected void onDeviceDisconnected() {
			mDataReadCharacteristic = null;
			mDataWriteCharacteristic = null;
		}

		@Override
		protected void onServicesInvalidated() {
			mDataReadCharacteristic = null;
			mDataWriteCharacteristic = null;
		}
	}

	/**
	 * 解析同步数据包序号回包：读取协议版本号。
	 */
	private void analysisSyncPackageID(byte[] data) {
		// Reads the protocol version from byte 3. The reads that follow discard their results and
		// only throw if the frame is shorter than 19 bytes; in that case the version has already
		// been stored, and the exception goes to exceptionReport.
		try{
			mVersion = data[3] & 0xFF;
			byteToHex(data[4]);
			byteToHex(data[5]);
			byteToHex(data[6]);
			byteToHex(data[7]);
			byteToHex(data[8]);
			byteToHex(data[9]);
			byteToHex(data[10]);
			byteToHex(data[11]);
			byteToHex(data[12]);
			byteToHex(data[13]);
			byteToHex(data[14]);
			byteToHex(data[15]);
			byteToHex(data[16]);
			byteToHex(data[17]);
			byteToHex(data[18]);

		}catch (Exception e){
			log(Log.DEBUG, e.getMessage());
			getCallbacks().exceptionReport(e.getMessage());
		}
	}

	/**
	 * 解析包序号回包：协议版本号、包序号个数，以及每个 15 字节的包序号。
	 */
	private void analysisPackageID(byte[] data) {
		// Byte 3 is the version and byte 4 the number of IDs; each ID is then 15 bytes from offset
		// 5, turned into a 30-character uppercase hex string. Two IDs need bytes 5 to 34, so the
		// frame must be at least 35 bytes; a shorter one throws, syncPackageID is not called and
		// the error goes to exceptionReport.
		try{
			mVersion = data[3] & 0xFF;
			log(Log.DEBUG, TAG + " = 协议号 ==> " + mVersion);
			int packageIDNum = data[4] & 0xFF;//包序号个数
			List<String> list = new ArrayList<>();
			String packageID = "";
			int index = 5;
			for (int i = 0; i < packageIDNum; i++) {
				packageID = byteToHex(data[index])+
						byteToHex(data[index+1])+
						byteToHex(data[index+2])+
						byteToHex(data[index+3])+
						byteToHex(data[index+4])+
						byteToHex(data[index+5])+
						byteToHex(data[index+6])+
						byteToHex(data[index+7])+
						byteToHex(data[index+8])+
						byteToHex(data[index+9])+
						byteToHex(data[index+10])+
						byteToHex(data[index+11])+
						byteToHex(data[index+12])+
						byteToHex(data[index+13])+
						byteToHex(data[index+14]);

				index = index+15;
				list.add(packageID);
				log(Log.DEBUG, TAG + " = ID ==> " + packageID);
			}
			getCallbacks().syncPackageID(list);
		}catch (Exception e){
			log(Log.DEBUG, e.getMessage());
			getCallbacks().exceptionReport(e.getMessage());
		}
	}
	
	/**
     * 上传多组血氧数据计算 OSC。
     * 签名：sha256("appId={appId}&nonce={nonce}&timestamp={timestamp}&secret={secret}")，小写十六进制。
     * @param appId     公钥
     * @param secret    私钥
     * @param groupList 血氧数据列表
     * @param callback  回调
     */
	public void calculateOsc(String appId, String secret,
            List<PulseOxiDataGroup> groupList, HttpUtil.HttpCallback callback){
        // The base URL comes from the HostSettings key calc, with a built-in fallback; HttpUtil
        // posts the JSON and delivers the outcome to callback.
        String url = HostSettings.get("calc", "https://api.example/jkgjsdk") + "/api/v1/Calculator/CalculateOsc";
        String json = generateJson(appId,secret,groupList);
        HttpUtil.postJson(url, json, callback);
    }
    
	/**
     * 上传一组血氧数据计算 Wakeup。
     * 签名：sha256("appId={appId}&nonce={nonce}&timestamp={timestamp}&secret={secret}")，小写十六进制。
     * @param appId     公钥
     * @param secret    私钥
     * @param group 血氧数据
     * @param callback  回调
     */
    public void calculateWakeup(String appId, String secret,
            PulseOxiDataGroup group, HttpUtil.HttpCallback callback){
        String url = HostSettings.get("calc", "https://api.example/jkgjsdk") + "/api/v1/Calculator/CalculateWakeup";
        // Wakeup posts a single group, so its inputValue is an object rather than an array.
        String json = generateJson(appId,secret,group);
        HttpUtil.postJson(url, json, callback);
    }
    
	/**
     * 上传多组血氧数据计算 OSC（测试服务器）。
     * @param appId     公钥
     * @param secret    私钥
     * @param groupList 血氧数据列表
     * @param callback  回调
     */
    public void calculateOscTest(String appId,String secret,List<PulseOxiDataGroup> groupList, HttpUtil.HttpCallback callback){
        // Same body as calculateOsc; only the host key differs (calc_test).
        String url = HostSettings.get("calc_test", "http://203.0.113.10:9005/sdk") + "/api/v1/Calculator/CalculateOsc";
        String json = generateJson(appId,secret,groupList);
        HttpUtil.postJson(url, json, callback);
    }
    
	/**
     * 上传一组血氧数据计算 Wakeup（测试服务器）。
     * @param appId     公钥
     * @param secret    私钥
     * @param group 血氧数据
     * @param callback  回调
     */
    @SuppressWarnings("unused")
    public void calculateWakeupTest(String appId, String secret, PulseOxiDataGroup group, HttpUtil.HttpCallback callback){
        // Test-host variant of calculateWakeup, using the calc_test key.
        String url = HostSettings.get("calc_test", "http://203.0.113.10:9005/sdk") + "/api/v1/Calculator/CalculateWakeup";
        String json = generateJson(appId,secret,group);
        HttpUtil.postJson(url, json, callback);
    }
    
    /**
     * Builds the signed request: a 32-character nonce from a random UUID with its dashes removed,
     * the current time in whole seconds, and the lowercase SHA-256 of the query-style string with
     * the secret last. The secret is only hashed and is not placed in the JSON. inputValue is an
     * array with one object per group, each holding its samples as items plus startTime and
     * endTime. If any step throws, the error goes to exceptionReport and whatever was built so far
     * is returned.
     */
    private String generateJson(String appId, String secret,
            List<PulseOxiDataGroup> groupList) {
        JSONObject jsonObject= new JSONObject();
        try{
            //header
            String nonce = UUID.randomUUID().toString().replace("-", "");//序列号
            int timestamp = (int) (System.currentTimeMillis() / 1000);//时间戳 （秒）
            jsonObject.put("appId", appId);
            jsonObject.put("nonce", nonce);
            jsonObject.put("timestamp", timestamp);
            String str = String.format("appId=%s&nonce=%s&timestamp=%s&secret=%s",
                    appId,nonce,timestamp,secret);
            String signature = sha256(str);
            jsonObject.put("signature", signature);//签名 （小写）
            //body
            JSONArray jsonArrayGroup = new JSONArray();
            for(int j=0;j<groupList.size();j++){
                JSONObject jsonObjectGroup1 = new JSONObject();
                JSONArray jsonArray1 = new JSONArray();
                //组内包
                PulseOxiDataGroup group = groupList.get(j);
                List<PulseOxiData> list = group.pulseOxiDataList;
                for(int i=0;i<list.size();i++){
                    jsonArray1.put(list.get(i).toJson());
                }
                
                jsonObjectGroup1.put("items",jsonArray1);
                jsonObjectGroup1.put("startTime", group.startTime);
                jsonObjectGroup1.put("endTime", group.endTime);
                
                jsonArrayGroup.put(jsonObjectGroup1);
            }
            jsonObject.put("inputValue", jsonArrayGroup);
        }catch (Exception e){
            getCallbacks().exceptionReport(e.getMessage());
        }
        return jsonObject.toString();
    }
    
    /**
     * Single-group variant: the header and signature are built the same way, but inputValue is one
     * object rather than an array.
     */
    private String generateJson(String appId, String secret,
            PulseOxiDataGroup group) {
        JSONObject jsonObject= new JSONObject();
        try{
            //header
            String nonce = UUID.randomUUID().toString().replace("-", "");//序列号
            int timestamp = (int) (System.currentTimeMillis() / 1000);//时间戳 （秒）
            jsonObject.put("appId", appId);
            jsonObject.put("nonce", nonce);
            jsonObject.put("timestamp", timestamp);
            String str = String.format("appId=%s&nonce=%s&timestamp=%s&secret=%s",
                    appId,nonce,timestamp,secret);
            String signature = sha256(str);
            jsonObject.put("signature", signature);//签名 （小写）
            //body
            JSONObject jsonObjectGroup1 = new JSONObject();
            JSONArray jsonArray1 = new JSONArray();
            //组内包
            List<PulseOxiData> list = group.pulseOxiDataList;
            for(int i=0;i<list.size();i++){
                jsonArray1.put(list.get(i).toJson());
            }
            
            jsonObjectGroup1.put("items",jsonArray1);
            jsonObjectGroup1.put("startTime", group.startTime);
            jsonObjectGroup1.put("endTime", group.endTime);
            
            jsonObject.put("inputValue", jsonObjectGroup1);
        }catch (Exception e){
            getCallbacks().exceptionReport(e.getMessage());
        }
        return jsonObject.toString();
    }

    /**
     * SHA256加密方法
     * @param strText 待加密字符串
     * @return 16进制的加密字符串（小写）
     */
    private String sha256(String strText) {
        // Returns 64 lowercase hex characters. Java platforms are required to support SHA-256 and
        // UTF-8, so the RuntimeException path only wraps the checked exceptions.
        try {
            String strType = "SHA-256";
            // 创建消息摘要对象
            MessageDigest messageDigest = MessageDigest.getInstance(strType);
            // 传入要加密的字符串
            messageDigest.update(strText.getBytes("UTF-8"));
            // 得到 byte 类型结果
            byte[] byteBuffer = messageDigest.digest();
            // 转换为 16 进制数
            return bytesToHex(byteBuffer);
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            throw new RuntimeException("SHA256加密失败", e);
        }
    }

    /**
     * Writes two lowercase hex digits per byte, with a leading zero where needed: 0x0A becomes 0a
     * and 0xFF becomes ff.
     */
    private String bytesToHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            String hex = Integer.toHexString(b & 0xFF);
            if (hex.length() == 1) {
                sb.append('0');
            }
            sb.append(hex);
        }
        return sb.toString();
    }

    /**
     * Big-endian unsigned 16-bit value: 0x01, 0x2C gives 300, and results range from 0 to 65535.
     */
    private int getValueFromByte(byte high, byte low){
        return ((high&0xFF)<<8)|(low&0xFF);//传入两个字节
    }
	
    /**
     * 设置设备日期：F3E3
     */
    public void updateTime() {
    	// Frame F3 E3, length 10, with six time bytes at positions 3..8 and a checksum at 9. The
    	// checksum is the low byte of the sum of bytes 0..8; summing signed bytes gives the same
    	// low byte as summing unsigned ones.
    	byte[] sendByte = new byte[10];
    	sendByte[0] = (byte) 0xF3;
    	sendByte[1] = (byte) 0xE3;
    	sendByte[2] = (byte) 10;
    	byte[] timeByte = getCurrentTimeBytes();
    	System.arraycopy(timeByte, 0, sendByte, 3, timeByte.length);
    	int checkSum = 0;
    	for (int i = 0; i < 9; i++) {
    		checkSum = checkSum + sendByte[i];
		}
    	sendByte[9] = (byte) (checkSum & 0xFF);
    	log(Log.DEBUG, TAG + "授时命令");
    	sendCommand(sendByte);
    }

	/**
	 * 获取当前系统时间的各个部分
	 *
	 * @return 包含年月日时分秒的byte数组
	 */
	private byte[] getCurrentTimeBytes() {
		// Uses the phone's default time zone; each field is passed through Utils.decimalToHex,
		// with the year given as an offset from 2000.
		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH) + 1; // Calendar.MONTH从0开始
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		int hour = calendar.get(Calendar.HOUR_OF_DAY);
		int minute = calendar.get(Calendar.MINUTE);
		int second = calendar.get(Calendar.SECOND);

		// 构造byte数组
		byte[] timeBytes = new byte[]{
				(byte) Utils.decimalToHex(year - 2000), // 年份减去2000
				(byte) Utils.decimalToHex(month),
				(byte) Utils.decimalToHex(day),
				(byte) Utils.decimalToHex(hour),
				(byte) Utils.decimalToHex(minute),
				(byte) Utils.decimalToHex(second)
		};
		return timeBytes;
	}





	/**
     * 查询实时数据：F0E0 /
     * 关闭查询实时数据：F0EA
     */
    public void openRealTimeData() {
    	// Frames are F0, sub-command, total length, checksum. Here F0 + E0 + 04 = 0x1D4, so the
    	// checksum byte is D4.
    	byte[] sendByte = new byte[4];
    	sendByte[0] = (byte) 0xF0;
    	sendByte[1] = (byte) 0xE0;
    	sendByte[2] = (byte) 4;
    	int checkSum = 0;
    	for (int i = 0; i < 3; i++) {
    		checkSum = checkSum + sendByte[i];
		}
    	sendByte[3] = (byte) (checkSum & 0xFF);
    	log(Log.DEBUG, TAG + "开启查询实时数据");
    	sendCommand(sendByte);
	}
    
    /**
     * Same four-byte frame with sub-command EA; the checksum is F0 + EA + 04 = 0x1DE, sent as DE.
     */
    public void closeRealTimeData() {
    	byte[] sendByte = new byte[4];
    	sendByte[0] = (byte) 0xF0;
    	sendByte[1] = (byte) 0xEA;
    	sendByte[2] = (byte) 4;
    	int checkSum = 0;
    	for (int i = 0; i < 3; i++) {
    		checkSum = checkSum + sendByte[i];
		}
    	sendByte[3] = (byte) (checkSum & 0xFF);
		log(Log.DEBUG, TAG + "关闭查询实时数据");
    	sendCommand(sendByte);
    }
    
    /**
     * 查询离线数据：F1E1
     */
    public void queryOfflineData() {
    	// F1 E1 query. The loop also adds byte 3, which is still 0 at that point, so the checksum
    	// is F1 + E1 + 04 = 0x1D6, sent as D6.
    	byte[] sendByte = new byte[4];
    	sendByte[0] = (byte) 0xF1;
    	sendByte[1] = (byte) 0xE1;
    	sendByte[2] = (byte) 4;
    	int checkSum = 0;
    	for (int i = 0; i < 4; i++) {
    		checkSum = checkSum + sendByte[i];
		}
    	sendByte[3] = (byte) (checkSum & 0xFF);
    	log(Log.DEBUG, TAG + "查询离线数据");
    	sendCommand(sendByte);
    }
    
    /**
     * 查询同步数据：F2E2
     */
    public void syncData(){
    	// F2 E2 query; the checksum is F2 + E2 + 04 = 0x1D8, sent as D8. Replies are handled by
    	// the F2 branch of decodeData.
    	byte[] sendByte = new byte[4];
    	sendByte[0] = (byte) 0xF2;
    	sendByte[1] = (byte) 0xE2;
    	sendByte[2] = (byte) 4;
    	int checkSum = 0;
    	for (int i = 0; i < 3; i++) {
    		checkSum = checkSum + sendByte[i];
		}
    	sendByte[3] = (byte) (checkSum & 0xFF);
    	log(Log.DEBUG, TAG + "查询同步数据");
    	sendCommand(sendByte);
    }
    
    /**
     * 获取离线数据：F1C1，使用当前发送间隔
     * @param cmd 组掩码(groupMask)
     */
    public void getOfflineData(int cmd) {
    	// Uses the interval from the last overview or from setSendIntervalMs, falling back to 50
    	// ms if it is not positive; the clamp in the two-argument form still applies.
    	getOfflineData(cmd, mSendIntervalMs > 0 ? mSendIntervalMs : DEFAULT_BLE_SEND_INTERVAL_MS);
    }

    /**
     * 获取离线数据：F1C1
     *
     * @param cmd                组掩码(groupMask)
     * @param sendIntervalMillis 发送间隔(ms)，小于45时取默认值50，大于200时取200
     */
    public void getOfflineData(int cmd, int sendIntervalMillis) {
    	// Starting a new download clears the cancel flag and forgets the previous overview. With
    	// mPackageInGroup at 0, index checks are skipped and lastPacket stays false until the next
    	// overview arrives; with mCurGroup at -1, legacy frames are labelled group 0.
    	mMissingPacketRepairCancelled = false;
        mPackageInGroup = 0;
        mCurGroup = -1;
		// Clamps the interval to 45..200 so it fits in one unsigned byte: 30 becomes 50, 250
		// becomes 200, and 100 stays as it is.
		if (sendIntervalMillis < 45) {
			sendIntervalMillis = DEFAULT_BLE_SEND_INTERVAL_MS;
		} else if (sendIntervalMillis > 200) {
			sendIntervalMillis = 200;
		}

    	byte[] sendByte = new byte[6];
    	sendByte[0] = (byte) 0xF1;
    	sendByte[1] = (byte) 0xC1;
    	sendByte[2] = (byte) 6;
    	// Only the low byte of the group mask is sent.
    	sendByte[3] = (byte) (cmd & 0xFF);
    	sendByte[4] = (byte) (sendIntervalMillis & 0xFF);
    	int checkSum = 0;
    	for (int i = 0; i < 5; i++) {
    		checkSum = checkSum + sendByte[i];
		}
    	sendByte[5] = (byte) (checkSum & 0xFF);
    	log(Log.DEBUG, TAG + "上位机获取离线数据指令 groupMask=" + cmd + " sendIntervalMs=" + sendIntervalMillis);
    	sendCommand(sendByte);
    }

	/**
	 * 通知设备离线数据同步完成（F4A195）。
	 */
	public void notifyOfflineSyncComplete() {
		// Three fixed bytes with no length or checksum byte, unlike the other commands.
		byte[] sendByte = new byte[3];
		sendByte[0] = (byte) 0xF4;
		sendByte[1] = (byte) 0xA1;
		sendByte[2] = (byte) 0x95;
		log(Log.DEBUG, TAG + " notifyOfflineSyncComplete F4A195");
		sendCommand(sendByte);
	}

	/**
	 * 作废进行中的补包请求，并清空底层请求队列。
	 */
	public void cancelOfflineMissingPacketRequests() {
		// Incrementing the generation makes any running request loop stop before its next batch.
		// cancelQueue drops writes that are queued but not yet sent, and the cancel flag makes
		// analysisOfflineData ignore frames that still arrive.
		mMissingPacketRequestGeneration++;
		mMissingPacketRepairCancelled = true;
		mMissingPacketWriteInProgress = false;
		cancelQueue();
		log(Log.DEBUG, TAG + " cancelOfflineMissingPacketRequests generation=" + mMissingPacketRequestGeneration);
	}

	/** 是否正在下发补包指令。 */
	public boolean isMissingPacketWriteInProgress() {
		return mMissingPacketWriteInProgress;
	}

	/**
	 * 离线补包：缺失包序号按每条指令最多 120 个分批下发（F1D1）。
	 *
	 * @param groupId 包组号
	 * @param missingIndices 缺失/校验失败的包序号列表
	 */
	public void requestMissingOfflinePackets(int groupId, List<Integer> missingIndices) {
		// A null or empty list sends nothing and leaves the generation and the in-progress flag
		// untouched.
		if (missingIndices == null) {
			return;
		}
		if (missingIndices.isEmpty()) {
			return;
		}
		mMissingPacketRepairCancelled = false;
		// Each request takes a new generation. mCurGroup is set so that legacy frames answering
		// this request are labelled with the requested group.
		final int generation = ++mMissingPacketRequestGeneration;
		mActiveMissingPacketGeneration = generation;
		mMissingPacketWriteInProgress = true;
		mCurGroup = groupId;
		try {
			// For example, 250 missing indices go out as three commands of 120, 120 and 10.
			for (int start = 0; start < missingIndices.size(); start += MAX_MISSING_PACKETS_PER_CMD) {
				// A cancel or a newer request between batches changes the generation and ends this
				// loop; the finally block then leaves the in-progress flag to the newer owner.
				if (mActiveMissingPacketGeneration != mMissingPacketRequestGeneration) {
					log(Log.DEBUG, TAG + " requestMissingOfflinePackets aborted groupId=" + groupId);
					return;
				}
				int end = Math.min(start + MAX_MISSING_PACKETS_PER_CMD, missingIndices.size());
				sendMissingOfflinePacketCommand(groupId, missingIndices.subList(start, end));
			}
		} finally {
			// Only the request that still owns the current generation clears the flag.
			if (mActiveMissingPacketGeneration == mMissingPacketRequestGeneration) {
				mMissingPacketWriteInProgress = false;
			}
		}
	}

	/**
	 * 同步补包：缺失包序号按每条指令最多 120 个分批下发（F2D1）。
	 */
	public void requestMissingSyncPackets(int groupId, List<Integer> missingIndices) {
		// Sync counterpart of requestMissingOfflinePackets, with the same batching and generation
		// handling but sending F2D1 commands.
		if (missingIndices == null) {
			return;
		}
		if (missingIndices.isEmpty()) {
			return;
		}
		mMissingPacketRepairCancelled = false;
		final int generation = ++mMissingPacketRequestGeneration;
		mActiveMissingPacketGeneration = generation;
		mMissingPacketWriteInProgress = true;
		mCurGroup = groupId;
		try {
			for (int start = 0; start < missingIndices.size(); start += MAX_MISSING_PACKETS_PER_CMD) {
				if (mActiveMissingPacketGeneration != mMissingPacketRequestGeneration) {
					log(Log.DEBUG, TAG + " requestMissingSyncPackets aborted groupId=" + groupId);
					return;
				}
				int end = Math.min(start + MAX_MISSING_PACKETS_PER_CMD, missingIndices.size());
				sendMissingSyncPacketCommand(groupId, missingIndices.subList(start, end));
			}
		} finally {
			if (mActiveMissingPacketGeneration == mMissingPacketRequestGeneration) {
				mMissingPacketWriteInProgress = false;
			}
		}
	}

	private void sendMissingOfflinePacketCommand(int groupId, List<Integer> batch) {
		sendMissingPacketCommand((byte) 0xF1, (byte) 0xD1, groupId, batch, "离线补包 F1D1");
	}

	private void sendMissingSyncPacketCommand(int groupId, List<Integer> batch) {
		sendMissingPacketCommand((byte) 0xF2, (byte) 0xD1, groupId, batch, "同步补包 F2D1");
	}

	private void sendMissingPacketCommand(byte prefix, byte command, int groupId, List<Integer> batch, String label) {
		if (batch == null || batch.isEmpty()) {
			return;
		}
		// Layout: prefix, command, low byte of groupId, two big-endian bytes per index, then the
		// checksum. A batch [3, 300] gives prefix, D1, group, 00 03, 01 2C and then the checksum,
		// 8 bytes in all. Index values above 65535 lose their upper bits.
		byte[] sendByte = new byte[4 + batch.size() * 2];
		sendByte[0] = prefix;
		sendByte[1] = command;
		sendByte[2] = (byte) (groupId & 0xFF);
		int index = 3;
		for (int missingIndex : batch) {
			sendByte[index++] = (byte) ((missingIndex >> 8) & 0xFF);
			sendByte[index++] = (byte) (missingIndex & 0xFF);
		}
		// index now points at the last slot, so every byte before it is summed.
		sendByte[index] = checksumWithoutLastByte(sendByte, index);
		log(Log.DEBUG, TAG + " " + label + " groupId=" + groupId + " indices=" + batch);
		sendCommand(sendByte);
	}

	/**
	 * Returns the low byte of the sum of the first lengthWithoutChecksum bytes.
	 */
	private byte checksumWithoutLastByte(byte[] data, int lengthWithoutChecksum) {
		int checkSum = 0;
		for (int i = 0; i < lengthWithoutChecksum; i++) {
			checkSum += data[i];
		}
		return (byte) (checkSum & 0xFF);
	}

    /**
     * A command is dropped with only a log line when the write characteristic is missing or the
     * link is down. Otherwise it is queued, so writes go out in call order behind any earlier
     * requests.
     */
    private void sendCommand(byte[] sendByte) {
	    if (mDataWriteCharacteristic == null) {
		    log(Log.DEBUG, TAG + " mDataWriteCharacteristic为空");
	    } else if (!isConnected()) {
		    log(Log.DEBUG, TAG + " 蓝牙断开连接");
	    } else {
		    log(Log.DEBUG, TAG + "发送指令：" + Arrays.toString(sendByte));
		    writeCharacteristic(mDataWriteCharacteristic, sendByte, 
		    		mDataWriteCharacteristic != null ? 
		    				mDataWriteCharacteristic.getWriteType() : 
		    					BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT).enqueue();
	    }
    }

    /**
     * Notification handler registered in initialize and setBluetoothGatt. F0F0 frames of 10 bytes
     * are real-time data. F1 frames are the offline overview, the package-ID reply or data, and
     * anything else is reported as unrecognised. F2 frames are the leave-hand signal, sync
     * overview, sync package-ID reply or sync data; other F2 frames are ignored without a report.
     */
    public void decodeData(BluetoothDevice bluetoothDevice, Data data) {
    	byte[] value = data.getValue();
		if (value == null) {
			return;
		}
		log(Log.DEBUG, TAG + " = Data Receive:" + ParserUtils.parse(value));
		if (value[0] == (byte) 0xF0 && value[1] == (byte) 0xF0 && value.length == 10) {
			analysisRealTimeData(value);
		} else if (value[0] == (byte) 0xF1) {
			if (isOfflineOverviewFrame(value)) {
				analysisOfflineDataOverview(value);
			} else if (value[1] == (byte) 0xB1) {
				analysisPackageID(value);
			} else if (shouldParseOfflinePayload(value)) {
				analysisOfflineData(value);
			} else {
				log(Log.WARN, TAG + " = 未识别F1帧 len=" + value.length + " sub=" + String.format("%02X", value[1]));
				if (getCallbacks() != null) {
					getCallbacks().exceptionReport("unrecognizedF1Frame len=" + value.length + " sub=" + String.format("%02X", value[1]));
				}
			}
		} else if (value[0] == (byte) 0xF2) {
			// The leave-hand signal notifies the listener and then asks the device for offline
			// data.
			if (value[1] == (byte) 0xFA && value.length == 4) {//离手信号
				log(Log.DEBUG, TAG + " = 离手信号命令");
				if (getCallbacks() != null) {
					getCallbacks().deviceLeaveHands();
				}
				queryOfflineData();
			} else if (isSyncOverviewFrame(value)) {
				analysisSyncDataOverview(value);
			} else if (value[1] == (byte) 0xF1) {
				analysisSyncPackageID(value);
			} else if (isSyncDataFrame(value)) {
				analysisSyncData(value);
			}
		}
    }

	private String byteToHex(byte b){
		return String.format("%02X", b);
	}

    /**
     * 解析实时数据帧（F0F0，长度 10）：脉率、血氧、电量。
     */
    private void analysisRealTimeData(byte[] data) {
    	// Bytes 5 and 6 form the pulse through Utils.unsignedBytesToInt, byte 7 is oxygen and byte
    	// 8 is power. The time is the phone's receive time, not a timestamp from the device.
    	try{
			byte H2 = data[5];
			byte H1 = data[6];
			byte H4 = data[7];
			byte H5 = data[8];
			PulseOxiData pulseOxiData = new PulseOxiData();
			pulseOxiData.pulse = Utils.unsignedBytesToInt(H1, H2);
			pulseOxiData.oxi = Utils.unsignedByteToInt(H4);
			pulseOxiData.power = Utils.unsignedByteToInt(H5);
			pulseOxiData.time = System.currentTimeMillis();
			log(Log.DEBUG, TAG + " = 实时数据 ==> " + pulseOxiData.toString());
			if(getCallbacks() != null){
				getCallbacks().realTimeDataRead(pulseOxiData);
			}
		}catch (Exception e){
			log(Log.DEBUG, e.getMessage());
			getCallbacks().exceptionReport(e.getMessage());
		}
    }

    /**
     * 解析离线数据帧：每 8 字节一个采样（血氧、脉率、体动、呼吸率、hrv），相邻采样间隔 4 秒。
     */
	private void analysisOfflineData(byte[] data) {
    	try{
			// Frames arriving after cancelOfflineMissingPacketRequests are dropped until
			// getOfflineData or a new request clears the flag.
			if (mMissingPacketRepairCancelled) {
				log(Log.DEBUG, TAG + " = 离线数据 ==> 忽略已取消补包的回包 len=" + data.length);
				return;
			}
			OfflineFrameHeader header = resolveOfflineFrameHeader(data);
			if (header == null) {
				if (getCallbacks() != null) {
					getCallbacks().exceptionReport("offlineFrameLayoutMismatch size=" + data.length);
				}
				return;
			}
			int currentPackageID = header.packageIndex;
			int packetGroupId = header.packetGroupId;
			int dataStart = header.dataStartOffset;
			int frameHeaderSize = header.headerSize;
			// When the packet count is known, indices from 0 up to the count are accepted; for 40
			// packets, index 40 passes and 41 is dropped and reported.
			if (mPackageInGroup > 0 && !isValidPacketIndex(currentPackageID, mPackageInGroup)) {
				log(Log.WARN, TAG + " = 离线数据 ==> 丢弃无效包序号 index=" + currentPackageID
						+ " total=" + mPackageInGroup + " groupId=" + packetGroupId + " frameLen=" + data.length);
				if (getCallbacks() != null) {
					getCallbacks().exceptionReport("offlineInvalidIndex index=" + currentPackageID
							+ " total=" + mPackageInGroup + " frameLen=" + data.length);
				}
				return;
			}
			// A group mismatch is only logged; the frame is still parsed.
			if (mCurGroup >= 0 && packetGroupId >= 0 && packetGroupId != mCurGroup) {
				log(Log.WARN, TAG + " = 离线数据 ==> 组号不匹配 frameGroup=" + packetGroupId
						+ " overviewGroup=" + mCurGroup + " index=" + currentPackageID);
			}
			// Samples are labelled with this id, which for V2 frames is the frame's own group
			// byte.
			int callbackGroupId = resolveCallbackGroupId(packetGroupId);
			log(Log.DEBUG, TAG + " = 离线数据 ==> 包序号：" + currentPackageID + "  组号：" + packetGroupId + "  帧长：" + data.length
					+ "  headerSize=" + frameHeaderSize
					+ "  时间戳：" + mTime);

			int dataLen = data.length - frameHeaderSize;
			List<PulseOxiData> pulseOxiDataList = new ArrayList<>();

			// In each 8-byte sample, the first seven characters of temps[0]'s bit string give oxi,
			// and the eighth, joined with temps[1]'s, gives a 9-bit pulse: strings 11000100 and
			// 01001000 give oxi 98 and pulse 72. Byte 2 packs body move (bits 7-6), signal level
			// (bits 5-4) and a 3-bit sleep flag (bits 3-1); byte 3 is the respiratory rate and
			// byte 5 is hrv.
			if (dataLen > 0 && dataLen % 8 == 0) {
				for (int i = 0; i < dataLen / 8; i++) {
					byte[] temps = new byte[8];
					System.arraycopy(data, dataStart + i * 8, temps, 0, temps.length);
					String s1 = Utils.byteToBit(temps[0]);
					String s2 = Utils.byteToBit(temps[1]);
					int oxi = Integer.parseInt(s1.substring(0, 7), 2);
					int pulse = Integer.parseInt(s1.substring(7) + s2, 2);
					int H3 = Utils.unsignedByteToInt(temps[2]);
					int H4 = Utils.unsignedByteToInt(temps[3]);
					int H7 = Utils.unsignedByteToInt(temps[5]);

					PulseOxiData pulseOxiData = new PulseOxiData();
					pulseOxiData.oxi = oxi;
					pulseOxiData.pulse = pulse;
					pulseOxiData.bodyMove = H3 >> 6;//H3高2位
					pulseOxiData.signal_unreliable_level = (temps[2] >> 4) & 0x03;//H3中间2位，反映信号不可靠程度
					pulseOxiData.sleep_flag_3bit = (temps[2] >> 1) & 0x07;//H3，3bit标识
					pulseOxiData.respiratoryRate = H4;
					pulseOxiData.hrv = H7;
					// Each sample is stamped from the overview's start time by its packet index and
					// position in the packet, 4000 ms apart, so the first sample after an overview
					// stamped 10:00:00 gets 10:00:04, then 10:00:08. Resent or reordered packets
					// keep the times of their own position.
					pulseOxiData.time = mTime = mStartTime + ((long) currentPackageID * (dataLen / 8) + i + 1) * LEGACY_SAMPLE_INTERVAL_MS;
					pulseOxiData.packageIndex = currentPackageID;
					pulseOxiData.sampleIndexInPacket = i;
					pulseOxiData.totalPacketsInGroup = mPackageInGroup;
					pulseOxiData.groupId = callbackGroupId;
					pulseOxiData.sendIntervalMs = mSendIntervalMs;
					pulseOxiDataList.add(pulseOxiData);
				}
			} else {
				log(Log.WARN, TAG + " = 离线数据 ==> 位数不正确，无法解析，size = " + data.length);
			}
			// The callback fires when samples were parsed or when this is the last packet, so a
			// last packet with a bad payload still closes the group with an empty list.
			boolean lastPacket = isLastPacket(currentPackageID, mPackageInGroup);
			if (getCallbacks() != null && (!pulseOxiDataList.isEmpty() || lastPacket)) {
				getCallbacks().offlineDataRead(pulseOxiDataList, callbackGroupId, lastPacket);
			}
		}catch (Exception e){
			log(Log.DEBUG, e.getMessage());
			getCallbacks().exceptionReport(e.getMessage());
		}
    }
    /**
     * 解析离线数据总览帧：组号、组内总包数、起始时间及发送间隔。
     */
    private void analysisOfflineDataOverview(byte[] data) {
    	try{
    		// Overview layout: byte 3 is the group, bytes 4-5 the packet count, and bytes 6-11 the
    		// year offset from 2000, month counted from 1, day, hour, minute and second, read in
    		// the phone's time zone. The start time anchors every sample timestamp until the next
    		// overview.
    		mCurGroup = Utils.unsignedByteToInt(data[3]);
			mPackageInGroup = getValueFromByte(data[4], data[5]);
			int year = Utils.unsignedByteToInt(data[6]) + 2000;
			int month = Utils.unsignedByteToInt(data[7]) - 1;
			int day = Utils.unsignedByteToInt(data[8]);
			int hour = Utils.unsignedByteToInt(data[9]);
			int minute = Utils.unsignedByteToInt(data[10]);
			int second = Utils.unsignedByteToInt(data[11]);
			Calendar tempCal = Calendar.getInstance();
			// MILLISECOND is cleared after the set call, so mTime has no sub-second part.
			tempCal.set(year, month, day, hour, minute, second);
			tempCal.set(Calendar.MILLISECOND, 0);
			mStartTime = mTime = tempCal.getTimeInMillis();
			// Only the 14-byte form carries an interval; a 13-byte overview resets it to 50 ms.
			if (data.length >= 14) {
				parseSendIntervalFromOverview(data);
			} else {
				mSendIntervalMs = DEFAULT_BLE_SEND_INTERVAL_MS;
			}
			log(Log.DEBUG, TAG + " = 离线数据(总览) ==> 当前组数：" + mCurGroup + "  当前组数所含总包数：" + mPackageInGroup + "  时间戳：" + mTime
					+ "  发送频率：" + mSendIntervalMs + "ms");
			// The overview summary is also passed to exceptionReport as a diagnostic string.
			if (getCallbacks() != null) {
				getCallbacks().exceptionReport("offlineOverview group=" + mCurGroup
						+ " totalPackets=" + mPackageInGroup + " sendIntervalMs=" + mSendIntervalMs);
			}
		}catch (Exception e){
			log(Log.DEBUG, e.getMessage());
			getCallbacks().exceptionReport(e.getMessage());
		}
    }
    /**
     * 解析同步数据总览帧：总包数、起始时间及发送间隔。
     */
    private void analysisSyncDataOverview(byte[] data) {
    	try{
			// The sync overview has no group byte: bytes 3-4 are the packet count, bytes 5-10 the
			// start time laid out as in the offline overview, and byte 11 the interval in the
			// 13-byte form. mCurGroup is left as it is.
			mPackageInGroup = getValueFromByte(data[3], data[4]);
			int year = Utils.unsignedByteToInt(data[5]) + 2000;
			int month = Utils.unsignedByteToInt(data[6]) - 1;
			int day = Utils.unsignedByteToInt(data[7]);
			int hour = Utils.unsignedByteToInt(data[8]);
			int minute = Utils.unsignedByteToInt(data[9]);
			int second = Utils.unsignedByteToInt(data[10]);
			Calendar tempCal = Calendar.getInstance();
			tempCal.set(year, month, day, hour, minute, second);
			tempCal.set(Calendar.MILLISECOND, 0);
			mStartTime = mTime = tempCal.getTimeInMillis();
			if (data.length >= 13) {
				parseSendIntervalFromOverview(data);
			} else {
				mSendIntervalMs = DEFAULT_BLE_SEND_INTERVAL_MS;
			}
			log(Log.DEBUG, TAG + " = 同步数据(总览) ==> 总包数：" + mPackageInGroup + "  时间戳：" + mTime
					+ "  发送频率：" + mSendIntervalMs + "ms");
		}catch (Exception e){
			log(Log.DEBUG, e.getMessage());
			getCallbacks().exceptionReport(e.getMessage());
		}
    }
    
    /**
     * 解析同步数据帧：每 8 字节一个采样（血氧、脉率、体动、呼吸率、hrv），相邻采样间隔 4 秒。
	 */
	private void analysisSyncData(byte[] data){
		try{
			// Sync frames start with F2, so only the legacy layout can match: samples start at
			// offset 3, and the group comes from the last offline overview, or 0. A 124-byte frame
			// carries 15 samples.
			DataFrameLayout layout = resolveDataFrameLayout(data);
			if (layout == null) {
				if (getCallbacks() != null) {
					getCallbacks().exceptionReport("syncFrameLayoutMismatch size=" + data.length);
				}
				return;
			}
			int currentPackageID = getValueFromByte(data[1], data[2]);
			int packetGroupId = layout.packetGroupId;
			int dataStart = layout.dataStartOffset;
			int frameHeaderSize = layout.headerSize;
			// Uses the same index window as the offline path.
			if (mPackageInGroup > 0 && !isValidPacketIndex(currentPackageID, mPackageInGroup)) {
				log(Log.WARN, TAG + " = 同步数据 ==> 丢弃无效包序号 index=" + currentPackageID
						+ " total=" + mPackageInGroup + " groupId=" + packetGroupId + " frameLen=" + data.length);
				if (getCallbacks() != null) {
					getCallbacks().exceptionReport("syncInvalidIndex index=" + currentPackageID
							+ " total=" + mPackageInGroup + " frameLen=" + data.length);
				}
				return;
			}
			log(Log.DEBUG, TAG + " = 同步数据 ==> 包序号：" + currentPackageID + "  组号：" + packetGroupId + "  帧长：" + data.length
					+ "  headerSize=" + frameHeaderSize
					+ "  时间戳：" + mTime);
			int dataLen = data.length - frameHeaderSize;
			List<PulseOxiData> pulseOxiDataList = new ArrayList<>();
			// Samples decode exactly as in analysisOfflineData. With 15 samples per packet, sample
			// 0 of packet 2 is stamped (2*15 + 0 + 1) * 4000 = 124000 ms after the overview start.
			if (dataLen > 0 && dataLen % 8 == 0) {
				for (int i = 0; i < dataLen / 8; i++) {
					byte[] temps = new byte[8];
					System.arraycopy(data, dataStart + i * 8, temps, 0, temps.length);
					String s1 = Utils.byteToBit(temps[0]);
					String s2 = Utils.byteToBit(temps[1]);
					int oxi = Integer.parseInt(s1.substring(0, 7), 2);
					int pulse = Integer.parseInt(s1.substring(7) + s2, 2);
					int H3 = Utils.unsignedByteToInt(temps[2]);
					int H4 = Utils.unsignedByteToInt(temps[3]);
					int H7 = Utils.unsignedByteToInt(temps[5]);
					PulseOxiData pulseOxiData = new PulseOxiData();
					pulseOxiData.oxi = oxi;
					pulseOxiData.pulse = pulse;
					pulseOxiData.bodyMove = H3 >> 6;//H3高2位
					pulseOxiData.signal_unreliable_level = (temps[2] >> 4) & 0x03;//H3中间2位，反映信号不可靠程度
					pulseOxiData.sleep_flag_3bit = (temps[2] >> 1) & 0x07;//H3，3bit标识
					pulseOxiData.respiratoryRate = H4;
					pulseOxiData.hrv = H7;
					pulseOxiData.time = mTime = mStartTime + ((long) currentPackageID * (dataLen / 8) + i + 1) * LEGACY_SAMPLE_INTERVAL_MS;
					pulseOxiData.packageIndex = currentPackageID;
					pulseOxiData.sampleIndexInPacket = i;
					pulseOxiData.totalPacketsInGroup = mPackageInGroup;
					pulseOxiData.groupId = packetGroupId;
					pulseOxiData.sendIntervalMs = mSendIntervalMs;
					pulseOxiDataList.add(pulseOxiData);
				}
			}else {
				log(Log.WARN, TAG + " = 同步数据 ==> 位数不正确，无法解析，size = " + data.length);
			}
			// syncDataRead receives no group id; each sample still carries its own group.
			boolean lastPacket = isLastPacket(currentPackageID, mPackageInGroup);
			if (getCallbacks() != null && (!pulseOxiDataList.isEmpty() || lastPacket)) {
				getCallbacks().syncDataRead(pulseOxiDataList, lastPacket);
			}
		}catch (Exception e){
			log(Log.DEBUG, e.getMessage());
			getCallbacks().exceptionReport(e.getMessage());
		}
	}

	/**
	 * Accepts both counting styles: with 40 packets, index 39 (last of 0..39) and index 40 (last
	 * of 1..40) are both treated as last. Without a packet count, no packet is last.
	 */
	private boolean isLastPacket(int currentPackageID, int packageInGroup) {
		if (packageInGroup <= 0) {
			return false;
		}
		return currentPackageID + 1 >= packageInGroup || currentPackageID == packageInGroup;
	}

	/**
	 * Without a packet count every index passes; otherwise the range runs from 0 up to the count
	 * inclusive, covering both 0-based and 1-based numbering. Indices from getValueFromByte are
	 * never negative.
	 */
	private boolean isValidPacketIndex(int currentPackageID, int packageInGroup) {
		if (packageInGroup <= 0) {
			return true;
		}
		if (currentPackageID < 0) {
			return false;
		}
		if (currentPackageID < packageInGroup) {
			return true;
		}
		return currentPackageID > 0 && currentPackageID <= packageInGroup;
	}
}
