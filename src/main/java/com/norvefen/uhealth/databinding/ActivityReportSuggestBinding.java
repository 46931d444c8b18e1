/*
 * Holds typed references to the views of the activity_report_suggest layout, whose root must be a
 * LinearLayout. inflate builds the tree and passes its root to bind. bind searches for seven
 * required children by id in a fixed order and throws a NullPointerException naming the first
 * absent one. Each instance therefore has every field non-null, set once by the private
 * constructor.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeButton;
import com.norvefen.uhealth.R;

public final class ActivityReportSuggestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeButton btUpload;

  @NonNull
  public final EditText etQuestionAdd;

  @NonNull
  public final LinearLayout llImage;

  /**
   * Typed as RecyclerView; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView lvFeedbackQuestion;

  @NonNull
  public final ShapeLinearLayout sllAddImage;

  @NonNull
  public final TitleBar tbUser;

  @NonNull
  public final TextView tvImageNumber;

  /**
   * Private; only bind creates instances, passing views it has already found.
   */
  private ActivityReportSuggestBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeButton btUpload, @NonNull EditText etQuestionAdd, @NonNull LinearLayout llImage,
      @NonNull RecyclerView lvFeedbackQuestion, @NonNull ShapeLinearLayout sllAddImage,
      @NonNull TitleBar tbUser, @NonNull TextView tvImageNumber) {
    this.rootView = rootView;
    this.btUpload = btUpload;
    this.etQuestionAdd = etQuestionAdd;
    this.llImage = llImage;
    this.lvFeedbackQuestion = lvFeedbackQuestion;
    this.sllAddImage = sllAddImage;
    this.tbUser = tbUser;
    this.tvImageNumber = tvImageNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and does not attach, so the root gets no layout params from a parent.
   */
  @NonNull
  public static ActivityReportSuggestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReportSuggestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout's root for bind; a non-null parent
    // still supplies layout params.
    View root = inflater.inflate(R.layout.activity_report_suggest, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReportSuggestBinding bind(@NonNull View rootView) {
    int id;
    // id takes each view's id before its search, so after a break it names the first missing one;
    // if ll_image is absent, the four later lookups are skipped.
    missingId: {
      id = R.id.btUpload;
      ShapeButton btUpload = ViewBindings.findChildViewById(rootView, id);
      if (btUpload == null) {
        break missingId;
      }

      id = R.id.et_question_add;
      EditText etQuestionAdd = ViewBindings.findChildViewById(rootView, id);
      if (etQuestionAdd == null) {
        break missingId;
      }

      id = R.id.ll_image;
      LinearLayout llImage = ViewBindings.findChildViewById(rootView, id);
      if (llImage == null) {
        break missingId;
      }

      id = R.id.lv_feedback_question;
      RecyclerView lvFeedbackQuestion = ViewBindings.findChildViewById(rootView, id);
      if (lvFeedbackQuestion == null) {
        break missingId;
      }

      id = R.id.sll_add_image;
      ShapeLinearLayout sllAddImage = ViewBindings.findChildViewById(rootView, id);
      if (sllAddImage == null) {
        break missingId;
      }

      id = R.id.tb_user;
      TitleBar tbUser = ViewBindings.findChildViewById(rootView, id);
      if (tbUser == null) {
        break missingId;
      }

      id = R.id.tv_image_number;
      TextView tvImageNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvImageNumber == null) {
        break missingId;
      }

      // The root is cast only after all seven lookups succeed; a root of another type throws
      // ClassCastException here.
      return new ActivityReportSuggestBinding((LinearLayout) rootView, btUpload, etQuestionAdd,
          llImage, lvFeedbackQuestion, sllAddImage, tbUser, tvImageNumber);
    }
    // Builds the message from the full resource name of id, e.g. "Missing required view with ID:
    // ...:id/ll_image".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
