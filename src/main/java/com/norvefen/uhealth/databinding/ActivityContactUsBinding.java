/*
 * Gives typed, non-null access to the views of the activity_contact_us layout, with the toolbar
 * section wrapped in its own nested binding. The two inflate methods and direct calls all go
 * through bind, which looks up each required id in a fixed order and throws on the first one
 * absent, naming it by resource name. Only when every lookup succeeds is an instance built; its
 * fields are final and never reassigned.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.uhealth.R;

public final class ActivityContactUsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageviewCopy;

  @NonNull
  public final ImageView imageviewPhone;

  @NonNull
  public final ImageView imageviewQrCode;

  @NonNull
  public final TextView textviewContact;

  @NonNull
  public final TextView textviewPhone;

  @NonNull
  public final TextView textviewWay1;

  @NonNull
  public final TextView textviewWay2;

  @NonNull
  public final TextView textviewWechart;

  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * A ConstraintLayout found below the root, distinct from rootView itself.
   */
  @NonNull
  public final ConstraintLayout top;

  /**
   * Private, so bind is the only way to create an instance, and it passes views it has already
   * found.
   */
  private ActivityContactUsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageviewCopy, @NonNull ImageView imageviewPhone,
      @NonNull ImageView imageviewQrCode, @NonNull TextView textviewContact,
      @NonNull TextView textviewPhone, @NonNull TextView textviewWay1,
      @NonNull TextView textviewWay2, @NonNull TextView textviewWechart,
      @NonNull ToolbarBinding toolbar, @NonNull ConstraintLayout top) {
    this.rootView = rootView;
    this.imageviewCopy = imageviewCopy;
    this.imageviewPhone = imageviewPhone;
    this.imageviewQrCode = imageviewQrCode;
    this.textviewContact = textviewContact;
    this.textviewPhone = textviewPhone;
    this.textviewWay1 = textviewWay1;
    this.textviewWay2 = textviewWay2;
    this.textviewWechart = textviewWechart;
    this.toolbar = toolbar;
    this.top = top;
  }

  /**
   * Returns the same view given to bind, typed as ConstraintLayout rather than the interface's
   * View.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContactUsBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the inflated root without a parent; the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false only gives the root matching layout
    // params; attaching, if asked, is done afterwards so bind always receives the bare root.
    View root = inflater.inflate(R.layout.activity_contact_us, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactUsBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // id is set before each lookup, so whichever lookup first returns null leaves its own id
      // behind for the message after the block.
      id = R.id.imageview_copy;
      ImageView imageviewCopy = ViewBindings.findChildViewById(rootView, id);
      if (imageviewCopy == null) {
        break missingId;
      }

      id = R.id.imageview_phone;
      ImageView imageviewPhone = ViewBindings.findChildViewById(rootView, id);
      if (imageviewPhone == null) {
        break missingId;
      }

      id = R.id.imageview_qr_code;
      ImageView imageviewQrCode = ViewBindings.findChildViewById(rootView, id);
      if (imageviewQrCode == null) {
        break missingId;
      }

      id = R.id.textview_contact;
      TextView textviewContact = ViewBindings.findChildViewById(rootView, id);
      if (textviewContact == null) {
        break missingId;
      }

      id = R.id.textview_phone;
      TextView textviewPhone = ViewBindings.findChildViewById(rootView, id);
      if (textviewPhone == null) {
        break missingId;
      }

      id = R.id.textview_way1;
      TextView textviewWay1 = ViewBindings.findChildViewById(rootView, id);
      if (textviewWay1 == null) {
        break missingId;
      }

      id = R.id.textview_way2;
      TextView textviewWay2 = ViewBindings.findChildViewById(rootView, id);
      if (textviewWay2 == null) {
        break missingId;
      }

      id = R.id.textview_wechart;
      TextView textviewWechart = ViewBindings.findChildViewById(rootView, id);
      if (textviewWechart == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Only the toolbar's outer view is checked for presence here; ToolbarBinding.bind then wraps
      // it.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.top;
      ConstraintLayout top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; the cast still fails if the root is not a
      // ConstraintLayout.
      return new ActivityContactUsBinding((ConstraintLayout) rootView, imageviewCopy, imageviewPhone,
          imageviewQrCode, textviewContact, textviewPhone, textviewWay1, textviewWay2, textviewWechart,
          binding_toolbar, top);
    }
    // Turns the numeric id into its resource name for the message, e.g.
    // "com.norvefen.uhealth:id/top" when that layout is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
