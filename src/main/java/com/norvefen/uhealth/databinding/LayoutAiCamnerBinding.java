/*
 * Binds the views of the layout_ai_camner layout to typed public fields: a FrameLayout root
 * holding a JCameraView, three RecyclerViews, an EditText and many image and text views. Both
 * inflate overloads create the tree and route its root through bind. bind looks up thirty children
 * one after another in a fixed order and builds the binding only when all are found. The first
 * missing child stops the search and surfaces as a NullPointerException naming its resource id.
 * Otherwise each final field keeps its view for the life of the binding.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeImageView;
import com.hjq.shape.view.ShapeTextView;
import com.huantansheng.cameralibrary.JCameraView;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.widget.SuperImageView;

public final class LayoutAiCamnerBinding implements ViewBinding {
  /**
   * The root stays private and is handed out by getRoot as a FrameLayout; bind casts to that
   * class, so a root of any other class fails there.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each public field is final and set once in the constructor from the view bind found under the
   * matching id; the names mostly equal the ids, and fragment_container maps to fragmentContainer.
   */
  @NonNull
  public final FrameLayout cameraTakeOver;

  @NonNull
  public final ShapeImageView captureButton;

  @NonNull
  public final EditText evCount;

  @NonNull
  public final FrameLayout flamePicDouble;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ShapeImageView iconTackOk;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivMorePic;

  @NonNull
  public final ImageView ivSheTai;

  @NonNull
  public final ImageView ivSheTai1;

  @NonNull
  public final ImageView ivShouDian;

  @NonNull
  public final SuperImageView ivTopPic;

  /**
   * Declared as the camera library's JCameraView, so a view under this id of another class makes
   * bind throw ClassCastException at the assignment instead of reporting the id as missing.
   */
  @NonNull
  public final JCameraView jCameraView;

  @NonNull
  public final LinearLayout llUpOk;

  @NonNull
  public final ShapeConstraintLayout llVocie;

  /**
   * The three RecyclerView fields share one type and differ only by id, so bind's per-id lookups
   * are all that keeps each field tied to its own list; swapping the ids in the layout would swap
   * the fields without any error.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView recyclerView1;

  @NonNull
  public final RecyclerView recyclerView2;

  @NonNull
  public final ShapeLinearLayout slPicChoseType;

  @NonNull
  public final TitleBar titlbar;

  @NonNull
  public final TextView tvChosePic;

  @NonNull
  public final TextView tvChoseWord;

  @NonNull
  public final ShapeTextView tvComplet;

  @NonNull
  public final ShapeTextView tvDanTu;

  @NonNull
  public final ShapeTextView tvDuoTu;

  @NonNull
  public final ShapeTextView tvPicSize;

  @NonNull
  public final TextView tvReset;

  @NonNull
  public final TextView tvSheTai;

  @NonNull
  public final TextView tvSuTitle;

  @NonNull
  public final TextView tvSuTitle1;

  /**
   * Private and called only by bind after all thirty lookups return non-null, so no field needs a
   * null check. The argument order must match the order in bind's final call: many parameters
   * share a type, so a swap would still compile and wire the wrong views.
   */
  private LayoutAiCamnerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout cameraTakeOver, @NonNull ShapeImageView captureButton,
      @NonNull EditText evCount, @NonNull FrameLayout flamePicDouble,
      @NonNull FrameLayout fragmentContainer, @NonNull ShapeImageView iconTackOk,
      @NonNull ImageView ivBg, @NonNull ImageView ivMorePic, @NonNull ImageView ivSheTai,
      @NonNull ImageView ivSheTai1, @NonNull ImageView ivShouDian,
      @NonNull SuperImageView ivTopPic, @NonNull JCameraView jCameraView,
      @NonNull LinearLayout llUpOk, @NonNull ShapeConstraintLayout llVocie,
      @NonNull RecyclerView recyclerView, @NonNull RecyclerView recyclerView1,
      @NonNull RecyclerView recyclerView2, @NonNull ShapeLinearLayout slPicChoseType,
      @NonNull TitleBar titlbar, @NonNull TextView tvChosePic, @NonNull TextView tvChoseWord,
      @NonNull ShapeTextView tvComplet, @NonNull ShapeTextView tvDanTu,
      @NonNull ShapeTextView tvDuoTu, @NonNull ShapeTextView tvPicSize, @NonNull TextView tvReset,
      @NonNull TextView tvSheTai, @NonNull TextView tvSuTitle, @NonNull TextView tvSuTitle1) {
    this.rootView = rootView;
    this.cameraTakeOver = cameraTakeOver;
    this.captureButton = captureButton;
    this.evCount = evCount;
    this.flamePicDouble = flamePicDouble;
    this.fragmentContainer = fragmentContainer;
    this.iconTackOk = iconTackOk;
    this.ivBg = ivBg;
    this.ivMorePic = ivMorePic;
    this.ivSheTai = ivSheTai;
    this.ivSheTai1 = ivSheTai1;
    this.ivShouDian = ivShouDian;
    this.ivTopPic = ivTopPic;
    this.jCameraView = jCameraView;
    this.llUpOk = llUpOk;
    this.llVocie = llVocie;
    this.recyclerView = recyclerView;
    this.recyclerView1 = recyclerView1;
    this.recyclerView2 = recyclerView2;
    this.slPicChoseType = slPicChoseType;
    this.titlbar = titlbar;
    this.tvChosePic = tvChosePic;
    this.tvChoseWord = tvChoseWord;
    this.tvComplet = tvComplet;
    this.tvDanTu = tvDanTu;
    this.tvDuoTu = tvDuoTu;
    this.tvPicSize = tvPicSize;
    this.tvReset = tvReset;
    this.tvSheTai = tvSheTai;
    this.tvSuTitle = tvSuTitle;
    this.tvSuTitle1 = tvSuTitle1;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same FrameLayout on every call; when inflate was not asked to attach, this is
    // the view the caller must place in a hierarchy.
    return rootView;
  }

  @NonNull
  public static LayoutAiCamnerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root's XML layout params are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAiCamnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so the returned view is the layout's own root; with
    // true, LayoutInflater returns parent and bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.layout_ai_camner, parent, false);
    // Attaching is done by hand afterwards, so parent must be non-null whenever attachToParent is
    // true.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind performs the checks after addView, so a missing child throws here even though the root
    // has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static LayoutAiCamnerBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing leaves the block with its id set.
    int id;
    missingId: {
      // Each step sets id before its lookup so a break leaves the failing id. The fixed order
      // decides which id is reported when several are missing: if both evCount and tvReset are
      // absent, only evCount's name appears in the message.
      id = R.id.cameraTakeOver;
      FrameLayout cameraTakeOver = ViewBindings.findChildViewById(rootView, id);
      if (cameraTakeOver == null) {
        break missingId;
      }

      id = R.id.captureButton;
      ShapeImageView captureButton = ViewBindings.findChildViewById(rootView, id);
      if (captureButton == null) {
        break missingId;
      }

      id = R.id.evCount;
      // The generic lookup is assigned to the declared type, so a view under evCount that is not
      // an EditText throws ClassCastException here, not a missing-view error; the same holds for
      // every typed lookup below.
      EditText evCount = ViewBindings.findChildViewById(rootView, id);
      if (evCount == null) {
        break missingId;
      }

      id = R.id.flamePicDouble;
      FrameLayout flamePicDouble = ViewBindings.findChildViewById(rootView, id);
      if (flamePicDouble == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.iconTackOk;
      ShapeImageView iconTackOk = ViewBindings.findChildViewById(rootView, id);
      if (iconTackOk == null) {
        break missingId;
      }

      id = R.id.ivBg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivMorePic;
      ImageView ivMorePic = ViewBindings.findChildViewById(rootView, id);
      if (ivMorePic == null) {
        break missingId;
      }

      id = R.id.ivSheTai;
      ImageView ivSheTai = ViewBindings.findChildViewById(rootView, id);
      if (ivSheTai == null) {
        break missingId;
      }

      id = R.id.ivSheTai1;
      ImageView ivSheTai1 = ViewBindings.findChildViewById(rootView, id);
      if (ivSheTai1 == null) {
        break missingId;
      }

      id = R.id.ivShouDian;
      ImageView ivShouDian = ViewBindings.findChildViewById(rootView, id);
      if (ivShouDian == null) {
        break missingId;
      }

      id = R.id.ivTopPic;
      SuperImageView ivTopPic = ViewBindings.findChildViewById(rootView, id);
      if (ivTopPic == null) {
        break missingId;
      }

      id = R.id.jCameraView;
      JCameraView jCameraView = ViewBindings.findChildViewById(rootView, id);
      if (jCameraView == null) {
        break missingId;
      }

      id = R.id.llUpOk;
      LinearLayout llUpOk = ViewBindings.findChildViewById(rootView, id);
      if (llUpOk == null) {
        break missingId;
      }

      id = R.id.llVocie;
      ShapeConstraintLayout llVocie = ViewBindings.findChildViewById(rootView, id);
      if (llVocie == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recyclerView1;
      RecyclerView recyclerView1 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView1 == null) {
        break missingId;
      }

      id = R.id.recyclerView2;
      RecyclerView recyclerView2 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView2 == null) {
        break missingId;
      }

      id = R.id.slPicChoseType;
      ShapeLinearLayout slPicChoseType = ViewBindings.findChildViewById(rootView, id);
      if (slPicChoseType == null) {
        break missingId;
      }

      id = R.id.titlbar;
      TitleBar titlbar = ViewBindings.findChildViewById(rootView, id);
      if (titlbar == null) {
        break missingId;
      }

      id = R.id.tvChosePic;
      TextView tvChosePic = ViewBindings.findChildViewById(rootView, id);
      if (tvChosePic == null) {
        break missingId;
      }

      id = R.id.tvChoseWord;
      TextView tvChoseWord = ViewBindings.findChildViewById(rootView, id);
      if (tvChoseWord == null) {
        break missingId;
      }

      id = R.id.tvComplet;
      ShapeTextView tvComplet = ViewBindings.findChildViewById(rootView, id);
      if (tvComplet == null) {
        break missingId;
      }

      id = R.id.tvDanTu;
      ShapeTextView tvDanTu = ViewBindings.findChildViewById(rootView, id);
      if (tvDanTu == null) {
        break missingId;
      }

      id = R.id.tvDuoTu;
      ShapeTextView tvDuoTu = ViewBindings.findChildViewById(rootView, id);
      if (tvDuoTu == null) {
        break missingId;
      }

      id = R.id.tvPicSize;
      ShapeTextView tvPicSize = ViewBindings.findChildViewById(rootView, id);
      if (tvPicSize == null) {
        break missingId;
      }

      id = R.id.tvReset;
      TextView tvReset = ViewBindings.findChildViewById(rootView, id);
      if (tvReset == null) {
        break missingId;
      }

      id = R.id.tvSheTai;
      TextView tvSheTai = ViewBindings.findChildViewById(rootView, id);
      if (tvSheTai == null) {
        break missingId;
      }

      id = R.id.tvSuTitle;
      TextView tvSuTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSuTitle == null) {
        break missingId;
      }

      id = R.id.tvSuTitle1;
      TextView tvSuTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSuTitle1 == null) {
        break missingId;
      }

      // Reached only when all thirty children are found; the FrameLayout cast is the last check
      // and throws ClassCastException for any other root class.
      return new LayoutAiCamnerBinding((FrameLayout) rootView, cameraTakeOver, captureButton,
          evCount, flamePicDouble, fragmentContainer, iconTackOk, ivBg, ivMorePic, ivSheTai,
          ivSheTai1, ivShouDian, ivTopPic, jCameraView, llUpOk, llVocie, recyclerView, recyclerView1,
          recyclerView2, slPicChoseType, titlbar, tvChosePic, tvChoseWord, tvComplet, tvDanTu,
          tvDuoTu, tvPicSize, tvReset, tvSheTai, tvSuTitle, tvSuTitle1);
    }
    // getResourceName gives the full package:type/entry name, so a missing ivTopPic yields a
    // message ending in :id/ivTopPic, which points straight at the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers of bind or either inflate overload see an incomplete layout only as this
    // NullPointerException; nothing is returned in that case.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
