/*
 * Wraps the view tree of layout_smms_login in one object whose fields hold six child views, so
 * callers reach them without repeated lookups. An instance comes from bind, called directly on an
 * inflated tree or reached through either inflate overload. bind looks each child up under the
 * root in a fixed order and throws as soon as one is absent, so a binding it returns has all six
 * fields set.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;
import com.norvefen.uhealth.R;

public final class LayoutSmmsLoginBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView bal15;

  @NonNull
  public final Guideline guid02;

  @NonNull
  public final ImageView ivLooP;

  @NonNull
  public final RelativeLayout rlLoginException;

  @NonNull
  public final TextView tvChangePhone;

  @NonNull
  public final ShapeTextView tvPhoneLogin;

  /**
   * Private, so instances come only from bind, which checks each view before passing it here.
   */
  private LayoutSmmsLoginBinding(@NonNull FrameLayout rootView, @NonNull ImageView bal15,
      @NonNull Guideline guid02, @NonNull ImageView ivLooP,
      @NonNull RelativeLayout rlLoginException, @NonNull TextView tvChangePhone,
      @NonNull ShapeTextView tvPhoneLogin) {
    this.rootView = rootView;
    this.bal15 = bal15;
    this.guid02 = guid02;
    this.ivLooP = ivLooP;
    this.rlLoginException = rlLoginException;
    this.tvChangePhone = tvChangePhone;
    this.tvPhoneLogin = tvPhoneLogin;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSmmsLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the inflater builds no layout params from the root's layout_
    // attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSmmsLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the new root rather than the parent, and attaching
    // is done by hand below; the parent still supplies layout params. When attachToParent is true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.layout_smms_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSmmsLoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id keeps the last resource id tried, so a break out of this block leaves it naming the first
    // view not found; e.g. if bal15 through rlLoginException are found but tvChangePhone is not,
    // the exception names tvChangePhone and tvPhoneLogin is never looked up.
    missingId: {
      id = R.id.bal15;
      ImageView bal15 = ViewBindings.findChildViewById(rootView, id);
      if (bal15 == null) {
        break missingId;
      }

      id = R.id.guid02;
      Guideline guid02 = ViewBindings.findChildViewById(rootView, id);
      if (guid02 == null) {
        break missingId;
      }

      id = R.id.ivLooP;
      ImageView ivLooP = ViewBindings.findChildViewById(rootView, id);
      if (ivLooP == null) {
        break missingId;
      }

      id = R.id.rlLoginException;
      RelativeLayout rlLoginException = ViewBindings.findChildViewById(rootView, id);
      if (rlLoginException == null) {
        break missingId;
      }

      id = R.id.tvChangePhone;
      TextView tvChangePhone = ViewBindings.findChildViewById(rootView, id);
      if (tvChangePhone == null) {
        break missingId;
      }

      id = R.id.tvPhoneLogin;
      ShapeTextView tvPhoneLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneLogin == null) {
        break missingId;
      }

      // The cast requires the root of the tree to be a FrameLayout; any other type throws
      // ClassCastException.
      return new LayoutSmmsLoginBinding((FrameLayout) rootView, bal15, guid02, ivLooP,
          rlLoginException, tvChangePhone, tvPhoneLogin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
