package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.norvefen.uhealth.R;

public final class DialogGifteBinding implements ViewBinding {

  @NonNull private final ShapeLinearLayout rootView;

  /**
   * The same id name appears in other dialog bindings; ids are looked up only under this layout's
   * own root, so they do not clash.
   */
  @NonNull
  public final AppCompatImageView dismiss;

  @NonNull
  public final EditText edInput;

  @NonNull
  public final LinearLayout llTop;

  /**
   * One of two RecyclerView fields; bind finds lvFeedbackQuestion and recyclerView by separate
   * ids, and swapping them in the constructor call would still compile.
   */
  @NonNull
  public final RecyclerView lvFeedbackQuestion;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final ShapeTextView tvSubmit;

  private DialogGifteBinding(@NonNull ShapeLinearLayout rootView,
      @NonNull AppCompatImageView dismiss, @NonNull EditText edInput, @NonNull LinearLayout llTop,
      @NonNull RecyclerView lvFeedbackQuestion, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvNumber, @NonNull ShapeTextView tvSubmit) {
    this.rootView = rootView;
    this.dismiss = dismiss;
    this.edInput = edInput;
    this.llTop = llTop;
    this.lvFeedbackQuestion = lvFeedbackQuestion;
    this.recyclerView = recyclerView;
    this.tvNumber = tvNumber;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGifteBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root is built without layout parameters from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGifteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_gifte, parent, false);
    // attachToParent true needs a non-null parent; the view is added before bind checks its
    // children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGifteBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Setting id ahead of every lookup is what lets the code after this block report which view
    // was absent.
    missingId: {
      id = R.id.dismiss;
      AppCompatImageView dismiss = ViewBindings.findChildViewById(rootView, id);
      if (dismiss == null) {
        break missingId;
      }

      id = R.id.edInput;
      EditText edInput = ViewBindings.findChildViewById(rootView, id);
      if (edInput == null) {
        break missingId;
      }

      id = R.id.llTop;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.lvFeedbackQuestion;
      RecyclerView lvFeedbackQuestion = ViewBindings.findChildViewById(rootView, id);
      if (lvFeedbackQuestion == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvNumber;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tvSubmit;
      ShapeTextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      // The cast requires the root to be a ShapeLinearLayout; a layout with another root type
      // fails here with ClassCastException.
      return new DialogGifteBinding((ShapeLinearLayout) rootView, dismiss, edInput, llTop,
          lvFeedbackQuestion, recyclerView, tvNumber, tvSubmit);
    }
    // For example, if tvNumber were absent, id holds its id and the message ends with its full
    // resource name, package:id/tvNumber.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
