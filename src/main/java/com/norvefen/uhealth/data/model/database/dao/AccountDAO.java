/*
 * Gives Account entities the shared UhealthDAO operations over the supplied DbUtils handle, tagged
 * with this class's simple name.
 */
package com.norvefen.uhealth.data.model.database.dao;

import com.lidroid.xutils.DbUtils;
import com.norvefen.uhealth.data.model.database.entity.Account;

public class AccountDAO extends UhealthDAO<Account> {

	public AccountDAO(DbUtils dbUtils) {
		super(dbUtils, Account.class);
		setTAG(AccountDAO.class.getSimpleName());
	}

}
