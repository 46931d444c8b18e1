/*
 * Stores one family member's blood-pressure target as a local table row that also syncs remotely.
 * The sbp and dbp columns map to numeric remote fields, and memberId maps to familyUID.
 */
package com.norvefen.uhealth.data.model.database.entity;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;
import com.briveto.database.annotation.SynchronizeField;
import com.briveto.database.annotation.SynchronizeTable;
import com.briveto.database.entity.EntityBase;

/**
 * 家庭成员的血压目标值（mmHg），未设置时为 0
 */
@Table(name = "BPMEASUREMENT_TARGET")
@SynchronizeTable(syncName = "UhealthTargetBloodPressure", deleteFlagName = "dataflag", idName = "uid")
public class BPMeasurementTarget extends EntityBase {
    // 收缩压目标
    @Column(column = "SBP")
    @SynchronizeField(syncName = "sbp", stringType = false)
    private int sbp;

    // 舒张压目标
    @Column(column = "DBP")
    @SynchronizeField(syncName = "dbp", stringType = false)
    private int dbp;

    // 用户标识
    @Column(column = "memberId")
    @SynchronizeField(syncName = "familyUID")
    private String memberId;

    /**
     * Leaves sbp and dbp at 0, the unset value, and memberId null.
     */
    public BPMeasurementTarget() {
    }

    /**
     * Passes the given id to EntityBase as the row id.
     */
    public BPMeasurementTarget(String id) {
        super(id);
    }

    public int getSbp() {
        return sbp;
    }

    /**
     * No range check: any int, including 0 or a negative value, is stored as given.
     */
    public void setSbp(int sbp) {
        this.sbp = sbp;
    }

    public int getDbp() {
        return dbp;
    }

    public void setDbp(int dbp) {
        this.dbp = dbp;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }
}
