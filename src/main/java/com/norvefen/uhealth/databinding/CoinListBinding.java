/*
 * Gives typed access to the coin_list layout: a pull-to-refresh frame, a load-more container, the
 * ListView inside them and two TextViews. The inflate overloads build the tree and pass it to
 * bind. bind checks the five children in a fixed order and returns an instance only when all five
 * are found. The first missing child stops the search, and its ID is reported. The fields are
 * final and non-null, so callers can wire up refresh, paging and list adapters at once.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.uhealth.R;

import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public final class CoinListBinding implements ViewBinding {
  /**
   * Private and returned by getRoot as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LoadMoreListViewContainer loadMoreListViewContainer;

  @NonNull
  public final PtrClassicFrameLayout loadMoreListViewPtrFrame;

  @NonNull
  public final ListView lvCoinDetail;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvMyCoin;

  private CoinListBinding(@NonNull LinearLayout rootView,
      @NonNull LoadMoreListViewContainer loadMoreListViewContainer,
      @NonNull PtrClassicFrameLayout loadMoreListViewPtrFrame, @NonNull ListView lvCoinDetail,
      @NonNull TextView tvDetail, @NonNull TextView tvMyCoin) {
    this.rootView = rootView;
    this.loadMoreListViewContainer = loadMoreListViewContainer;
    this.loadMoreListViewPtrFrame = loadMoreListViewPtrFrame;
    this.lvCoinDetail = lvCoinDetail;
    this.tvDetail = tvDetail;
    this.tvMyCoin = tvMyCoin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoinListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoinListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false keeps the returned view as the inflated root, not the parent. A parent passed with
    // attachToParent false only affects layout params.
    View root = inflater.inflate(R.layout.coin_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoinListBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its ID.
    int id;
    // Each break jumps past the return to the error path. id still holds the ID that was just
    // searched, so the reported name always matches the failed lookup.
    missingId: {
      id = R.id.load_more_list_view_container;
      LoadMoreListViewContainer loadMoreListViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (loadMoreListViewContainer == null) {
        break missingId;
      }

      // The lookup searches every view beneath rootView, not only its direct children, so this
      // view may sit at any depth.
      id = R.id.load_more_list_view_ptr_frame;
      PtrClassicFrameLayout loadMoreListViewPtrFrame = ViewBindings.findChildViewById(rootView, id);
      if (loadMoreListViewPtrFrame == null) {
        break missingId;
      }

      id = R.id.lv_coin_detail;
      ListView lvCoinDetail = ViewBindings.findChildViewById(rootView, id);
      if (lvCoinDetail == null) {
        break missingId;
      }

      id = R.id.tv_detail;
      TextView tvDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tv_my_coin;
      TextView tvMyCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvMyCoin == null) {
        break missingId;
      }

      // bind expects rootView to be a LinearLayout, or the cast throws ClassCastException after
      // all five lookups have passed.
      return new CoinListBinding((LinearLayout) rootView, loadMoreListViewContainer,
          loadMoreListViewPtrFrame, lvCoinDetail, tvDetail, tvMyCoin);
    }
    // For example, if lv_coin_detail is absent, the exception message ends with its name in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
