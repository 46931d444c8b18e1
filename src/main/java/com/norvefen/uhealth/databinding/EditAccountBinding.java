/*
 * Binds the edit_account layout, whose root is a LinearLayout, to five typed view fields. Both
 * inflate overloads build the tree with LayoutInflater and pass its root to bind, which looks up
 * each child by id in a fixed order and calls the private constructor only when all five are
 * found; otherwise it throws. Once built, the fields never change.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.uhealth.R;
import com.norvefen.uhealth.view.widget.UserHead;

public final class EditAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final EditText etNickName;

  @NonNull
  public final LinearLayout layoutRegistered;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final UserHead userHead;

  /**
   * Private so that instances come only from bind, after every lookup has succeeded.
   */
  private EditAccountBinding(@NonNull LinearLayout rootView, @NonNull Button btnSave,
      @NonNull EditText etNickName, @NonNull LinearLayout layoutRegistered,
      @NonNull TextView tvUserName, @NonNull UserHead userHead) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.etNickName = etNickName;
    this.layoutRegistered = layoutRegistered;
    this.tvUserName = tvUserName;
    this.userHead = userHead;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root element's layout_ attributes get no LayoutParams from a parent and
    // the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so its LayoutParams apply but never attaches here; inflating with true would
    // return parent instead of the layout root that bind needs.
    View root = inflater.inflate(R.layout.edit_account, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, or this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditAccountBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.et_nick_name;
      EditText etNickName = ViewBindings.findChildViewById(rootView, id);
      if (etNickName == null) {
        break missingId;
      }

      id = R.id.layout_registered;
      LinearLayout layoutRegistered = ViewBindings.findChildViewById(rootView, id);
      if (layoutRegistered == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.user_head;
      UserHead userHead = ViewBindings.findChildViewById(rootView, id);
      if (userHead == null) {
        break missingId;
      }

      // The cast requires rootView itself to be a LinearLayout; any other view class throws
      // ClassCastException even after all five children were found.
      return new EditAccountBinding((LinearLayout) rootView, btnSave, etNickName, layoutRegistered,
          tvUserName, userHead);
    }
    // Reports the resource name rather than the number, e.g. com.norvefen.uhealth:id/btn_save.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as an exception rather than a null result, so callers never get a
    // half-filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
