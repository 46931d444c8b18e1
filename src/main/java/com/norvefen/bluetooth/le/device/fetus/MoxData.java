/*
 * Decodes one device status frame into public fields and renders them as a Chinese multi-line
 * summary. The constructor reads fixed offsets 2 through 13, so the frame must hold at least 14
 * bytes or an ArrayIndexOutOfBoundsException follows; bytes 0 and 1 are never read. Flag fields
 * are true only when their byte equals 0x55, and numeric fields keep the value from
 * Utils.unsignedByteToInt unchanged.
 */
package com.norvefen.bluetooth.le.device.fetus;

import com.norvefen.bluetooth.utils.Utils;

public class MoxData {
    public boolean on;//设备状态
    public int model;//模式
    public int currentTemp;//温度
    public int presetTemp;//设置温度
    public int remindTime;//提醒时间(剩余时间)//艾灸时间
    public int presetTime;//设置时间
    public int battery;//电量
    public boolean charge;//充电(是否充电,true充电)(true是充电)
    public boolean light;//红外灯(是否开启,true开启)
    public boolean lock;//锁定(true是锁定)
    public boolean error;//异常标识(true是有异常)
    public int status;//状态

    public MoxData(byte[] value) {
        // Any byte other than 0x55, including 0x00, reads as off; the same test decides charge,
        // light, lock and error.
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

    /**
     * Codes the model byte can carry; toString turns each into a label and any other value into
     * 未知模式.
     */
    public static final int FIRST_GEAR_MODEL = 0x01;//一档位模式
    public static final int SECOND_GEAR_MODEL = 0x02;//二档位模式
    public static final int THIRD_GEAR_MODEL = 0x03;//三档位模式
    public static final int NORMAL_MODEL = 0x04;//常规灸
    public static final int COMFORTABLE_MODEL = 0x05;//舒适灸
    public static final int WARM_MODEL = 0x06;//温灸
    public static final int SEPTUM_MODEL = 0x07;//隔物灸
    public static final int HOT_MODEL = 0x08;//热灸
    /**
     * Codes for the status byte, labelled by toString; any other value prints as 未知状态.
     */
    public static final int UP_STATUS = 0x01;//升温中
    public static final int DOWN_STATUS = 0x02;//降温中
    public static final int STABLE_STATUS = 0x03;//热稳态

    /**
     * Builds twelve lines, one per field in declaration order, joined by newlines with none at the
     * end; temperatures, times and battery print as raw numbers without units.
     */
    @Override
    public String toString() {

        String deviceState = on ? "开" : "关";
        String modeState = "";
        // For example, a model byte of 0x06 prints 模式：温灸, while 0x09 falls to the default label.
        switch (model) {
            case FIRST_GEAR_MODEL:
                modeState = "一档位模式";
                break;
            case SECOND_GEAR_MODEL:
                modeState = "二档位模式";
                break;
            case THIRD_GEAR_MODEL:
                modeState = "三档位模式";
                break;
            case NORMAL_MODEL:
                modeState = "常规灸";
                break;
            case COMFORTABLE_MODEL:
                modeState = "舒适灸";
                break;
            case WARM_MODEL:
                modeState = "温灸";
                break;
            case SEPTUM_MODEL:
                modeState = "隔物灸";
                break;
            case HOT_MODEL:
                modeState = "热灸";
                break;
            default:
                modeState = "未知模式";
                break;
        }

        String chargeState = charge ? "是" : "否";
        String redArmedState = light ? "开" : "关";
        String lockedState = lock ? "是" : "否";
        String abnormalState = error ? "有" : "无";

        String statusDescription;
        // Status 0, and anything above 3, prints as unknown.
        switch (status) {
            case UP_STATUS:
                statusDescription = "升温中";
                break;
            case DOWN_STATUS:
                statusDescription = "降温中";
                break;
            case STABLE_STATUS:
                statusDescription = "热稳态";
                break;
            default:
                statusDescription = "未知状态";
                break;
        }
        return
                "开机：" + deviceState +
                "\n" +
                "模式：" + modeState +
                "\n" +
                "实时温度：" + currentTemp +
                "\n" +
                "当前设置温度：" + presetTemp +
                "\n" +
                "实时剩余时间：" + remindTime +
                "\n" +
                "当前设置时间：" + presetTime +
                "\n" +
                "电量：" + battery +
                "\n" +
                "充电：" + chargeState +
                "\n" +
                "红外灯：" + redArmedState +
                "\n" +
                "锁定：" + lockedState +
                "\n" +
                "异常：" + abnormalState +
                "\n" +
                "状态：" + statusDescription;
    }


}
