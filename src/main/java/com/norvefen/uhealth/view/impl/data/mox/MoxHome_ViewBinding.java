/*
 * Binds the views under a source view onto fields of a MoxHome instance, routes their events to
 * it, and undoes all of that in unbind. The constructor looks up each required view by its
 * resource id and casts it to the field's type. For interactive views it also installs a listener:
 * clicks go to target.onClick and check changes go to target.onCheckChanged. Every click shares
 * one onClick, so that method must tell views apart by the View it receives. Each view given a
 * listener is also kept in a view7f… field so unbind can detach exactly those listeners, and
 * unbind may run at most once after the constructor.
 */
package com.norvefen.uhealth.view.impl.data.mox;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvefen.uhealth.R;
import com.norvefen.uhealth.view.widget.MoxBar;
import com.norvefen.uhealth.view.widget.MoxCardView;
import com.norvefen.uhealth.view.widget.MoxRoundView;

/**
 * Holds the bound target until unbind runs; a null target marks the bindings as already released.
 */
public class MoxHome_ViewBinding implements Unbinder {
  private MoxHome target;

  /**
   * Each view7f… field keeps a view that received a listener so unbind can remove it; views bound
   * only as fields are not kept.
   */
  private View view7f090561;

  private View view7f090229;

  private View view7f0900b5;

  private View view7f0900b1;

  private View view7f0900b4;

  private View view7f0900b2;

  private View view7f0900b3;

  private View view7f0900cc;

  private View view7f0900cb;

  private View view7f0905e6;

  private View view7f090566;

  private View view7f0905df;

  private View view7f09022c;

  private View view7f09059d;

