/*
 * Holds the views of the layout_recommand_model tree: a ConstraintLayout root, five MoxCardView
 * children and one TextView, each reached through a final public field. Callers get an instance
 * from inflate, which builds the tree from the layout resource and optionally adds it to a parent,
 * or from bind when the tree already exists. bind resolves all six children by id, one after
 * another, and stops at the first absent one by throwing a NullPointerException that carries that
 * id's resource name. Every field is therefore set to a real view once construction succeeds.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.uhealth.R;
import com.norvefen.uhealth.view.widget.MoxCardView;

public final class LayoutRecommandModelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MoxCardView cardviewComfortMox;

  @NonNull
  public final MoxCardView cardviewHotMox;

  @NonNull
  public final MoxCardView cardviewIndirectMox;

  @NonNull
  public final MoxCardView cardviewNormalMox;

  @NonNull
  public final MoxCardView cardviewWarmMox;

  @NonNull
  public final TextView textviewIllustration;

  /**
   * Private and reached only from bind, so all seven arguments are non-null views taken from the
   * same tree.
   */
  private LayoutRecommandModelBinding(@NonNull ConstraintLayout rootView,
      @NonNull MoxCardView cardviewComfortMox, @NonNull MoxCardView cardviewHotMox,
      @NonNull MoxCardView cardviewIndirectMox, @NonNull MoxCardView cardviewNormalMox,
      @NonNull MoxCardView cardviewWarmMox, @NonNull TextView textviewIllustration) {
    this.rootView = rootView;
    this.cardviewComfortMox = cardviewComfortMox;
    this.cardviewHotMox = cardviewHotMox;
    this.cardviewIndirectMox = cardviewIndirectMox;
    this.cardviewNormalMox = cardviewNormalMox;
    this.cardviewWarmMox = cardviewWarmMox;
    this.textviewIllustration = textviewIllustration;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRecommandModelBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false). The root gets no layout params from a parent
    // and stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRecommandModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so root is the inflated view and not the parent, which is what
    // bind must receive. When attachToParent is true, parent must be non-null for the addView
    // below.
    View root = inflater.inflate(R.layout.layout_recommand_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRecommandModelBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The five cards are looked up before the text view, in this order. If cardview_comfort_mox
      // and textview_illustration are both absent, only cardview_comfort_mox is reported.
      id = R.id.cardview_comfort_mox;
      MoxCardView cardviewComfortMox = ViewBindings.findChildViewById(rootView, id);
      if (cardviewComfortMox == null) {
        break missingId;
      }

      id = R.id.cardview_hot_mox;
      MoxCardView cardviewHotMox = ViewBindings.findChildViewById(rootView, id);
      if (cardviewHotMox == null) {
        break missingId;
      }

      id = R.id.cardview_indirect_mox;
      MoxCardView cardviewIndirectMox = ViewBindings.findChildViewById(rootView, id);
      if (cardviewIndirectMox == null) {
        break missingId;
      }

      id = R.id.cardview_normal_mox;
      MoxCardView cardviewNormalMox = ViewBindings.findChildViewById(rootView, id);
      if (cardviewNormalMox == null) {
        break missingId;
      }

      id = R.id.cardview_warm_mox;
      MoxCardView cardviewWarmMox = ViewBindings.findChildViewById(rootView, id);
      if (cardviewWarmMox == null) {
        break missingId;
      }

      id = R.id.textview_illustration;
      TextView textviewIllustration = ViewBindings.findChildViewById(rootView, id);
      if (textviewIllustration == null) {
        break missingId;
      }

      // Only reached when all six lookups succeeded. The cast needs the layout's root element to
      // be a ConstraintLayout, or a ClassCastException is thrown here.
      return new LayoutRecommandModelBinding((ConstraintLayout) rootView, cardviewComfortMox,
          cardviewHotMox, cardviewIndirectMox, cardviewNormalMox, cardviewWarmMox,
          textviewIllustration);
    }
    // id holds the value of the lookup that failed, and getResourceName turns it into its
    // package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
