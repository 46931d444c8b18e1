/*
 * Binds the device-and-user selection screen layout, whose root is a MotionLayout, to typed fields
 * for its nine views. The inflate overloads inflate the layout and pass it to bind. bind looks up
 * each child by ID, returns a binding only when all are present, and otherwise throws with the
 * missing ID's name.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.widget.MaxHeightRecyclerView;

/**
 * Holds final references only; nothing in the class changes after construction.
 */
public final class LayoutOxygenbloodringactivityBinding implements ViewBinding {
  @NonNull
  private final MotionLayout rootView;

  @NonNull
  public final ImageView ivLogo;

  /**
   * Typed as ImageView even though its name suggests a layout, because bind looks it up as an
   * ImageView.
   */
  @NonNull
  public final ImageView llAddNewMember;

  @NonNull
  public final ShapeLinearLayout llDevice;

  /**
   * Refers to the same object as rootView, since bind fills it by casting the root rather than by
   * searching for a child.
   */
  @NonNull
  public final MotionLayout motionLayout;

  @NonNull
  public final MaxHeightRecyclerView rvUserList;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvDeviceType;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final ShapeTextView tvSubmit;

  /**
   * Only bind calls this, after confirming that each view exists.
   */
  private LayoutOxygenbloodringactivityBinding(@NonNull MotionLayout rootView,
      @NonNull ImageView ivLogo, @NonNull ImageView llAddNewMember,
      @NonNull ShapeLinearLayout llDevice, @NonNull MotionLayout motionLayout,
      @NonNull MaxHeightRecyclerView rvUserList, @NonNull TitleBar titleBar,
      @NonNull TextView tvDeviceType, @NonNull TextView tvSubTitle, @NonNull ShapeTextView tvSubmit) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.llAddNewMember = llAddNewMember;
    this.llDevice = llDevice;
    this.motionLayout = motionLayout;
    this.rvUserList = rvUserList;
    this.titleBar = titleBar;
    this.tvDeviceType = tvDeviceType;
    this.tvSubTitle = tvSubTitle;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOxygenbloodringactivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOxygenbloodringactivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and then added by hand, so root is always the layout's own
    // MotionLayout root.
    View root = inflater.inflate(R.layout.layout_oxygenbloodringactivity, parent, false);
    // attachToParent set to true with a null parent fails at parent.addView, so callers that
    // attach must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires a MotionLayout root containing each of the eight looked-up IDs; the first one absent
   * stops the lookups and reaches the throw below.
   */
  @NonNull
  public static LayoutOxygenbloodringactivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is updated before every lookup so the error path can report whichever ID failed.
      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.llAddNewMember;
      ImageView llAddNewMember = ViewBindings.findChildViewById(rootView, id);
      if (llAddNewMember == null) {
        break missingId;
      }

      id = R.id.llDevice;
      ShapeLinearLayout llDevice = ViewBindings.findChildViewById(rootView, id);
      if (llDevice == null) {
        break missingId;
      }

      // No lookup or null check here: the root itself fills this field, so a root that is not a
      // MotionLayout throws ClassCastException at this point, before any later lookups.
      MotionLayout motionLayout = (MotionLayout) rootView;

      // The resource ID uses underscores while the field name is camelCase.
      id = R.id.rv_user_list;
      MaxHeightRecyclerView rvUserList = ViewBindings.findChildViewById(rootView, id);
      if (rvUserList == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvDeviceType;
      TextView tvDeviceType = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceType == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvSubmit;
      ShapeTextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      // The second cast of rootView cannot fail, because the same cast already succeeded for
      // motionLayout above.
      return new LayoutOxygenbloodringactivityBinding((MotionLayout) rootView, ivLogo,
          llAddNewMember, llDevice, motionLayout, rvUserList, titleBar, tvDeviceType, tvSubTitle,
          tvSubmit);
    }
    // Converts the failing ID to its resource name so the exception text names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
