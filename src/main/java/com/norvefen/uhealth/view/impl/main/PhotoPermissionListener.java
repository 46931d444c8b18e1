/*
 * Positive button of AddMember's permission-denied dialog: it reopens PhotoUtil's photo selector
 * on the stored AddMember, so the user can try again.
 */
package com.norvefen.uhealth.view.impl.main;

import android.content.DialogInterface;

import com.norvefen.uhealth.global.utils.PhotoUtil;

class PhotoPermissionListener implements DialogInterface.OnClickListener {
    final AddMember member;

    PhotoPermissionListener(AddMember addMember) {
        member = addMember;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PhotoUtil.showSelector(member);
    }
}
