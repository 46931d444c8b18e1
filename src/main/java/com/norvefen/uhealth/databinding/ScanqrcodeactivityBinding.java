/*
 * Binds the scanqrcodeactivity layout: a LinearLayout root with a FrameLayout flCon, a
 * GraphicOverlay, two ImageViews ivKuang and ivSanIma, a CameraSourcePreview previewView, a
 * ShapeTextView setSnCode and a TitleBar titlbar. inflate creates the view tree and passes it to
 * bind, which resolves the seven children in field order. It builds the instance only when every
 * one is found; otherwise it throws a NullPointerException naming the first missing id. getRoot
 * returns the same root the lookups searched, so fields and root belong to one tree.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.hjq.shape.view.ShapeTextView;
import com.kathline.barcode.CameraSourcePreview;
import com.kathline.barcode.GraphicOverlay;
import com.norvefen.uhealth.R;

public final class ScanqrcodeactivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flCon;

  @NonNull
  public final GraphicOverlay graphicOverlay;

  @NonNull
  public final ImageView ivKuang;

  @NonNull
  public final ImageView ivSanIma;

  @NonNull
  public final CameraSourcePreview previewView;

  @NonNull
  public final ShapeTextView setSnCode;

  @NonNull
  public final TitleBar titlbar;

  private ScanqrcodeactivityBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flCon,
      @NonNull GraphicOverlay graphicOverlay, @NonNull ImageView ivKuang,
      @NonNull ImageView ivSanIma, @NonNull CameraSourcePreview previewView,
      @NonNull ShapeTextView setSnCode, @NonNull TitleBar titlbar) {
    this.rootView = rootView;
    this.flCon = flCon;
    this.graphicOverlay = graphicOverlay;
    this.ivKuang = ivKuang;
    this.ivSanIma = ivSanIma;
    this.previewView = previewView;
    this.setSnCode = setSnCode;
    this.titlbar = titlbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScanqrcodeactivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScanqrcodeactivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for the root's layout params here; attachment happens via addView below
    // when attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.scanqrcodeactivity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScanqrcodeactivityBinding bind(@NonNull View rootView) {
    int id;
    // The label lets every failed lookup jump straight to the throw with id untouched since that
    // lookup; if graphic_overlay is absent, the search stops there and the message names it even
    // when views after it are also absent.
    missingId: {
      id = R.id.flCon;
      FrameLayout flCon = ViewBindings.findChildViewById(rootView, id);
      if (flCon == null) {
        break missingId;
      }

      id = R.id.graphic_overlay;
      GraphicOverlay graphicOverlay = ViewBindings.findChildViewById(rootView, id);
      if (graphicOverlay == null) {
        break missingId;
      }

      id = R.id.ivKuang;
      ImageView ivKuang = ViewBindings.findChildViewById(rootView, id);
      if (ivKuang == null) {
        break missingId;
      }

      id = R.id.ivSanIma;
      ImageView ivSanIma = ViewBindings.findChildViewById(rootView, id);
      if (ivSanIma == null) {
        break missingId;
      }

      id = R.id.preview_view;
      CameraSourcePreview previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.setSnCode;
      ShapeTextView setSnCode = ViewBindings.findChildViewById(rootView, id);
      if (setSnCode == null) {
        break missingId;
      }

      id = R.id.titlbar;
      TitleBar titlbar = ViewBindings.findChildViewById(rootView, id);
      if (titlbar == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all lookups succeed, so a tree with a
      // different root type and all its children present fails here with ClassCastException
      // instead.
      return new ScanqrcodeactivityBinding((LinearLayout) rootView, flCon, graphicOverlay, ivKuang,
          ivSanIma, previewView, setSnCode, titlbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
