/*
 * Looks up preferences in a two-level key tree. A parent preference is found or created by its
 * key, and a child is found by its own key under the parent's id.
 */
package com.norvefen.uhealth.data.model.database.dao;

import com.lidroid.xutils.DbUtils;
import com.norvefen.uhealth.data.model.database.entity.Preference;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PreferenceDAO extends UhealthDAO<Preference>{

	public PreferenceDAO(DbUtils db) {
		super(db, Preference.class);
		this.setTAG("PreferenceDAO");
	}

	/**
	 * Only rows with deleteFlag '1' are searched, and the first match is returned. With no match,
	 * a new Preference carrying the key and the parent's id is returned.
	 */
	public Preference getPreferenceByKey(String key, String parentKey){
		Preference pp = getPreferenceByKey(parentKey);
		
		String sql = "SELECT * FROM PREFERENCE WHERE deleteFlag = '1' AND key = '" + String.valueOf(key).replace("'", "''") +"' AND parentId = '" + pp.getId() + "'";
		List<Preference> list = getList(sql);
		if(list.size() > 0){
			return list.get(0);
		} else{
			Preference p = new Preference();
			p.setParentId(pp.getId());
			p.setKey(key);
			saveOrUpdate(pp);
			return p;
		}
	}
	
	/**
	 * Finds the preference matching the key through the base getEntity. If none exists, one is
	 * created with that key and saved before being returned.
	 */
	private Preference getPreferenceByKey(String key){
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("key", key);
		Preference p = getEntity(params);
		if(null == p){
			p = new Preference();
			p.setKey(key);
			saveOrUpdate(p);
		}
		return p;
	}
}
