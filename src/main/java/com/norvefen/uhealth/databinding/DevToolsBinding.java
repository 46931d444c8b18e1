/*
 * Gives typed access to the three buttons in the dev_tools layout, held under a LinearLayout root.
 * bind looks up btn3, btnAnr and btnCopyDb in that order and builds the binding only when all
 * three exist. Otherwise it throws and names the first missing one. Both inflate overloads
 * delegate to bind.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.uhealth.R;

public final class DevToolsBinding implements ViewBinding {
  /**
   * Returned by getRoot as a LinearLayout rather than the interface's View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btn3;

  @NonNull
  public final Button btnAnr;

  @NonNull
  public final Button btnCopyDb;

  private DevToolsBinding(@NonNull LinearLayout rootView, @NonNull Button btn3,
      @NonNull Button btnAnr, @NonNull Button btnCopyDb) {
    this.rootView = rootView;
    this.btn3 = btn3;
    this.btnAnr = btnAnr;
    this.btnCopyDb = btnCopyDb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DevToolsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DevToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. The next lines add the root to the parent only
    // when asked, and then the parent must be non-null.
    View root = inflater.inflate(R.layout.dev_tools, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DevToolsBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its ID.
    int id;
    // Lookups run in the fixed order btn_3, btn_anr, btn_copy_db. If btn_anr and btn_copy_db are
    // both missing, the message names btn_anr.
    missingId: {
      id = R.id.btn_3;
      Button btn3 = ViewBindings.findChildViewById(rootView, id);
      if (btn3 == null) {
        break missingId;
      }

      id = R.id.btn_anr;
      Button btnAnr = ViewBindings.findChildViewById(rootView, id);
      if (btnAnr == null) {
        break missingId;
      }

      id = R.id.btn_copy_db;
      Button btnCopyDb = ViewBindings.findChildViewById(rootView, id);
      if (btnCopyDb == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout.
      return new DevToolsBinding((LinearLayout) rootView, btn3, btnAnr, btnCopyDb);
    }
    // id holds the last ID tried, which is the one whose search came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
