/*
 * Wraps the layout_body_index_botview2 layout in an object holding six typed views. These include
 * a CircularProgressBar and two RecyclerViews. inflate builds the tree and may attach it. bind
 * looks the views up by ID and either builds the object or throws a NullPointerException naming
 * the first missing ID.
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

public final class LayoutBodyIndexBotview2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llFenxi;

  /**
   * Typed as the app's own CircularProgressBar, so the view with this ID must be that class or a
   * subclass.
   */
  @NonNull
  public final CircularProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerViewC;

  @NonNull
  public final RecyclerView recyclerViewHuan;

  @NonNull
  public final ShapeLinearLayout tvShapeCir;

  @NonNull
  public final TextView tvShuoMing;

  /**
   * Called only by bind, which has already checked every argument for null.
   */
  private LayoutBodyIndexBotview2Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llFenxi, @NonNull CircularProgressBar progressBar,
      @NonNull RecyclerView recyclerViewC, @NonNull RecyclerView recyclerViewHuan,
      @NonNull ShapeLinearLayout tvShapeCir, @NonNull TextView tvShuoMing) {
    this.rootView = rootView;
    this.llFenxi = llFenxi;
    this.progressBar = progressBar;
    this.recyclerViewC = recyclerViewC;
    this.recyclerViewHuan = recyclerViewHuan;
    this.tvShapeCir = tvShapeCir;
    this.tvShuoMing = tvShuoMing;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBodyIndexBotview2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBodyIndexBotview2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters here; adding the root to it happens separately
    // below.
    View root = inflater.inflate(R.layout.layout_body_index_botview2, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true. If bind throws afterwards, the
      // root stays in the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBodyIndexBotview2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Exits early on the first missing view with id still holding that view's ID; reaching the
    // code after the block means a lookup failed.
    missingId: {
      id = R.id.llFenxi;
      LinearLayout llFenxi = ViewBindings.findChildViewById(rootView, id);
      if (llFenxi == null) {
        break missingId;
      }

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

      id = R.id.recyclerViewHuan;
      RecyclerView recyclerViewHuan = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewHuan == null) {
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

      // Throws ClassCastException unless the layout's root element is a LinearLayout.
      return new LayoutBodyIndexBotview2Binding((LinearLayout) rootView, llFenxi, progressBar,
          recyclerViewC, recyclerViewHuan, tvShapeCir, tvShuoMing);
    }
    // The exception message carries the resource name of the first ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
