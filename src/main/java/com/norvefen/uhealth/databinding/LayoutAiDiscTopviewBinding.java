/*
 * Binds the views of the layout_ai_disc_topview layout to typed public fields: a LinearLayout root
 * with a RecyclerView, four TextViews and an ImageView. The inflate overloads build the tree and
 * pass its root to bind. bind checks the six children in declaration order and constructs the
 * binding only when all exist; otherwise it throws a NullPointerException naming the first missing
 * id.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.uhealth.R;

public final class LayoutAiDiscTopviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvPresetsQuestion;

  @NonNull
  public final TextView tvSubTitle1;

  @NonNull
  public final TextView tvSubTitle2;

  @NonNull
  public final TextView tvSubTitle3;

  @NonNull
  public final TextView tvTopTile;

  /**
   * Declared ImageView, so the view under R.id.viewLine must be an ImageView or a subclass, or
   * bind throws ClassCastException at its lookup.
   */
  @NonNull
  public final ImageView viewLine;

  /**
   * Only bind calls this, after every lookup succeeded, so all six fields are non-null.
   */
  private LayoutAiDiscTopviewBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvPresetsQuestion, @NonNull TextView tvSubTitle1,
      @NonNull TextView tvSubTitle2, @NonNull TextView tvSubTitle3, @NonNull TextView tvTopTile,
      @NonNull ImageView viewLine) {
    this.rootView = rootView;
    this.rvPresetsQuestion = rvPresetsQuestion;
    this.tvSubTitle1 = tvSubTitle1;
    this.tvSubTitle2 = tvSubTitle2;
    this.tvSubTitle3 = tvSubTitle3;
    this.tvTopTile = tvTopTile;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAiDiscTopviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAiDiscTopviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's own LinearLayout comes back rather than parent; when
    // attachToParent is true, parent must be non-null for the addView that follows.
    View root = inflater.inflate(R.layout.layout_ai_disc_topview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAiDiscTopviewBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing leaves the block with its id set.
    int id;
    missingId: {
      // rv_presets_question is checked first, so when it is absent the message names it, e.g.
      // ending in :id/rv_presets_question, even if later children are missing too.
      id = R.id.rv_presets_question;
      RecyclerView rvPresetsQuestion = ViewBindings.findChildViewById(rootView, id);
      if (rvPresetsQuestion == null) {
        break missingId;
      }

      id = R.id.tvSubTitle1;
      TextView tvSubTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle1 == null) {
        break missingId;
      }

      id = R.id.tvSubTitle2;
      TextView tvSubTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle2 == null) {
        break missingId;
      }

      id = R.id.tvSubTitle3;
      TextView tvSubTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle3 == null) {
        break missingId;
      }

      id = R.id.tvTopTile;
      TextView tvTopTile = ViewBindings.findChildViewById(rootView, id);
      if (tvTopTile == null) {
        break missingId;
      }

      id = R.id.viewLine;
      ImageView viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The LinearLayout cast runs after all lookups, so a wrong root class surfaces as
      // ClassCastException only when every child exists.
      return new LayoutAiDiscTopviewBinding((LinearLayout) rootView, rvPresetsQuestion, tvSubTitle1,
          tvSubTitle2, tvSubTitle3, tvTopTile, viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
