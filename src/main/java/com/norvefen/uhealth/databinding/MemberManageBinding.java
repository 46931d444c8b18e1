/*
 * Wraps the member_manage layout: inflate builds the tree, and bind finds the family-member grid
 * and the save text by id and returns them with the LinearLayout root. If either is absent, bind
 * throws with the resource name of the first absent id. This class sets no adapter or listener; it
 * only supplies the references.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.uhealth.R;

/**
 * 成员管理
 */
public final class MemberManageBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final GridView gvFamilyMember;

    @NonNull
    public final TextView textviewSave;

    private MemberManageBinding(@NonNull LinearLayout rootView, @NonNull GridView gvFamilyMember,
            @NonNull TextView textviewSave) {
        this.rootView = rootView;
        this.gvFamilyMember = gvFamilyMember;
        this.textviewSave = textviewSave;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MemberManageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MemberManageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the root take layout params made for parent,
        // without adding it twice when attachToParent is true.
        View root = inflater.inflate(R.layout.member_manage, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MemberManageBinding bind(@NonNull View rootView) {
        // id holds the first required view that could not be found, for the error message.
        int id;
        // Lookup order matters only for the error: if both views are absent, gv_family_member is
        // the one reported because it is checked first.
        missingId: {
            id = R.id.gv_family_member;
            GridView gvFamilyMember = ViewBindings.findChildViewById(rootView, id);
            if (gvFamilyMember == null) {
                break missingId;
            }

            id = R.id.textview_save;
            TextView textviewSave = ViewBindings.findChildViewById(rootView, id);
            if (textviewSave == null) {
                break missingId;
            }

            // The root is cast to LinearLayout, so a layout with another root type throws
            // ClassCastException here.
            return new MemberManageBinding((LinearLayout) rootView, gvFamilyMember, textviewSave);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
