/*
 * Gives Device entities the shared DAO behaviour unchanged, only setting the log tag to DeviceDAO.
 */
package com.norvefen.uhealth.data.model.database.dao;

import com.lidroid.xutils.DbUtils;
import com.norvefen.uhealth.data.model.database.entity.Device;

public class DeviceDAO extends UhealthDAO<Device> {

    public DeviceDAO(DbUtils db) {
        super(db, Device.class);
        setTAG("DeviceDAO");
    }
}
