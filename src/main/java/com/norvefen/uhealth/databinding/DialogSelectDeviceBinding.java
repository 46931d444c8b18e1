/*
 * Gives typed access to the dialog_select_device layout: a back image and two setting labels, held
 * in final fields. Callers either inflate the layout through one of the two inflate overloads or
 * hand an existing tree to bind. Both paths end in bind, which resolves the three children in a
 * fixed order and throws if one is absent. The object does not change after construction.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.uhealth.R;

public final class DialogSelectDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageviewBack;

  @NonNull
  public final TextView textviewSetting1;

  @NonNull
  public final TextView textviewSetting2;

  private DialogSelectDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageviewBack, @NonNull TextView textviewSetting1,
      @NonNull TextView textviewSetting2) {
    this.rootView = rootView;
    this.imageviewBack = imageviewBack;
    this.textviewSetting1 = textviewSetting1;
    this.textviewSetting2 = textviewSetting2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, leaving it to the caller to place getRoot()
    // into a dialog or container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's root itself; passing the parent
    // still lets the inflater honour the root's layout_width and layout_height.
    View root = inflater.inflate(R.layout.dialog_select_device, parent, false);
    // A true flag with a null parent fails here, since addView is called on the parent without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectDeviceBinding bind(@NonNull View rootView) {
    int id;
    // The three ids are checked in order: imageview_back, then textview_setting1, then
    // textview_setting2. The first null result breaks out with id still holding that view's id,
    // and the lookups after it are skipped.
    missingId: {
      id = R.id.imageview_back;
      ImageView imageviewBack = ViewBindings.findChildViewById(rootView, id);
      if (imageviewBack == null) {
        break missingId;
      }

      id = R.id.textview_setting1;
      TextView textviewSetting1 = ViewBindings.findChildViewById(rootView, id);
      if (textviewSetting1 == null) {
        break missingId;
      }

      id = R.id.textview_setting2;
      TextView textviewSetting2 = ViewBindings.findChildViewById(rootView, id);
      if (textviewSetting2 == null) {
        break missingId;
      }

      // Reached only when all three views exist. The cast assumes the layout's root element is a
      // LinearLayout.
      return new DialogSelectDeviceBinding((LinearLayout) rootView, imageviewBack,
          textviewSetting1, textviewSetting2);
    }
    // Converts the failing id into its resource name so that the NullPointerException message
    // names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
