/*
 * Inflates or wraps the item_type_edit layout and holds typed references to its divider, image,
 * switch and title views. Both inflate overloads end in the three-argument inflate. That method
 * always inflates without attaching, optionally adds the root to the parent, and hands the root to
 * bind. bind looks up each child by id in a fixed order and returns an instance only when all four
 * are found. Otherwise it throws with the resource name of the first missing id, and the finished
 * binding never changes its view references.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.uhealth.R;

public final class ItemTypeEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView imageview;

  @NonNull
  public final SwitchCompat switchButton;

  @NonNull
  public final TextView textviewTitle;

  private ItemTypeEditBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull ImageView imageview, @NonNull SwitchCompat switchButton,
      @NonNull TextView textviewTitle) {
    this.rootView = rootView;
    this.divider = divider;
    this.imageview = imageview;
    this.switchButton = switchButton;
    this.textviewTitle = textviewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTypeEditBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false means the root gets no layout params from a container, so the
    // caller supplies them if it adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTypeEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false so that attaching is done by the addView below, while parent
    // still supplies layout params for the root. If attachToParent is true, parent must not be
    // null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_type_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTypeEditBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.imageview;
      ImageView imageview = ViewBindings.findChildViewById(rootView, id);
      if (imageview == null) {
        break missingId;
      }

      id = R.id.switch_button;
      SwitchCompat switchButton = ViewBindings.findChildViewById(rootView, id);
      if (switchButton == null) {
        break missingId;
      }

      id = R.id.textview_title;
      TextView textviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewTitle == null) {
        break missingId;
      }

      return new ItemTypeEditBinding((ConstraintLayout) rootView, divider, imageview, switchButton,
          textviewTitle);
    }
    // This line is reached only through a break, and id then names the lookup that failed. For
    // example, it holds R.id.imageview when the divider was found but the image was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
