/*
 * Binds the fragment_mox_home layout, whose root is a ScrollView, to typed fields. These cover
 * check boxes, container layouts, dividers, image views and text views, plus two nested bindings
 * for included sub-layouts. inflate inflates the layout and passes its root to bind. bind resolves
 * every required ID in a fixed order, wraps the two included containers in their own binding
 * classes, and constructs the object only after every lookup succeeds. Any absent view aborts
 * binding with an exception naming that view's resource. After construction the fields never
 * change, and getRoot returns the same ScrollView that nestedscrollview holds.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.uhealth.R;

public final class FragmentMoxHomeBinding implements ViewBinding {
  /**
   * This is the view getRoot returns. It is the same instance as nestedscrollview, because bind
   * passes the root for both constructor arguments.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CheckBox checkboxLight;

  @NonNull
  public final CheckBox checkboxLock;

  /**
   * Holds a binding object, not a view. bind finds the container with this ID and passes it to
   * LayoutCustomModelBinding.bind, so callers reach the included layout's children through this
   * field.
   */
  @NonNull
  public final LayoutCustomModelBinding constraintlayoutCustomModel;

  @NonNull
  public final ConstraintLayout constraintlayoutLight;

  @NonNull
  public final ConstraintLayout constraintlayoutLightSwitch;

  @NonNull
  public final ConstraintLayout constraintlayoutLock;

  @NonNull
  public final ConstraintLayout constraintlayoutLockSwitch;

  @NonNull
  public final ConstraintLayout constraintlayoutModel;

  /**
   * Built the same way as the custom-model field, using LayoutRecommandModelBinding.bind on the
   * view found under the constraintlayout_recommand_model ID.
   */
  @NonNull
  public final LayoutRecommandModelBinding constraintlayoutRecommandModel;

  @NonNull
  public final ConstraintLayout constraintlayoutStatus;

  /**
   * The five divider fields are plain View, so only View methods such as setVisibility can be
   * called on them without a cast.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final View dividerCustomModel;

  @NonNull
  public final View dividerRecommendModel;

  @NonNull
  public final ImageView imageviewBattery;

  @NonNull
  public final ImageView imageviewTempuratureStatus;

  @NonNull
  public final ImageView imageviewTurnOff;

  @NonNull
  public final ImageView imageviewWarning;

  /**
   * Not a separate child: bind stores the root itself here, so scrolling through either this field
   * or getRoot acts on one view.
   */
  @NonNull
  public final ScrollView nestedscrollview;

  @NonNull
  public final TextView textviewBattery;

  @NonNull
  public final TextView textviewConnectStatus;

  @NonNull
  public final TextView textviewCustomModel;

  @NonNull
  public final TextView textviewKeyLock;

  @NonNull
  public final TextView textviewLight;

  @NonNull
  public final TextView textviewLock;

  @NonNull
  public final TextView textviewRecommendModel;

  @NonNull
  public final TextView textviewRedLight;

  @NonNull
  public final TextView textviewReset;

  @NonNull
  public final TextView textviewTempurature;

  @NonNull
  public final TextView textviewTempuratureStatus;

  @NonNull
  public final TextView textviewTempuratureUnit;

  @NonNull
  public final TextView textviewTempuratureValue;

  @NonNull
  public final TextView textviewTimeRemind;

  @NonNull
  public final TextView textviewTimeRemindUnit;

  @NonNull
  public final TextView textviewTimeRemindValue;

  /**
   * Only stores references. Every argument has already been found non-null by bind, which is the
   * only caller because the constructor is private.
   */
  private FragmentMoxHomeBinding(@NonNull ScrollView rootView, @NonNull CheckBox checkboxLight,
      @NonNull CheckBox checkboxLock, @NonNull LayoutCustomModelBinding constraintlayoutCustomModel,
      @NonNull ConstraintLayout constraintlayoutLight,
      @NonNull ConstraintLayout constraintlayoutLightSwitch,
      @NonNull ConstraintLayout constraintlayoutLock,
      @NonNull ConstraintLayout constraintlayoutLockSwitch,
      @NonNull ConstraintLayout constraintlayoutModel,
      @NonNull LayoutRecommandModelBinding constraintlayoutRecommandModel,
      @NonNull ConstraintLayout constraintlayoutStatus, @NonNull View divider1,
      @NonNull View divider2, @NonNull View divider3, @NonNull View dividerCustomModel,
      @NonNull View dividerRecommendModel, @NonNull ImageView imageviewBattery,
      @NonNull ImageView imageviewTempuratureStatus, @NonNull ImageView imageviewTurnOff,
      @NonNull ImageView imageviewWarning, @NonNull ScrollView nestedscrollview,
      @NonNull TextView textviewBattery, @NonNull TextView textviewConnectStatus,
      @NonNull TextView textviewCustomModel, @NonNull TextView textviewKeyLock,
      @NonNull TextView textviewLight, @NonNull TextView textviewLock,
      @NonNull TextView textviewRecommendModel, @NonNull TextView textviewRedLight,
      @NonNull TextView textviewReset, @NonNull TextView textviewTempurature,
      @NonNull TextView textviewTempuratureStatus, @NonNull TextView textviewTempuratureUnit,
      @NonNull TextView textviewTempuratureValue, @NonNull TextView textviewTimeRemind,
      @NonNull TextView textviewTimeRemindUnit, @NonNull TextView textviewTimeRemindValue) {
    this.rootView = rootView;
    this.checkboxLight = checkboxLight;
    this.checkboxLock = checkboxLock;
    this.constraintlayoutCustomModel = constraintlayoutCustomModel;
    this.constraintlayoutLight = constraintlayoutLight;
    this.constraintlayoutLightSwitch = constraintlayoutLightSwitch;
    this.constraintlayoutLock = constraintlayoutLock;
    this.constraintlayoutLockSwitch = constraintlayoutLockSwitch;
    this.constraintlayoutModel = constraintlayoutModel;
    this.constraintlayoutRecommandModel = constraintlayoutRecommandModel;
    this.constraintlayoutStatus = constraintlayoutStatus;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.dividerCustomModel = dividerCustomModel;
    this.dividerRecommendModel = dividerRecommendModel;
    this.imageviewBattery = imageviewBattery;
    this.imageviewTempuratureStatus = imageviewTempuratureStatus;
    this.imageviewTurnOff = imageviewTurnOff;
    this.imageviewWarning = imageviewWarning;
    this.nestedscrollview = nestedscrollview;
    this.textviewBattery = textviewBattery;
    this.textviewConnectStatus = textviewConnectStatus;
    this.textviewCustomModel = textviewCustomModel;
    this.textviewKeyLock = textviewKeyLock;
    this.textviewLight = textviewLight;
    this.textviewLock = textviewLock;
    this.textviewRecommendModel = textviewRecommendModel;
    this.textviewRedLight = textviewRedLight;
    this.textviewReset = textviewReset;
    this.textviewTempurature = textviewTempurature;
    this.textviewTempuratureStatus = textviewTempuratureStatus;
    this.textviewTempuratureUnit = textviewTempuratureUnit;
    this.textviewTempuratureValue = textviewTempuratureValue;
    this.textviewTimeRemind = textviewTimeRemind;
    this.textviewTimeRemindUnit = textviewTimeRemindUnit;
    this.textviewTimeRemindValue = textviewTimeRemindValue;
  }

  /**
   * Narrows ViewBinding's View return type to ScrollView, so scroll methods are available on the
   * result without a cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMoxHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root receives no layout parameters from a container and is left
    // detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoxHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attachToParent is true, so the returned View is the
    // layout's root rather than the parent. A non-null parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_mox_home, parent, false);
    if (attachToParent) {
      // Attaching happens before bind. If a lookup in bind then fails, the exception is thrown
      // after the view has already been added to the parent. A true flag with a null parent throws
      // NullPointerException at addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoxHomeBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is the single exit for failures. Each null lookup breaks here, and id
    // keeps the value of the failing lookup for the message built after the block. The block ends
    // in a return, so the throw below is reached only through a break.
    missingId: {
      // Lookups run in this order, so when several views are missing the exception names only the
      // first. Reordering these steps changes which ID is reported.
      id = R.id.checkbox_light;
      CheckBox checkboxLight = ViewBindings.findChildViewById(rootView, id);
      if (checkboxLight == null) {
        break missingId;
      }

      id = R.id.checkbox_lock;
      CheckBox checkboxLock = ViewBindings.findChildViewById(rootView, id);
      if (checkboxLock == null) {
        break missingId;
      }

      id = R.id.constraintlayout_custom_model;
      // Kept as a plain View, because it is only passed to the nested binding's bind method on the
      // next line.
      View constraintlayoutCustomModel = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutCustomModel == null) {
        break missingId;
      }
      // This nested bind runs before the remaining lookups. Anything it throws therefore surfaces
      // before later missing IDs in this layout are even checked.
      LayoutCustomModelBinding binding_constraintlayoutCustomModel = LayoutCustomModelBinding.bind(constraintlayoutCustomModel);

      id = R.id.constraintlayout_light;
      ConstraintLayout constraintlayoutLight = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutLight == null) {
        break missingId;
      }

      id = R.id.constraintlayout_light_switch;
      ConstraintLayout constraintlayoutLightSwitch = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutLightSwitch == null) {
        break missingId;
      }

      id = R.id.constraintlayout_lock;
      ConstraintLayout constraintlayoutLock = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutLock == null) {
        break missingId;
      }

      id = R.id.constraintlayout_lock_switch;
      ConstraintLayout constraintlayoutLockSwitch = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutLockSwitch == null) {
        break missingId;
      }

      id = R.id.constraintlayout_model;
      ConstraintLayout constraintlayoutModel = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutModel == null) {
        break missingId;
      }

      id = R.id.constraintlayout_recommand_model;
      View constraintlayoutRecommandModel = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutRecommandModel == null) {
        break missingId;
      }
      // Only the binding is kept; the raw recommend-model container view is not stored in any
      // field.
      LayoutRecommandModelBinding binding_constraintlayoutRecommandModel = LayoutRecommandModelBinding.bind(constraintlayoutRecommandModel);

      id = R.id.constraintlayout_status;
      ConstraintLayout constraintlayoutStatus = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutStatus == null) {
        break missingId;
      }

      // No type narrower than View is required for the dividers, so any view class placed under
      // these IDs in the layout still binds.
      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider3;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.divider_custom_model;
      View dividerCustomModel = ViewBindings.findChildViewById(rootView, id);
      if (dividerCustomModel == null) {
        break missingId;
      }

      id = R.id.divider_recommend_model;
      View dividerRecommendModel = ViewBindings.findChildViewById(rootView, id);
      if (dividerRecommendModel == null) {
        break missingId;
      }

      id = R.id.imageview_battery;
      ImageView imageviewBattery = ViewBindings.findChildViewById(rootView, id);
      if (imageviewBattery == null) {
        break missingId;
      }

      id = R.id.imageview_tempurature_status;
      ImageView imageviewTempuratureStatus = ViewBindings.findChildViewById(rootView, id);
      if (imageviewTempuratureStatus == null) {
        break missingId;
      }

      id = R.id.imageview_turn_off;
      ImageView imageviewTurnOff = ViewBindings.findChildViewById(rootView, id);
      if (imageviewTurnOff == null) {
        break missingId;
      }

      id = R.id.imageview_warning;
      ImageView imageviewWarning = ViewBindings.findChildViewById(rootView, id);
      if (imageviewWarning == null) {
        break missingId;
      }

      // The scroll view is the root itself, so it is obtained by a cast rather than a search.
      // findChildViewById skips the view it is given and looks only below it, so it would not find
      // the root. A root that is not a ScrollView fails here with ClassCastException.
      ScrollView nestedscrollview = (ScrollView) rootView;

      // From here on, every text view is required. A layout variant lacking any one of them cannot
      // be bound with this class.
      id = R.id.textview_battery;
      TextView textviewBattery = ViewBindings.findChildViewById(rootView, id);
      if (textviewBattery == null) {
        break missingId;
      }

      id = R.id.textview_connect_status;
      TextView textviewConnectStatus = ViewBindings.findChildViewById(rootView, id);
      if (textviewConnectStatus == null) {
        break missingId;
      }

      id = R.id.textview_custom_model;
      TextView textviewCustomModel = ViewBindings.findChildViewById(rootView, id);
      if (textviewCustomModel == null) {
        break missingId;
      }

      id = R.id.textview_key_lock;
      TextView textviewKeyLock = ViewBindings.findChildViewById(rootView, id);
      if (textviewKeyLock == null) {
        break missingId;
      }

      id = R.id.textview_light;
      TextView textviewLight = ViewBindings.findChildViewById(rootView, id);
      if (textviewLight == null) {
        break missingId;
      }

      id = R.id.textview_lock;
      TextView textviewLock = ViewBindings.findChildViewById(rootView, id);
      if (textviewLock == null) {
        break missingId;
      }

      id = R.id.textview_recommend_model;
      TextView textviewRecommendModel = ViewBindings.findChildViewById(rootView, id);
      if (textviewRecommendModel == null) {
        break missingId;
      }

      id = R.id.textview_red_light;
      TextView textviewRedLight = ViewBindings.findChildViewById(rootView, id);
      if (textviewRedLight == null) {
        break missingId;
      }

      id = R.id.textview_reset;
      TextView textviewReset = ViewBindings.findChildViewById(rootView, id);
      if (textviewReset == null) {
        break missingId;
      }

      id = R.id.textview_tempurature;
      TextView textviewTempurature = ViewBindings.findChildViewById(rootView, id);
      if (textviewTempurature == null) {
        break missingId;
      }

      id = R.id.textview_tempurature_status;
      TextView textviewTempuratureStatus = ViewBindings.findChildViewById(rootView, id);
      if (textviewTempuratureStatus == null) {
        break missingId;
      }

      id = R.id.textview_tempurature_unit;
      TextView textviewTempuratureUnit = ViewBindings.findChildViewById(rootView, id);
      if (textviewTempuratureUnit == null) {
        break missingId;
      }

      id = R.id.textview_tempurature_value;
      TextView textviewTempuratureValue = ViewBindings.findChildViewById(rootView, id);
      if (textviewTempuratureValue == null) {
        break missingId;
      }

      id = R.id.textview_time_remind;
      TextView textviewTimeRemind = ViewBindings.findChildViewById(rootView, id);
      if (textviewTimeRemind == null) {
        break missingId;
      }

      id = R.id.textview_time_remind_unit;
      TextView textviewTimeRemindUnit = ViewBindings.findChildViewById(rootView, id);
      if (textviewTimeRemindUnit == null) {
        break missingId;
      }

      id = R.id.textview_time_remind_value;
      TextView textviewTimeRemindValue = ViewBindings.findChildViewById(rootView, id);
      if (textviewTimeRemindValue == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly. Many neighbours share a type,
      // such as TextView or ConstraintLayout, so a swapped pair would still compile. Keep this
      // list in step with the constructor.
      return new FragmentMoxHomeBinding((ScrollView) rootView, checkboxLight, checkboxLock,
          binding_constraintlayoutCustomModel, constraintlayoutLight, constraintlayoutLightSwitch,
          constraintlayoutLock, constraintlayoutLockSwitch, constraintlayoutModel,
          binding_constraintlayoutRecommandModel, constraintlayoutStatus, divider1, divider2,
          divider3, dividerCustomModel, dividerRecommendModel, imageviewBattery,
          imageviewTempuratureStatus, imageviewTurnOff, imageviewWarning, nestedscrollview,
          textviewBattery, textviewConnectStatus, textviewCustomModel, textviewKeyLock,
          textviewLight, textviewLock, textviewRecommendModel, textviewRedLight, textviewReset,
          textviewTempurature, textviewTempuratureStatus, textviewTempuratureUnit,
          textviewTempuratureValue, textviewTimeRemind, textviewTimeRemindUnit,
          textviewTimeRemindValue);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name for the message.
    // The exception then signals a layout that lacks a required view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
