/*
 * Binds the item_report_interpret layout: a LinearLayout root with an included view under id line,
 * wrapped in its own ViewLineBinding, and a TextView tv_type. bind looks up line first, wraps it,
 * then finds tv_type. It throws naming whichever id is missing first.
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

public final class ItemReportInterpretBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding for the included view found under id line, not a plain View.
   */
  @NonNull
  public final ViewLineBinding line;

  @NonNull
  public final TextView tvType;

  private ItemReportInterpretBinding(@NonNull LinearLayout rootView, @NonNull ViewLineBinding line,
      @NonNull TextView tvType) {
    this.rootView = rootView;
    this.line = line;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReportInterpretBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReportInterpretBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_report_interpret, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReportInterpretBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that failed the lookup.
    int id;
    missingId: {
      id = R.id.line;
      // Found as a plain View because the included layout's root is handed to ViewLineBinding.bind
      // below; any exception from that call propagates out of this bind.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }
      ViewLineBinding binding_line = ViewLineBinding.bind(line);

      // Reached only after the nested bind has returned; a missing tv_type leaves id set to
      // tv_type's id for the message.
      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      return new ItemReportInterpretBinding((LinearLayout) rootView, binding_line, tvType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
