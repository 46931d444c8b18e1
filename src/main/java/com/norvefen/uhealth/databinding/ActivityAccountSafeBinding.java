/*
 * Binds the activity_account_safe layout to typed fields: inflate builds the view tree, then bind
 * resolves four required children by ID and wraps them with the root. Every path to an instance
 * goes through bind, so a layout missing any of those children fails at construction with a
 * NullPointerException naming the resource, instead of later when a field is used. The root must
 * be a LinearLayout, because bind casts it.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.norvefen.uhealth.R;

public final class ActivityAccountSafeBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final RelativeLayout rlAccountSafe;

  public final ShapeLinearLayout sllLogOff;

  public final TitleBar tbUser;

  public final TextView tvPhoneNumber;

  private ActivityAccountSafeBinding(LinearLayout rootView, RelativeLayout rlAccountSafe,
      ShapeLinearLayout sllLogOff, TitleBar tbUser, TextView tvPhoneNumber) {
    this.rootView = rootView;
    this.rlAccountSafe = rlAccountSafe;
    this.sllLogOff = sllLogOff;
    this.tbUser = tbUser;
    this.tvPhoneNumber = tvPhoneNumber;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and stays
   * detached.
   */
  public static ActivityAccountSafeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityAccountSafeBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater is always told not to attach; attaching happens below only when asked, and then
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_account_safe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityAccountSafeBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its ID.
    int id;
    missingId: {
      id = R.id.rl_account_safe;
      RelativeLayout rlAccountSafe = ViewBindings.findChildViewById(rootView, id);
      if (rlAccountSafe == null) {
        break missingId;
      }

      id = R.id.sll_log_off;
      ShapeLinearLayout sllLogOff = ViewBindings.findChildViewById(rootView, id);
      if (sllLogOff == null) {
        break missingId;
      }

      id = R.id.tb_user;
      TitleBar tbUser = ViewBindings.findChildViewById(rootView, id);
      if (tbUser == null) {
        break missingId;
      }

      id = R.id.tv_phone_number;
      TextView tvPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNumber == null) {
        break missingId;
      }

      return new ActivityAccountSafeBinding((LinearLayout) rootView, rlAccountSafe, sllLogOff,
          tbUser, tvPhoneNumber);
    }
    // Reached only via break; getResourceName turns the numeric ID into its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
