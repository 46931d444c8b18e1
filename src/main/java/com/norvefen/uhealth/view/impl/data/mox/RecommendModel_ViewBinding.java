/*
 * Binds the recyclerview field of a RecommendModel to the view with id recyclerview and clears it
 * on unbind.
 */
package com.norvefen.uhealth.view.impl.data.mox;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvefen.uhealth.R;

public class RecommendModel_ViewBinding implements Unbinder {
  private RecommendModel target;

  /**
   * Uses the window's decor view as the root, so the id is searched across the whole activity
   * window.
   */
  public RecommendModel_ViewBinding(RecommendModel target) {
    this(target, target.getWindow().getDecorView());
  }

  public RecommendModel_ViewBinding(RecommendModel target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RecommendModel target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
  }
}
