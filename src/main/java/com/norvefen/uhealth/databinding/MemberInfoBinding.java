/*
 * Binds the member_info layout, whose root must be a LinearLayout, to nine typed child references,
 * among them two Ruler widgets and a UserHead from the app's own widget package. inflate creates
 * the tree without attaching it, optionally adds it to the parent, then hands the root to bind.
 * bind resolves the ids in a fixed order and stops at the first miss. Callers read and drive the
 * widgets through the public final fields, and getRoot gives the tree to put on screen.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.uhealth.R;
import com.norvefen.uhealth.view.widget.UserHead;
import com.norvefen.uhealth.view.widget.ruler.Ruler;

/**
 * 成员信息
 * 此布局包含头像，姓名，性别，出生日期，身高，体重的信息
 */
public final class MemberInfoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnSave;

    @NonNull
    public final EditText etNickName;

    @NonNull
    public final UserHead imgUserHead;

    @NonNull
    public final Ruler rulerHeight;

    @NonNull
    public final Ruler rulerWeight;

    @NonNull
    public final SwitchCompat switchGender;

    @NonNull
    public final TextView textBirthday;

    @NonNull
    public final TextView textHeight;

    @NonNull
    public final TextView textWeight;

    private MemberInfoBinding(@NonNull LinearLayout rootView, @NonNull Button btnSave,
            @NonNull EditText etNickName, @NonNull UserHead imgUserHead,
            @NonNull Ruler rulerHeight, @NonNull Ruler rulerWeight,
            @NonNull SwitchCompat switchGender, @NonNull TextView textBirthday,
            @NonNull TextView textHeight, @NonNull TextView textWeight) {
        this.rootView = rootView;
        this.btnSave = btnSave;
        this.etNickName = etNickName;
        this.imgUserHead = imgUserHead;
        this.rulerHeight = rulerHeight;
        this.rulerWeight = rulerWeight;
        this.switchGender = switchGender;
        this.textBirthday = textBirthday;
        this.textHeight = textHeight;
        this.textWeight = textWeight;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MemberInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // The single-argument form inflates with no parent, so the root's layout_ attributes are
        // not resolved against a container and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MemberInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the returned view is the layout root rather than parent;
        // attaching, if asked for, happens on the next lines.
        View root = inflater.inflate(R.layout.member_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MemberInfoBinding bind(@NonNull View rootView) {
        // id holds the first required view that could not be found, for the error message.
        int id;
        // Each step sets id before the lookup, so a break leaves id pointing at the absent view;
        // with btn_save present but et_nick_name absent, the block exits after the second step and
        // the message names et_nick_name.
        missingId: {
            id = R.id.btn_save;
            Button btnSave = ViewBindings.findChildViewById(rootView, id);
            if (btnSave == null) {
                break missingId;
            }

            id = R.id.et_nick_name;
            EditText etNickName = ViewBindings.findChildViewById(rootView, id);
            if (etNickName == null) {
                break missingId;
            }

            id = R.id.img_user_head;
            // findChildViewById returns the view typed to the assignment, so a different widget
            // class at img_user_head fails with ClassCastException here, not with the missing-view
            // error.
            UserHead imgUserHead = ViewBindings.findChildViewById(rootView, id);
            if (imgUserHead == null) {
                break missingId;
            }

            id = R.id.ruler_height;
            Ruler rulerHeight = ViewBindings.findChildViewById(rootView, id);
            if (rulerHeight == null) {
                break missingId;
            }

            id = R.id.ruler_weight;
            Ruler rulerWeight = ViewBindings.findChildViewById(rootView, id);
            if (rulerWeight == null) {
                break missingId;
            }

            id = R.id.switch_gender;
            SwitchCompat switchGender = ViewBindings.findChildViewById(rootView, id);
            if (switchGender == null) {
                break missingId;
            }

            id = R.id.text_birthday;
            TextView textBirthday = ViewBindings.findChildViewById(rootView, id);
            if (textBirthday == null) {
                break missingId;
            }

            id = R.id.text_height;
            TextView textHeight = ViewBindings.findChildViewById(rootView, id);
            if (textHeight == null) {
                break missingId;
            }

            id = R.id.text_weight;
            TextView textWeight = ViewBindings.findChildViewById(rootView, id);
            if (textWeight == null) {
                break missingId;
            }

            // The cast requires the layout root to be a LinearLayout; any other root type throws
            // ClassCastException here, after all nine lookups have succeeded.
            return new MemberInfoBinding((LinearLayout) rootView, btnSave, etNickName, imgUserHead,
                    rulerHeight, rulerWeight, switchGender, textBirthday, textHeight, textWeight);
        }
        // getResourceName yields the full name in package:type/entry form, for example
        // com.norvefen.uhealth:id/text_weight, which is appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
