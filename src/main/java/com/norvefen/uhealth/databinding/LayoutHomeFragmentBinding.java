/*
 * Gives typed access to the views of the home fragment layout. Both inflate overloads end in bind.
 * bind finds each required child by ID in a fixed order and wraps the three sub-layout views in
 * their own bindings. It builds the object only when every child is present, and otherwise throws,
 * naming the first missing ID. The fields are final and are set once by the private constructor.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.uhealth.R;

public final class LayoutHomeFragmentBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind passes this same view as llMain.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Built by ChatBottomInputBinding.bind on the view found under bottom_input, so anything that
   * bind throws propagates out of this bind.
   */
  @NonNull
  public final ChatBottomInputBinding bottomInput;

  @NonNull
  public final FrameLayout composeContainer;

  @NonNull
  public final FrameLayout flamInPut;

  @NonNull
  public final ImageView ivLooP;

  @NonNull
  public final ConstraintLayout llMain;

  @NonNull
  public final BeforeHistoryBinding llRestore;

  @NonNull
  public final NestedScrollView llTopCard;

  @NonNull
  public final LayoutHomeTopCardBinding topCard;

  @NonNull
  public final View viewBtoom;

  private LayoutHomeFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ChatBottomInputBinding bottomInput, @NonNull FrameLayout composeContainer,
      @NonNull FrameLayout flamInPut, @NonNull ImageView ivLooP, @NonNull ConstraintLayout llMain,
      @NonNull BeforeHistoryBinding llRestore, @NonNull NestedScrollView llTopCard,
      @NonNull LayoutHomeTopCardBinding topCard, @NonNull View viewBtoom) {
    this.rootView = rootView;
    this.bottomInput = bottomInput;
    this.composeContainer = composeContainer;
    this.flamInPut = flamInPut;
    this.ivLooP = ivLooP;
    this.llMain = llMain;
    this.llRestore = llRestore;
    this.llTopCard = llTopCard;
    this.topCard = topCard;
    this.viewBtoom = viewBtoom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the inflated root rather than the parent, and bind
    // needs that root. When attachToParent is true, the root is added by hand, so parent must then
    // be non-null.
    View root = inflater.inflate(R.layout.layout_home_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeFragmentBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out with its ID for the error message.
    int id;
    // id is set before each lookup, so a break leaves it holding the ID that was not found; views
    // after that one are not searched.
    missingId: {
      id = R.id.bottom_input;
      // findChildViewById walks the root's children rather than matching the root itself, which is
      // why llMain below is a cast instead of a lookup.
      View bottomInput = ViewBindings.findChildViewById(rootView, id);
      if (bottomInput == null) {
        break missingId;
      }
      ChatBottomInputBinding bindingBottomInput = ChatBottomInputBinding.bind(bottomInput);

      id = R.id.compose_container;
      FrameLayout composeContainer = ViewBindings.findChildViewById(rootView, id);
      if (composeContainer == null) {
        break missingId;
      }

      id = R.id.flamInPut;
      FrameLayout flamInPut = ViewBindings.findChildViewById(rootView, id);
      if (flamInPut == null) {
        break missingId;
      }

      id = R.id.ivLooP;
      ImageView ivLooP = ViewBindings.findChildViewById(rootView, id);
      if (ivLooP == null) {
        break missingId;
      }

      // A root of another type throws ClassCastException here, after the first four lookups have
      // succeeded.
      ConstraintLayout llMain = (ConstraintLayout) rootView;

      id = R.id.ll_restore;
      View llRestore = ViewBindings.findChildViewById(rootView, id);
      if (llRestore == null) {
        break missingId;
      }
      BeforeHistoryBinding bindingLlRestore = BeforeHistoryBinding.bind(llRestore);

      id = R.id.ll_top_card;
      NestedScrollView llTopCard = ViewBindings.findChildViewById(rootView, id);
      if (llTopCard == null) {
        break missingId;
      }

      id = R.id.top_card;
      View topCard = ViewBindings.findChildViewById(rootView, id);
      if (topCard == null) {
        break missingId;
      }
      LayoutHomeTopCardBinding bindingTopCard = LayoutHomeTopCardBinding.bind(topCard);

      id = R.id.viewBtoom;
      View viewBtoom = ViewBindings.findChildViewById(rootView, id);
      if (viewBtoom == null) {
        break missingId;
      }

      return new LayoutHomeFragmentBinding((ConstraintLayout) rootView, bindingBottomInput,
          composeContainer, flamInPut, ivLooP, llMain, bindingLlRestore, llTopCard, bindingTopCard,
          viewBtoom);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its name, so a
    // layout lacking ll_top_card reports that name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
