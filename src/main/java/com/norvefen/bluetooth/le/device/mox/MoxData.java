/*
 * Decodes one fixed-layout byte frame into public fields and renders them as readable text. The
 * constructor reads bytes 2 through 13, one per field, each as an unsigned value, so a frame needs
 * at least 14 bytes or an ArrayIndexOutOfBoundsException is thrown. Bytes 0 and 1 are never read.
 * The int constants give the meaning of model and status, and toString maps those values back to
 * labels.
 */
package com.norvefen.bluetooth.le.device.mox;

import com.norvefen.bluetooth.utils.Utils;

public class MoxData {
		
	public static final int FIRST_GEAR_MODEL = 1;
	public static final int SECOND_GEAR_MODEL = 2;
	public static final int THIRD_GEAR_MODEL = 3;
	public static final int NORMAL_MODEL = 4;
	public static final int COMFORTABLE_MODEL = 5;
	public static final int WARM_MODEL = 6;
	public static final int SEPTUM_MODEL = 7;
	public static final int HOT_MODEL = 8;
	
	public static final int UP_STATUS = 1;
	public static final int DOWN_STATUS = 2;
	public static final int STABLE_STATUS = 3;
	
	public boolean on;
	public int model;
	public int currentTemp;
	public int presetTemp;
	public int remindTime;
	public int presetTime;
	public int battery;
	public boolean charge;
	public boolean light;
	public boolean lock;
	public boolean error;
	public int status;
	
	/**
	 * A flag byte becomes true only when it equals 0x55, and every other value, including 0, reads
	 * as false. Unsigned reading matters for the numeric fields: a byte 0xC8 at index 4 gives
	 * currentTemp 200 rather than the signed -56.
	 */
	public MoxData(byte[] value) {
		on = Utils.unsignedByteToInt(value[2]) == 0x55;
		model = Utils.unsignedByteToInt(value[3]);
		currentTemp = Utils.unsignedByteToInt(value[4]);
		presetTemp = Utils.unsignedByteToInt(value[5]);
		remindTime = Utils.unsignedByteToInt(value[6]);
		presetTime = Utils.unsignedByteToInt(value[7]);
		battery = Utils.unsignedByteToInt(value[8]);
		charge = Utils.unsignedByteToInt(value[9]) == 0x55;
		light = Utils.unsignedByteToInt(value[10]) == 0x55;
		lock = Utils.unsignedByteToInt(value[11]) == 0x55;
		error = Utils.unsignedByteToInt(value[12]) == 0x55;
		status = Utils.unsignedByteToInt(value[13]);
	}
	
	@Override
	public String toString() {
		// A model or status value outside the listed constants prints as "unknow".
		return "turn on：" + (on ? "true" : "false")
				+ "\nmodel：" + (model == FIRST_GEAR_MODEL ? "first_gear"
				: model == SECOND_GEAR_MODEL ? "second_gear"
				 : model == THIRD_GEAR_MODEL ? "third_gear"
				 : model == NORMAL_MODEL ? "normal"
				 : model == COMFORTABLE_MODEL ? "comfortable"
				 : model == WARM_MODEL ? "warm_model"
				 : model == SEPTUM_MODEL ? "septum"
				 : model == HOT_MODEL ? "hot" : "unknow")
				+ "\ncurrentTemp：" + currentTemp
				+ "\npresetTemp：" + presetTemp
				+ "\nremindTime：" + remindTime
				+ "\npresetTime：" + presetTime
				+ "\nbattery：" + battery
				+ "\ncharge：" + (charge ? "true" : "false")
				+ "\nlight：" + (light ? "开" : "false")
				+ "\nlock：" + (lock ? "true" : "false")
				+ "\nerror：" + (error ? "true" : "false")
				+ "\nstatus：" + (status == UP_STATUS ? "raise"
						 : status == DOWN_STATUS ? "down"
						 : status == STABLE_STATUS ? "stable" : "unknow");
	}

}
