/*
 * A serializable record of one pulse oximeter sample, held in public mutable fields that the
 * parser and callers set directly. toString prints every field, but toJson writes only the eight
 * measurement fields, so power and the five ordering fields are not exported. When
 * PulseOxiDataGroupParser reads that JSON back, it restores power as 0, and
 * signal_unreliable_level and sleep_flag_3bit also come back as 0, since it does not read them.
 */
package com.norvefen.bluetooth.le.device.pulse_oxi;

import java.io.Serializable;

import org.json.JSONObject;

public class PulseOxiData implements Serializable {
    public int power;
    /*
     * 血氧值 oxi
     */
    public int oxi;
    /*
    脉率 pulse
    */
    public int pulse;
    /*
    体动信息 bodyMove
    */
    public int bodyMove;
    /*
    呼吸率 respiratoryRate
     */
    public int respiratoryRate;

    public int hrv;

    /**
     * Sort and grouping key for the parser; a value of 0 is treated there as a missing timestamp,
     * and the sample is dropped.
     */
    public long time;

    public int signal_unreliable_level;
    public int sleep_flag_3bit;
    // 数据在文件中的顺序信息（用于分组和丢包检测）
    public int packageIndex = -1;        // 包在文件中的顺序索引
    public int sampleIndexInPacket = -1; // 样本在包内的索引
    public int totalPacketsInGroup = -1; // 该时间组的总包数
    public int groupId = -1;             // 时间组ID
    public int sendIntervalMs = -1;      // 该组的发送间隔（毫秒）

    @Override
    public String toString() {
        return "PulseOxiData{" +
                "oxi=" + oxi +
                ", pulse=" + pulse +
                ", bodyMove='" + bodyMove + '\'' +
                ", respiratoryRate=" + respiratoryRate +
                ", hrv=" + hrv +
                ", time=" + time +
                ", power=" + power +
                ", signal_unreliable_level=" + signal_unreliable_level +
                ", sleep_flag_3bit=" + sleep_flag_3bit +
                ", packageIndex=" + packageIndex +
                ", sampleIndexInPacket=" + sampleIndexInPacket +
                ", totalPacketsInGroup=" + totalPacketsInGroup +
                ", groupId=" + groupId +
                ", sendIntervalMs=" + sendIntervalMs +
                '}';
    }

    /**
     * 将 PulseOxiData 转换为 JSON 格式
     *
     * @return JSON 对象
     */
    public JSONObject toJson() {
        // JSONObject.put can throw JSONException, so if a put fails the keys already added are
        // kept and the object is still returned instead of the failure spreading.
        JSONObject json = new JSONObject();
        try {
            json.put("oxi", oxi);
            json.put("pulse", pulse);
            json.put("bodyMove", bodyMove);
            json.put("respiratoryRate", respiratoryRate);
            json.put("hrv", hrv);
            json.put("time", time);
            json.put("signal_unreliable_level", signal_unreliable_level);
            json.put("sleep_flag_3bit", sleep_flag_3bit);
        } catch (Exception e) {
            // 构建失败时返回已填充的部分
        }
        return json;
    }
}
