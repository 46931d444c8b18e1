/*
 * Ties the sleepfragment layout to typed view references. The two inflate overloads load the
 * layout and call bind, which finds each required descendant of the root by id, stopping at the
 * first absent one, and then builds the binding with the private constructor. The four
 * SleepApnoeaTypeView fields, the three chart views and the other widgets are exposed as public
 * final fields, and the root, a ShapeFrameLayout, through getRoot. The layout's ids and view types
 * must stay in step with bind, or inflation ends in an exception.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeFrameLayout;
import com.hjq.shape.view.ShapeTextView;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.widget.MediumBoldTextView;
import com.norvefen.uhealth.widget.SleepDataDetailView;
import com.norvefen.uhealth.widget.body.SleepApnoeaTypeView;
import com.norvefen.uhealth.widget.body.SleepWeekApnoeaChartView;
import com.norvefen.uhealth.widget.body.SleepWeekChartView;
import com.norvefen.uhealth.widget.body.SleepWeekScoreChartView;
import com.norvefen.uhealth.widget.body.TopDayTableView;

public final class SleepfragmentBinding implements ViewBinding {
  /**
   * Root of the inflated layout; llFather points to this same object.
   */
  @NonNull
  private final ShapeFrameLayout rootView;

  @NonNull
  public final SleepApnoeaTypeView TypeViewH;

  @NonNull
  public final SleepApnoeaTypeView TypeViewL;

  @NonNull
  public final SleepApnoeaTypeView TypeViewM;

  @NonNull
  public final SleepApnoeaTypeView TypeViewN;

  /**
   * Typed as plain View, so any view class with this id passes the lookup.
   */
  @NonNull
  public final View iv2;

  /**
   * Assigned from the root by a cast rather than a descendant search.
   */
  @NonNull
  public final ShapeFrameLayout llFather;

  /**
   * Holds a SleepWeekScoreChartView; the field name and its type name differ.
   */
  @NonNull
  public final SleepWeekScoreChartView sleepChartView;

  @NonNull
  public final SleepDataDetailView sleepDataDetailView;

  @NonNull
  public final LinearLayout sleepWeek;

  @NonNull
  public final SleepWeekApnoeaChartView sleepWeekApnoeaChartView;

  @NonNull
  public final SleepWeekChartView sleepWeekChartView;

  @NonNull
  public final TopDayTableView topDayView;

  @NonNull
  public final ShapeTextView tvLookAll;

  @NonNull
  public final MediumBoldTextView tvNoDate1;

  @NonNull
  public final TextView tvRisek;

  /**
   * Typed ImageView and filled from R.id.tv_zhibiaofenxi.
   */
  @NonNull
  public final ImageView tvZhibiaofenxi;

  /**
   * Private so that construction goes through bind and every argument has been checked against
   * null.
   */
  private SleepfragmentBinding(@NonNull ShapeFrameLayout rootView,
      @NonNull SleepApnoeaTypeView TypeViewH, @NonNull SleepApnoeaTypeView TypeViewL,
      @NonNull SleepApnoeaTypeView TypeViewM, @NonNull SleepApnoeaTypeView TypeViewN,
      @NonNull View iv2, @NonNull ShapeFrameLayout llFather,
      @NonNull SleepWeekScoreChartView sleepChartView,
      @NonNull SleepDataDetailView sleepDataDetailView, @NonNull LinearLayout sleepWeek,
      @NonNull SleepWeekApnoeaChartView sleepWeekApnoeaChartView,
      @NonNull SleepWeekChartView sleepWeekChartView, @NonNull TopDayTableView topDayView,
      @NonNull ShapeTextView tvLookAll, @NonNull MediumBoldTextView tvNoDate1,
      @NonNull TextView tvRisek, @NonNull ImageView tvZhibiaofenxi) {
    this.rootView = rootView;
    this.TypeViewH = TypeViewH;
    this.TypeViewL = TypeViewL;
    this.TypeViewM = TypeViewM;
    this.TypeViewN = TypeViewN;
    this.iv2 = iv2;
    this.llFather = llFather;
    this.sleepChartView = sleepChartView;
    this.sleepDataDetailView = sleepDataDetailView;
    this.sleepWeek = sleepWeek;
    this.sleepWeekApnoeaChartView = sleepWeekApnoeaChartView;
    this.sleepWeekChartView = sleepWeekChartView;
    this.topDayView = topDayView;
    this.tvLookAll = tvLookAll;
    this.tvNoDate1 = tvNoDate1;
    this.tvRisek = tvRisek;
    this.tvZhibiaofenxi = tvZhibiaofenxi;
  }

  @Override
  @NonNull
  public ShapeFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SleepfragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only for layout params during inflation. With attachToParent true, parent
   * must be non-null because the root is then added to it with addView.
   */
  @NonNull
  public static SleepfragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sleepfragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ShapeFrameLayout and each child must match its field type, or a
   * ClassCastException is thrown.
   */
  @NonNull
  public static SleepfragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is updated before each search, so breaking out leaves the first missing id in it; later
    // lookups are not attempted.
    missingId: {
      id = R.id.TypeViewH;
      SleepApnoeaTypeView TypeViewH = ViewBindings.findChildViewById(rootView, id);
      if (TypeViewH == null) {
        break missingId;
      }

      id = R.id.TypeViewL;
      SleepApnoeaTypeView TypeViewL = ViewBindings.findChildViewById(rootView, id);
      if (TypeViewL == null) {
        break missingId;
      }

      id = R.id.TypeViewM;
      SleepApnoeaTypeView TypeViewM = ViewBindings.findChildViewById(rootView, id);
      if (TypeViewM == null) {
        break missingId;
      }

      id = R.id.TypeViewN;
      SleepApnoeaTypeView TypeViewN = ViewBindings.findChildViewById(rootView, id);
      if (TypeViewN == null) {
        break missingId;
      }

      id = R.id.iv2;
      View iv2 = ViewBindings.findChildViewById(rootView, id);
      if (iv2 == null) {
        break missingId;
      }

      // findChildViewById never matches the root itself, only its descendants, so the root's own
      // id is taken by cast.
      ShapeFrameLayout llFather = (ShapeFrameLayout) rootView;

      id = R.id.sleepChartView;
      SleepWeekScoreChartView sleepChartView = ViewBindings.findChildViewById(rootView, id);
      if (sleepChartView == null) {
        break missingId;
      }

      id = R.id.sleepDataDetailView;
      SleepDataDetailView sleepDataDetailView = ViewBindings.findChildViewById(rootView, id);
      if (sleepDataDetailView == null) {
        break missingId;
      }

      id = R.id.sleepWeek;
      LinearLayout sleepWeek = ViewBindings.findChildViewById(rootView, id);
      if (sleepWeek == null) {
        break missingId;
      }

      id = R.id.sleepWeekApnoeaChartView;
      SleepWeekApnoeaChartView sleepWeekApnoeaChartView = ViewBindings.findChildViewById(rootView, id);
      if (sleepWeekApnoeaChartView == null) {
        break missingId;
      }

      id = R.id.sleepWeekChartView;
      SleepWeekChartView sleepWeekChartView = ViewBindings.findChildViewById(rootView, id);
      if (sleepWeekChartView == null) {
        break missingId;
      }

      id = R.id.topDayView;
      TopDayTableView topDayView = ViewBindings.findChildViewById(rootView, id);
      if (topDayView == null) {
        break missingId;
      }

      id = R.id.tvLookAll;
      ShapeTextView tvLookAll = ViewBindings.findChildViewById(rootView, id);
      if (tvLookAll == null) {
        break missingId;
      }

      id = R.id.tvNoDate1;
      MediumBoldTextView tvNoDate1 = ViewBindings.findChildViewById(rootView, id);
      if (tvNoDate1 == null) {
        break missingId;
      }

      id = R.id.tvRisek;
      TextView tvRisek = ViewBindings.findChildViewById(rootView, id);
      if (tvRisek == null) {
        break missingId;
      }

      // The id contains an underscore, unlike the field name tvZhibiaofenxi.
      id = R.id.tv_zhibiaofenxi;
      ImageView tvZhibiaofenxi = ViewBindings.findChildViewById(rootView, id);
      if (tvZhibiaofenxi == null) {
        break missingId;
      }

      return new SleepfragmentBinding((ShapeFrameLayout) rootView, TypeViewH, TypeViewL, TypeViewM,
          TypeViewN, iv2, llFather, sleepChartView, sleepDataDetailView, sleepWeek,
          sleepWeekApnoeaChartView, sleepWeekChartView, topDayView, tvLookAll, tvNoDate1, tvRisek,
          tvZhibiaofenxi);
    }
    // Converts the failed id into its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
