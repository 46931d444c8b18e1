/*
 * Connects BgTest to its layout in Butter Knife's binding style. The constructor finds each view
 * by id, stores it in BgTest's field and attaches listeners that forward clicks, check changes and
 * text changes to BgTest's onClick, onCheckChanged and onTextChanged. Views that got a listener
 * are also kept in this object's fields, so unbind can later detach exactly those listeners.
 * unbind clears BgTest's view fields and these references, and can succeed only once per binding.
 */
package com.norvefen.uhealth.view.impl.data.glu;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvefen.uhealth.R;
import com.norvefen.uhealth.view.widget.PageSwitcher;
import com.norvefen.uhealth.view.widget.RoundView;

public class BgTest_ViewBinding implements Unbinder {

    /**
     * Set by the constructor and cleared by unbind, which treats a null value as a sign that it
     * already ran.
     */
    private BgTest target;

    /**
     * Kept only so unbind can remove the listeners the constructor attached; views that merely
     * fill a field are not stored here.
     */
    private View dateView;
    private View radiobutton1View;
    private View radiobutton2View;
    private View radiobutton3View;
    private View radiobutton4View;
    private View radiobuttonBeforeMedicineView;
    private View radiobuttonAfterMedicineView;
    private View editTextBgView;
    /**
     * The same watcher instance is kept because removeTextChangedListener needs that instance to
     * remove it.
     */
    private TextWatcher editTextBgWatcher;
    private View buttonSaveView;
    private View buttonCancelView;
    private View textViewAddMemberView;

