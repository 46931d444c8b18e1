/*
 * Wraps the view tree inflated from R.layout.fragment_my and gives callers its required children
 * as final typed fields. inflate inflates the layout and hands the root to bind, and bind can also
 * be called on a tree inflated elsewhere. bind looks each child up by ID in a fixed order, leaves
 * its labeled block at the first one not found, and throws with that ID's resource name. So an
 * instance exists only when every field is non-null. The private constructor only stores the
 * references it is given, and nothing in the class reassigns them.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.uhealth.R;
import com.norvefen.uhealth.view.widget.UserHead;

public final class FragmentMyBinding implements ViewBinding {
  /**
   * The view bind was given, cast to ConstraintLayout, and the object getRoot returns.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintlayoutBackground;

  /**
   * Not looked up by ID: bind assigns the root view itself here, so this field and getRoot return
   * the same object.
   */
  @NonNull
  public final ConstraintLayout constraintlayoutDrawer;

  /**
   * Held as plain View, so any view class carrying this ID satisfies bind without a cast failure;
   * the same holds for the other divider fields.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider21;

  @NonNull
  public final View divider3;

  @NonNull
  public final View divider4;

  @NonNull
  public final View divider5;

  @NonNull
  public final TextView textviewContactUs;

  @NonNull
  public final TextView textviewGprsManager;

  @NonNull
  public final TextView textviewLogout;

  @NonNull
  public final TextView textviewMemberManager;

  @NonNull
  public final TextView textviewMyCollection;

  @NonNull
  public final TextView textviewMyOrder;

  @NonNull
  public final TextView textviewPhone;

  @NonNull
  public final TextView textviewSetting;

  @NonNull
  public final TextView textviewShoppingCart;

  @NonNull
  public final TextView textviewUnregest;

  @NonNull
  public final TextView tvBgDeviceManager;

  /**
   * Typed as the project's UserHead class. The assignment in bind casts the found view to it, so a
   * view of another class under userhead_logo throws ClassCastException rather than being reported
   * as missing.
   */
  @NonNull
  public final UserHead userheadLogo;

  /**
   * Called only from bind, after every lookup has succeeded; it stores the arguments without
   * checking them itself.
   */
  private FragmentMyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintlayoutBackground,
      @NonNull ConstraintLayout constraintlayoutDrawer, @NonNull View divider1,
      @NonNull View divider2, @NonNull View divider21, @NonNull View divider3,
      @NonNull View divider4, @NonNull View divider5, @NonNull TextView textviewContactUs,
      @NonNull TextView textviewGprsManager, @NonNull TextView textviewLogout,
      @NonNull TextView textviewMemberManager, @NonNull TextView textviewMyCollection,
      @NonNull TextView textviewMyOrder, @NonNull TextView textviewPhone,
      @NonNull TextView textviewSetting, @NonNull TextView textviewShoppingCart,
      @NonNull TextView textviewUnregest, @NonNull TextView tvBgDeviceManager,
      @NonNull UserHead userheadLogo) {
    this.rootView = rootView;
    this.constraintlayoutBackground = constraintlayoutBackground;
    this.constraintlayoutDrawer = constraintlayoutDrawer;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider21 = divider21;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.divider5 = divider5;
    this.textviewContactUs = textviewContactUs;
    this.textviewGprsManager = textviewGprsManager;
    this.textviewLogout = textviewLogout;
    this.textviewMemberManager = textviewMemberManager;
    this.textviewMyCollection = textviewMyCollection;
    this.textviewMyOrder = textviewMyOrder;
    this.textviewPhone = textviewPhone;
    this.textviewSetting = textviewSetting;
    this.textviewShoppingCart = textviewShoppingCart;
    this.textviewUnregest = textviewUnregest;
    this.tvBgDeviceManager = tvBgDeviceManager;
    this.userheadLogo = userheadLogo;
  }

  /**
   * Satisfies ViewBinding. The result is the same object as constraintlayoutDrawer.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Form with no parent: the root gets no layout params derived from a parent and stays detached
   * until the caller adds it somewhere.
   */
  @NonNull
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching and then adds the root itself when asked. With attach set, the
   * inflater would return parent instead of the layout's root, and bind needs the layout's root.
   */
  @NonNull
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from parent while leaving
    // the new tree detached.
    View root = inflater.inflate(R.layout.fragment_my, parent, false);
    // attachToParent true with a null parent fails at addView with NullPointerException, so that
    // combination needs a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout, and every child listed below must exist under it with a
   * matching view class.
   */
  @NonNull
  public static FragmentMyBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by ID.
    int id;
    missingId: {
      id = R.id.constraintlayout_background;
      // findChildViewById searches below rootView and yields null when no view there has the ID.
      // The assignment then casts to the declared type.
      ConstraintLayout constraintlayoutBackground = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutBackground == null) {
        break missingId;
      }

      // This cast is the first point where a root of another class fails, with ClassCastException.
      // It comes after the background lookup, so a missing background is reported first.
      ConstraintLayout constraintlayoutDrawer = (ConstraintLayout) rootView;

      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider21;
      View divider21 = ViewBindings.findChildViewById(rootView, id);
      if (divider21 == null) {
        break missingId;
      }

      // Trace: if this lookup returns null, id still holds R.id.divider3 when the break runs.
      // divider4 through userhead_logo are then never searched, and the message names divider3.
      id = R.id.divider3;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.divider4;
      View divider4 = ViewBindings.findChildViewById(rootView, id);
      if (divider4 == null) {
        break missingId;
      }

      id = R.id.divider5;
      View divider5 = ViewBindings.findChildViewById(rootView, id);
      if (divider5 == null) {
        break missingId;
      }

      id = R.id.textview_contact_us;
      TextView textviewContactUs = ViewBindings.findChildViewById(rootView, id);
      if (textviewContactUs == null) {
        break missingId;
      }

      id = R.id.textview_gprs_manager;
      TextView textviewGprsManager = ViewBindings.findChildViewById(rootView, id);
      if (textviewGprsManager == null) {
        break missingId;
      }

      id = R.id.textview_logout;
      TextView textviewLogout = ViewBindings.findChildViewById(rootView, id);
      if (textviewLogout == null) {
        break missingId;
      }

      id = R.id.textview_member_manager;
      TextView textviewMemberManager = ViewBindings.findChildViewById(rootView, id);
      if (textviewMemberManager == null) {
        break missingId;
      }

      id = R.id.textview_my_collection;
      TextView textviewMyCollection = ViewBindings.findChildViewById(rootView, id);
      if (textviewMyCollection == null) {
        break missingId;
      }

      id = R.id.textview_my_order;
      TextView textviewMyOrder = ViewBindings.findChildViewById(rootView, id);
      if (textviewMyOrder == null) {
        break missingId;
      }

      id = R.id.textview_phone;
      TextView textviewPhone = ViewBindings.findChildViewById(rootView, id);
      if (textviewPhone == null) {
        break missingId;
      }

      id = R.id.textview_setting;
      TextView textviewSetting = ViewBindings.findChildViewById(rootView, id);
      if (textviewSetting == null) {
        break missingId;
      }

      id = R.id.textview_shopping_cart;
      TextView textviewShoppingCart = ViewBindings.findChildViewById(rootView, id);
      if (textviewShoppingCart == null) {
        break missingId;
      }

      id = R.id.textview_unregest;
      TextView textviewUnregest = ViewBindings.findChildViewById(rootView, id);
      if (textviewUnregest == null) {
        break missingId;
      }

      id = R.id.tv_bg_device_manager;
      TextView tvBgDeviceManager = ViewBindings.findChildViewById(rootView, id);
      if (tvBgDeviceManager == null) {
        break missingId;
      }

      // Last lookup. Once it passes, no break can follow, and id is no longer needed.
      id = R.id.userhead_logo;
      UserHead userheadLogo = ViewBindings.findChildViewById(rootView, id);
      if (userheadLogo == null) {
        break missingId;
      }

      // Every local is non-null here. rootView is cast again for the rootView field, so rootView
      // and constraintlayoutDrawer end up as one object.
      return new FragmentMyBinding((ConstraintLayout) rootView, constraintlayoutBackground,
          constraintlayoutDrawer, divider1, divider2, divider21, divider3, divider4, divider5,
          textviewContactUs, textviewGprsManager, textviewLogout, textviewMemberManager,
          textviewMyCollection, textviewMyOrder, textviewPhone, textviewSetting,
          textviewShoppingCart, textviewUnregest, tvBgDeviceManager, userheadLogo);
    }
    // Reached only through a break. The full name, e.g. com.norvefen.uhealth:id/divider1, points to
    // the absent view where the bare int would not.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view ends in this exception, never in a null return, so callers of inflate and
    // bind never receive a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
