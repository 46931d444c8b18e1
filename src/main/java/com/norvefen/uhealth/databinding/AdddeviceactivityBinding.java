/*
 * Holds typed references to the fourteen required children of the adddeviceactivity layout, which
 * is rooted in a FrameLayout. Either inflate overload inflates that layout and passes the root to
 * bind. bind looks the children up by id in field order, and the first absent id ends the lookup
 * with a NullPointerException naming it. Only when all are present does the private constructor
 * run and store each reference in a final field, with getRoot returning the root unchanged.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;
import com.norvefen.uhealth.R;

public final class AdddeviceactivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivSerch;

  /**
   * linerScan, ltCgm and sllCamera share the ShapeConstraintLayout type, so the layout elements
   * with those ids must be that class or a subclass.
   */
  @NonNull
  public final ShapeConstraintLayout linerScan;

  @NonNull
  public final LinearLayout llBTClose;

  @NonNull
  public final LinearLayout llScanBt;

  @NonNull
  public final ShapeConstraintLayout ltCgm;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NestedScrollView scrollDevice;

  @NonNull
  public final ShapeConstraintLayout sllCamera;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv11;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvOpenShuoMing;

  /**
   * Typed as ShapeTextView, the only field of that type here; a plain TextView with id tvSubmit
   * would fail the cast in bind.
   */
  @NonNull
  public final ShapeTextView tvSubmit;

  /**
   * Private and reached only from bind after every lookup has passed. The fifteen arguments are
   * positional, so their order must match the call in bind.
   */
  private AdddeviceactivityBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivSerch,
      @NonNull ShapeConstraintLayout linerScan, @NonNull LinearLayout llBTClose,
      @NonNull LinearLayout llScanBt, @NonNull ShapeConstraintLayout ltCgm,
      @NonNull RecyclerView recyclerView, @NonNull NestedScrollView scrollDevice,
      @NonNull ShapeConstraintLayout sllCamera, @NonNull TextView tv1, @NonNull TextView tv11,
      @NonNull TextView tv2, @NonNull TextView tvNumber, @NonNull TextView tvOpenShuoMing,
      @NonNull ShapeTextView tvSubmit) {
    this.rootView = rootView;
    this.ivSerch = ivSerch;
    this.linerScan = linerScan;
    this.llBTClose = llBTClose;
    this.llScanBt = llScanBt;
    this.ltCgm = ltCgm;
    this.recyclerView = recyclerView;
    this.scrollDevice = scrollDevice;
    this.sllCamera = sllCamera;
    this.tv1 = tv1;
    this.tv11 = tv11;
    this.tv2 = tv2;
    this.tvNumber = tvNumber;
    this.tvOpenShuoMing = tvOpenShuoMing;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdddeviceactivityBinding inflate(@NonNull LayoutInflater inflater) {
    // There is no parent, so the root's layout_ attributes from the XML are not turned into
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdddeviceactivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own root, which bind needs,
    // instead of parent; attaching is left to the addView below.
    View root = inflater.inflate(R.layout.adddeviceactivity, parent, false);
    // Requires a non-null parent when attachToParent is true, since a null one throws
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws, the root has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static AdddeviceactivityBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.ivSerch;
      ImageView ivSerch = ViewBindings.findChildViewById(rootView, id);
      if (ivSerch == null) {
        break missingId;
      }

      // Example: with ivSerch present and linerScan absent, id is R.id.linerScan at the break, so
      // that name goes into the exception and no later id is checked.
      id = R.id.linerScan;
      ShapeConstraintLayout linerScan = ViewBindings.findChildViewById(rootView, id);
      if (linerScan == null) {
        break missingId;
      }

      id = R.id.llBTClose;
      LinearLayout llBTClose = ViewBindings.findChildViewById(rootView, id);
      if (llBTClose == null) {
        break missingId;
      }

      id = R.id.llScanBt;
      LinearLayout llScanBt = ViewBindings.findChildViewById(rootView, id);
      if (llScanBt == null) {
        break missingId;
      }

      id = R.id.ltCgm;
      ShapeConstraintLayout ltCgm = ViewBindings.findChildViewById(rootView, id);
      if (ltCgm == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scrollDevice;
      NestedScrollView scrollDevice = ViewBindings.findChildViewById(rootView, id);
      if (scrollDevice == null) {
        break missingId;
      }

      id = R.id.sllCamera;
      ShapeConstraintLayout sllCamera = ViewBindings.findChildViewById(rootView, id);
      if (sllCamera == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv11;
      TextView tv11 = ViewBindings.findChildViewById(rootView, id);
      if (tv11 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tvNumber;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tvOpenShuoMing;
      TextView tvOpenShuoMing = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenShuoMing == null) {
        break missingId;
      }

      id = R.id.tvSubmit;
      // The result is cast to ShapeTextView at this assignment, so a different view class throws
      // ClassCastException instead of failing the null check.
      ShapeTextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      // The FrameLayout cast runs only once all fourteen children are found; a root of another
      // class throws ClassCastException here.
      return new AdddeviceactivityBinding((FrameLayout) rootView, ivSerch, linerScan, llBTClose,
          llScanBt, ltCgm, recyclerView, scrollDevice, sllCamera, tv1, tv11, tv2, tvNumber,
          tvOpenShuoMing, tvSubmit);
    }
    // The message carries the full resource name, e.g. com.norvefen.uhealth:id/ivSerch, taken from
    // the id left set by the step that failed.
    String missingId = rootView.getResources().getResourceName(id);
    // This exception is unchecked, so neither bind nor inflate declares it, and the caller sees it
    // at binding time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
