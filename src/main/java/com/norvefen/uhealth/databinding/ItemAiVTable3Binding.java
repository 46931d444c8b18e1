/*
 * Binds a layout whose ShapeLinearLayout root is exposed both through getRoot and as llFather,
 * plus a single title text view. Callers inflate through this class or bind a view they inflated
 * themselves. Either way, bind resolves tvTitle and throws if it is absent.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.norvefen.uhealth.R;

public final class ItemAiVTable3Binding implements ViewBinding {
  /**
   * Holds the same instance as llFather; both refer to the inflated root.
   */
  @NonNull
  private final ShapeLinearLayout rootView;

  @NonNull
  public final ShapeLinearLayout llFather;

  @NonNull
  public final TextView tvTitle;

  private ItemAiVTable3Binding(@NonNull ShapeLinearLayout rootView,
      @NonNull ShapeLinearLayout llFather, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.llFather = llFather;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiVTable3Binding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate with no parent, so the caller adds the view wherever it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiVTable3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only informs layout params here. The addView below needs it non-null
    // when attach is true.
    View root = inflater.inflate(R.layout.item_ai_v_table3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiVTable3Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      ShapeLinearLayout llFather = (ShapeLinearLayout) rootView;

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemAiVTable3Binding((ShapeLinearLayout) rootView, llFather, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
