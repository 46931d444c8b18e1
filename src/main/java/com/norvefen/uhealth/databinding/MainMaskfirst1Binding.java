/*
 * Wraps the main_maskfirst1 layout so callers reach its root RelativeLayout and its hint_img and
 * tv_know views through typed fields instead of repeated lookups. Either inflate overload builds
 * the view tree and hands it to bind, which resolves both children by id or throws at once, so a
 * binding exists only when every field is non-null.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.uhealth.R;

public final class MainMaskfirst1Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView hintImg;

  @NonNull
  public final TextView tvKnow;

  private MainMaskfirst1Binding(@NonNull RelativeLayout rootView, @NonNull ImageView hintImg,
      @NonNull TextView tvKnow) {
    this.rootView = rootView;
    this.hintImg = hintImg;
    this.tvKnow = tvKnow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainMaskfirst1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainMaskfirst1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply layout parameters without attaching the
    // tree; attaching happens separately below, so a null parent works when attachToParent is
    // false, and a true flag requires a non-null parent.
    android.view.View root = inflater.inflate(R.layout.main_maskfirst1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainMaskfirst1Binding bind(@NonNull android.view.View rootView) {
    int id;
    missingId: {
      id = R.id.hint_img;
      ImageView hintImg = ViewBindings.findChildViewById(rootView, id);
      if (hintImg == null) {
        break missingId;
      }

      id = R.id.tv_know;
      TextView tvKnow = ViewBindings.findChildViewById(rootView, id);
      if (tvKnow == null) {
        break missingId;
      }

      return new MainMaskfirst1Binding((RelativeLayout) rootView, hintImg, tvKnow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
