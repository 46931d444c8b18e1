/*
 * Callbacks for temperature measurement: the family members to choose from, then current and last
 * readings as text.
 */
package com.norvefen.uhealth.view.inter.data.temperature;

import com.norvefen.uhealth.data.model.database.entity.FamilyMember;
import com.norvefen.uhealth.view.IView;

import java.util.List;

public interface HeatMeasureView extends IView {
    void showMemberList(List<FamilyMember> familyMembers);

    void onMeasureFinish(String curTemp, String lastTemp);
}
