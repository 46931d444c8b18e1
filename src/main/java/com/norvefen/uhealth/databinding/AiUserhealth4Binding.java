/*
 * Binds the ai_userhealth4 layout, whose root is a LinearLayout, to typed fields for nine required
 * child views. inflate builds the tree and always ends in bind. bind checks each child by id in
 * declaration order and throws at the first one absent; otherwise it passes them all to the
 * private constructor. The fields are final, so every view is found once and reused through the
 * fields and getRoot.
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
 * The private constructor means bind is the only way to get an instance, so a binding never holds
 * a missing view.
 */
public final class AiUserhealth4Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCloseCard;

  @NonNull
  public final ShapeLinearLayout llBaseck;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Declared as a plain TextView, so any TextView subclass in the layout passes bind. In contrast,
   * tvNext, tvPageSize, tvUp and tvWu must be ShapeTextView.
   */
  @NonNull
  public final TextView tvAddModel;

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

  private AiUserhealth4Binding(@NonNull LinearLayout rootView, @NonNull ImageView ivCloseCard,
      @NonNull ShapeLinearLayout llBaseck, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvAddModel, @NonNull ShapeTextView tvNext,
      @NonNull ShapeTextView tvPageSize, @NonNull TextView tvTitle, @NonNull ShapeTextView tvUp,
      @NonNull ShapeTextView tvWu) {
    this.rootView = rootView;
    this.ivCloseCard = ivCloseCard;
    this.llBaseck = llBaseck;
    this.recyclerView = recyclerView;
    this.tvAddModel = tvAddModel;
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
  public static AiUserhealth4Binding inflate(@NonNull LayoutInflater inflater) {
    // The null parent leaves the root without container layout params until a caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiUserhealth4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params; attaching is done by hand below.
    // attachToParent true with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.ai_userhealth4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiUserhealth4Binding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    // The first missing id in this order wins. For example, if tvAddModel and tvWu are both
    // absent, the error reports tvAddModel.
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

      id = R.id.tvAddModel;
      TextView tvAddModel = ViewBindings.findChildViewById(rootView, id);
      if (tvAddModel == null) {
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

      // Every child was found, but this cast still throws ClassCastException if the layout's root
      // is not a LinearLayout.
      return new AiUserhealth4Binding((LinearLayout) rootView, ivCloseCard, llBaseck, recyclerView,
          tvAddModel, tvNext, tvPageSize, tvTitle, tvUp, tvWu);
    }
    // Gives the full name, such as package:id/tvAddModel, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
