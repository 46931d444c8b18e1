package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.uhealth.R;

public final class DialogBtaddBinding implements ViewBinding {

  @NonNull private final FrameLayout rootView;

  @NonNull
  public final TextView tvCout;

  private DialogBtaddBinding(@NonNull FrameLayout rootView, @NonNull TextView tvCout) {
    this.rootView = rootView;
    this.tvCout = tvCout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBtaddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBtaddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; addView below needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_btadd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBtaddBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // With a single lookup, any failure reports tvCout; the id is set first so the throw below
      // can name it.
      id = R.id.tvCout;
      TextView tvCout = ViewBindings.findChildViewById(rootView, id);
      if (tvCout == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root of the given tree is not a FrameLayout.
      return new DialogBtaddBinding((FrameLayout) rootView, tvCout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
