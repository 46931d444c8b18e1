/*
 * Reads blood-oxygen sessions and their readings through an xUtils DbUtils handle. getAll lists
 * the session records, and getList loads the OxyData readings whose measureTime falls inside one
 * session's start-to-finish window for the current family member. getOne picks the newest reading
 * from that list. Each query logs database errors instead of throwing them, and returns an empty
 * list or a placeholder rather than null.
 */
package com.norvefen.uhealth.data.model.database.dao;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.norvefen.bluetooth.le.device.oxi.YLogUtil;
import com.norvefen.uhealth.data.model.database.entity.BloodOxygenTimeModel;
import com.norvefen.uhealth.data.model.database.entity.OxyData;
import com.norvefen.uhealth.data.source.local.PreferenceSource;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class BloodOxygenTimeModelDAO {
    public DbUtils db;

    public BloodOxygenTimeModelDAO(DbUtils db) {
        this.db = db;
        try {
            // Creating the table here lets later selects run on a fresh database; a failure is
            // only logged, so the object is still built.
            db.createTableIfNotExist(BloodOxygenTimeModel.class);
        } catch (Exception e) {
            YLogUtil.e(e);
        }
    }

    public DbUtils getDb() {
        return this.db;
    }

    public List<BloodOxygenTimeModel> getAll() {
        Selector selector = Selector.from(BloodOxygenTimeModel.class);
        // Only sessions flagged with dataflag '1' are returned. The second orderBy argument true
        // means descending, so the latest finishTime comes first.
        selector.where("dataflag", "=", "1");
        selector.orderBy("finishTime", true);
        List<BloodOxygenTimeModel> list = null;
        try {
            list = db.findAll(selector);
        } catch (Exception e) {
            YLogUtil.e(e);
        }
        // findAll can leave list null after an error, so callers always get a list.
        if (list == null) {
            list = new ArrayList<BloodOxygenTimeModel>();
        }
        return list;
    }

    public List<OxyData> getList(BloodOxygenTimeModel bloodOxygenTimeModel) {
        if (bloodOxygenTimeModel == null){
            YLogUtil.e("getList bloodOxygenTimeModel is null");
            return new ArrayList<OxyData>();
        }
        Selector selector = Selector.from(OxyData.class);
        // Both bounds are inclusive, so a reading taken exactly at the start or finish time
        // belongs to the session.
        selector.where("measureTime", ">=", bloodOxygenTimeModel.getStartTime());
        selector.and("measureTime", "<=", bloodOxygenTimeModel.getFinishTime());
        selector.and("memberId", "=", PreferenceSource.getCurrentFamilyMember().getId());
        selector.and("deleteFlag", "=", "1"); //删除标志
        // Ascending order puts the newest reading last, which getOne relies on.
        selector.orderBy("measureTime", false);
        List<OxyData> list = null;
        try {
            list = db.findAll(selector);
        } catch (DbException e) {
            YLogUtil.e(e);
        }
        if (list == null) {
            list = new ArrayList<OxyData>();
        }
        return list;
    }

    //获取一次血氧测量过程的血氧对象
    public OxyData getOne(BloodOxygenTimeModel bloodOxygenTimeModel){
        if (bloodOxygenTimeModel == null){
            YLogUtil.e("getOne bloodOxygenTimeModel is null");
            // Callers get a non-null object stamped with the current time instead of null.
            OxyData oxyData = new OxyData();
            oxyData.setMeasureTime(new Date());
            return oxyData;
        }
        List<OxyData> list = getList(bloodOxygenTimeModel);
        if (list != null && list.size()>0) {
            // The last element of the ascending list is the most recent reading in the session
            // window.
            return list.get(list.size() - 1);
        }else{
            YLogUtil.e("getOne oxyData is null");
            OxyData oxyData = new OxyData();
            oxyData.setMeasureTime(new Date());
            return oxyData;
        }
    }
}
