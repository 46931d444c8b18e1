/*
 * Wraps the layout_fix_member_info layout: inflate builds the view tree and bind resolves eleven
 * required child views by id, among them two EditTexts, a RadioGroup with two RadioButtons, a
 * close ImageView and a UserHead, and stores them with the LinearLayout root in final fields. Code
 * using the binding reads or writes those views through the public fields instead of repeating
 * lookups, and reaches the whole tree through getRoot.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.uhealth.R;
import com.norvefen.uhealth.view.widget.UserHead;

/**
 * Fields are set once in the private constructor, which only bind reaches after every lookup
 * succeeded, so none of them is ever null.
 */
public final class LayoutFixMemberInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView buttonEnsure;

  @NonNull
  public final View divider;

  @NonNull
  public final EditText edittextAge;

  @NonNull
  public final EditText edittextHeight;

  @NonNull
  public final ImageView imageviewClose;

  @NonNull
  public final RadioButton radiobuttonFemale;

  @NonNull
  public final RadioButton radiobuttonMale;

  @NonNull
  public final RadioGroup radiogroupGender;

  @NonNull
  public final TextView textviewName;

  @NonNull
  public final TextView textviewWarning;

  @NonNull
  public final UserHead userHead;

  private LayoutFixMemberInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView buttonEnsure, @NonNull View divider, @NonNull EditText edittextAge,
      @NonNull EditText edittextHeight, @NonNull ImageView imageviewClose,
      @NonNull RadioButton radiobuttonFemale, @NonNull RadioButton radiobuttonMale,
      @NonNull RadioGroup radiogroupGender, @NonNull TextView textviewName,
      @NonNull TextView textviewWarning, @NonNull UserHead userHead) {
    this.rootView = rootView;
    this.buttonEnsure = buttonEnsure;
    this.divider = divider;
    this.edittextAge = edittextAge;
    this.edittextHeight = edittextHeight;
    this.imageviewClose = imageviewClose;
    this.radiobuttonFemale = radiobuttonFemale;
    this.radiobuttonMale = radiobuttonMale;
    this.radiogroupGender = radiogroupGender;
    this.textviewName = textviewName;
    this.textviewWarning = textviewWarning;
    this.userHead = userHead;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFixMemberInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater makes no layout params for the root and leaves it detached, so
    // the caller must add it to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFixMemberInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only to build fitting layout params; attaching happens
    // separately below, so bind sees the same root either way. A true attachToParent with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_fix_member_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFixMemberInfoBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order and stop at the first absent view; id is reassigned before
    // each search so that, after a break, it names that view.
    missingId: {
      id = R.id.button_ensure;
      TextView buttonEnsure = ViewBindings.findChildViewById(rootView, id);
      if (buttonEnsure == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.edittext_age;
      EditText edittextAge = ViewBindings.findChildViewById(rootView, id);
      if (edittextAge == null) {
        break missingId;
      }

      id = R.id.edittext_height;
      EditText edittextHeight = ViewBindings.findChildViewById(rootView, id);
      if (edittextHeight == null) {
        break missingId;
      }

      id = R.id.imageview_close;
      ImageView imageviewClose = ViewBindings.findChildViewById(rootView, id);
      if (imageviewClose == null) {
        break missingId;
      }

      id = R.id.radiobutton_female;
      RadioButton radiobuttonFemale = ViewBindings.findChildViewById(rootView, id);
      if (radiobuttonFemale == null) {
        break missingId;
      }

      id = R.id.radiobutton_male;
      RadioButton radiobuttonMale = ViewBindings.findChildViewById(rootView, id);
      if (radiobuttonMale == null) {
        break missingId;
      }

      id = R.id.radiogroup_gender;
      RadioGroup radiogroupGender = ViewBindings.findChildViewById(rootView, id);
      if (radiogroupGender == null) {
        break missingId;
      }

      id = R.id.textview_name;
      TextView textviewName = ViewBindings.findChildViewById(rootView, id);
      if (textviewName == null) {
        break missingId;
      }

      id = R.id.textview_warning;
      TextView textviewWarning = ViewBindings.findChildViewById(rootView, id);
      if (textviewWarning == null) {
        break missingId;
      }

      id = R.id.user_head;
      // The lookup's generic result is cast to UserHead on assignment, so a view of another class
      // with this id throws ClassCastException rather than breaking out.
      UserHead userHead = ViewBindings.findChildViewById(rootView, id);
      if (userHead == null) {
        break missingId;
      }

      // Casting to LinearLayout requires the bound root to be one, else ClassCastException.
      return new LayoutFixMemberInfoBinding((LinearLayout) rootView, buttonEnsure, divider,
          edittextAge, edittextHeight, imageviewClose, radiobuttonFemale, radiobuttonMale,
          radiogroupGender, textviewName, textviewWarning, userHead);
    }
    // getResourceName turns the int id into its full package:type/entry name for the message; it
    // throws Resources.NotFoundException instead if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
