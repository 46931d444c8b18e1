/*
 * Binds the item_goalsettingactivity layout, a LinearLayout root holding three TextViews with the
 * ids tvFanWei, tvTitle and tvValue. Both inflate overloads inflate the layout and hand the root
 * to bind. bind fetches the three views in order and passes them to the private constructor only
 * after each has been found. The first absent one is reported through a NullPointerException.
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

public final class ItemGoalsettingactivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvFanWei;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvValue;

  /**
   * Reached only from bind, after all three TextViews were found, so none of the public fields is
   * null.
   */
  private ItemGoalsettingactivityBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvFanWei, @NonNull TextView tvTitle, @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.tvFanWei = tvFanWei;
    this.tvTitle = tvTitle;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGoalsettingactivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false). The root comes back detached, with no
    // container-derived LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGoalsettingactivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with parent but without attaching. The explicit addView then attaches only when
    // asked, and it requires parent to be non-null in that case.
    View root = inflater.inflate(R.layout.item_goalsettingactivity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGoalsettingactivityBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      // Order matters for the error only. With tvFanWei and tvValue both missing, the message
      // reports tvFanWei.
      id = R.id.tvFanWei;
      TextView tvFanWei = ViewBindings.findChildViewById(rootView, id);
      if (tvFanWei == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvValue;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // The cast requires the root of item_goalsettingactivity to be a LinearLayout.
      return new ItemGoalsettingactivityBinding((LinearLayout) rootView, tvFanWei, tvTitle, tvValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
