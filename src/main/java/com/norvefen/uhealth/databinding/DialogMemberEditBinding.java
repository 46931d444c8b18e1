/*
 * Binds the dialog_member_edit layout, whose root is a LinearLayout, to an OK button, age and
 * height edit texts, a gender switch and a UserInfo widget. Both inflate methods end in bind,
 * which looks the five children up in order and returns a binding only when all are present,
 * throwing for the first one missing.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.uhealth.R;
import com.norvefen.uhealth.view.widget.UserInfo;

public final class DialogMemberEditBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnOk;

    @NonNull
    public final EditText etAge;

    @NonNull
    public final EditText etHeight;

    @NonNull
    public final SwitchCompat switchGender;

    /**
     * Typed as the app's own UserInfo class, so the layout's user_info element must be that class
     * or a subclass.
     */
    @NonNull
    public final UserInfo userInfo;

    /**
     * Private; bind passes each view only after its null check.
     */
    private DialogMemberEditBinding(@NonNull LinearLayout rootView, @NonNull Button btnOk,
            @NonNull EditText etAge, @NonNull EditText etHeight, @NonNull SwitchCompat switchGender,
            @NonNull UserInfo userInfo) {
        this.rootView = rootView;
        this.btnOk = btnOk;
        this.etAge = etAge;
        this.etHeight = etHeight;
        this.switchGender = switchGender;
        this.userInfo = userInfo;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogMemberEditBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout_ attributes do not get LayoutParams from a
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogMemberEditBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_member_edit, parent, false);
        // Attaching is done here rather than by the inflater; attachToParent true with a null
        // parent throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogMemberEditBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // ViewBindings.findChildViewById returns a generic type, so a view found under an id but
        // of another class, such as a plain CompoundButton at switch_gender, throws
        // ClassCastException at the assignment instead of breaking out.
        missingId: {
            id = R.id.btn_ok;
            Button btnOk = ViewBindings.findChildViewById(rootView, id);
            if (btnOk == null) {
                break missingId;
            }

            id = R.id.et_age;
            EditText etAge = ViewBindings.findChildViewById(rootView, id);
            if (etAge == null) {
                break missingId;
            }

            id = R.id.et_height;
            EditText etHeight = ViewBindings.findChildViewById(rootView, id);
            if (etHeight == null) {
                break missingId;
            }

            id = R.id.switch_gender;
            SwitchCompat switchGender = ViewBindings.findChildViewById(rootView, id);
            if (switchGender == null) {
                break missingId;
            }

            id = R.id.user_info;
            UserInfo userInfo = ViewBindings.findChildViewById(rootView, id);
            if (userInfo == null) {
                break missingId;
            }

            // All five children are confirmed non-null before the root is cast to LinearLayout.
            return new DialogMemberEditBinding((LinearLayout) rootView, btnOk, etAge, etHeight,
                    switchGender, userInfo);
        }
        // Builds the message from the resource name of whichever id broke out first, in the order
        // btn_ok, et_age, et_height, switch_gender, user_info.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
