/*
 * Declares typed view references for the activity_bind_bp_wifi layout as an abstract data-binding
 * class; a concrete subclass fills them by passing the mapped views up through the protected
 * constructor. The static inflate and bind overloads pass this layout's resource ID to
 * ViewDataBinding.inflateInternal or to the inherited bind, so callers get an instance from the
 * data-binding runtime rather than calling a constructor. Overloads without a component argument
 * supply DataBindingUtil.getDefaultComponent(), and the forms taking an explicit component are
 * deprecated.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norvefen.uhealth.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Contains no lookup code of its own; every field value arrives from the subclass constructor.
 */
public abstract class ActivityBindBpWifiBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout clBack;

    @NonNull
    public final ConstraintLayout clMember;

    @NonNull
    public final View divider;

    @NonNull
    public final View divider1;

    @NonNull
    public final View divider2;

    @NonNull
    public final View divider3;

    /**
     * Typed as the third-party CircleImageView, so the layout must declare that class for these
     * IDs or the subclass's casts fail.
     */
    @NonNull
    public final CircleImageView imgAddMemberA;

    @NonNull
    public final CircleImageView imgAddMemberB;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final ImageView ivSelMemberARight;

    @NonNull
    public final ImageView ivSelMemberBRight;

    @NonNull
    public final LinearLayout layoutMemberA;

    @NonNull
    public final LinearLayout layoutMemberB;

    @NonNull
    public final TextView textMemberA;

    @NonNull
    public final TextView textMemberB;

    @NonNull
    public final TextView textModel;

    @NonNull
    public final TextView textSn;

    @NonNull
    public final TextView textviewBindMember;

    @NonNull
    public final TextView textviewProductType;

    @NonNull
    public final TextView textviewSave;

    @NonNull
    public final TextView tvDevModelValue;

    @NonNull
    public final TextView tvDevSnValue;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvSelMemberA;

    @NonNull
    public final TextView tvSelMemberB;

    /**
     * _bindingComponent, _root and _localFieldCount go straight to ViewDataBinding. The view
     * arguments follow field order, so a subclass must pass them in exactly this sequence.
     */
    protected ActivityBindBpWifiBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ConstraintLayout clBack, ConstraintLayout clMember, View divider, View divider1,
        View divider2, View divider3, CircleImageView imgAddMemberA, CircleImageView imgAddMemberB,
        ImageView ivIcon, ImageView ivSelMemberARight, ImageView ivSelMemberBRight,
        LinearLayout layoutMemberA, LinearLayout layoutMemberB, TextView textMemberA,
        TextView textMemberB, TextView textModel, TextView textSn, TextView textviewBindMember,
        TextView textviewProductType, TextView textviewSave, TextView tvDevModelValue,
        TextView tvDevSnValue, TextView tvName, TextView tvSelMemberA, TextView tvSelMemberB) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clBack = clBack;
        this.clMember = clMember;
        this.divider = divider;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.divider3 = divider3;
        this.imgAddMemberA = imgAddMemberA;
        this.imgAddMemberB = imgAddMemberB;
        this.ivIcon = ivIcon;
        this.ivSelMemberARight = ivSelMemberARight;
        this.ivSelMemberBRight = ivSelMemberBRight;
        this.layoutMemberA = layoutMemberA;
        this.layoutMemberB = layoutMemberB;
        this.textMemberA = textMemberA;
        this.textMemberB = textMemberB;
        this.textModel = textModel;
        this.textSn = textSn;
        this.textviewBindMember = textviewBindMember;
        this.textviewProductType = textviewProductType;
        this.textviewSave = textviewSave;
        this.tvDevModelValue = tvDevModelValue;
        this.tvDevSnValue = tvDevSnValue;
        this.tvName = tvName;
        this.tvSelMemberA = tvSelMemberA;
        this.tvSelMemberB = tvSelMemberB;
    }

    @NonNull
    public static ActivityBindBpWifiBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument form with DataBindingUtil.getDefaultComponent(), which is
        // null unless the app has installed a default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityBindBpWifiBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The type argument only fixes the return type. The runtime inflates
        // R.layout.activity_bind_bp_wifi, attaching it to root when attachToRoot is true, and
        // returns the binding it creates for that layout.
        return ViewDataBinding.<ActivityBindBpWifiBinding>inflateInternal(inflater, R.layout.activity_bind_bp_wifi, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityBindBpWifiBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityBindBpWifiBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Passes a null parent and attachToRoot false, so the returned binding's root is not
        // attached to any hierarchy.
        return ViewDataBinding.<ActivityBindBpWifiBinding>inflateInternal(inflater, R.layout.activity_bind_bp_wifi, null, false, component);
    }

    public static ActivityBindBpWifiBinding bind(@NonNull View view) {
        // Same default-component delegation as the inflate overloads, applied to an already
        // inflated view.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityBindBpWifiBinding bind(@NonNull View view, @Nullable Object component) {
        // The inherited bind resolves the binding for this layout ID, and the cast expects the
        // view to be an inflated activity_bind_bp_wifi root.
        return (ActivityBindBpWifiBinding)bind(component, view, R.layout.activity_bind_bp_wifi);
    }
}
