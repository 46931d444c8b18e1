/*
 * Turns Android layout resource ids and root-view tags into data-binding objects for the 34
 * layouts declared here. getDataBinder maps a layout resource id to a local number from 1 to 34,
 * checks the root view's tag and builds the matching binding class. getLayoutId runs the other
 * way, from tag string to resource id. convertBrIdToString names binding variables by their
 * numeric id. Three static tables support these lookups: one filled when the class loads, and two
 * in nested holder classes that fill on first use. collectDependencies adds the base-adapters
 * library mapper so its layouts can also be resolved.
 */
package com.norvefen.uhealth;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norvefen.uhealth.databinding.ActivityAddDevPairBindingImpl;
import com.norvefen.uhealth.databinding.ActivityAddDevTipsBindingImpl;
import com.norvefen.uhealth.databinding.ActivityBindBpWifiBindingImpl;
import com.norvefen.uhealth.databinding.ActivityBoCurveBindingImpl;
import com.norvefen.uhealth.databinding.ActivityBoMeasureBindingImpl;
import com.norvefen.uhealth.databinding.ActivityDeviceNetworkSettingsBindingImpl;
import com.norvefen.uhealth.databinding.ActivityGuMeasureBindingImpl;
import com.norvefen.uhealth.databinding.ActivityGuMeasureResultBindingImpl;
import com.norvefen.uhealth.databinding.ActivityHtsMeasureBindingImpl;
import com.norvefen.uhealth.databinding.ActivityHtsMeasureResultBindingImpl;
import com.norvefen.uhealth.databinding.ActivityUnregiste1BindingImpl;
import com.norvefen.uhealth.databinding.ActivityUnregisteBindingImpl;
import com.norvefen.uhealth.databinding.DialogBottomConfirmBindingImpl;
import com.norvefen.uhealth.databinding.DialogUnregConfirmBindingImpl;
import com.norvefen.uhealth.databinding.DialogWifibpSetPwdBindingImpl;
import com.norvefen.uhealth.databinding.FragmentBoHomeBindingImpl;
import com.norvefen.uhealth.databinding.FragmentGhCurveBindingImpl;
import com.norvefen.uhealth.databinding.FragmentGuCurveBindingImpl;
import com.norvefen.uhealth.databinding.FragmentHoModeBindingImpl;
import com.norvefen.uhealth.databinding.FragmentHtsCurveBindingImpl;
import com.norvefen.uhealth.databinding.ItemGhMeasureStep1BindingImpl;
import com.norvefen.uhealth.databinding.ItemGhMeasureStep2BindingImpl;
import com.norvefen.uhealth.databinding.ItemGhMeasureStep3BindingImpl;
import com.norvefen.uhealth.databinding.ItemGhMeasureStep4BindingImpl;
import com.norvefen.uhealth.databinding.ItemGuMeasureStep1BindingImpl;
import com.norvefen.uhealth.databinding.ItemGuMeasureStep2BindingImpl;
import com.norvefen.uhealth.databinding.ItemGuMeasureStep3BindingImpl;
import com.norvefen.uhealth.databinding.ItemGuMeasureStep4BindingImpl;
import com.norvefen.uhealth.databinding.ItemHtsMeasureEarStep1BindingImpl;
import com.norvefen.uhealth.databinding.ItemHtsMeasureEarStep2BindingImpl;
import com.norvefen.uhealth.databinding.ItemHtsMeasureStep1BindingImpl;
import com.norvefen.uhealth.databinding.ItemHtsMeasureStep2BindingImpl;
import com.norvefen.uhealth.databinding.ItemWifiSettingBindingImpl;
import com.norvefen.uhealth.databinding.SnInputBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Data-binding mapper for this module's layouts: every lookup is answered from static tables, so
 * instances hold no state of their own and any number of them behave the same.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers run densely from 1 to 34 with no gaps; 0 is left unused because
   * SparseIntArray.get returns 0 for a missing key, and getDataBinder treats that 0 as "not one of
   * ours". Adding a layout means taking the next number, 35, and adding a put line and a switch
   * case for it.
   */
  private static final int LAYOUT_ACTIVITYADDDEVPAIR = 1;

  private static final int LAYOUT_ACTIVITYADDDEVTIPS = 2;

  private static final int LAYOUT_ACTIVITYBINDBPWIFI = 3;

  private static final int LAYOUT_ACTIVITYBOCURVE = 4;

  private static final int LAYOUT_ACTIVITYBOMEASURE = 5;

  private static final int LAYOUT_ACTIVITYDEVICENETWORKSETTINGS = 6;

  private static final int LAYOUT_ACTIVITYGUMEASURE = 7;

  private static final int LAYOUT_ACTIVITYGUMEASURERESULT = 8;

  private static final int LAYOUT_ACTIVITYHTSMEASURE = 9;

  private static final int LAYOUT_ACTIVITYHTSMEASURERESULT = 10;

  private static final int LAYOUT_ACTIVITYUNREGISTE = 11;

  private static final int LAYOUT_ACTIVITYUNREGISTE1 = 12;

  private static final int LAYOUT_DIALOGBOTTOMCONFIRM = 13;

  private static final int LAYOUT_DIALOGUNREGCONFIRM = 14;

  private static final int LAYOUT_DIALOGWIFIBPSETPWD = 15;

  private static final int LAYOUT_FRAGMENTBOHOME = 16;

  private static final int LAYOUT_FRAGMENTGHCURVE = 17;

  private static final int LAYOUT_FRAGMENTGUCURVE = 18;

  private static final int LAYOUT_FRAGMENTHOMODE = 19;

  private static final int LAYOUT_FRAGMENTHTSCURVE = 20;

  private static final int LAYOUT_ITEMGHMEASURESTEP1 = 21;

  private static final int LAYOUT_ITEMGHMEASURESTEP2 = 22;

  private static final int LAYOUT_ITEMGHMEASURESTEP3 = 23;

  private static final int LAYOUT_ITEMGHMEASURESTEP4 = 24;

  private static final int LAYOUT_ITEMGUMEASURESTEP1 = 25;

  private static final int LAYOUT_ITEMGUMEASURESTEP2 = 26;

  private static final int LAYOUT_ITEMGUMEASURESTEP3 = 27;

  private static final int LAYOUT_ITEMGUMEASURESTEP4 = 28;

  private static final int LAYOUT_ITEMHTSMEASUREEARSTEP1 = 29;

  private static final int LAYOUT_ITEMHTSMEASUREEARSTEP2 = 30;

  private static final int LAYOUT_ITEMHTSMEASURESTEP1 = 31;

  private static final int LAYOUT_ITEMHTSMEASURESTEP2 = 32;

  private static final int LAYOUT_ITEMWIFISETTING = 33;

  private static final int LAYOUT_SNINPUT = 34;

  /**
   * Maps an R.layout resource id to the local number above; the initial capacity of 34 matches the
   * number of entries put in the static block.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(34);

  static {
    // Filled once when the class is initialised, before any method can run, so getDataBinder never
    // sees a partly built table; each resource id appears once, and a duplicate key would silently
    // replace the earlier entry.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_dev_pair, LAYOUT_ACTIVITYADDDEVPAIR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_dev_tips, LAYOUT_ACTIVITYADDDEVTIPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bind_bp_wifi, LAYOUT_ACTIVITYBINDBPWIFI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bo_curve, LAYOUT_ACTIVITYBOCURVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bo_measure, LAYOUT_ACTIVITYBOMEASURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_device_network_settings, LAYOUT_ACTIVITYDEVICENETWORKSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_gu_measure, LAYOUT_ACTIVITYGUMEASURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_gu_measure_result, LAYOUT_ACTIVITYGUMEASURERESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_hts_measure, LAYOUT_ACTIVITYHTSMEASURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_hts_measure_result, LAYOUT_ACTIVITYHTSMEASURERESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_unregiste, LAYOUT_ACTIVITYUNREGISTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_unregiste1, LAYOUT_ACTIVITYUNREGISTE1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_bottom_confirm, LAYOUT_DIALOGBOTTOMCONFIRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_unreg_confirm, LAYOUT_DIALOGUNREGCONFIRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_wifibp_set_pwd, LAYOUT_DIALOGWIFIBPSETPWD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bo_home, LAYOUT_FRAGMENTBOHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_gh_curve, LAYOUT_FRAGMENTGHCURVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_gu_curve, LAYOUT_FRAGMENTGUCURVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ho_mode, LAYOUT_FRAGMENTHOMODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_hts_curve, LAYOUT_FRAGMENTHTSCURVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_gh_measure_step1, LAYOUT_ITEMGHMEASURESTEP1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_gh_measure_step2, LAYOUT_ITEMGHMEASURESTEP2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_gh_measure_step3, LAYOUT_ITEMGHMEASURESTEP3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_gh_measure_step4, LAYOUT_ITEMGHMEASURESTEP4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_gu_measure_step1, LAYOUT_ITEMGUMEASURESTEP1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_gu_measure_step2, LAYOUT_ITEMGUMEASURESTEP2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_gu_measure_step3, LAYOUT_ITEMGUMEASURESTEP3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_gu_measure_step4, LAYOUT_ITEMGUMEASURESTEP4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_hts_measure_ear_step1, LAYOUT_ITEMHTSMEASUREEARSTEP1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_hts_measure_ear_step2, LAYOUT_ITEMHTSMEASUREEARSTEP2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_hts_measure_step1, LAYOUT_ITEMHTSMEASURESTEP1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_hts_measure_step2, LAYOUT_ITEMHTSMEASURESTEP2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_wifi_setting, LAYOUT_ITEMWIFISETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sn_input, LAYOUT_SNINPUT);
  }

  /**
   * Builds the binding for a single-root layout: the resource id picks a case, the view's tag must
   * equal that layout's expected string, and the matching binding class is constructed around the
   * view and component.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Unknown ids come back as 0; for example R.layout.sn_input yields 34, while an id from
    // another module yields 0 and falls through to the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only ids registered above get the tag check, so views from other layouts are never rejected
    // here and simply produce null.
    if(localizedLayoutId > 0) {
      // The tag carries the layout name and configuration suffix written when the layout was
      // processed; a view inflated without it cannot be matched to a binding class.
      final Object tag = view.getTag();
      // A missing tag on a layout this mapper owns is treated as a hard error rather than a null
      // result, since the caller did ask for a known layout.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every local number from 1 to 34 has a case, and each case either returns or throws, so the
      // switch never falls through to the final null.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYADDDEVPAIR: {
          // The tag is an Object, and the comparison is called on the string constant, so a tag of
          // another type simply fails the match; only the exact "_0" variant is accepted for each
          // layout.
          if ("layout/activity_add_dev_pair_0".equals(tag)) {
            return new ActivityAddDevPairBindingImpl(component, view);
          }
          // A tag that names a different layout, or a different variant of this one, ends here
          // with the received tag in the message for diagnosis.
          throw new IllegalArgumentException("The tag for activity_add_dev_pair is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADDDEVTIPS: {
          if ("layout/activity_add_dev_tips_0".equals(tag)) {
            return new ActivityAddDevTipsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_dev_tips is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBINDBPWIFI: {
          if ("layout/activity_bind_bp_wifi_0".equals(tag)) {
            return new ActivityBindBpWifiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_bind_bp_wifi is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBOCURVE: {
          if ("layout/activity_bo_curve_0".equals(tag)) {
            return new ActivityBoCurveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_bo_curve is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBOMEASURE: {
          if ("layout/activity_bo_measure_0".equals(tag)) {
            return new ActivityBoMeasureBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_bo_measure is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEVICENETWORKSETTINGS: {
          if ("layout/activity_device_network_settings_0".equals(tag)) {
            return new ActivityDeviceNetworkSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_device_network_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGUMEASURE: {
          if ("layout/activity_gu_measure_0".equals(tag)) {
            return new ActivityGuMeasureBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_gu_measure is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGUMEASURERESULT: {
          if ("layout/activity_gu_measure_result_0".equals(tag)) {
            return new ActivityGuMeasureResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_gu_measure_result is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHTSMEASURE: {
          if ("layout/activity_hts_measure_0".equals(tag)) {
            return new ActivityHtsMeasureBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_hts_measure is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHTSMEASURERESULT: {
          if ("layout/activity_hts_measure_result_0".equals(tag)) {
            return new ActivityHtsMeasureResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_hts_measure_result is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUNREGISTE: {
          if ("layout/activity_unregiste_0".equals(tag)) {
            return new ActivityUnregisteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_unregiste is invalid. Received: " + tag);
        }
        // activity_unregiste1 has its own local number and tag, distinct from activity_unregiste;
        // because the match is exact, a tag of "layout/activity_unregiste_0" under this layout id
        // throws instead of building the other binding.
        case  LAYOUT_ACTIVITYUNREGISTE1: {
          if ("layout/activity_unregiste1_0".equals(tag)) {
            return new ActivityUnregiste1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_unregiste1 is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGBOTTOMCONFIRM: {
          if ("layout/dialog_bottom_confirm_0".equals(tag)) {
            return new DialogBottomConfirmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_bottom_confirm is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGUNREGCONFIRM: {
          if ("layout/dialog_unreg_confirm_0".equals(tag)) {
            return new DialogUnregConfirmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_unreg_confirm is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGWIFIBPSETPWD: {
          if ("layout/dialog_wifibp_set_pwd_0".equals(tag)) {
            return new DialogWifibpSetPwdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_wifibp_set_pwd is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBOHOME: {
          if ("layout/fragment_bo_home_0".equals(tag)) {
            return new FragmentBoHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bo_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGHCURVE: {
          if ("layout/fragment_gh_curve_0".equals(tag)) {
            return new FragmentGhCurveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_gh_curve is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGUCURVE: {
          if ("layout/fragment_gu_curve_0".equals(tag)) {
            return new FragmentGuCurveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_gu_curve is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMODE: {
          if ("layout/fragment_ho_mode_0".equals(tag)) {
            return new FragmentHoModeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ho_mode is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHTSCURVE: {
          if ("layout/fragment_hts_curve_0".equals(tag)) {
            return new FragmentHtsCurveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_hts_curve is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGHMEASURESTEP1: {
          if ("layout/item_gh_measure_step1_0".equals(tag)) {
            return new ItemGhMeasureStep1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_gh_measure_step1 is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGHMEASURESTEP2: {
          if ("layout/item_gh_measure_step2_0".equals(tag)) {
            return new ItemGhMeasureStep2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_gh_measure_step2 is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGHMEASURESTEP3: {
          if ("layout/item_gh_measure_step3_0".equals(tag)) {
            return new ItemGhMeasureStep3BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_gh_measure_step3 is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGHMEASURESTEP4: {
          if ("layout/item_gh_measure_step4_0".equals(tag)) {
            return new ItemGhMeasureStep4BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_gh_measure_step4 is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGUMEASURESTEP1: {
          if ("layout/item_gu_measure_step1_0".equals(tag)) {
            return new ItemGuMeasureStep1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_gu_measure_step1 is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGUMEASURESTEP2: {
          if ("layout/item_gu_measure_step2_0".equals(tag)) {
            return new ItemGuMeasureStep2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_gu_measure_step2 is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGUMEASURESTEP3: {
          if ("layout/item_gu_measure_step3_0".equals(tag)) {
            return new ItemGuMeasureStep3BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_gu_measure_step3 is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGUMEASURESTEP4: {
          if ("layout/item_gu_measure_step4_0".equals(tag)) {
            return new ItemGuMeasureStep4BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_gu_measure_step4 is invalid. Received: " + tag);
        }
        // The ear-step layouts are separate entries from item_hts_measure_step1 and step2, each
        // with its own number, tag and binding class.
        case  LAYOUT_ITEMHTSMEASUREEARSTEP1: {
          if ("layout/item_hts_measure_ear_step1_0".equals(tag)) {
            return new ItemHtsMeasureEarStep1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_hts_measure_ear_step1 is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHTSMEASUREEARSTEP2: {
          if ("layout/item_hts_measure_ear_step2_0".equals(tag)) {
            return new ItemHtsMeasureEarStep2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_hts_measure_ear_step2 is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHTSMEASURESTEP1: {
          if ("layout/item_hts_measure_step1_0".equals(tag)) {
            return new ItemHtsMeasureStep1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_hts_measure_step1 is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHTSMEASURESTEP2: {
          if ("layout/item_hts_measure_step2_0".equals(tag)) {
            return new ItemHtsMeasureStep2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_hts_measure_step2 is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMWIFISETTING: {
          if ("layout/item_wifi_setting_0".equals(tag)) {
            return new ItemWifiSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_wifi_setting is invalid. Received: " + tag);
        }
        // Last case, local number 34, matching the highest value in the lookup table.
        case  LAYOUT_SNINPUT: {
          if ("layout/sn_input_0".equals(tag)) {
            return new SnInputBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sn_input is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the resource id is not in INTERNAL_LAYOUT_ID_LOOKUP.
    return null;
  }

  /**
   * Multi-root variant: a null or empty array yields null, a known layout whose first view lacks a
   * tag throws, and every other path returns null, since no case here builds a binding from
   * several views.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Guards the views[0] access below against a null or zero-length array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined; the tags of the remaining views are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Both known and unknown layout ids end here once the tag check passes.
    return null;
  }

  /**
   * Reverse of the tag check: turns a tag such as "layout/sn_input_0" into its R.layout id, using
   * 0 for anything unknown.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null key would be accepted by HashMap and still miss, but returning early makes the 0
    // result explicit.
    if (tag == null) {
      return 0;
    }
    // Example: "layout/fragment_bo_home_0" gives R.layout.fragment_bo_home, while
    // "layout/fragment_bo_home_1" or any other string absent from the table gives null, which
    // becomes 0 below.
    final Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null test must come before unboxing; converting a null Integer to int would throw a
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Gives the name of a binding variable for its numeric id, as listed in InnerBrLookup.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for a missing key, so ids 0 to 9 map to names (for example 4 to
    // "oxy", 7 to "pulse") and any other id, such as 10 or -1, yields null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns the mappers this one depends on; the single entry is the data-binding base-adapters
   * mapper, so the list sized for one element never grows.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // A new instance is created on every call, so callers that keep the result should not expect
    // the same object each time.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder for the variable-name table; as a nested class it is initialised on first use, so the
   * table is only built when convertBrIdToString first runs.
   */
  private static class InnerBrLookup {
    /**
     * Ten entries, ids 0 to 9, which the capacity argument matches.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(10);

    static {
      // Id 0 is bound to "_all", while the other nine ids each name one variable.
      sKeys.put(0, "_all");
      sKeys.put(1, "connected");
      sKeys.put(2, "dataUsable");
      sKeys.put(3, "heartBeatBad");
      sKeys.put(4, "oxy");
      sKeys.put(5, "oxyData");
      sKeys.put(6, "oxyGood");
      sKeys.put(7, "pulse");
      sKeys.put(8, "pulseGood");
      sKeys.put(9, "spo2Bad");
    }
  }

  /**
   * Holder for the tag-to-resource table; like InnerBrLookup it is only initialised when
   * getLayoutId first touches it.
   */
  private static class InnerLayoutIdLookup {
    /**
     * With an initial capacity of 34, HashMap rounds the table up to 64 slots, giving a resize
     * threshold of 64 × 0.75 = 48, so all 34 entries fit without rehashing.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(34);

    static {
      // Each key must match, character for character, the string tested in the corresponding
      // getDataBinder case; changing one without the other makes getLayoutId and getDataBinder
      // disagree about which tag belongs to a layout.
      sKeys.put("layout/activity_add_dev_pair_0", com.norvefen.uhealth.R.layout.activity_add_dev_pair);
      sKeys.put("layout/activity_add_dev_tips_0", com.norvefen.uhealth.R.layout.activity_add_dev_tips);
      sKeys.put("layout/activity_bind_bp_wifi_0", com.norvefen.uhealth.R.layout.activity_bind_bp_wifi);
      sKeys.put("layout/activity_bo_curve_0", com.norvefen.uhealth.R.layout.activity_bo_curve);
      sKeys.put("layout/activity_bo_measure_0", com.norvefen.uhealth.R.layout.activity_bo_measure);
      sKeys.put("layout/activity_device_network_settings_0", com.norvefen.uhealth.R.layout.activity_device_network_settings);
      sKeys.put("layout/activity_gu_measure_0", com.norvefen.uhealth.R.layout.activity_gu_measure);
      sKeys.put("layout/activity_gu_measure_result_0", com.norvefen.uhealth.R.layout.activity_gu_measure_result);
      sKeys.put("layout/activity_hts_measure_0", com.norvefen.uhealth.R.layout.activity_hts_measure);
      sKeys.put("layout/activity_hts_measure_result_0", com.norvefen.uhealth.R.layout.activity_hts_measure_result);
      sKeys.put("layout/activity_unregiste_0", com.norvefen.uhealth.R.layout.activity_unregiste);
      sKeys.put("layout/activity_unregiste1_0", com.norvefen.uhealth.R.layout.activity_unregiste1);
      sKeys.put("layout/dialog_bottom_confirm_0", com.norvefen.uhealth.R.layout.dialog_bottom_confirm);
      sKeys.put("layout/dialog_unreg_confirm_0", com.norvefen.uhealth.R.layout.dialog_unreg_confirm);
      sKeys.put("layout/dialog_wifibp_set_pwd_0", com.norvefen.uhealth.R.layout.dialog_wifibp_set_pwd);
      sKeys.put("layout/fragment_bo_home_0", com.norvefen.uhealth.R.layout.fragment_bo_home);
      sKeys.put("layout/fragment_gh_curve_0", com.norvefen.uhealth.R.layout.fragment_gh_curve);
      sKeys.put("layout/fragment_gu_curve_0", com.norvefen.uhealth.R.layout.fragment_gu_curve);
      sKeys.put("layout/fragment_ho_mode_0", com.norvefen.uhealth.R.layout.fragment_ho_mode);
      sKeys.put("layout/fragment_hts_curve_0", com.norvefen.uhealth.R.layout.fragment_hts_curve);
      sKeys.put("layout/item_gh_measure_step1_0", com.norvefen.uhealth.R.layout.item_gh_measure_step1);
      sKeys.put("layout/item_gh_measure_step2_0", com.norvefen.uhealth.R.layout.item_gh_measure_step2);
      sKeys.put("layout/item_gh_measure_step3_0", com.norvefen.uhealth.R.layout.item_gh_measure_step3);
      sKeys.put("layout/item_gh_measure_step4_0", com.norvefen.uhealth.R.layout.item_gh_measure_step4);
      sKeys.put("layout/item_gu_measure_step1_0", com.norvefen.uhealth.R.layout.item_gu_measure_step1);
      sKeys.put("layout/item_gu_measure_step2_0", com.norvefen.uhealth.R.layout.item_gu_measure_step2);
      sKeys.put("layout/item_gu_measure_step3_0", com.norvefen.uhealth.R.layout.item_gu_measure_step3);
      sKeys.put("layout/item_gu_measure_step4_0", com.norvefen.uhealth.R.layout.item_gu_measure_step4);
      sKeys.put("layout/item_hts_measure_ear_step1_0", com.norvefen.uhealth.R.layout.item_hts_measure_ear_step1);
      sKeys.put("layout/item_hts_measure_ear_step2_0", com.norvefen.uhealth.R.layout.item_hts_measure_ear_step2);
      sKeys.put("layout/item_hts_measure_step1_0", com.norvefen.uhealth.R.layout.item_hts_measure_step1);
      sKeys.put("layout/item_hts_measure_step2_0", com.norvefen.uhealth.R.layout.item_hts_measure_step2);
      sKeys.put("layout/item_wifi_setting_0", com.norvefen.uhealth.R.layout.item_wifi_setting);
      sKeys.put("layout/sn_input_0", com.norvefen.uhealth.R.layout.sn_input);
    }
  }
}
