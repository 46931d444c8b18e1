/*
 * Binds the measure-time picker layout, a LinearLayout root holding one TextView for the measure
 * time. inflate creates the tree and hands it to bind, and bind can also wrap a view inflated
 * elsewhere. If the TextView is absent, bind throws instead of returning a binding.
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

public final class MeasureTimePickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only child view. It is typed as a TextView, so its text can be set without a cast.
   */
  @NonNull
  public final TextView tvMeasureTime;

  private MeasureTimePickerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvMeasureTime) {
    this.rootView = rootView;
    this.tvMeasureTime = tvMeasureTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeasureTimePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeasureTimePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent affects only the root's LayoutParams here. Attaching is done separately so that
    // bind receives the layout root and not the parent.
    View root = inflater.inflate(R.layout.measure_time_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeasureTimePickerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // With a single lookup, a break always reports tv_measure_time.
      id = R.id.tv_measure_time;
      TextView tvMeasureTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMeasureTime == null) {
        break missingId;
      }

      // The cast to LinearLayout throws a ClassCastException if the root is any other view type.
      return new MeasureTimePickerBinding((LinearLayout) rootView, tvMeasureTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
