/*
 * A serializable base type whose annotated fields are the columns every entity table shares.
 * BaseDAO reads these through the annotations when it maps raw rows, and it filters live rows by
 * the delete flag.
 */
package com.briveto.database.entity;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;

import java.io.Serializable;
import java.util.Date;

/**
 * Columns every stored record has: a text id, the owning account, the device that wrote it, the
 * time of the last write and the delete flag ("1" live, "0" deleted, unless a table says
 * otherwise).
 */
public class EntityBase implements Serializable {

    /**
     * The text id is not auto-incremented, so it must be set before the first save; saveOrUpdate
     * looks the row up by this id.
     */
    @Id(column = "id")
    @NoAutoIncrement
    private String id;

    @Column(column = "accountId")
    private String accountId;

    @Column(column = "deviceId")
    private String deviceId;

    @Column(column = "operateTime")
    private Date operateTime;

    /**
     * The Java initializer and the column default are both "1", so a new object and a row inserted
     * without this column both count as live for BaseDAO's filter.
     */
    @Column(column = "deleteFlag", defaultValue = "1")
    private String deleteFlag = "1";

    public EntityBase() {
    }

    public EntityBase(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public Date getOperateTime() {
        return operateTime;
    }

    public void setOperateTime(Date operateTime) {
        this.operateTime = operateTime;
    }

    public String getDeleteFlag() {
        return deleteFlag;
    }

    public void setDeleteFlag(String deleteFlag) {
        this.deleteFlag = deleteFlag;
    }

    @Override
    public String toString() {
        // The output lists every column, which is useful in logs.
        return "EntityBase{id='" + id + "', accountId='" + accountId + "', deviceId='" + deviceId
                + "', operateTime=" + operateTime + ", deleteFlag='" + deleteFlag + "'}";
    }
}
