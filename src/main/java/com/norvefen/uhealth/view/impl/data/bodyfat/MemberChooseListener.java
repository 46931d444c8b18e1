/*
 * Callback that receives the id of the member a dialog chose or saved.
 */
package com.norvefen.uhealth.view.impl.data.bodyfat;

public interface MemberChooseListener {
    void onMemberChoose(String id);
}
