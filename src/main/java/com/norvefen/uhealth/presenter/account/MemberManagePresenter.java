/*
 * Drives the family member management screen. On each onStart, and after each successful delete,
 * it loads the account's members from the local database and passes them to MemberManageView.
 * attachView must run before onStart or deleteMember, since both use view. A delete is refused
 * while the member has GPRS devices bound. A successful delete clears the stored current member if
 * that member was removed, then starts SyncService.
 */
package com.norvefen.uhealth.presenter.account;

import android.content.Context;

import androidx.collection.ArrayMap;

import com.norvefen.uhealth.R;
import com.norvefen.uhealth.data.model.database.DatabaseService;
import com.norvefen.uhealth.data.model.database.DatabaseServiceImpl;
import com.norvefen.uhealth.data.model.database.entity.FamilyMember;
import com.norvefen.uhealth.data.source.local.PreferenceSource;
import com.norvefen.uhealth.global.UserContext;
import com.norvefen.uhealth.global.utils.Logger;
import com.norvefen.uhealth.presenter.AbstractPresenter;
import com.norvefen.uhealth.service.SyncService;
import com.norvefen.uhealth.view.IView;
import com.norvefen.uhealth.view.inter.account.MemberManageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * description：成员管理
 */
public class MemberManagePresenter extends AbstractPresenter {
    private static final String TAG = "MemberManagePresenter";

    MemberManageView view;
    DatabaseService db;

    public MemberManagePresenter(Context context) {
        super(context);
        db = DatabaseServiceImpl.getInstance();
    }

    @Override
    public void attachView(IView view) {
        // Throws ClassCastException unless the view is a MemberManageView.
        this.view = (MemberManageView) view;
    }

    @Override
    public void onStart() {
        super.onStart();
        getMembers();
    }

    public void deleteMember(FamilyMember member) {
        // userId and memberId together select the member's bound GPRS devices.
        Map<String, Object> params = new ArrayMap<>();
        params.put("userId", member.getUserId());
        params.put("memberId", member.getId());
        // 如果删除条件符合条件--该成员下有绑定的GPRS设备，则不允许删除
        if(db.getBondedGPRSList(params).size() > 0) {
            view.showToast(R.string.delete_fail_due_to_gprs);
            return;
        }
        // Reached only when no devices are bound; a false result stops here with a toast, leaving
        // the current member and sync untouched.
        boolean r = db.deleteFamilyMember(member);
        if(!r) {
            view.showToast(R.string.save_failed);
            return;
        }
        // 如果删除的是当前成员，那么清除PreferenceSource中的成员
        FamilyMember current = PreferenceSource.getCurrentFamilyMember();
        // Comparing through String.valueOf lets equal ids match even when they are separate boxed
        // objects.
        if (current != null && String.valueOf(member.getId()).equals(String.valueOf(current.getId()))) {
            PreferenceSource.clearCurrentFamilyMember();
        }
        // The list is then reloaded from the local database right away, not from the sync result.
        SyncService.start(context.getApplicationContext());
        getMembers();
    }

    private void getMembers() {
        Logger.i(TAG, "getMembers");
        Map<String, Object> params = new HashMap<>();
        params.put("userId", UserContext.getAccountId());
        List<FamilyMember> members = db.getFamilyMembersByCondition(params);
        // A first member is chosen only when none is stored, so an existing choice is kept; after
        // the current member is deleted, the first remaining one becomes current. A null or empty
        // list leaves it unset and is still passed to showMembers.
        if(members != null && members.size() > 0 && PreferenceSource.getCurrentFamilyMember() == null) {
           PreferenceSource.setCurrentFamilyMember(members.get(0));
        }

        view.showMembers(members);
    }
}
