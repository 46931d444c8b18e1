/*
 * Static holder for the signed-in account, used by the older screens. The current family member is
 * not kept here; it is read and written through PreferenceSource. setAccount stores the account
 * and its id together, while initGlobalParam can set only the id. That is why getAccountId prefers
 * the explicit id and falls back to the account's. initDefaultMember builds a member for the
 * account holder from that id.
 */
package com.norvefen.uhealth.global;

import com.alibaba.fastjson.JSON;
import com.briveto.database.entity.EntityBase;
import com.norvefen.uhealth.data.model.database.entity.Account;
import com.norvefen.uhealth.data.model.database.entity.FamilyMember;
import com.norvefen.uhealth.data.source.local.PreferenceSource;

/**
 * 旧版页面的当前登录账号与当前家庭成员
 */
public final class UserContext {

    private static Account account;
    private static String accountId;

    private UserContext() {
    }

    /** 登录成功后按账号 id 初始化 */
    public static void initGlobalParam(String id) {
        accountId = id;
    }

    public static String getAccountId() {
        // Returns an empty string, never null, when neither value is set; initDefaultMember
        // depends on that empty check.
        if (accountId != null) return accountId;
        return account != null && account.getId() != null ? account.getId() : "";
    }

    public static Account getAccount() {
        return account;
    }

    /** 两代数据层的账号实体都可传入（旧实体按字段转换）；null 表示退出登录 */
    public static void setAccount(EntityBase value) {
        if (value == null) {
            account = null;
            accountId = null;
            return;
        }
        // An entity from the other data layer is turned into JSON and parsed back as Account, so
        // only fields whose names match carry over.
        account = value instanceof Account ? (Account) value : JSON.parseObject(JSON.toJSONString(value), Account.class);
        // If the account has no id, accountId becomes null and getAccountId returns an empty
        // string.
        accountId = account.getId();
    }

    public static FamilyMember getCurrentFamilyMember() {
        return PreferenceSource.getCurrentFamilyMember();
    }

    public static void setFamilyMember(FamilyMember member) {
        PreferenceSource.setCurrentFamilyMember(member);
    }

    /** 没有家庭成员时以账号本人作为当前成员 */
    public static void initDefaultMember() {
        String id = getAccountId();
        // With no signed-in id, the saved current member is cleared rather than replaced with an
        // empty one.
        if (id.isEmpty()) {
            PreferenceSource.clearCurrentFamilyMember();
            return;
        }
        FamilyMember member = new FamilyMember();
        // The same id goes into id, userId and accountId, so this member stands for the account
        // holder itself. The nickname falls back to 本人 when the account has none.
        member.setId(id);
        member.setUserId(id);
        member.setAccountId(id);
        member.setNickName(account != null && account.getNickName() != null ? account.getNickName() : "本人");
        PreferenceSource.setCurrentFamilyMember(member);
    }
}
