/*
 * Closes the dialog it is attached to; AddMember uses it as the negative button of its
 * permission-denied dialog.
 */
package com.norvefen.uhealth.view.impl.main;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final AddMember member;

    DismissDialogListener(AddMember addMember) {
        member = addMember;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
