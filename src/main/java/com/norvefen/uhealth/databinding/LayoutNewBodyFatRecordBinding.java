/*
 * Binds layout_new_body_fat_record, a LinearLayout root, to four children: a SmartRefreshLayout, a
 * RecyclerView, a LinearLayout and a TitleBar. Either inflate overload passes the inflated root to
 * bind. bind resolves the children by id in that order and throws with the first missing id, so
 * every field of a returned binding is set.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.norvefen.uhealth.R;

public final class LayoutNewBodyFatRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Begins with a capital letter, matching its resource id R.id.RefreshLayout; it is a field, not
   * a type.
   */
  @NonNull
  public final SmartRefreshLayout RefreshLayout;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final LinearLayout llNull;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Private; only bind constructs a binding, after all four lookups succeed.
   */
  private LayoutNewBodyFatRecordBinding(@NonNull LinearLayout rootView,
      @NonNull SmartRefreshLayout RefreshLayout, @NonNull RecyclerView listView,
      @NonNull LinearLayout llNull, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.RefreshLayout = RefreshLayout;
    this.listView = listView;
    this.llNull = llNull;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNewBodyFatRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNewBodyFatRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation returns the root itself for bind, while parent only contributes layout
    // params.
    View root = inflater.inflate(R.layout.layout_new_body_fat_record, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNewBodyFatRecordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null lookup breaks out with id still naming that view, so a layout lacking only llNull
    // reports the resource name of R.id.llNull.
    missingId: {
      id = R.id.RefreshLayout;
      SmartRefreshLayout RefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (RefreshLayout == null) {
        break missingId;
      }

      id = R.id.listView;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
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

      // ClassCastException is thrown here if the root passed to bind is not a LinearLayout.
      return new LayoutNewBodyFatRecordBinding((LinearLayout) rootView, RefreshLayout, listView,
          llNull, titleBar);
    }
    // Reached only through a break; the resource name gives a message that points at the absent
    // child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
