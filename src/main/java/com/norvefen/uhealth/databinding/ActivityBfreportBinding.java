/*
 * Binds the activity_bfreport layout, which contains text labels, images, a RecyclerView, a
 * NestedScrollView, a custom ColorBar and a custom CircleProgress, to nineteen typed fields.
 * inflate turns the layout into a view tree and passes it to bind, which resolves each child by ID
 * in a fixed order, then casts the root to LinearLayout and builds the instance through the
 * private constructor. Because the constructor is private, inflate and bind are the only ways to
 * get a binding, and both either yield every field non-null or throw. Callers reach the top view
 * through getRoot.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.view.activity.device.fat.CircleProgress;
import com.norvefen.uhealth.view.activity.device.fat.ColorBar;

public final class ActivityBfreportBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, unlike the public child fields.
   */
  private final LinearLayout rootView;

  public final ColorBar barBmi;

  public final ImageView imgBg;

  public final ImageView imgBmiMore;

  public final ImageView imgBmiMoreArrow;

  public final TextView labelBmi;

  public final TextView labelBodyShape;

  public final TextView labelStatusIndex;

  public final TextView labelWeight;

  /**
   * Typed as plain View, so the layout may use any view class under layout_bmi and layout_shape
   * without a cast failing.
   */
  public final View layoutBmi;

  public final View layoutShape;

  /**
   * Bound here but given no adapter or layout manager in this class; its user has to set those
   * before it can show items.
   */
  public final RecyclerView listDetail;

  public final CircleProgress progressWeight;

  public final NestedScrollView scrollView;

  public final TextView textBmi;

  public final TextView textLevel;

  public final TextView textShape;

  public final TextView textTime;

  public final TextView textWeight;

  public final TitleBar titleBar;

  /**
   * Private, so instances come only from bind, which supplies every argument non-null.
   */
  private ActivityBfreportBinding(LinearLayout rootView, ColorBar barBmi, ImageView imgBg,
      ImageView imgBmiMore, ImageView imgBmiMoreArrow, TextView labelBmi,
      TextView labelBodyShape, TextView labelStatusIndex, TextView labelWeight, View layoutBmi,
      View layoutShape, RecyclerView listDetail, CircleProgress progressWeight,
      NestedScrollView scrollView, TextView textBmi, TextView textLevel, TextView textShape,
      TextView textTime, TextView textWeight, TitleBar titleBar) {
    this.rootView = rootView;
    this.barBmi = barBmi;
    this.imgBg = imgBg;
    this.imgBmiMore = imgBmiMore;
    this.imgBmiMoreArrow = imgBmiMoreArrow;
    this.labelBmi = labelBmi;
    this.labelBodyShape = labelBodyShape;
    this.labelStatusIndex = labelStatusIndex;
    this.labelWeight = labelWeight;
    this.layoutBmi = layoutBmi;
    this.layoutShape = layoutShape;
    this.listDetail = listDetail;
    this.progressWeight = progressWeight;
    this.scrollView = scrollView;
    this.textBmi = textBmi;
    this.textLevel = textLevel;
    this.textShape = textShape;
    this.textTime = textTime;
    this.textWeight = textWeight;
    this.titleBar = titleBar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Single-argument form inflates with no parent, so the root's own layout attributes have no
   * container to build layout params from.
   */
  public static ActivityBfreportBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed so the inflater can build layout params, but the inflater never attaches;
   * when attachToParent is true the view is added explicitly, which needs a non-null parent.
   */
  public static ActivityBfreportBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_bfreport, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityBfreportBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its ID.
    int id;
    // Nineteen checks run in the order of the constructor's parameters; with text_bmi and titleBar
    // both absent, text_bmi is met first and becomes the reported ID.
    missingId: {
      id = R.id.bar_bmi;
      // findChildViewById returns a generic type, so if the view with this ID is not a ColorBar
      // the assignment throws ClassCastException instead of reaching the null check.
      ColorBar barBmi = ViewBindings.findChildViewById(rootView, id);
      if (barBmi == null) {
        break missingId;
      }

      id = R.id.img_bg;
      ImageView imgBg = ViewBindings.findChildViewById(rootView, id);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.img_bmi_more;
      ImageView imgBmiMore = ViewBindings.findChildViewById(rootView, id);
      if (imgBmiMore == null) {
        break missingId;
      }

      id = R.id.img_bmi_more_arrow;
      ImageView imgBmiMoreArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgBmiMoreArrow == null) {
        break missingId;
      }

      id = R.id.label_bmi;
      TextView labelBmi = ViewBindings.findChildViewById(rootView, id);
      if (labelBmi == null) {
        break missingId;
      }

      id = R.id.label_body_shape;
      TextView labelBodyShape = ViewBindings.findChildViewById(rootView, id);
      if (labelBodyShape == null) {
        break missingId;
      }

      id = R.id.label_status_index;
      TextView labelStatusIndex = ViewBindings.findChildViewById(rootView, id);
      if (labelStatusIndex == null) {
        break missingId;
      }

      id = R.id.label_weight;
      TextView labelWeight = ViewBindings.findChildViewById(rootView, id);
      if (labelWeight == null) {
        break missingId;
      }

      id = R.id.layout_bmi;
      View layoutBmi = ViewBindings.findChildViewById(rootView, id);
      if (layoutBmi == null) {
        break missingId;
      }

      id = R.id.layout_shape;
      View layoutShape = ViewBindings.findChildViewById(rootView, id);
      if (layoutShape == null) {
        break missingId;
      }

      id = R.id.list_detail;
      RecyclerView listDetail = ViewBindings.findChildViewById(rootView, id);
      if (listDetail == null) {
        break missingId;
      }

      id = R.id.progress_weight;
      CircleProgress progressWeight = ViewBindings.findChildViewById(rootView, id);
      if (progressWeight == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.text_bmi;
      TextView textBmi = ViewBindings.findChildViewById(rootView, id);
      if (textBmi == null) {
        break missingId;
      }

      id = R.id.text_level;
      TextView textLevel = ViewBindings.findChildViewById(rootView, id);
      if (textLevel == null) {
        break missingId;
      }

      id = R.id.text_shape;
      TextView textShape = ViewBindings.findChildViewById(rootView, id);
      if (textShape == null) {
        break missingId;
      }

      id = R.id.text_time;
      TextView textTime = ViewBindings.findChildViewById(rootView, id);
      if (textTime == null) {
        break missingId;
      }

      id = R.id.text_weight;
      TextView textWeight = ViewBindings.findChildViewById(rootView, id);
      if (textWeight == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Only reached when all nineteen lookups succeed; the cast then requires the layout's root
      // to be a LinearLayout.
      return new ActivityBfreportBinding((LinearLayout) rootView, barBmi, imgBg, imgBmiMore,
          imgBmiMoreArrow, labelBmi, labelBodyShape, labelStatusIndex, labelWeight, layoutBmi,
          layoutShape, listDetail, progressWeight, scrollView, textBmi, textLevel, textShape,
          textTime, textWeight, titleBar);
    }
    // Runs only after a break, with id still holding the failed lookup's ID; getResourceName turns
    // it into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
