/*
 * Binds the userbasicinfoactivity layout: a ShapeButton, a UserBasicInfoView and a TitleBar under
 * a LinearLayout root. inflate creates the tree, and bind looks up the three children by ID. It
 * returns a holder only if all three exist, and otherwise throws a NullPointerException that names
 * the first missing ID.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.hjq.shape.view.ShapeButton;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.widget.UserBasicInfoView;

public final class UserbasicinfoactivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeButton btOk;

  @NonNull
  public final UserBasicInfoView llUserBasic;

  @NonNull
  public final TitleBar titleBar;

  private UserbasicinfoactivityBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeButton btOk, @NonNull UserBasicInfoView llUserBasic,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.btOk = btOk;
    this.llUserBasic = llUserBasic;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserbasicinfoactivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserbasicinfoactivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the inflater from attaching; the parent still contributes layout
    // params, and the addView call below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.userbasicinfoactivity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserbasicinfoactivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run btOk, llUserBasic, titleBar, and each sets id first. So if btOk is found but
    // llUserBasic is not, the break leaves id at R.id.llUserBasic and titleBar is never searched.
    missingId: {
      id = R.id.btOk;
      ShapeButton btOk = ViewBindings.findChildViewById(rootView, id);
      if (btOk == null) {
        break missingId;
      }

      id = R.id.llUserBasic;
      UserBasicInfoView llUserBasic = ViewBindings.findChildViewById(rootView, id);
      if (llUserBasic == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top element is not a LinearLayout.
      return new UserbasicinfoactivityBinding((LinearLayout) rootView, btOk, llUserBasic, titleBar);
    }
    // The resource name of the id held at the break labels the missing view in the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
