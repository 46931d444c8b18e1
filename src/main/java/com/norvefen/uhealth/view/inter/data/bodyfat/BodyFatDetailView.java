/*
 * Callbacks for one body fat record: show it, show its member's name, report deletion.
 */
package com.norvefen.uhealth.view.inter.data.bodyfat;

import com.norvefen.uhealth.data.model.database.entity.BodyFat;
import com.norvefen.uhealth.view.IView;

public interface BodyFatDetailView extends IView {
    void showData(BodyFat bodyFat);

    void showMember(String memberName);

    void deleteSuccess();
}
