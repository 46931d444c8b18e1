/*
 * Binds R.layout.activity_ho_mode_setting, whose root is a LinearLayout holding a RecyclerView and
 * two text views. inflate creates the tree and defers to bind. bind fetches the three children in
 * order and either returns a binding with all fields set or throws naming the first missing id.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.uhealth.R;

public final class ActivityHoModeSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView textviewNoMode;

  @NonNull
  public final TextView tvAddOtherMode;

  private ActivityHoModeSettingBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rv,
      @NonNull TextView textviewNoMode, @NonNull TextView tvAddOtherMode) {
    this.rootView = rootView;
    this.rv = rv;
    this.textviewNoMode = textviewNoMode;
    this.tvAddOtherMode = tvAddOtherMode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHoModeSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is neither given layout params from a container nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHoModeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; when attachToParent is true, parent must be
    // non-null for addView.
    View root = inflater.inflate(R.layout.activity_ho_mode_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHoModeSettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing child can be reported by name.
    int id;
    // A break from any lookup jumps past the return with id naming that child.
    missingId: {
      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.textview_no_mode;
      TextView textviewNoMode = ViewBindings.findChildViewById(rootView, id);
      if (textviewNoMode == null) {
        break missingId;
      }

      id = R.id.tvAddOtherMode;
      TextView tvAddOtherMode = ViewBindings.findChildViewById(rootView, id);
      if (tvAddOtherMode == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new ActivityHoModeSettingBinding((LinearLayout) rootView, rv, textviewNoMode,
          tvAddOtherMode);
    }
    // getResourceName converts the failed int id into a readable name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
