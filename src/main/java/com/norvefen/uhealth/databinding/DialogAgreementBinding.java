/*
 * Wraps the agreement dialog layout, a LinearLayout root holding four TextViews, and exposes those
 * views as final fields so callers skip repeated lookups. Both inflate overloads inflate
 * dialog_agreement unattached, add it to the parent only if asked, and then hand the root to bind.
 * bind resolves every child by id, fails fast on the first one absent, and builds the instance.
 * bind can also wrap a view inflated elsewhere, but its root must be a LinearLayout because bind
 * casts it.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.uhealth.R;

public final class DialogAgreementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView buttonAgree;

  @NonNull
  public final TextView buttonExit;

  @NonNull
  public final TextView textContent;

  @NonNull
  public final TextView textWelcome;

  private DialogAgreementBinding(@NonNull LinearLayout rootView, @NonNull TextView buttonAgree,
      @NonNull TextView buttonExit, @NonNull TextView textContent, @NonNull TextView textWelcome) {
    this.rootView = rootView;
    this.buttonAgree = buttonAgree;
    this.buttonExit = buttonExit;
    this.textContent = textContent;
    this.textWelcome = textWelcome;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root's XML layout params are not applied, and the view is returned
    // detached for the caller to place, for example as a dialog's content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout's own root rather than the parent, so bind
    // always receives the right view. When attachToParent is true, parent must be non-null because
    // addView is called on it.
    View root = inflater.inflate(R.layout.dialog_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAgreementBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in this fixed order, and the first null leaves the block with id still holding
    // that view's id. For example, if both button_exit and text_welcome are absent, only
    // button_exit is reported.
    missingId: {
      id = R.id.button_agree;
      TextView buttonAgree = ViewBindings.findChildViewById(rootView, id);
      if (buttonAgree == null) {
        break missingId;
      }

      id = R.id.button_exit;
      TextView buttonExit = ViewBindings.findChildViewById(rootView, id);
      if (buttonExit == null) {
        break missingId;
      }

      id = R.id.text_content;
      TextView textContent = ViewBindings.findChildViewById(rootView, id);
      if (textContent == null) {
        break missingId;
      }

      id = R.id.text_welcome;
      TextView textWelcome = ViewBindings.findChildViewById(rootView, id);
      if (textWelcome == null) {
        break missingId;
      }

      return new DialogAgreementBinding((LinearLayout) rootView, buttonAgree, buttonExit,
          textContent, textWelcome);
    }
    // getResourceName turns the failed numeric id into its full package:type/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
