/*
 * Groups device run-time records by month, with the overall day count and total running time held
 * as strings.
 */
package com.norvefen.uhealth.data.model.remote.response;

import java.util.List;

public class DeviceRunTimeData {

    public List<runTimeOutputList> runTimeOutputList;
    public String days; //使用天数
    public String totalTime; //使用总计运行时间
    /**
     * The field and this nested type share the name runTimeOutputList. Each entry pairs a month
     * label with that month's records.
     */
    public static class runTimeOutputList{
        public String month;
        public List<RunTimeData> list;
        public static class RunTimeData{
            public int id;
            public String updateTime;
            public String deleteFlag;
            public String createTime;
            public String deviceSn;
            public String deviceId;
            public String userId;
            public String runTime; //运行时长（单位：小时）
            public String runDate; //运行日期
        }
    }

}
