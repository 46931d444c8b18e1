/*
 * Callback through which the member management screen receives the family members to list.
 */
package com.norvefen.uhealth.view.inter.account;

import com.norvefen.uhealth.data.model.database.entity.FamilyMember;
import com.norvefen.uhealth.view.IView;

import java.util.List;

public interface MemberManageView extends IView {
    void showMembers(List<FamilyMember> members);
}
