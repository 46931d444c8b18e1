/*
 * Decodes one status frame from a MOX device into public fields and renders them as labelled lines
 * of text. The constructor reads fixed offsets 2 through 13 of the array through
 * Utils.unsignedByteToInt and never touches bytes 0 and 1. The array therefore needs at least 14
 * bytes, or the constructor throws ArrayIndexOutOfBoundsException. toString maps the model and
 * status codes to the constants declared here.
 */
package com.norvefen.uhealth.global.utils.mox;

import com.norvefen.bluetooth.utils.Utils;

/**
 * @description 经络灸
 */

public class MoxData {
    public int currentTemp;    //实时温度
    public int presetTemp;     //当前设置温度
    public int remindTime;     //实时剩余时间
    public int presetTime;     //当前设置时间
    public int battery;        //电量
    public boolean lock;       //锁定
    public boolean error;      // 异常
    public int status;         //状态
    public boolean on;         //开机
    public int model;          //模式
    public boolean charge;      //充电
    public boolean light;       //红外灯

    /**
     * Known values of model, taken from byte 3; toString names each one and shows any other value
     * as unknown.
     */
    public final static int FIRST_GEAR_MODEL = 1;
    public final static int SECOND_GEAR_MODEL = 2;
    public final static int THIRD_GEAR_MODEL = 3;
    public final static int NORMAL_MODEL = 4;
    public final static int COMFORTABLE_MODEL = 5;
    public final static int WARM_MODEL = 6;
    public final static int SEPTUM_MODEL = 7;
    public final static int HOT_MODEL = 8;

    /**
     * Known values of status, taken from byte 13.
     */
    public final static int UP_STATUS = 0x01;
    public final static int DOWN_STATUS = 0x02;
    public final static int STABLE_STATUS = 0x03;

    public MoxData(byte[] data) {
        // Flag bytes (2 and 9 to 12) are true only when exactly 0x55; any other value, such as
        // 0x00 or 0xAA, reads as false.
        this.on = Utils.unsignedByteToInt(data[2]) == 0x55;
        this.model = Utils.unsignedByteToInt(data[3]);
        // Bytes 4 to 8 are stored as plain integers, with no unit conversion or range check.
        this.currentTemp = Utils.unsignedByteToInt(data[4]);
        this.presetTemp = Utils.unsignedByteToInt(data[5]);
        this.remindTime = Utils.unsignedByteToInt(data[6]);
        this.presetTime = Utils.unsignedByteToInt(data[7]);
        this.battery = Utils.unsignedByteToInt(data[8]);
        this.charge = Utils.unsignedByteToInt(data[9]) == 0x55;
        this.light = Utils.unsignedByteToInt(data[10]) == 0x55;
        this.lock = Utils.unsignedByteToInt(data[11]) == 0x55;
        this.error = Utils.unsignedByteToInt(data[12]) == 0x55;
        this.status = Utils.unsignedByteToInt(data[13]);

    }


    /**
     * Numeric fields are printed as raw integers, and each boolean is shown as a pair of Chinese
     * words.
     */
    @Override
    public String toString() {
        String mode;
        String strOn = on ? "开" : "关";
        String strCharge = charge ? "是" : "否";
        String strLight = light ? "开" : "关";
        String strLock = lock ? "是" : "否";
        String strError = error ? "有" : "无";
        // For example, model 5 gives 舒适灸, while 0 or 9 falls to the default and gives 未知模式.
        switch (model) {
            case FIRST_GEAR_MODEL:
                mode = "一档位模式";
                break;
            case SECOND_GEAR_MODEL:
                mode = "二档位模式";
                break;
            case THIRD_GEAR_MODEL:
                mode = "三档位模式";
                break;
            case NORMAL_MODEL:
                mode = "常规灸";
                break;
            case COMFORTABLE_MODEL:
                mode = "舒适灸";
                break;
            case WARM_MODEL:
                mode = "温灸";
                break;
            case SEPTUM_MODEL:
                mode = "隔物灸";
                break;
            case HOT_MODEL:
                mode = "热灸";
                break;
            default:
                mode = "未知模式";
        }


        String status;
        // For example, status 2 gives 降温中, while 0 or 4 gives 未知状态.
        switch (this.status) {
            case UP_STATUS:
                status = "升温中";
                break;
            case DOWN_STATUS:
                status = "降温中";
                break;
            case STABLE_STATUS:
                status = "热稳态";
                break;
            default:
                status = "未知状态";
        }

        return "开机：" + strOn + "\n"
                + "模式：" + mode + "\n"
                + "实时温度：" + currentTemp + "\n"
                + "当前设置温度：" + presetTemp + "\n"
                + "实时剩余时间：" + remindTime + "\n"
                + "当前设置时间：" + presetTime + "\n"
                + "电量：" + battery + "\n"
                + "充电：" + strCharge + "\n"
                + "红外灯：" + strLight + "\n"
                + "锁定：" + strLock + "\n"
                + "异常：" + strError + "\n"
                + "状态：" + status;
    }

}
