/*
 * Maps one measurement reminder to the id of its event in the device calendar, kept in a local
 * table.
 */
package com.norvefen.uhealth.data.model.database.entity;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;
import com.briveto.database.entity.EntityBase;

/**
 * 测量提醒在本机日历中的事件，只存本地不同步。deleteFlag "1" 表示日历中仍有该事件。
 */
@Table(name = "LOCAL_REMINDER")
public class LocalReminder extends EntityBase {

    /** 系统日历事件 id */
    @Column(column = "localId")
    private long localId;

    public LocalReminder() {
    }

    public LocalReminder(String id) {
        super(id);
    }

    public long getLocalId() {
        return localId;
    }

    /**
     * Stores the id as given; 0 is also the value a new row holds before this is called.
     */
    public void setLocalId(long localId) {
        this.localId = localId;
    }
}
