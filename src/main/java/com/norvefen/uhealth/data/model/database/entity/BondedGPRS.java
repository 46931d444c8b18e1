/*
 * Persists a binding in BONDED_GPRS, synced as UHEALTHBINDINGENTITY, that ties a family member and
 * a device to a user id and a user code. The member and device are foreign references stored
 * through the memberId and deviceSN columns, each pointing at the other entity's id.
 */
package com.norvefen.uhealth.data.model.database.entity;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Foreign;
import com.lidroid.xutils.db.annotation.Table;
import com.briveto.database.annotation.SynchronizeField;
import com.briveto.database.annotation.SynchronizeTable;
import com.briveto.database.entity.EntityBase;

@Table(name = "BONDED_GPRS")
@SynchronizeTable(deleteFlagName = "dataflag", idName = "uid", syncName = "UHEALTHBINDINGENTITY")
public class BondedGPRS extends EntityBase {
    /**
     * USER_A and USER_B are fixed four-character user codes, and UNBIND is a single-character
     * code; no member of this class reads any of them.
     */
    public static final String USER_A = "0000";
    public static final String USER_B = "0001";
    public static final String UNBIND = "2";
    @Column(column = "userId")
    @SynchronizeField(syncName = "userid")
    private String userId;
    @Column(column = "userCode")
    @SynchronizeField(syncName = "productModelUserCode")
    private String userCode;

    /**
     * The member is saved as its id in the memberId column; getFamilyMember and setFamilyMember
     * expose it under a different name than the field.
     */
    @Foreign(column = "memberId", foreign = "id")
    @SynchronizeField(syncName = "memberUid")
    private FamilyMember member;

    @Foreign(column = "deviceSN", foreign = "id")
    @SynchronizeField(syncName = "terminalSn")
    private Device device;

    public BondedGPRS() {

    }

    /**
     * Hands an existing id to EntityBase, for building a binding whose id is already known.
     */
    public BondedGPRS(String id) {
        super(id);
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public FamilyMember getFamilyMember() {
        return member;
    }

    public void setFamilyMember(FamilyMember member) {
        this.member = member;
    }

    public Device getDevice() {
        return device;
    }

    public void setDevice(Device device) {
        this.device = device;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }
}
