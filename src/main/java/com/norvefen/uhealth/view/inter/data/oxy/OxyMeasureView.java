/*
 * Declares what a view extending IView must provide to display two integer readings, a list of
 * FamilyMember entries and a time string.
 */
package com.norvefen.uhealth.view.inter.data.oxy;

import com.norvefen.uhealth.data.model.database.entity.FamilyMember;
import com.norvefen.uhealth.view.IView;

import java.util.List;

public interface OxyMeasureView extends IView {

    void showData(int bpm, int spo);

    void showMemberList(List<FamilyMember> members);

    void showMeasureTime(String time);

}
