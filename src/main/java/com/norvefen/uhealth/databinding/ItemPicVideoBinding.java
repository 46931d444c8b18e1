/*
 * Binds the views of the item_pic_video layout to typed fields so callers do not repeat lookups.
 * Either inflate overload builds the view tree and passes its root to bind. bind finds seven
 * required child views in a fixed order and builds the holder, or throws naming the first id it
 * could not find. getRoot returns the same root that bind received.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.widget.ConstraintLayout1_1;
import com.norvefen.uhealth.widget.Image1_1;

public final class ItemPicVideoBinding implements ViewBinding {
  /**
   * Root of the inflated tree, cast to ConstraintLayout1_1 in bind; it is private and reached only
   * through getRoot.
   */
  @NonNull
  private final ConstraintLayout1_1 rootView;

  @NonNull
  public final ShapeLinearLayout consAddPicture;

  @NonNull
  public final ShapeLinearLayout consUpstate;

  @NonNull
  public final Image1_1 iconGroup;

  @NonNull
  public final ImageView ivDel;

  @NonNull
  public final ImageView ivErroe;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final TextView tvErroe;

  /**
   * Called only from bind, after every lookup has succeeded, so none of the fields is null.
   */
  private ItemPicVideoBinding(@NonNull ConstraintLayout1_1 rootView,
      @NonNull ShapeLinearLayout consAddPicture, @NonNull ShapeLinearLayout consUpstate,
      @NonNull Image1_1 iconGroup, @NonNull ImageView ivDel, @NonNull ImageView ivErroe,
      @NonNull LottieAnimationView lottieView, @NonNull TextView tvErroe) {
    this.rootView = rootView;
    this.consAddPicture = consAddPicture;
    this.consUpstate = consUpstate;
    this.iconGroup = iconGroup;
    this.ivDel = ivDel;
    this.ivErroe = ivErroe;
    this.lottieView = lottieView;
    this.tvErroe = tvErroe;
  }

  @Override
  @NonNull
  public ConstraintLayout1_1 getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPicVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPicVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets the inflater build layout params from the parent
    // without adding the view. Attaching is done separately below, so bind always sees the
    // inflated root rather than the parent.
    View root = inflater.inflate(R.layout.item_pic_video, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPicVideoBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that failed the lookup.
    int id;
    // Each failed lookup breaks out to the throw below, and full success returns from inside, so
    // the code after the block runs only when a view is missing. Lookups stop at the first miss:
    // if cons_add_picture and cons_upstate are found but icon_group is not, id holds icon_group's
    // id when the block exits.
    missingId: {
      id = R.id.cons_add_picture;
      ShapeLinearLayout consAddPicture = ViewBindings.findChildViewById(rootView, id);
      if (consAddPicture == null) {
        break missingId;
      }

      id = R.id.cons_upstate;
      ShapeLinearLayout consUpstate = ViewBindings.findChildViewById(rootView, id);
      if (consUpstate == null) {
        break missingId;
      }

      id = R.id.icon_group;
      Image1_1 iconGroup = ViewBindings.findChildViewById(rootView, id);
      if (iconGroup == null) {
        break missingId;
      }

      id = R.id.iv_del;
      ImageView ivDel = ViewBindings.findChildViewById(rootView, id);
      if (ivDel == null) {
        break missingId;
      }

      id = R.id.ivErroe;
      ImageView ivErroe = ViewBindings.findChildViewById(rootView, id);
      if (ivErroe == null) {
        break missingId;
      }

      id = R.id.lottieView;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.tvErroe;
      TextView tvErroe = ViewBindings.findChildViewById(rootView, id);
      if (tvErroe == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout's root is not a ConstraintLayout1_1; it
      // runs only after all seven lookups pass.
      return new ItemPicVideoBinding((ConstraintLayout1_1) rootView, consAddPicture, consUpstate,
          iconGroup, ivDel, ivErroe, lottieView, tvErroe);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
