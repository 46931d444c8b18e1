/*
 * Holds typed references to the views of the pop_days_chose layout: a LinearLayout root, the View
 * line2 and the TextViews tvSenven and tvshtre. inflate builds the tree and passes it to bind, and
 * bind can also take a tree inflated elsewhere. bind throws unless all three children are found,
 * so each field is non-null in any instance.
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

public final class PopDaysChoseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View line2;

  @NonNull
  public final TextView tvSenven;

  @NonNull
  public final TextView tvshtre;

  private PopDaysChoseBinding(@NonNull LinearLayout rootView, @NonNull View line2,
      @NonNull TextView tvSenven, @NonNull TextView tvshtre) {
    this.rootView = rootView;
    this.line2 = line2;
    this.tvSenven = tvSenven;
    this.tvshtre = tvshtre;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopDaysChoseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopDaysChoseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater give the root layout params from it, while attaching waits
    // for addView below; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.pop_days_chose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopDaysChoseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.tvSenven;
      TextView tvSenven = ViewBindings.findChildViewById(rootView, id);
      if (tvSenven == null) {
        break missingId;
      }

      id = R.id.tvshtre;
      TextView tvshtre = ViewBindings.findChildViewById(rootView, id);
      if (tvshtre == null) {
        break missingId;
      }

      return new PopDaysChoseBinding((LinearLayout) rootView, line2, tvSenven, tvshtre);
    }
    // Reached only through a break, when id still holds the lookup that failed; for a missing
    // tvshtre the message ends with the resource name of R.id.tvshtre.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
