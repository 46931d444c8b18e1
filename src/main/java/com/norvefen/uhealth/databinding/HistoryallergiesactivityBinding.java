/*
 * Binds the historyallergiesactivity layout, whose LinearLayout root holds a TitleBar, two
 * RecyclerViews, two ShapeLinearLayouts, two ShapeTextViews and a ShapeButton. bind looks up all
 * eight children in the order the fields are declared and stops at the first one that is absent.
 * It reports that view's resource name in a NullPointerException. Both inflate overloads build the
 * view tree first and then hand it to bind, so every way in shares the same checks.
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
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeButton;
import com.hjq.shape.view.ShapeTextView;
import com.norvefen.uhealth.R;

public final class HistoryallergiesactivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeButton btOk;

  @NonNull
  public final ShapeLinearLayout llJibing;

  @NonNull
  public final ShapeLinearLayout llTop;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A separate list with its own id, recyclerView1; nothing in this class links it to
   * recyclerView.
   */
  @NonNull
  public final RecyclerView recyclerView1;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final ShapeTextView tvDrinking;

  @NonNull
  public final ShapeTextView tvDrinkingEnd;

  /**
   * Private; only bind calls it, after every child has been found.
   */
  private HistoryallergiesactivityBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeButton btOk, @NonNull ShapeLinearLayout llJibing,
      @NonNull ShapeLinearLayout llTop, @NonNull RecyclerView recyclerView,
      @NonNull RecyclerView recyclerView1, @NonNull TitleBar titleBar,
      @NonNull ShapeTextView tvDrinking, @NonNull ShapeTextView tvDrinkingEnd) {
    this.rootView = rootView;
    this.btOk = btOk;
    this.llJibing = llJibing;
    this.llTop = llTop;
    this.recyclerView = recyclerView;
    this.recyclerView1 = recyclerView1;
    this.titleBar = titleBar;
    this.tvDrinking = tvDrinking;
    this.tvDrinkingEnd = tvDrinkingEnd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryallergiesactivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryallergiesactivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with parent for layout parameters but attaches manually below, only when asked; a
    // null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.historyallergiesactivity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryallergiesactivityBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so on a break it names the view that was missing and
    // none after it are searched.
    missingId: {
      id = R.id.btOk;
      ShapeButton btOk = ViewBindings.findChildViewById(rootView, id);
      if (btOk == null) {
        break missingId;
      }

      id = R.id.llJibing;
      ShapeLinearLayout llJibing = ViewBindings.findChildViewById(rootView, id);
      if (llJibing == null) {
        break missingId;
      }

      id = R.id.llTop;
      ShapeLinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      // Other layouts also use R.id.recyclerView; the lookup is limited to rootView's tree, so it
      // finds only the list inside this layout.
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

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvDrinking;
      ShapeTextView tvDrinking = ViewBindings.findChildViewById(rootView, id);
      if (tvDrinking == null) {
        break missingId;
      }

      id = R.id.tvDrinkingEnd;
      ShapeTextView tvDrinkingEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvDrinkingEnd == null) {
        break missingId;
      }

      // The LinearLayout cast on the root comes only after all eight lookups; a root of another
      // type gives ClassCastException, not the missing-view message.
      return new HistoryallergiesactivityBinding((LinearLayout) rootView, btOk, llJibing, llTop,
          recyclerView, recyclerView1, titleBar, tvDrinking, tvDrinkingEnd);
    }
    // Turns the failing numeric id into its resource name so the exception says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
