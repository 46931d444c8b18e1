/*
 * Gives typed access to the views of the login exception layout: an EditText, a ShapeEditText, a
 * LinearLayout, a ShapeLinearLayout, a ShapeTextView, a TitleBar and two TextViews under a
 * LinearLayout root. Both inflate overloads end in bind. bind finds all eight children by ID in a
 * fixed order and only then calls the private constructor. The first ID not found makes it throw a
 * NullPointerException naming that ID.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeEditText;
import com.hjq.shape.view.ShapeTextView;
import com.norvefen.uhealth.R;

public final class LayoutLoginExceptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etException;

  @NonNull
  public final ShapeEditText etPhoneNumber;

  /**
   * Unlike in the image upload bindings, llImage here is a child found under ll_image, not the
   * root.
   */
  @NonNull
  public final LinearLayout llImage;

  @NonNull
  public final ShapeLinearLayout sllAddImage;

  @NonNull
  public final ShapeTextView stvSubmit;

  @NonNull
  public final TitleBar tbTitle;

  @NonNull
  public final TextView tvCurrentNum;

  @NonNull
  public final TextView tvImageNumber;

  private LayoutLoginExceptionBinding(@NonNull LinearLayout rootView, @NonNull EditText etException,
      @NonNull ShapeEditText etPhoneNumber, @NonNull LinearLayout llImage,
      @NonNull ShapeLinearLayout sllAddImage, @NonNull ShapeTextView stvSubmit,
      @NonNull TitleBar tbTitle, @NonNull TextView tvCurrentNum,
      @NonNull TextView tvImageNumber) {
    this.rootView = rootView;
    this.etException = etException;
    this.etPhoneNumber = etPhoneNumber;
    this.llImage = llImage;
    this.sllAddImage = sllAddImage;
    this.stvSubmit = stvSubmit;
    this.tbTitle = tbTitle;
    this.tvCurrentNum = tvCurrentNum;
    this.tvImageNumber = tvImageNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoginExceptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoginExceptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the layout root. When attachToParent is true,
    // addView attaches it, so parent must not be null in that case.
    View root = inflater.inflate(R.layout.layout_login_exception, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoginExceptionBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out with its ID for the error message.
    int id;
    // The IDs mix naming styles, such as etException, ll_image and tv_image_number. Each lookup
    // uses the exact R.id constant, so it must match the ID written in the layout.
    missingId: {
      id = R.id.etException;
      EditText etException = ViewBindings.findChildViewById(rootView, id);
      if (etException == null) {
        break missingId;
      }

      id = R.id.etPhoneNumber;
      // The result is cast to the declared type, so etPhoneNumber must be a ShapeEditText in the
      // layout, or this line throws ClassCastException.
      ShapeEditText etPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneNumber == null) {
        break missingId;
      }

      id = R.id.ll_image;
      LinearLayout llImage = ViewBindings.findChildViewById(rootView, id);
      if (llImage == null) {
        break missingId;
      }

      id = R.id.sll_add_image;
      ShapeLinearLayout sllAddImage = ViewBindings.findChildViewById(rootView, id);
      if (sllAddImage == null) {
        break missingId;
      }

      id = R.id.stvSubmit;
      ShapeTextView stvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (stvSubmit == null) {
        break missingId;
      }

      id = R.id.tbTitle;
      // A null here ends the search with id left at tbTitle, so the message names that view.
      TitleBar tbTitle = ViewBindings.findChildViewById(rootView, id);
      if (tbTitle == null) {
        break missingId;
      }

      id = R.id.tvCurrentNum;
      TextView tvCurrentNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentNum == null) {
        break missingId;
      }

      id = R.id.tv_image_number;
      TextView tvImageNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvImageNumber == null) {
        break missingId;
      }

      // The root is cast only after all eight lookups succeed; a root of another type throws
      // ClassCastException here.
      return new LayoutLoginExceptionBinding((LinearLayout) rootView, etException, etPhoneNumber,
          llImage, sllAddImage, stvSubmit, tbTitle, tvCurrentNum, tvImageNumber);
    }
    // Reached only through a break; the numeric ID becomes its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