  /**
   * source must contain every id looked up below. Utils.findRequiredView throws
   * IllegalStateException quoting the description string when an id is missing, and castView
   * throws likewise on a wrong class. In either case the fields set before the failure stay set on
   * the target.
   */
  public MoxHome_ViewBinding(MoxHome target, View source) {
    // Stored first because unbind reads it back and treats null as a second call.
    this.target = target;

    // Reused for each view needing both a field and a listener, since the raw View is what the
    // listener is attached to and what gets stored for unbind.
    View view;
    // The description names both the field and the method, so a failure message says which binding
    // broke.
    view = Utils.findRequiredView(source, R.id.textview_connect_status, "field 'mTextViewConnectStatus' and method 'onClick'");
    target.mTextViewConnectStatus = Utils.castView(view, R.id.textview_connect_status, "field 'mTextViewConnectStatus'", TextView.class);
    view7f090561 = view;
    // DebouncingOnClickListener drops clicks that arrive before the re-enable posted by an earlier
    // click has run; doClick passes the view on so the shared onClick can tell which one was
    // tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageview_turn_off, "field 'mImageViewTurnOff' and method 'onClick'");
    target.mImageViewTurnOff = Utils.castView(view, R.id.imageview_turn_off, "field 'mImageViewTurnOff'", ImageView.class);
    view7f090229 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views that need a field but no listener use findRequiredViewAsType, which looks up and casts
    // in one step and is not kept for unbind.
    target.mTextViewTempurature = Utils.findRequiredViewAsType(source, R.id.textview_tempurature_value, "field 'mTextViewTempurature'", TextView.class);
    target.mTextViewTimeRemind = Utils.findRequiredViewAsType(source, R.id.textview_time_remind_value, "field 'mTextViewTimeRemind'", TextView.class);
    target.mTextViewTempuratureStatus = Utils.findRequiredViewAsType(source, R.id.textview_tempurature_status, "field 'mTextViewTempuratureStatus'", TextView.class);
    target.mImageViewBattery = Utils.findRequiredViewAsType(source, R.id.imageview_battery, "field 'mImageViewBattery'", ImageView.class);
    target.mTextViewBattery = Utils.findRequiredViewAsType(source, R.id.textview_battery, "field 'mTextViewBattery'", TextView.class);
    // The two dividers are bound as plain View, so no cast is applied.
    target.mDividerCustom = Utils.findRequiredView(source, R.id.divider_custom_model, "field 'mDividerCustom'");
    target.mDividerRecommend = Utils.findRequiredView(source, R.id.divider_recommend_model, "field 'mDividerRecommend'");
    target.mConstraintLayoutCustom = Utils.findRequiredViewAsType(source, R.id.constraintlayout_custom_model, "field 'mConstraintLayoutCustom'", ConstraintLayout.class);
    target.mConstraintLayoutRecommand = Utils.findRequiredViewAsType(source, R.id.constraintlayout_recommand_model, "field 'mConstraintLayoutRecommand'", ConstraintLayout.class);
    target.mMoxRoundView = Utils.findRequiredViewAsType(source, R.id.moxroundview, "field 'mMoxRoundView'", MoxRoundView.class);
    target.mMoxBar = Utils.findRequiredViewAsType(source, R.id.moxbar, "field 'mMoxBar'", MoxBar.class);
    // All five MoxCardView cards below forward to the same onClick as the text and image views.
    view = Utils.findRequiredView(source, R.id.cardview_warm_mox, "field 'mMoxCardViewWarm' and method 'onClick'");
    target.mMoxCardViewWarm = Utils.castView(view, R.id.cardview_warm_mox, "field 'mMoxCardViewWarm'", MoxCardView.class);
    view7f0900b5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cardview_comfort_mox, "field 'mMoxCardViewComfort' and method 'onClick'");
    target.mMoxCardViewComfort = Utils.castView(view, R.id.cardview_comfort_mox, "field 'mMoxCardViewComfort'", MoxCardView.class);
    view7f0900b1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cardview_normal_mox, "field 'mMoxCardViewNormal' and method 'onClick'");
    target.mMoxCardViewNormal = Utils.castView(view, R.id.cardview_normal_mox, "field 'mMoxCardViewNormal'", MoxCardView.class);
    view7f0900b4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cardview_hot_mox, "field 'mMoxCardViewHot' and method 'onClick'");
    target.mMoxCardViewHot = Utils.castView(view, R.id.cardview_hot_mox, "field 'mMoxCardViewHot'", MoxCardView.class);
    view7f0900b2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cardview_indirect_mox, "field 'mMoxCardViewIndirect' and method 'onClick'");
    target.mMoxCardViewIndirect = Utils.castView(view, R.id.cardview_indirect_mox, "field 'mMoxCardViewIndirect'", MoxCardView.class);
    view7f0900b3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mConstraintLayoutLockSwitch = Utils.findRequiredViewAsType(source, R.id.constraintlayout_lock_switch, "field 'mConstraintLayoutLockSwitch'", ConstraintLayout.class);
    target.mConstraintLayoutLightSwitch = Utils.findRequiredViewAsType(source, R.id.constraintlayout_light_switch, "field 'mConstraintLayoutLightSwitch'", ConstraintLayout.class);
    target.mTextViewLock = Utils.findRequiredViewAsType(source, R.id.textview_lock, "field 'mTextViewLock'", TextView.class);
    target.mTextViewLight = Utils.findRequiredViewAsType(source, R.id.textview_light, "field 'mTextViewLight'", TextView.class);
    // Check boxes forward check changes, not clicks. The stored value is typed View, so it is cast
    // to CompoundButton, which declares setOnCheckedChangeListener.
    view = Utils.findRequiredView(source, R.id.checkbox_lock, "field 'mCheckBoxLock' and method 'onCheckChanged'");
    target.mCheckBoxLock = Utils.castView(view, R.id.checkbox_lock, "field 'mCheckBoxLock'", CheckBox.class);
    view7f0900cc = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      // Runs whenever the checked state changes, including through setChecked from code, so
      // onCheckChanged also sees changes the app makes itself.
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        target.onCheckChanged(button, checked);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkbox_light, "field 'mCheckBoxLight' and method 'onCheckChanged'");
    target.mCheckBoxLight = Utils.castView(view, R.id.checkbox_light, "field 'mCheckBoxLight'", CheckBox.class);
    view7f0900cb = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        target.onCheckChanged(button, checked);
      }
    });
    view = Utils.findRequiredView(source, R.id.textview_reset, "field 'mTextViewReset' and method 'onClick'");
    target.mTextViewReset = Utils.castView(view, R.id.textview_reset, "field 'mTextViewReset'", TextView.class);
    view7f0905e6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.textview_custom_model, "field 'mTextViewCustomModel' and method 'onClick'");
    target.mTextViewCustomModel = Utils.castView(view, R.id.textview_custom_model, "field 'mTextViewCustomModel'", TextView.class);
    view7f090566 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.textview_recommend_model, "field 'mTextViewRecommendModel' and method 'onClick'");
    target.mTextViewRecommendModel = Utils.castView(view, R.id.textview_recommend_model, "field 'mTextViewRecommendModel'", TextView.class);
    view7f0905df = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The target has no field for this view; it is looked up only to attach a click listener, and
    // is still kept so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.imageview_warning, "method 'onClick'");
    view7f09022c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Like the warning image, bound for its click only, with no target field.
    view = Utils.findRequiredView(source, R.id.textview_illustration, "method 'onClick'");
    view7f09059d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Must be called once after the constructor; a second call throws IllegalStateException because
   * target is already null.
   */
  @Override
  public void unbind() {
    MoxHome target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so a repeated call fails at the check above instead of
    // touching released fields.
    this.target = null;

    // Nulling the target's fields drops its references to the views, so the target must not use
    // any of them after unbinding.
    target.mTextViewConnectStatus = null;
    target.mImageViewTurnOff = null;
    target.mTextViewTempurature = null;
    target.mTextViewTimeRemind = null;
    target.mTextViewTempuratureStatus = null;
    target.mImageViewBattery = null;
    target.mTextViewBattery = null;
    target.mDividerCustom = null;
    target.mDividerRecommend = null;
    target.mConstraintLayoutCustom = null;
    target.mConstraintLayoutRecommand = null;
    target.mMoxRoundView = null;
    target.mMoxBar = null;
    target.mMoxCardViewWarm = null;
    target.mMoxCardViewComfort = null;
    target.mMoxCardViewNormal = null;
    target.mMoxCardViewHot = null;
    target.mMoxCardViewIndirect = null;
    target.mConstraintLayoutLockSwitch = null;
    target.mConstraintLayoutLightSwitch = null;
    target.mTextViewLock = null;
    target.mTextViewLight = null;
    target.mCheckBoxLock = null;
    target.mCheckBoxLight = null;
    target.mTextViewReset = null;
    target.mTextViewCustomModel = null;
    target.mTextViewRecommendModel = null;

    // Each anonymous listener captures target, so a view outliving the binding would keep
    // forwarding events to it unless the listener is removed. The two check boxes are cast to
    // CompoundButton to clear their checked-change listener instead.
    view7f090561.setOnClickListener(null);
    view7f090561 = null;
    view7f090229.setOnClickListener(null);
    view7f090229 = null;
    view7f0900b5.setOnClickListener(null);
    view7f0900b5 = null;
    view7f0900b1.setOnClickListener(null);
    view7f0900b1 = null;
    view7f0900b4.setOnClickListener(null);
    view7f0900b4 = null;
    view7f0900b2.setOnClickListener(null);
    view7f0900b2 = null;
    view7f0900b3.setOnClickListener(null);
    view7f0900b3 = null;
    ((CompoundButton) view7f0900cc).setOnCheckedChangeListener(null);
    view7f0900cc = null;
    ((CompoundButton) view7f0900cb).setOnCheckedChangeListener(null);
    view7f0900cb = null;
    view7f0905e6.setOnClickListener(null);
    view7f0905e6 = null;
    view7f090566.setOnClickListener(null);
    view7f090566 = null;
    view7f0905df.setOnClickListener(null);
    view7f0905df = null;
    view7f09022c.setOnClickListener(null);
    view7f09022c = null;
    view7f09059d.setOnClickListener(null);
    view7f09059d = null;
  }
}
