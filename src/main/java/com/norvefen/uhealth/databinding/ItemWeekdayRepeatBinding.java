/*
 * Binds the item_weekday_repeat layout, a ConstraintLayout root with a check box and a weekday
 * label. inflate creates the view tree, attaching it to the parent only on request, and passes it
 * to bind. bind fetches the two children by id, check box first, and throws with the resource name
 * of the first one absent.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.uhealth.R;

public final class ItemWeekdayRepeatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final TextView textWeekday;

  private ItemWeekdayRepeatBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox checkbox, @NonNull TextView textWeekday) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.textWeekday = textWeekday;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWeekdayRepeatBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without layout params from a container, so the caller
    // must set them when adding it elsewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWeekdayRepeatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_weekday_repeat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWeekdayRepeatBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found.
    int id;
    missingId: {
      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.text_weekday;
      TextView textWeekday = ViewBindings.findChildViewById(rootView, id);
      if (textWeekday == null) {
        break missingId;
      }

      // Both children were found at this point, and the binding keeps them and the root for the
      // life of the instance.
      return new ItemWeekdayRepeatBinding((ConstraintLayout) rootView, checkbox, textWeekday);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
