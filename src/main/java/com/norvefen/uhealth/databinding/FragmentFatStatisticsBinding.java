/*
 * Gives typed access to the views of the fragment_fat_statistics layout under a FrameLayout root.
 * These include a ColorBar from the app's own widget package, a ScrollView, a ProgressBar and a
 * WebView. Callers obtain it through inflate or bind: inflate creates the hierarchy and hands its
 * root to bind. bind resolves fifteen child ids in a fixed order and either builds the binding or
 * throws NullPointerException naming the first id it could not find. All fields are final and set
 * once in the private constructor.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.uhealth.R;
import com.norvefen.uhealth.view.widget.ColorBar;

/**
 * Like the other bindings, it can be built only through bind, so any instance holds a found view
 * in every public field.
 */
public final class FragmentFatStatisticsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as the app's ColorBar, so the view at this id must be a ColorBar or a subclass;
   * otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ColorBar colorBarBmi;

  @NonNull
  public final View dashline;

  @NonNull
  public final View divider;

  @NonNull
  public final ScrollView groupData;

  @NonNull
  public final TextView labelBmi;

  @NonNull
  public final ProgressBar progressbarFrequency;

  @NonNull
  public final TextView textEmpty;

  @NonNull
  public final TextView textviewAll;

  @NonNull
  public final TextView textviewAllValue;

  @NonNull
  public final TextView textviewFrequence;

  @NonNull
  public final TextView textviewNormal;

  @NonNull
  public final TextView textviewNormalValue;

  @NonNull
  public final ConstraintLayout top;

  @NonNull
  public final View viewFrequence;

  @NonNull
  public final WebView webviewFrequence;

  /**
   * Arguments are stored exactly as given. The argument order in bind must match this parameter
   * list, since several parameters share the TextView or View type and a swap would compile
   * silently.
   */
  private FragmentFatStatisticsBinding(@NonNull FrameLayout rootView,
      @NonNull ColorBar colorBarBmi, @NonNull View dashline, @NonNull View divider,
      @NonNull ScrollView groupData, @NonNull TextView labelBmi,
      @NonNull ProgressBar progressbarFrequency, @NonNull TextView textEmpty,
      @NonNull TextView textviewAll, @NonNull TextView textviewAllValue,
      @NonNull TextView textviewFrequence, @NonNull TextView textviewNormal,
      @NonNull TextView textviewNormalValue, @NonNull ConstraintLayout top,
      @NonNull View viewFrequence, @NonNull WebView webviewFrequence) {
    this.rootView = rootView;
    this.colorBarBmi = colorBarBmi;
    this.dashline = dashline;
    this.divider = divider;
    this.groupData = groupData;
    this.labelBmi = labelBmi;
    this.progressbarFrequency = progressbarFrequency;
    this.textEmpty = textEmpty;
    this.textviewAll = textviewAll;
    this.textviewAllValue = textviewAllValue;
    this.textviewFrequence = textviewFrequence;
    this.textviewNormal = textviewNormal;
    this.textviewNormalValue = textviewNormalValue;
    this.top = top;
    this.viewFrequence = viewFrequence;
    this.webviewFrequence = webviewFrequence;
  }

  /**
   * Returns the FrameLayout root that bind cast from its argument.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout attributes on the root that depend on a container's layout
   * params are not applied, and nothing is attached.
   */
  @NonNull
  public static FragmentFatStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFatStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so that inflate returns the layout root itself, which bind expects.
    // Parent still supplies the root's layout params, and the optional attach happens separately
    // below.
    View root = inflater.inflate(R.layout.fragment_fat_statistics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView is cast to FrameLayout when the binding is built, so it should be the root view of
   * this layout. Children are searched for by id beneath it.
   */
  @NonNull
  public static FragmentFatStatisticsBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block and reports its id below.
    int id;
    // The fifteen lookups run in field order. For example, if color_bar_bmi is found but dashline
    // is not, the block exits with id set to R.id.dashline, and the remaining thirteen ids are
    // never checked.
    missingId: {
      id = R.id.color_bar_bmi;
      ColorBar colorBarBmi = ViewBindings.findChildViewById(rootView, id);
      if (colorBarBmi == null) {
        break missingId;
      }

      id = R.id.dashline;
      View dashline = ViewBindings.findChildViewById(rootView, id);
      if (dashline == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.group_data;
      ScrollView groupData = ViewBindings.findChildViewById(rootView, id);
      if (groupData == null) {
        break missingId;
      }

      id = R.id.label_bmi;
      TextView labelBmi = ViewBindings.findChildViewById(rootView, id);
      if (labelBmi == null) {
        break missingId;
      }

      id = R.id.progressbar_frequency;
      // A view with this id that is not a ProgressBar fails at this assignment with
      // ClassCastException, not with the missing-view error.
      ProgressBar progressbarFrequency = ViewBindings.findChildViewById(rootView, id);
      if (progressbarFrequency == null) {
        break missingId;
      }

      id = R.id.text_empty;
      TextView textEmpty = ViewBindings.findChildViewById(rootView, id);
      if (textEmpty == null) {
        break missingId;
      }

      id = R.id.textview_all;
      TextView textviewAll = ViewBindings.findChildViewById(rootView, id);
      if (textviewAll == null) {
        break missingId;
      }

      id = R.id.textview_all_value;
      TextView textviewAllValue = ViewBindings.findChildViewById(rootView, id);
      if (textviewAllValue == null) {
        break missingId;
      }

      id = R.id.textview_frequence;
      TextView textviewFrequence = ViewBindings.findChildViewById(rootView, id);
      if (textviewFrequence == null) {
        break missingId;
      }

      id = R.id.textview_normal;
      TextView textviewNormal = ViewBindings.findChildViewById(rootView, id);
      if (textviewNormal == null) {
        break missingId;
      }

      id = R.id.textview_normal_value;
      TextView textviewNormalValue = ViewBindings.findChildViewById(rootView, id);
      if (textviewNormalValue == null) {
        break missingId;
      }

      id = R.id.top;
      ConstraintLayout top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      id = R.id.view_frequence;
      View viewFrequence = ViewBindings.findChildViewById(rootView, id);
      if (viewFrequence == null) {
        break missingId;
      }

      id = R.id.webview_frequence;
      WebView webviewFrequence = ViewBindings.findChildViewById(rootView, id);
      if (webviewFrequence == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast to FrameLayout is the last point at
      // which bind can still fail.
      return new FragmentFatStatisticsBinding((FrameLayout) rootView, colorBarBmi, dashline,
          divider, groupData, labelBmi, progressbarFrequency, textEmpty, textviewAll,
          textviewAllValue, textviewFrequence, textviewNormal, textviewNormalValue, top,
          viewFrequence, webviewFrequence);
    }
    // The message uses the resource name rather than the raw integer, so a log shows the id's
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
