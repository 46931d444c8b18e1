package com.norvefen.uhealth.model.database.dao;

import android.text.TextUtils;

import com.lidroid.xutils.DbUtils;
import com.briveto.database.dao.BaseDAO;
import com.briveto.database.entity.EntityBase;
import com.norvefen.uhealth.global.UserContext;

/**
 * Base for the app's DAOs. An entity saved without an account id is stamped with the current
 * user's account id; one already set is kept.
 */
public abstract class UhealthDAO<T extends EntityBase> extends BaseDAO<T> {

	public UhealthDAO(DbUtils dbUtils, Class<? extends EntityBase> entityClass) {
		super(dbUtils, entityClass);
	}
	
	@Override
	public boolean save(T entity) {
		if (TextUtils.isEmpty(entity.getAccountId())) {
			entity.setAccountId(UserContext.getAccountId());
		}
		return super.save(entity);
	}
	
	@Override
	public boolean saveOrUpdate(T entity) {
		if (TextUtils.isEmpty(entity.getAccountId())) {
			entity.setAccountId(UserContext.getAccountId());
		}
		return super.saveOrUpdate(entity);
	}

}
