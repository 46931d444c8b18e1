/*
 * Connects AddMember's annotated fields and handlers to the views of its layout. The constructor
 * looks up each required view by id, casts it into the activity's fields and installs listeners
 * that forward to onClick and onCheckChanged. unbind reverses this by clearing the fields and
 * detaching the listeners, and it may run only once. The three private view fields keep the views
 * that got listeners, so unbind can still reach them after the activity's fields are nulled.
 */
package com.norvefen.uhealth.view.impl.main;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvefen.uhealth.R;
import com.norvefen.uhealth.view.widget.UserHead;

public class AddMember_ViewBinding implements Unbinder {
  private AddMember target;

  private View view2131296996;

  private View view2131297187;

  private View view2131297186;

  @UiThread
  public AddMember_ViewBinding(AddMember target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddMember_ViewBinding(final AddMember target, View source) {
    this.target = target;

    View view;
    // A missing id makes the lookup fail with a message that names the field and the method bound
    // to it.
    view = Utils.findRequiredView(source, R.id.user_head, "field 'mUserHead' and method 'onClick'");
    target.mUserHead = Utils.castView(view, R.id.user_head, "field 'mUserHead'", UserHead.class);
    view2131296996 = view;
    // The debouncing listener drops a click that follows another too closely, so a double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEditTextBirthDay = Utils.findRequiredViewAsType(source, R.id.edittext_birthday, "field 'mEditTextBirthDay'", EditText.class);
    target.mEditTextNickName = Utils.findRequiredViewAsType(source, R.id.edittext_nickname, "field 'mEditTextNickName'", EditText.class);
    target.mEditTextWeight = Utils.findRequiredViewAsType(source, R.id.edittext_weight, "field 'mEditTextWeight'", EditText.class);
    target.mEditTextHeight = Utils.findRequiredViewAsType(source, R.id.edittext_height, "field 'mEditTextHeight'", EditText.class);
    target.mRadioGroupGender = Utils.findRequiredViewAsType(source, R.id.radiogroup_gender, "field 'mRadioGroupGender'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.radiobutton_male, "field 'mRadiobuttonMale' and method 'onCheckChanged'");
    target.mRadiobuttonMale = Utils.castView(view, R.id.radiobutton_male, "field 'mRadiobuttonMale'", RadioButton.class);
    view2131297187 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckChanged(p0, p1);
      }
    });
    // The female button gets only the listener, because AddMember has no field for it.
    view = Utils.findRequiredView(source, R.id.radiobutton_female, "method 'onCheckChanged'");
    view2131297186 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckChanged(p0, p1);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddMember target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserHead = null;
    target.mEditTextBirthDay = null;
    target.mEditTextNickName = null;
    target.mEditTextWeight = null;
    target.mEditTextHeight = null;
    target.mRadioGroupGender = null;
    target.mRadiobuttonMale = null;

    view2131296996.setOnClickListener(null);
    view2131296996 = null;
    ((CompoundButton) view2131297187).setOnCheckedChangeListener(null);
    view2131297187 = null;
    ((CompoundButton) view2131297186).setOnCheckedChangeListener(null);
    view2131297186 = null;
  }
}
