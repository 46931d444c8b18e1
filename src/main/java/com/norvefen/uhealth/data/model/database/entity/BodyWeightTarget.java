/*
 * Stores one family member's target weight as a local table row that is synced remotely. The
 * weight maps to a numeric remote field and memberId to familyUID.
 */
package com.norvefen.uhealth.data.model.database.entity;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;
import com.briveto.database.annotation.SynchronizeField;
import com.briveto.database.annotation.SynchronizeTable;
import com.briveto.database.entity.EntityBase;

/**
 * 家庭成员的目标体重（kg），未设置时为 0
 */
@Table(name = "BODY_WEIGHT_TARGET")
@SynchronizeTable(syncName = "UhealthTargetWeight", deleteFlagName = "dataflag", idName = "uid")
public class BodyWeightTarget extends EntityBase {
    // 目标体重
    @Column(column = "weight")
    @SynchronizeField(syncName = "weight", stringType = false)
    private float weight;

    // 用户标识
    @Column(column = "memberId")
    @SynchronizeField(syncName = "familyUID")
    private String memberId;

    /**
     * Weight starts at 0.0f, which means no target is set.
     */
    public BodyWeightTarget() {
    }

    public BodyWeightTarget(String id) {
        super(id);
    }

    public float getWeight() {
        return weight;
    }

    /**
     * Stored as given with no range check, so 0 reads back as unset.
     */
    public void setWeight(float weight) {
        this.weight = weight;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }
}
