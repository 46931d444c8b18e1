/*
 * Binds the devicehistoractivity layout: a refresh container, a list, two LinearLayouts, a
 * TitleBar and a TextView under a LinearLayout root. The inflate overloads build the tree and pass
 * it to bind. bind checks the six children in order and builds the object only after all are
 * found; otherwise it throws naming the first missing ID. Callers then reach views through the
 * public fields and attach the screen through getRoot.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.norvefen.uhealth.R;

public final class DevicehistoractivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SmartRefreshLayout RefreshLayout;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final LinearLayout llLinerChose;

  @NonNull
  public final LinearLayout llNull;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvNikeName;

  private DevicehistoractivityBinding(@NonNull LinearLayout rootView,
      @NonNull SmartRefreshLayout RefreshLayout, @NonNull RecyclerView listView,
      @NonNull LinearLayout llLinerChose, @NonNull LinearLayout llNull,
      @NonNull TitleBar titleBar, @NonNull TextView tvNikeName) {
    this.rootView = rootView;
    this.RefreshLayout = RefreshLayout;
    this.listView = listView;
    this.llLinerChose = llLinerChose;
    this.llNull = llNull;
    this.titleBar = titleBar;
    this.tvNikeName = tvNikeName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DevicehistoractivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DevicehistoractivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation. Attaching is a separate addView
    // step that needs a non-null parent.
    View root = inflater.inflate(R.layout.devicehistoractivity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DevicehistoractivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in a fixed order. If both llNull and titleBar are missing, the message names
    // llNull, because the first break ends the block and titleBar is never searched.
    missingId: {
      id = R.id.RefreshLayout;
      // Each found view is assigned to its declared type, so a view with this ID of another class
      // throws ClassCastException, not the missing-view exception.
      SmartRefreshLayout RefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (RefreshLayout == null) {
        break missingId;
      }

      id = R.id.listView;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.llLinerChose;
      LinearLayout llLinerChose = ViewBindings.findChildViewById(rootView, id);
      if (llLinerChose == null) {
        break missingId;
      }

      id = R.id.llNull;
      LinearLayout llNull = ViewBindings.findChildViewById(rootView, id);
      if (llNull == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvNikeName;
      TextView tvNikeName = ViewBindings.findChildViewById(rootView, id);
      if (tvNikeName == null) {
        break missingId;
      }

      // Runs only after all six lookups succeeded. The cast requires the root to be a
      // LinearLayout.
      return new DevicehistoractivityBinding((LinearLayout) rootView, RefreshLayout, listView,
          llLinerChose, llNull, titleBar, tvNikeName);
    }
    // id holds the ID whose lookup failed, converted to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
