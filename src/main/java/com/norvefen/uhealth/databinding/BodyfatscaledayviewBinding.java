/*
 * Binds the bodyfatscaledayview layout, whose LinearLayout root holds ten required children,
 * including a BodyFatScaleArcView and a RecyclerView. Both inflate overloads inflate
 * R.layout.bodyfatscaledayview without attaching through the inflater and then call bind. bind
 * looks up each child by ID in a fixed order, throws on the first one missing, and otherwise
 * builds the binding through the private constructor. Callers reach the views through the final
 * public fields, and the root through getRoot.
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

import com.norvefen.uhealth.R;
import com.norvefen.uhealth.widget.MediumBoldTextView;
import com.norvefen.uhealth.widget.body.BodyFatScaleArcView;

public final class BodyfatscaledayviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView avgSleepScoreRiseNum;

  @NonNull
  public final BodyFatScaleArcView bodyFatScaleArcView;

  @NonNull
  public final ImageView ivSanjiaoNumber;

  @NonNull
  public final LinearLayout llChanfer;

  @NonNull
  public final LinearLayout llErrLiner;

  @NonNull
  public final LinearLayout llFenxi;

  /**
   * Only the reference is held; no adapter or layout manager is set by this class.
   */
  @NonNull
  public final RecyclerView recyclerViewHuan;

  @NonNull
  public final TextView tvWelght;

  @NonNull
  public final TextView tvZhou;

  @NonNull
  public final MediumBoldTextView tvexceptionType;

  /**
   * Private; only bind constructs it, after each argument has been checked for null.
   */
  private BodyfatscaledayviewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView avgSleepScoreRiseNum, @NonNull BodyFatScaleArcView bodyFatScaleArcView,
      @NonNull ImageView ivSanjiaoNumber, @NonNull LinearLayout llChanfer,
      @NonNull LinearLayout llErrLiner, @NonNull LinearLayout llFenxi,
      @NonNull RecyclerView recyclerViewHuan, @NonNull TextView tvWelght, @NonNull TextView tvZhou,
      @NonNull MediumBoldTextView tvexceptionType) {
    this.rootView = rootView;
    this.avgSleepScoreRiseNum = avgSleepScoreRiseNum;
    this.bodyFatScaleArcView = bodyFatScaleArcView;
    this.ivSanjiaoNumber = ivSanjiaoNumber;
    this.llChanfer = llChanfer;
    this.llErrLiner = llErrLiner;
    this.llFenxi = llFenxi;
    this.recyclerViewHuan = recyclerViewHuan;
    this.tvWelght = tvWelght;
    this.tvZhou = tvZhou;
    this.tvexceptionType = tvexceptionType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BodyfatscaledayviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither given container layout parameters nor
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BodyfatscaledayviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; when attachToParent is true, the root is added by addView
    // below, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.bodyfatscaledayview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BodyfatscaledayviewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
    // Each lookup that fails breaks out of this block with id naming that view, and the lookups
    // stop there.
    missingId: {
      id = R.id.avgSleepScoreRiseNum;
      TextView avgSleepScoreRiseNum = ViewBindings.findChildViewById(rootView, id);
      if (avgSleepScoreRiseNum == null) {
        break missingId;
      }

      id = R.id.bodyFatScaleArcView;
      // The generic result is cast to BodyFatScaleArcView on assignment, so the view under this ID
      // must be that class.
      BodyFatScaleArcView bodyFatScaleArcView = ViewBindings.findChildViewById(rootView, id);
      if (bodyFatScaleArcView == null) {
        break missingId;
      }

      // R.id.iv_sanjiaoNumber is mapped to the camel-case name ivSanjiaoNumber.
      id = R.id.iv_sanjiaoNumber;
      ImageView ivSanjiaoNumber = ViewBindings.findChildViewById(rootView, id);
      if (ivSanjiaoNumber == null) {
        break missingId;
      }

      id = R.id.llChanfer;
      LinearLayout llChanfer = ViewBindings.findChildViewById(rootView, id);
      if (llChanfer == null) {
        break missingId;
      }

      id = R.id.llErrLiner;
      LinearLayout llErrLiner = ViewBindings.findChildViewById(rootView, id);
      if (llErrLiner == null) {
        break missingId;
      }

      id = R.id.llFenxi;
      LinearLayout llFenxi = ViewBindings.findChildViewById(rootView, id);
      if (llFenxi == null) {
        break missingId;
      }

      id = R.id.recyclerViewHuan;
      // findChildViewById looks only below rootView, so a root that itself carries one of these
      // IDs would not satisfy the lookup.
      RecyclerView recyclerViewHuan = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewHuan == null) {
        break missingId;
      }

      id = R.id.tvWelght;
      TextView tvWelght = ViewBindings.findChildViewById(rootView, id);
      if (tvWelght == null) {
        break missingId;
      }

      id = R.id.tvZhou;
      TextView tvZhou = ViewBindings.findChildViewById(rootView, id);
      if (tvZhou == null) {
        break missingId;
      }

      id = R.id.tvexceptionType;
      MediumBoldTextView tvexceptionType = ViewBindings.findChildViewById(rootView, id);
      if (tvexceptionType == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root; a different root class fails here with
      // ClassCastException after all lookups succeed.
      return new BodyfatscaledayviewBinding((LinearLayout) rootView, avgSleepScoreRiseNum,
          bodyFatScaleArcView, ivSanjiaoNumber, llChanfer, llErrLiner, llFenxi, recyclerViewHuan,
          tvWelght, tvZhou, tvexceptionType);
    }
    // The full name is appended, for example com.norvefen.uhealth:id/tvZhou when the tvZhou lookup
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the NonNull return of bind true for every caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
