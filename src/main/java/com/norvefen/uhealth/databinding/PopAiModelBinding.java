/*
 * Inflates the pop_ai_model layout, or wraps a view tree already built from it, and exposes eight
 * child views as typed, non-null fields. Each inflate path ends in bind. bind resolves the
 * underscore ids to camel-case fields and builds the binding only if every lookup returns a view.
 * The first missing view ends binding with a NullPointerException naming its id. The root must be
 * a ShapeLinearLayout and is cast when the binding is constructed.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.norvefen.uhealth.R;

public final class PopAiModelBinding implements ViewBinding {
  /**
   * Top view of the layout, returned by getRoot with its ShapeLinearLayout type.
   */
  @NonNull
  private final ShapeLinearLayout rootView;

  /**
   * Each view without Net in its name is paired with one that has it, such as ivMode with
   * ivModeNet, and each pair comes from two different ids.
   */
  @NonNull
  public final ImageView ivMode;

  @NonNull
  public final ImageView ivModeNet;

  @NonNull
  public final LinearLayout llFastAnswer;

  @NonNull
  public final LinearLayout llNetAnswer;

  @NonNull
  public final TextView tvModelDesc;

  @NonNull
  public final TextView tvModelDescNet;

  @NonNull
  public final TextView tvModelName;

  @NonNull
  public final TextView tvModelNameNet;

  /**
   * Private, so only bind constructs the binding after all views are found.
   */
  private PopAiModelBinding(@NonNull ShapeLinearLayout rootView, @NonNull ImageView ivMode,
      @NonNull ImageView ivModeNet, @NonNull LinearLayout llFastAnswer,
      @NonNull LinearLayout llNetAnswer, @NonNull TextView tvModelDesc,
      @NonNull TextView tvModelDescNet, @NonNull TextView tvModelName,
      @NonNull TextView tvModelNameNet) {
    this.rootView = rootView;
    this.ivMode = ivMode;
    this.ivModeNet = ivModeNet;
    this.llFastAnswer = llFastAnswer;
    this.llNetAnswer = llNetAnswer;
    this.tvModelDesc = tvModelDesc;
    this.tvModelDescNet = tvModelDescNet;
    this.tvModelName = tvModelName;
    this.tvModelNameNet = tvModelNameNet;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopAiModelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent leaves the root without layout params from its XML attributes; the
    // caller must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopAiModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; when attachToParent is true, the root is added to parent below,
    // so parent must then be non-null.
    View root = inflater.inflate(R.layout.pop_ai_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopAiModelBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups follow field order from iv_mode to tv_model_name_net; with iv_mode_net and
    // tv_model_name both absent, the message names iv_mode_net.
    missingId: {
      id = R.id.iv_mode;
      ImageView ivMode = ViewBindings.findChildViewById(rootView, id);
      if (ivMode == null) {
        break missingId;
      }

      id = R.id.iv_mode_net;
      ImageView ivModeNet = ViewBindings.findChildViewById(rootView, id);
      if (ivModeNet == null) {
        break missingId;
      }

      id = R.id.ll_fast_answer;
      LinearLayout llFastAnswer = ViewBindings.findChildViewById(rootView, id);
      if (llFastAnswer == null) {
        break missingId;
      }

      id = R.id.ll_net_answer;
      LinearLayout llNetAnswer = ViewBindings.findChildViewById(rootView, id);
      if (llNetAnswer == null) {
        break missingId;
      }

      id = R.id.tv_model_desc;
      TextView tvModelDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvModelDesc == null) {
        break missingId;
      }

      id = R.id.tv_model_desc_net;
      TextView tvModelDescNet = ViewBindings.findChildViewById(rootView, id);
      if (tvModelDescNet == null) {
        break missingId;
      }

      id = R.id.tv_model_name;
      TextView tvModelName = ViewBindings.findChildViewById(rootView, id);
      if (tvModelName == null) {
        break missingId;
      }

      id = R.id.tv_model_name_net;
      TextView tvModelNameNet = ViewBindings.findChildViewById(rootView, id);
      if (tvModelNameNet == null) {
        break missingId;
      }

      // The ShapeLinearLayout cast comes after all eight lookups, so a root of another type passes
      // them and then fails with ClassCastException.
      return new PopAiModelBinding((ShapeLinearLayout) rootView, ivMode, ivModeNet, llFastAnswer,
          llNetAnswer, tvModelDesc, tvModelDescNet, tvModelName, tvModelNameNet);
    }
    // After a break, id is the id whose lookup returned null; its resource name goes into the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
