/*
 * Callbacks for the data screen: which product ids to lay out, the family member list, and the
 * latest record of each measurement type, one method per type.
 */
package com.norvefen.uhealth.view.inter.main;

import com.norvefen.uhealth.model.database.entity.BGMeasurement;
import com.norvefen.uhealth.model.database.entity.BPMeasurement;
import com.norvefen.uhealth.model.database.entity.BodyFat;
import com.norvefen.uhealth.model.database.entity.FamilyMember;
import com.norvefen.uhealth.model.database.entity.OxyData;
import com.norvefen.uhealth.model.database.entity.Temperature;
import com.norvefen.uhealth.view.IView;

import java.util.List;
import java.util.Set;

public interface DataView extends IView {
    /**
     * A Set carries each product id at most once.
     */
    void showDataLayout(Set<String> productIds);

    void showMembers(List<FamilyMember> memberList);

    /**
     * Each showLatest method receives one record of its own type: BG, BP, OxyData, Temperature or
     * BodyFat.
     */
    void showLatestBg(BGMeasurement measurement);

    void showLatestBp(BPMeasurement measurement);

    void showLatestOxy(OxyData oxyData);

    void showLatestTemp(Temperature temperature);

    void showLatestFat(BodyFat bodyFat);
}
