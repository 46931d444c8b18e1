/*
 * Summary of one pulse-oximetry session for a family member, mapped to the PulseOxiData table. Its
 * SynchronizeTable annotation sets synchronizable to false, unlike the temperature entities. Every
 * field is public and is read and written directly, with no accessors. Each field is a primitive
 * or a String, so instances can go through Java serialization.
 */
package com.norvefen.uhealth.data.model.database.entity;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;
import com.briveto.database.annotation.SynchronizeTable;
import com.briveto.database.entity.EntityBase;

import java.io.Serializable;

/**
 * 血氧数据
 */
@Table(name = "PulseOxiData")
@SynchronizeTable(idName = "uid", syncName ="PulseOxiData", deleteFlagName ="dataflag", synchronizable = false)
public class PulseOxiModel extends EntityBase implements Serializable{

    public static final String COLUMN_MEMBER = "familyUid";


    @Column(column = "familyUid")
    public String familyUid;

    /**
     * uid is the column named as idName in the SynchronizeTable annotation.
     */
    @Column(column = "uid")
    public String uid;

    /**
     * 测量开始时间
     */
    @Column(column = "startTime")
    public long startTime;

    /**
     * 测量结束时间
     */
    @Column(column = "endTime")
    public long endTime;


    /**
     * 测量时长（秒）
     */
    @Column(column = "measureSecond")
    public int measureSecond;

    /**
     * 低于90%计时（秒）
     */
    @Column(column = "oxiBelow90Seconds")
    public int oxiBelow90Seconds;

    /**
     * 血氧下降超过4%的次数
     */
    @Column(column = "oxiDownGreater4Count")
    public int oxiDownGreater4Count;

    /**
     * 血氧下降超过4%的次数/每小时
     */
    @Column(column = "oxiDownGreater4ByHourCount")
    public float oxiDownGreater4ByHourCount;


    /**
     * 血氧平均值
     */
    @Column(column = "averageOxi")
    public int averageOxi;

    /**
     * 血氧最大值
     */
    @Column(column = "maxOxi")
    public int maxOxi;

    /**
     * 血氧最小值
     */
    @Column(column = "minOxi")
    public int minOxi;

    /**
     * 血氧等级
     */
    @Column(column = "oxiLevel")
    public float oxiLevel;

    /**
     * 脉搏平均值
     */
    @Column(column = "averagePulse")
    public int averagePulse;

    /**
     * 脉搏最大值
     */
    @Column(column = "maxPulse")
    public int maxPulse;

    /**
     * 脉搏最小值
     */
    @Column(column = "minPulse")
    public int minPulse;

    /**
     * This field and dataFileLocalPath stay null until assigned; nothing in this class fills or
     * checks them.
     */
    @Column(column = "ossDownloadUrl")
    public String ossDownloadUrl;

    @Column(column = "dataFileLocalPath")
    public String dataFileLocalPath;


    /**
     * Lists every column field but, unlike Product, leaves out super.toString, so EntityBase state
     * does not show. A null string prints as null inside quotes.
     */
    @Override
    public String toString() {
        return "PulseOxiModel{" +
                "familyUid='" + familyUid + '\'' +
                ", uid='" + uid  + '\'' +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                ", measureSecond=" + measureSecond +
                ", oxiBelow90Seconds=" + oxiBelow90Seconds +
                ", oxiDownGreater4Count=" + oxiDownGreater4Count +
                ", oxiDownGreater4ByHourCount=" + oxiDownGreater4ByHourCount +
                ", averageOxi=" + averageOxi +
                ", maxOxi=" + maxOxi +
                ", minOxi=" + minOxi +
                ", oxiLevel=" + oxiLevel +
                ", averagePulse=" + averagePulse +
                ", maxPulse=" + maxPulse +
                ", minPulse=" + minPulse +
                ", ossDownloadUrl='" + ossDownloadUrl + '\'' +
                ", dataFileLocalPath='" + dataFileLocalPath + '\'' +
                '}';
    }
}
