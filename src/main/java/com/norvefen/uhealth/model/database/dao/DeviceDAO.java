/*
 * Gives Device entities typed data access over the shared DbUtils handle, and sets its tag to the
 * class's simple name.
 */
package com.norvefen.uhealth.model.database.dao;

import com.lidroid.xutils.DbUtils;
import com.norvefen.uhealth.model.database.entity.Device;

/**
 * Class for Device
 * 
 *
 */
public class DeviceDAO extends UhealthDAO<Device> {

	public DeviceDAO(DbUtils db) {
        super(db, Device.class);
        setTAG(DeviceDAO.class.getSimpleName());
	}
}
