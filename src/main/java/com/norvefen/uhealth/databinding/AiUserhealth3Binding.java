/*
 * Binds the ai_userhealth3 layout, whose root is a LinearLayout, to typed fields for its nine
 * required child views, two of which are RecyclerViews. inflate builds the tree from the layout
 * and always goes through bind. bind finds each child by id in a fixed order, throws on the first
 * one missing, and otherwise passes them all to the private constructor. After that the fields and
 * getRoot give direct access without any further search.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.norvefen.uhealth.R;

/**
 * Created only by bind, so each field holds a view that bind confirmed was present.
 */
public final class AiUserhealth3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCloseCard;

  @NonNull
  public final ShapeLinearLayout llBaseck;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A separate list from recyclerView: bind finds it under its own id, right after the first one.
   */
  @NonNull
  public final RecyclerView recyclerView2;

  @NonNull
  public final ShapeTextView tvNext;

  @NonNull
  public final ShapeTextView tvPageSize;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ShapeTextView tvUp;

  @NonNull
  public final ShapeTextView tvWu;

  private AiUserhealth3Binding(@NonNull LinearLayout rootView, @NonNull ImageView ivCloseCard,
      @NonNull ShapeLinearLayout llBaseck, @NonNull RecyclerView recyclerView,
      @NonNull RecyclerView recyclerView2, @NonNull ShapeTextView tvNext,
      @NonNull ShapeTextView tvPageSize, @NonNull TextView tvTitle, @NonNull ShapeTextView tvUp,
      @NonNull ShapeTextView tvWu) {
    this.rootView = rootView;
    this.ivCloseCard = ivCloseCard;
    this.llBaseck = llBaseck;
    this.recyclerView = recyclerView;
    this.recyclerView2 = recyclerView2;
    this.tvNext = tvNext;
    this.tvPageSize = tvPageSize;
    this.tvTitle = tvTitle;
    this.tvUp = tvUp;
    this.tvWu = tvWu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AiUserhealth3Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no container layout params, so its layout_ attributes apply
    // only after a caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiUserhealth3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and attaching happens below. Passing true for
    // attachToParent with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.ai_userhealth3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiUserhealth3Binding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    // Views are checked in this order, so with recyclerView2 missing the error names
    // recyclerView2, even if tvWu is missing too.
    missingId: {
      id = R.id.ivCloseCard;
      ImageView ivCloseCard = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseCard == null) {
        break missingId;
      }

      id = R.id.llBaseck;
      ShapeLinearLayout llBaseck = ViewBindings.findChildViewById(rootView, id);
      if (llBaseck == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recyclerView2;
      RecyclerView recyclerView2 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView2 == null) {
        break missingId;
      }

      id = R.id.tvNext;
      ShapeTextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tvPageSize;
      ShapeTextView tvPageSize = ViewBindings.findChildViewById(rootView, id);
      if (tvPageSize == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUp;
      ShapeTextView tvUp = ViewBindings.findChildViewById(rootView, id);
      if (tvUp == null) {
        break missingId;
      }

      id = R.id.tvWu;
      ShapeTextView tvWu = ViewBindings.findChildViewById(rootView, id);
      if (tvWu == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast; any other root type throws
      // ClassCastException after all lookups have passed.
      return new AiUserhealth3Binding((LinearLayout) rootView, ivCloseCard, llBaseck, recyclerView,
          recyclerView2, tvNext, tvPageSize, tvTitle, tvUp, tvWu);
    }
    // The full resource name, such as package:id/tvWu, goes into the message so the missing entry
    // can be found in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
