package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeButton;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.widget.MediumBoldTextView;
import com.norvefen.uhealth.widget.RulerView;

public final class DialogHeightBinding implements ViewBinding {

  @NonNull private final FrameLayout rootView;

  @NonNull
  public final ShapeButton btOk;

  @NonNull
  public final AppCompatImageView dismiss;

  /**
   * Typed as the app's RulerView; the element with id rulerHeight must be that class or a
   * subclass, or bind fails with ClassCastException.
   */
  @NonNull
  public final RulerView rulerHeight;

  @NonNull
  public final MediumBoldTextView title;

  @NonNull
  public final TextView tvPre;

  @NonNull
  public final TextView tvValue;

  /**
   * Private; bind is the only caller, and it passes views it has already checked for null.
   */
  private DialogHeightBinding(@NonNull FrameLayout rootView, @NonNull ShapeButton btOk,
      @NonNull AppCompatImageView dismiss, @NonNull RulerView rulerHeight,
      @NonNull MediumBoldTextView title, @NonNull TextView tvPre, @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.btOk = btOk;
    this.dismiss = dismiss;
    this.rulerHeight = rulerHeight;
    this.title = title;
    this.tvPre = tvPre;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHeightBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent leaves the root's layout_ attributes without effect until the
    // view is placed in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_height, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHeightBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups run in the order btOk, dismiss, rulerHeight, title, tvPre, tvValue; only the
    // first missing one is reported.
    missingId: {
      id = R.id.btOk;
      ShapeButton btOk = ViewBindings.findChildViewById(rootView, id);
      if (btOk == null) {
        break missingId;
      }

      id = R.id.dismiss;
      AppCompatImageView dismiss = ViewBindings.findChildViewById(rootView, id);
      if (dismiss == null) {
        break missingId;
      }

      id = R.id.rulerHeight;
      RulerView rulerHeight = ViewBindings.findChildViewById(rootView, id);
      if (rulerHeight == null) {
        break missingId;
      }

      id = R.id.title;
      MediumBoldTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvPre;
      TextView tvPre = ViewBindings.findChildViewById(rootView, id);
      if (tvPre == null) {
        break missingId;
      }

      id = R.id.tvValue;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // tvPre and tvValue share a type, so their order here must match the constructor's, or each
      // field would get the other view without any compile error.
      return new DialogHeightBinding((FrameLayout) rootView, btOk, dismiss, rulerHeight, title, tvPre,
          tvValue);
    }
    // Turns the failing id into a readable name such as package:id/tvValue for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
