/*
 * Holds typed references to the views of the activity_input_code layout, so callers can reach them
 * without doing their own lookups. Either inflate overload builds the view tree and hands its root
 * to bind. bind finds each of eleven required children by id in a fixed order and stops at the
 * first one that is absent, throwing an exception that names it. Only a complete set reaches the
 * private constructor, so every instance has all fields non-null and a LinearLayout root. That
 * root is also exposed as llBar.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.widget.CEditText;

public final class ActivityInputCodeBinding implements ViewBinding {
  /**
   * Root of the inflated tree; getRoot returns it, and llBar refers to the same object.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the only code field typed as CEditText; the other five are plain EditText, so
   * CEditText members can be called on this field alone.
   */
  @NonNull
  public final CEditText etCode1;

  @NonNull
  public final EditText etCode2;

  @NonNull
  public final EditText etCode3;

  @NonNull
  public final EditText etCode4;

  @NonNull
  public final EditText etCode5;

  @NonNull
  public final EditText etCode6;

  /**
   * bind does not search for this view; it assigns the root itself, so llBar == getRoot().
   */
  @NonNull
  public final LinearLayout llBar;

  @NonNull
  public final LinearLayout otpContainer;

  @NonNull
  public final TextView resendTv;

  @NonNull
  public final TitleBar tbTitle;

  @NonNull
  public final TextView tvPhoneNumber;

  @NonNull
  public final TextView tvResendCode;

  /**
   * Private, so bind is the sole way to build an instance; each argument is stored as given.
   */
  private ActivityInputCodeBinding(@NonNull LinearLayout rootView, @NonNull CEditText etCode1,
      @NonNull EditText etCode2, @NonNull EditText etCode3, @NonNull EditText etCode4,
      @NonNull EditText etCode5, @NonNull EditText etCode6, @NonNull LinearLayout llBar,
      @NonNull LinearLayout otpContainer, @NonNull TextView resendTv, @NonNull TitleBar tbTitle,
      @NonNull TextView tvPhoneNumber, @NonNull TextView tvResendCode) {
    this.rootView = rootView;
    this.etCode1 = etCode1;
    this.etCode2 = etCode2;
    this.etCode3 = etCode3;
    this.etCode4 = etCode4;
    this.etCode5 = etCode5;
    this.etCode6 = etCode6;
    this.llBar = llBar;
    this.otpContainer = otpContainer;
    this.resendTv = resendTv;
    this.tbTitle = tbTitle;
    this.tvPhoneNumber = tvPhoneNumber;
    this.tvResendCode = tvResendCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and does not attach, so the root gets no layout params from a parent.
   */
  @NonNull
  public static ActivityInputCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the root is added to it with
   * addView.
   */
  @NonNull
  public static ActivityInputCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching is wanted, so the layout's own root
    // comes back rather than the parent; a non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_input_code, parent, false);
    // Adding the view by hand gives the same tree as attaching, while root keeps pointing at the
    // inflated layout for bind.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Builds the binding from an existing tree; rootView must be a LinearLayout, or the cast fails
   * with ClassCastException.
   */
  @NonNull
  public static ActivityInputCodeBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break out of this block leaves id holding
    // the first missing view; if et_code3 is absent, et_code4 onward are never searched.
    missingId: {
      id = R.id.et_code1;
      CEditText etCode1 = ViewBindings.findChildViewById(rootView, id);
      if (etCode1 == null) {
        break missingId;
      }

      id = R.id.et_code2;
      EditText etCode2 = ViewBindings.findChildViewById(rootView, id);
      if (etCode2 == null) {
        break missingId;
      }

      id = R.id.et_code3;
      EditText etCode3 = ViewBindings.findChildViewById(rootView, id);
      if (etCode3 == null) {
        break missingId;
      }

      id = R.id.et_code4;
      EditText etCode4 = ViewBindings.findChildViewById(rootView, id);
      if (etCode4 == null) {
        break missingId;
      }

      id = R.id.et_code5;
      EditText etCode5 = ViewBindings.findChildViewById(rootView, id);
      if (etCode5 == null) {
        break missingId;
      }

      id = R.id.et_code6;
      EditText etCode6 = ViewBindings.findChildViewById(rootView, id);
      if (etCode6 == null) {
        break missingId;
      }

      // Taken from rootView itself rather than searched for, so this step can never break out.
      LinearLayout llBar = (LinearLayout) rootView;

      id = R.id.otpContainer;
      LinearLayout otpContainer = ViewBindings.findChildViewById(rootView, id);
      if (otpContainer == null) {
        break missingId;
      }

      id = R.id.resend_tv;
      TextView resendTv = ViewBindings.findChildViewById(rootView, id);
      if (resendTv == null) {
        break missingId;
      }

      id = R.id.tbTitle;
      TitleBar tbTitle = ViewBindings.findChildViewById(rootView, id);
      if (tbTitle == null) {
        break missingId;
      }

      id = R.id.tvPhoneNumber;
      TextView tvPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNumber == null) {
        break missingId;
      }

      id = R.id.tvResendCode;
      TextView tvResendCode = ViewBindings.findChildViewById(rootView, id);
      if (tvResendCode == null) {
        break missingId;
      }

      return new ActivityInputCodeBinding((LinearLayout) rootView, etCode1, etCode2, etCode3,
          etCode4, etCode5, etCode6, llBar, otpContainer, resendTv, tbTitle, tvPhoneNumber,
          tvResendCode);
    }
    // Turns id into its full resource name, such as ...:id/et_code3, for the message; callers
    // handling a missing view must catch NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
