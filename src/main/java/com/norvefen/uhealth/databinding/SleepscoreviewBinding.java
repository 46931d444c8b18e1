/*
 * Binds the sleepscoreview layout, which matches sleepscoredetailview's three views plus a
 * tvShuoMing TextView. Either inflate overload loads the layout and calls bind, which looks up the
 * four children beneath the LinearLayout root in order and stops at the first one absent. The
 * private constructor keeps the found views as public final fields.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.widget.CircularProgressBar;

public final class SleepscoreviewBinding implements ViewBinding {
  /**
   * Top view of the layout; getRoot returns it and it takes no part in the id lookups.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircularProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerViewC;

  @NonNull
  public final ShapeLinearLayout tvShapeCir;

  @NonNull
  public final TextView tvShuoMing;

  /**
   * Only bind calls this, after each child has passed its null check.
   */
  private SleepscoreviewBinding(@NonNull LinearLayout rootView,
      @NonNull CircularProgressBar progressBar, @NonNull RecyclerView recyclerViewC,
      @NonNull ShapeLinearLayout tvShapeCir, @NonNull TextView tvShuoMing) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.recyclerViewC = recyclerViewC;
    this.tvShapeCir = tvShapeCir;
    this.tvShuoMing = tvShuoMing;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SleepscoreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root gets layout params from parent but is attached only when attachToParent is true, and
   * then parent must be non-null, since addView is called on it.
   */
  @NonNull
  public static SleepscoreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sleepscoreview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SleepscoreviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each id is stored before its lookup, so breaking out names the first view that failed. If
    // only tvShuoMing is missing, the first three lookups pass and the error names tvShuoMing.
    missingId: {
      id = R.id.progressBar;
      CircularProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerViewC;
      RecyclerView recyclerViewC = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewC == null) {
        break missingId;
      }

      id = R.id.tvShapeCir;
      ShapeLinearLayout tvShapeCir = ViewBindings.findChildViewById(rootView, id);
      if (tvShapeCir == null) {
        break missingId;
      }

      id = R.id.tvShuoMing;
      TextView tvShuoMing = ViewBindings.findChildViewById(rootView, id);
      if (tvShuoMing == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw a ClassCastException.
      return new SleepscoreviewBinding((LinearLayout) rootView, progressBar, recyclerViewC,
          tvShapeCir, tvShuoMing);
    }
    // getResourceName maps the int id to a readable name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
