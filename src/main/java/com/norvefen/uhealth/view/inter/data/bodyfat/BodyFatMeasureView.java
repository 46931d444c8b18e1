/*
 * Callbacks for a body fat measurement: member set or missing, start, error, finish with the
 * BodyFat result, and Bluetooth disconnect.
 */
package com.norvefen.uhealth.view.inter.data.bodyfat;

import com.norvefen.uhealth.data.model.database.entity.BodyFat;
import com.norvefen.uhealth.data.model.database.entity.FamilyMember;
import com.norvefen.uhealth.view.IView;

public interface BodyFatMeasureView extends IView {
    void onMemberSet(FamilyMember member);
    void onMemberNull();
    void onMeasureStart();
    void onMeasureError();
    void onMeasureFinished(BodyFat bodyFat);
    void onBleDisconnected();
    void showInputMemberInfoDialog(String memberName);
    /**
     * Receives ready-made text comparing with the previous measurement.
     */
    void compareLast(String compareInfo);
}
