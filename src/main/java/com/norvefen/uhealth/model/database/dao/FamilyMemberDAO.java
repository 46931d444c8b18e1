/*
 * Reads FamilyMember rows, sorting both lists and single lookups by nickName under Android's
 * LOCALIZED collation, so names follow the device locale's order.
 */
package com.norvefen.uhealth.model.database.dao;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.norvefen.uhealth.model.database.entity.FamilyMember;

import java.util.List;
import java.util.Map;

/**
 * Class for FamilyMember
 * 
 *
 */
public class FamilyMemberDAO extends UhealthDAO<FamilyMember> {
    
    public FamilyMemberDAO(DbUtils db) {
        super(db, FamilyMember.class);
        setTAG(FamilyMemberDAO.class.getSimpleName());
    }
    
    /**
     * With useAppendCondition true, the id lookup goes through getNormalSelector, so the row must
     * also meet that selector's conditions. With false, it delegates to the plain inherited
     * getById.
     */
    public FamilyMember getById(String memberId, boolean useAppendCondition) {
        if(useAppendCondition) {
            return getEntity(getNormalSelector().and("id", "=", memberId));
        }else {
            return getById(memberId);
        }
    }
    
    @Override
    public List<FamilyMember> getList(Map<String, Object> params) {
        Selector selector = appendCondition(params);
        selector.orderBy("nickName" + " COLLATE LOCALIZED");
        return getList(selector, params);
    }
    
    /**
     * The nickName ordering decides which row comes back when the map's conditions match several
     * members.
     */
    @Override
    public FamilyMember getEntity(Map<String, Object> params) {
        Selector selector = appendCondition(params);
        selector.orderBy("nickName" + " COLLATE LOCALIZED");
        return getEntity(selector);
    }
}
