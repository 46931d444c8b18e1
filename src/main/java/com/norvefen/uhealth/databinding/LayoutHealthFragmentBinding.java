/*
 * Binds layout_health_fragment to eight typed child fields under a LinearLayout root, among them
 * custom views from the app's widget package and two ShapeTextViews. Every instance is created
 * through bind, either directly with an inflated root or via inflate. inflate builds the tree
 * detached and optionally adds it to a parent. bind resolves the eight ids in a fixed order and
 * returns an instance only when every one is found, so no public field of an instance is null. The
 * root is kept private and reached only through getRoot.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.widget.JianKangBaoGaoView;
import com.norvefen.uhealth.widget.JianKangView;
import com.norvefen.uhealth.widget.SlideControlView;
import com.norvefen.uhealth.widget.ZhiBiaoView;

public final class LayoutHealthFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Field names follow the view ids exactly as written in R.id, including capitalised ones such as
   * Baogao and JianKang.
   */
  @NonNull
  public final JianKangBaoGaoView Baogao;

  @NonNull
  public final JianKangView JianKang;

  @NonNull
  public final ConstraintLayout cllHealth;

  @NonNull
  public final ImageView ivUserBg;

  @NonNull
  public final SlideControlView slideControl;

  @NonNull
  public final ShapeTextView tvBoagao;

  @NonNull
  public final ShapeTextView tvWanshn;

  @NonNull
  public final ZhiBiaoView zhibiaoL;

  private LayoutHealthFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull JianKangBaoGaoView Baogao, @NonNull JianKangView JianKang,
      @NonNull ConstraintLayout cllHealth, @NonNull ImageView ivUserBg,
      @NonNull SlideControlView slideControl, @NonNull ShapeTextView tvBoagao,
      @NonNull ShapeTextView tvWanshn, @NonNull ZhiBiaoView zhibiaoL) {
    this.rootView = rootView;
    this.Baogao = Baogao;
    this.JianKang = JianKang;
    this.cllHealth = cllHealth;
    this.ivUserBg = ivUserBg;
    this.slideControl = slideControl;
    this.tvBoagao = tvBoagao;
    this.tvWanshn = tvWanshn;
    this.zhibiaoL = zhibiaoL;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHealthFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHealthFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params for the root
    // from parent. Attaching is left to the addView call below.
    View root = inflater.inflate(R.layout.layout_health_fragment, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHealthFragmentBinding bind(@NonNull View rootView) {
    // Records which id is being searched; after a break it still holds the first id that was not
    // found.
    int id;
    missingId: {
      id = R.id.Baogao;
      // findChildViewById searches the descendants of rootView but not rootView itself, so every
      // id here must belong to a view inside the root.
      JianKangBaoGaoView Baogao = ViewBindings.findChildViewById(rootView, id);
      if (Baogao == null) {
        break missingId;
      }

      id = R.id.JianKang;
      JianKangView JianKang = ViewBindings.findChildViewById(rootView, id);
      if (JianKang == null) {
        break missingId;
      }

      id = R.id.cll_health;
      ConstraintLayout cllHealth = ViewBindings.findChildViewById(rootView, id);
      if (cllHealth == null) {
        break missingId;
      }

      id = R.id.ivUserBg;
      ImageView ivUserBg = ViewBindings.findChildViewById(rootView, id);
      if (ivUserBg == null) {
        break missingId;
      }

      id = R.id.slideControl;
      SlideControlView slideControl = ViewBindings.findChildViewById(rootView, id);
      if (slideControl == null) {
        break missingId;
      }

      id = R.id.tvBoagao;
      ShapeTextView tvBoagao = ViewBindings.findChildViewById(rootView, id);
      if (tvBoagao == null) {
        break missingId;
      }

      id = R.id.tvWanshn;
      ShapeTextView tvWanshn = ViewBindings.findChildViewById(rootView, id);
      if (tvWanshn == null) {
        break missingId;
      }

      id = R.id.zhibiaoL;
      ZhiBiaoView zhibiaoL = ViewBindings.findChildViewById(rootView, id);
      if (zhibiaoL == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout. It runs only
      // after all eight children are found.
      return new LayoutHealthFragmentBinding((LinearLayout) rootView, Baogao, JianKang, cllHealth,
          ivUserBg, slideControl, tvBoagao, tvWanshn, zhibiaoL);
    }
    // Builds the message from the full resource name of the missing id, in package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