    /**
     * Uses the window's decor view as the search root, so any view in the activity's window can be
     * bound.
     */
    public BgTest_ViewBinding(BgTest target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each required lookup throws if the id is absent under source, and its text names the field
     * and method for that message; castView likewise rejects a view of the wrong type.
     */
    public BgTest_ViewBinding(BgTest target, View source) {
        this.target = target;

        // One local is reused for each lookup in turn and is copied to a field whenever its
        // listener must be removed later.
        View view;
        view = Utils.findRequiredView(source, R.id.textview_date, "field 'textview_date' and method 'onClick'");
        target.textview_date = Utils.castView(view, R.id.textview_date, "field 'textview_date'", TextView.class);
        dateView = view;
        // DebouncingOnClickListener ignores a click that arrives while an earlier debounced click
        // is still pending, so a fast double tap on the date or save normally runs onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views with no listener are found and cast in one call and are not kept here.
        target.mRoundView = Utils.findRequiredViewAsType(source, R.id.roundview, "field 'mRoundView'", RoundView.class);
        target.mPageSwitcher = Utils.findRequiredViewAsType(source, R.id.pageswitcher, "field 'mPageSwitcher'", PageSwitcher.class);
        target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radiogroup, "field 'mRadioGroup'", RadioGroup.class);
        target.mRadioGroupMedicine = Utils.findRequiredViewAsType(source, R.id.radiogroup_medicine, "field 'mRadioGroupMedicine'", RadioGroup.class);
        view = Utils.findRequiredView(source, R.id.radiobutton1, "field 'mRadiobutton1' and method 'onCheckChanged'");
        target.mRadiobutton1 = Utils.castView(view, R.id.radiobutton1, "field 'mRadiobutton1'", RadioButton.class);
        radiobutton1View = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onCheckChanged(p0, p1);
            }
        });
        view = Utils.findRequiredView(source, R.id.radiobutton2, "field 'mRadiobutton2' and method 'onCheckChanged'");
        target.mRadiobutton2 = Utils.castView(view, R.id.radiobutton2, "field 'mRadiobutton2'", RadioButton.class);
        radiobutton2View = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onCheckChanged(p0, p1);
            }
        });
        view = Utils.findRequiredView(source, R.id.radiobutton3, "field 'mRadiobutton3' and method 'onCheckChanged'");
        target.mRadiobutton3 = Utils.castView(view, R.id.radiobutton3, "field 'mRadiobutton3'", RadioButton.class);
        radiobutton3View = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onCheckChanged(p0, p1);
            }
        });
        view = Utils.findRequiredView(source, R.id.radiobutton_before_medicine, "field 'mRadiobuttonBeforeMedicine' and method 'onCheckChanged'");
        target.mRadiobuttonBeforeMedicine = Utils.castView(view, R.id.radiobutton_before_medicine, "field 'mRadiobuttonBeforeMedicine'", RadioButton.class);
        radiobuttonBeforeMedicineView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onCheckChanged(p0, p1);
            }
        });
        view = Utils.findRequiredView(source, R.id.radiobutton_after_medicine, "field 'mRadiobuttonAfterMedicine' and method 'onCheckChanged'");
        target.mRadiobuttonAfterMedicine = Utils.castView(view, R.id.radiobutton_after_medicine, "field 'mRadiobuttonAfterMedicine'", RadioButton.class);
        radiobuttonAfterMedicineView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onCheckChanged(p0, p1);
            }
        });
        target.mImageView = Utils.findRequiredViewAsType(source, R.id.imageview, "field 'mImageView'", ImageView.class);
        target.mImageViewInfo = Utils.findRequiredViewAsType(source, R.id.iamgeview_info, "field 'mImageViewInfo'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.edittext_bg, "field 'mEditTextBg' and method 'onTextChanged'");
        target.mEditTextBg = Utils.castView(view, R.id.edittext_bg, "field 'mEditTextBg'", EditText.class);
        editTextBgView = view;
        // Only afterTextChanged forwards, matching the AFTER_TEXT_CHANGED callback on
        // BgTest.onTextChanged; the other two callbacks do nothing.
        editTextBgWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void afterTextChanged(Editable p0) {
                target.onTextChanged(p0);
            }
        };
        ((TextView) view).addTextChangedListener(editTextBgWatcher);
        // radiobutton4 has no field in BgTest, so it is looked up only to attach the check
        // listener, and its description names the method alone.
        view = Utils.findRequiredView(source, R.id.radiobutton4, "method 'onCheckChanged'");
        radiobutton4View = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onCheckChanged(p0, p1);
            }
        });
        // The save, cancel and add-member views likewise exist here only for their click
        // listeners.
        view = Utils.findRequiredView(source, R.id.button_save, "method 'onClick'");
        buttonSaveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.button_cancel, "method 'onClick'");
        buttonCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.textview_add_member, "method 'onClick'");
        textViewAddMemberView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * A second call throws IllegalStateException, because target is nulled before anything else is
     * cleared.
     */
    @Override
    public void unbind() {
        BgTest target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the activity's view fields drops its hold on the views even if the activity
        // object itself stays referenced.
        target.textview_date = null;
        target.mRoundView = null;
        target.mPageSwitcher = null;
        target.mRadioGroup = null;
        target.mRadioGroupMedicine = null;
        target.mRadiobutton1 = null;
        target.mRadiobutton2 = null;
        target.mRadiobutton3 = null;
        target.mRadiobuttonBeforeMedicine = null;
        target.mRadiobuttonAfterMedicine = null;
        target.mImageView = null;
        target.mImageViewInfo = null;
        target.mEditTextBg = null;

        // Each listener is removed before its reference is dropped, so no view keeps forwarding
        // events to the activity after unbind.
        dateView.setOnClickListener(null);
        dateView = null;
        ((CompoundButton) radiobutton1View).setOnCheckedChangeListener(null);
        radiobutton1View = null;
        ((CompoundButton) radiobutton2View).setOnCheckedChangeListener(null);
        radiobutton2View = null;
        ((CompoundButton) radiobutton3View).setOnCheckedChangeListener(null);
        radiobutton3View = null;
        ((CompoundButton) radiobuttonBeforeMedicineView).setOnCheckedChangeListener(null);
        radiobuttonBeforeMedicineView = null;
        ((CompoundButton) radiobuttonAfterMedicineView).setOnCheckedChangeListener(null);
        radiobuttonAfterMedicineView = null;
        ((TextView) editTextBgView).removeTextChangedListener(editTextBgWatcher);
        editTextBgWatcher = null;
        editTextBgView = null;
        ((CompoundButton) radiobutton4View).setOnCheckedChangeListener(null);
        radiobutton4View = null;
        buttonSaveView.setOnClickListener(null);
        buttonSaveView = null;
        buttonCancelView.setOnClickListener(null);
        buttonCancelView = null;
        textViewAddMemberView.setOnClickListener(null);
        textViewAddMemberView = null;
    }
}
