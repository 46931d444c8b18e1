/*
 * Stores family members and keeps the cached current member in PreferenceSource in step with
 * database writes. Queries go through the base class's condition building but are sorted by
 * nickName with the LOCALIZED collation, so names follow the device locale's ordering. A raw SQL
 * helper fetches the nicknames for a set of ids.
 */
package com.norvefen.uhealth.data.model.database.dao;

import android.database.Cursor;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.norvefen.uhealth.data.model.database.entity.FamilyMember;
import com.norvefen.uhealth.data.source.local.PreferenceSource;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FamilyMemberDAO extends UhealthDAO<FamilyMember> {

    public FamilyMemberDAO(DbUtils db) {
        super(db, FamilyMember.class);
        setTAG("FamilyMemberDAO");
    }

    @Override
    public List<FamilyMember> getList(Map<String, Object> params) {
        Selector selector = appendCondition(params);
        selector.orderBy("nickName COLLATE LOCALIZED");
        return getList(selector, params);
    }

    @Override
    public FamilyMember getEntity(Map<String, Object> params) {
        Selector selector = appendCondition(params);
        selector.orderBy("nickName COLLATE LOCALIZED");
        return getEntity(selector);
    }

    /**
     * When deleteFlag is true, the lookup is narrowed with the base normal selector; otherwise the
     * plain base getById is used.
     */
    public FamilyMember getById(String id,boolean deleteFlag){
        if (deleteFlag) {
            Selector selector = getNormalSelector().and("id", "=", id);
            return  getEntity(selector);
        }
        return getById(id);
    }

    @Override
    public boolean save(FamilyMember entity) {

        // 更新缓存中的当前家庭成员
        FamilyMember currentMember = PreferenceSource.getCurrentFamilyMember();
        // If the entity has the same id as the cached current member, the cache is replaced before
        // the database write, whatever that write returns.
        if (currentMember != null && currentMember.getId().equals(entity.getId())) {
            PreferenceSource.setCurrentFamilyMember(entity);
        }
        return super.save(entity);
    }

    @Override
    public boolean saveOrUpdate(FamilyMember entity) {
        // 更新缓存中的当前家庭成员
        FamilyMember currentMember = PreferenceSource.getCurrentFamilyMember();
        // Same cache sync as in save, applied before saveOrUpdate runs.
        if (currentMember != null && currentMember.getId().equals(entity.getId())) {
            PreferenceSource.setCurrentFamilyMember(entity);
        }
        return super.saveOrUpdate(entity);
    }

    /**
     * Returns the nicknames of rows whose deleteFlag is '1' and whose id is among the given ids,
     * sorted like the other queries. Any exception is printed, and the names read so far are
     * returned.
     */
    public List<String> getMemberNickNamesByIds(String... ids) {
        StringBuilder sb = new StringBuilder();
        sb.append("SELECT nickName FROM FAMILY_MEMBER WHERE deleteFlag = '1' AND  id IN (");
        for (String id : ids) {
            sb.append("'");
            // single quotes are doubled so the value stays inside the SQL literal
            sb.append(id == null ? null : id.replace("'", "''"));
            sb.append("',");
        }
        // Drops the comma left after the last id so the IN list is well formed.
        sb.deleteCharAt(sb.length() - 1);
        sb.append(")").append(" ORDER BY nickName COLLATE LOCALIZED");
        List<String> nickNames = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = db.execQuery(sb.toString());
            while (cursor.moveToNext()) {
                String nickName = cursor.getString(cursor.getColumnIndex("nickName"));
                nickNames.add(nickName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return nickNames;
    }
}
