/*
 * Looks up preference rows in two levels: a parent row found or created by key, then a child row
 * found by key under that parent's id. findOrCreateByKey writes through saveOrUpdate, which fills
 * an empty accountId from UserContext, so the first lookup of a parent key brings that parent row
 * into existence.
 */
package com.norvefen.uhealth.model.database.dao;

import com.lidroid.xutils.DbUtils;
import com.norvefen.uhealth.model.database.entity.Preference;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>
 * DESC : 用于对偏好设置信息进行管理
 * </p>
 */
public class PreferenceDAO extends UhealthDAO<Preference> {

	public PreferenceDAO(DbUtils dbUtils) {
		super(dbUtils, Preference.class);
		setTAG(PreferenceDAO.class.getSimpleName());
	}
	
	/**
	 * 根据key查询偏好设置信息，不存在时创建并保存
	 * @param key 键值
	 * @return 偏好设置实体
	 */
	private Preference findOrCreateByKey(String key) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("key", key);
		Preference entity = getEntity(params);
		if (entity == null) {
			entity = new Preference();
			entity.setKey(key);
			saveOrUpdate(entity);
		}
		return entity;
	}
	
	/**
	 * 根据key，查询偏好设置信息
	 * @param key 键值
	 * @param parentKey 父键值
	 * @return 偏好设置信息
	 */
	public Preference getPreferenceByKey(String key, String parentKey) {
		// The parent is resolved first because the child query filters on its id, so a missing
		// parent is created and saved before the child is searched for.
		Preference parent = findOrCreateByKey(parentKey);
		// 转义单引号，防止SQL注入
		String sql = "SELECT * FROM PREFERENCE WHERE deleteFlag = '1' AND key = '"
				+ String.valueOf(key).replace("'", "''") + "' AND parentId = '" + parent.getId() + "'";
		Preference entity;
		// Only rows whose deleteFlag is '1' match, and when several match the first one returned
		// is used; a null key becomes the text null through String.valueOf and is searched for as
		// such.
		List<Preference> list = getList(sql);
		if (list.size() > 0) {
			entity = list.get(0);
		} else {
			// With no match, a new Preference carrying the parent's id and the requested key is
			// what the caller gets back.
			entity = new Preference();
			entity.setParentId(parent.getId());
			entity.setKey(key);
			saveOrUpdate(parent);
		}
		return entity;
	}
}
