/*
 * Gives the Account entity a typed data access object over the shared DbUtils handle, and sets its
 * tag to the class's simple name.
 */
package com.norvefen.uhealth.model.database.dao;

import com.lidroid.xutils.DbUtils;
import com.norvefen.uhealth.model.database.entity.Account;

/**
 * Class for Account
 * 
 * 
 */
public class AccountDAO extends UhealthDAO<Account> {
    
    public AccountDAO(DbUtils db) {
        super(db, Account.class);
        setTAG(AccountDAO.class.getSimpleName());
    }
}
