/*
 * Holds one coin ledger entry in COIN_DETAIL: the user, the event id and name, the coin amount, an
 * extra text field and a device serial. Every @SynchronizeField here sets upload = false. Unlike
 * the other entities in this package, the class carries no @SynchronizeTable annotation, so only
 * per-field sync names are declared.
 */
package com.norvefen.uhealth.data.model.database.entity;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;
import com.briveto.database.annotation.SynchronizeField;
import com.briveto.database.entity.EntityBase;

/**
 * 积分明细表
 */
@Table(name = "COIN_DETAIL")
public class CoinDetail extends EntityBase {

    public static final String COLUMN_USER_ID = "userId";

    @Column(column = COLUMN_USER_ID)
    @SynchronizeField(syncName = "useruid", upload = false)
    private String userId;

    @Column(column = "eventId")
    @SynchronizeField(syncName = "eventid", upload = false)
    private String eventId;

    @Column(column = "eventName")
    @SynchronizeField(syncName = "eventname", upload = false)
    private String eventName;

    /**
     * No sign or range check is made, so negative or zero amounts are stored as given.
     */
    @Column(column = "coin")
    @SynchronizeField(stringType = false, syncName = "coin", upload = false)
    private int coin;

    /**
     * extra syncs under the name extrafield1.
     */
    @Column(column = "extra")
    @SynchronizeField(syncName = "extrafield1", upload = false)
    private String extra;

    /**
     * deviceSn syncs as terminalsn and, like every field here, is marked upload = false.
     */
    @Column(column = "deviceSn")
    @SynchronizeField(syncName = "terminalsn", upload = false)
    private String deviceSn;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getDeviceSn() {
        return deviceSn;
    }

    public void setDeviceSn(String deviceSn) {
        this.deviceSn = deviceSn;
    }
}
