/*
 * Binds the dialog_privacy_agreement layout to its ShapeLinearLayout root, a nested
 * ShapeLinearLayout and two TextViews. The inflate overloads build the tree and pass it to bind.
 * bind resolves all three children by ID in order and either returns a binding whose fields are
 * all non-null or throws, naming the first absent child.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.norvefen.uhealth.R;

public final class DialogPrivacyAgreementBinding implements ViewBinding {
  @NonNull
  private final ShapeLinearLayout rootView;

  @NonNull
  public final ShapeLinearLayout sllAgreement;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvExitApp;

  private DialogPrivacyAgreementBinding(@NonNull ShapeLinearLayout rootView,
      @NonNull ShapeLinearLayout sllAgreement, @NonNull TextView tvDesc,
      @NonNull TextView tvExitApp) {
    this.rootView = rootView;
    this.sllAgreement = sllAgreement;
    this.tvDesc = tvDesc;
    this.tvExitApp = tvExitApp;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrivacyAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrivacyAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, parent only supplies layout params for the root. Attaching is
    // the separate addView call, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_privacy_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrivacyAgreementBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup and left alone on a break, so the error after the block
    // names the view that failed. With sll_agreement found and tv_desc absent, tv_exit_app is
    // never searched.
    missingId: {
      id = R.id.sll_agreement;
      ShapeLinearLayout sllAgreement = ViewBindings.findChildViewById(rootView, id);
      if (sllAgreement == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_exit_app;
      TextView tvExitApp = ViewBindings.findChildViewById(rootView, id);
      if (tvExitApp == null) {
        break missingId;
      }

      return new DialogPrivacyAgreementBinding((ShapeLinearLayout) rootView, sllAgreement, tvDesc,
          tvExitApp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
