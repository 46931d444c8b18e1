/*
 * Holds a LinearLayout row with four text children: tvMin, tvTitle, tvUnit3 and tvUnit4. inflate
 * builds item_bloodglu_huanxing, optionally attaches it, and calls bind. bind checks the four ids
 * in that order and builds the holder, or throws with the name of the first one missing.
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

public final class ItemBloodgluHuanxingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvMin;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUnit3;

  @NonNull
  public final TextView tvUnit4;

  private ItemBloodgluHuanxingBinding(@NonNull LinearLayout rootView, @NonNull TextView tvMin,
      @NonNull TextView tvTitle, @NonNull TextView tvUnit3, @NonNull TextView tvUnit4) {
    this.rootView = rootView;
    this.tvMin = tvMin;
    this.tvTitle = tvTitle;
    this.tvUnit3 = tvUnit3;
    this.tvUnit4 = tvUnit4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBloodgluHuanxingBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form passes no parent, so the root gets no parent layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBloodgluHuanxingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent, when given, supplies layout params only. Attachment happens below and then requires
    // parent to be non-null.
    View root = inflater.inflate(R.layout.item_bloodglu_huanxing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBloodgluHuanxingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // For example, if tvUnit3 and tvUnit4 are both absent, id is still tvUnit3 at the break, so
    // only that name is reported.
    missingId: {
      id = R.id.tvMin;
      TextView tvMin = ViewBindings.findChildViewById(rootView, id);
      if (tvMin == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUnit3;
      TextView tvUnit3 = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit3 == null) {
        break missingId;
      }

      id = R.id.tvUnit4;
      TextView tvUnit4 = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit4 == null) {
        break missingId;
      }

      // Reached only when all four were found, so the holder's fields are never null.
      return new ItemBloodgluHuanxingBinding((LinearLayout) rootView, tvMin, tvTitle, tvUnit3,
          tvUnit4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
