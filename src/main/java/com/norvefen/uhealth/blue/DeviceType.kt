/*
 * Maps an advertised Bluetooth device name to a device-type code, and opens the screen for a bound
 * device based on its `fromType` and then its `type`. The type codes returned by
 * `getDeviceTypeByName` are the same strings that the local-device branch of `goDeviceDetail`
 * switches on. In that branch, most types open their screen only when it is not already on top.
 * Before opening, every other screen in the `getAllManagedActivities` list is closed through
 * `finishOtherActivities`, so only one device screen stays open at a time. `goSpeDeviceAdd` is a
 * separate entry point that opens the ring setup screen.
 */
package com.norvefen.uhealth.blue

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.norvefen.bluetooth.le.device.bpm.BPMManager
import com.norvefen.bluetooth.le.device.fetus.FetusManager
import com.norvefen.bluetooth.le.device.gls.GlucoseManager
import com.norvefen.bluetooth.le.device.hts.ThermometerManager
import com.norvefen.bluetooth.le.device.oxi.OximeterManager
import com.norvefen.bluetooth.le.device.pulse_oxi.PulseOxiManager
import com.norvefen.uhealth.base.action.AppHelper
import com.norvefen.uhealth.log.model.DeviceLog
import com.norvefen.uhealth.utils.ActivityUtils
import com.norvefen.uhealth.utils.AtyUtils
import com.norvefen.uhealth.utils.GlobalDataUtils
import com.norvefen.uhealth.utils.MyMkv
import com.norvefen.uhealth.utils.floatbutton.FloatButtonManager
import com.norvefen.uhealth.view.activity.BodyFatUserEditActivity
import com.norvefen.uhealth.view.activity.adddevice.AddDeviceActivity
import com.norvefen.uhealth.view.activity.adddevice.OxygenBloodRingActivity
import com.norvefen.uhealth.view.activity.device.BFActivity
import com.norvefen.uhealth.view.activity.device.BloodPressure4GActivity
import com.norvefen.uhealth.view.activity.device.BloodPressureActivity
import com.norvefen.uhealth.view.activity.device.BloodSugaacid4GActivity
import com.norvefen.uhealth.view.activity.device.BreathingMachine4GActivity
import com.norvefen.uhealth.view.activity.device.CGMActivity
import com.norvefen.uhealth.view.activity.device.FetusVoiceMeterActivity
import com.norvefen.uhealth.view.activity.device.GlucoseActivity
import com.norvefen.uhealth.view.activity.device.GlucoseAndUricAcidActivity
import com.norvefen.uhealth.view.activity.device.NoSmartDeviceActivity
import com.norvefen.uhealth.view.activity.device.Spo2Activity
import com.norvefen.uhealth.view.activity.device.ThermometerActivity
import com.norvefen.uhealth.view.activity.device.bfs.BFSActivity
import com.norvefen.uhealth.view.activity.device.oxygenerator.OxygenPlant4GActivity
import com.norvefen.uhealth.view.activity.device.pulse_oximeter.PulseOximeterActivity
import com.norvefen.uhealth.viewModel.model.BindDevice

/**
 * Each manager is tried in a fixed order and the first match wins, so the order of the checks
 * matters. For example, a name accepted by both `PulseOxiManager` and `ThermometerManager` gives
 * "OXYRING". A null or empty name, or a name that no check accepts, returns "".
 */
fun getDeviceTypeByName(deviceName: String?): String {
    var type = ""
    if (deviceName.isNullOrEmpty()) return type
    if (PulseOxiManager.isSpecifiedDevice(deviceName)) {
        type = "OXYRING"
    } else if (ThermometerManager.isSpecfiedDevice(deviceName)) {
        type = "TEMPERATURE"
    } else if (BPMManager.isSpecfiedDevice(deviceName)) {
        type = "ARTERIOTONY"
    } else if (OximeterManager.isSpecfiedDevice(deviceName)) {
        type = "SPO2"
    } else if (GlucoseManager.isSpecfiedDevice(deviceName)) {
        // A name that `GlucoseManager` accepts is split further. `isGuDevice` chooses "GEUDAIO"
        // (the combined glucose and uric acid meter) over plain "GLUCOSE".
        type = if (GlucoseManager.isGuDevice(deviceName)) {
            "GEUDAIO"
        } else {
            "GLUCOSE"
        }
    } else if (FetusManager.isSpecfiedDevice(deviceName)) {
        type = "HEARTMONITOR"
    } else if (isScaleDevice(deviceName)) {
        type = "BFS"
    } else if (isNewScaleDevice(deviceName)) {
        type = "NEWBFS"
    }
    return type
}

/**
 * The first name must match exactly, while the second is matched as a case-sensitive substring
 * anywhere in the name.
 */
fun isScaleDevice(deviceName: String): Boolean {
    return deviceName == "Electronic Scale" || deviceName.contains("Norvefen Scale") //体脂秤
}

/**
 * This uses the same rule as `isScaleDevice`: an exact match on one name, or a case-sensitive
 * substring match on the other.
 */
fun isNewScaleDevice(deviceName: String): Boolean {
    return deviceName == "CF597BLE" || deviceName.contains("BFC-2") //新款体脂秤
}

/**
 * 设备详情跳转适配
 */
fun goDeviceDetail(
    device: BindDevice,
    isFirstEnter: Boolean = false,
    isAutoEnter: Boolean = false,
    fromCeLiang: Boolean = false
) {
    // When no token is stored, the function returns without doing anything, and there is no
    // fallback screen.
    if (AtyUtils.isStringNotEmpty(MyMkv.token)) {
        // This runs on every path that has a token, even when neither `fromType` nor `type`
        // matches a branch and no screen is opened.
        AppHelper.devicePage()
        val type = device.type
        val id = device.id
        val fromType = device.fromType
        val equipmentUserId = device.equipmentUserId
        // All destinations receive the same bundle. `isAutoEnter` is not put into it; it only
        // controls the "OXYRING" branch below.
        val bundle = Bundle()
        bundle.putString("deviceId", id)
        bundle.putBoolean("fromCeLiang", fromCeLiang)
        bundle.putString("equipmentUserId", equipmentUserId)
        bundle.putBoolean("isFirstEnter", isFirstEnter)
        // `fromType` is checked before `type`. "CGM", "4G" and "NONSMART" go straight to their
        // screens, without a top-screen check and without closing other screens. Any other
        // `fromType`, including null, falls through to the local-device dispatch on `type`.
        when (fromType) {
            "CGM" -> {
                ActivityUtils.startActivity(
                    bundle,
                    CGMActivity::class.java
                )
            }

            "4G" -> {
                // A 4G device whose `type` is not one of these four opens nothing.
                when (type) { //不同的4G设备跳转不同的界面
                    "VENTILATOR" -> ActivityUtils.startActivity(
                        bundle,
                        BreathingMachine4GActivity::class.java
                    )

                    "OXYGEN" -> ActivityUtils.startActivity(
                        bundle,
                        OxygenPlant4GActivity::class.java
                    )

                    "ARTERIOTONY" -> ActivityUtils.startActivity(
                        bundle,
                        BloodPressure4GActivity::class.java
                    )

                    "GLUCOSE" -> ActivityUtils.startActivity(
                        bundle,
                        BloodSugaacid4GActivity::class.java
                    )
                }

            }

            "NONSMART" -> {
                ActivityUtils.startActivity(
                    bundle,
                    NoSmartDeviceActivity::class.java
                )
            }

            else -> {
                // The whole local-device dispatch depends on this flag. When it is false, no
                // screen is opened for any `type`.
                if (GlobalDataUtils.isJumpToDeviceDetails()) {
                    when (type) {
                        "OXYRING" -> { //适配指夹血氧仪和血氧戒指
                            // Unlike the other types, "OXYRING" always closes the other managed
                            // screens, with no top-screen check. Example: `isAutoEnter`=true with
                            // `isFirstEnter`=false opens no screen and only starts the float
                            // button. If both are true, it does both. If `isAutoEnter` is false,
                            // it only opens the screen.
                            finishOtherActivities(PulseOximeterActivity::class.java)
                            if (isFirstEnter || !isAutoEnter) {
                                ActivityUtils.startActivity(bundle, PulseOximeterActivity::class.java)
                            }
                            if (isAutoEnter) {
                                FloatButtonManager.start()
                            }
                        }

                        "ARTERIOTONY" -> { //血压计
                            // If the blood pressure screen is already on top, nothing is closed or
                            // opened, so repeated calls do not stack duplicate screens. The
                            // branches below follow the same pattern.
                            if (ActivityUtils.getTopActivity().javaClass != BloodPressureActivity::class.java) {
                                finishOtherActivities(BloodPressureActivity::class.java)
                                ActivityUtils.startActivity(
                                    bundle,
                                    BloodPressureActivity::class.java
                                )
                            }
                        }

                        "SPO2" -> { //血氧仪

                            if (ActivityUtils.getTopActivity().javaClass != Spo2Activity::class.java) {
                                finishOtherActivities(Spo2Activity::class.java)
                                DeviceLog.i("准备跳转到血氧仪界面")
                                ActivityUtils.startActivity(
                                    bundle,
                                    Spo2Activity::class.java
                                )

                            }
                        }

                        "GEUDAIO" -> { //血糖尿酸仪
                            if (ActivityUtils.getTopActivity().javaClass != GlucoseAndUricAcidActivity::class.java) {
                                finishOtherActivities(GlucoseAndUricAcidActivity::class.java)
                                ActivityUtils.startActivity(
                                    bundle,
                                    GlucoseAndUricAcidActivity::class.java
                                )

                            }
                        }

                        "GLUCOSE" -> { //血糖
                            if (ActivityUtils.getTopActivity().javaClass != GlucoseActivity::class.java) {
                                finishOtherActivities(GlucoseActivity::class.java)
                                ActivityUtils.startActivity(bundle, GlucoseActivity::class.java)
                            }
                        }

                        "TEMPERATURE" -> { //额温枪
                            if (ActivityUtils.getTopActivity().javaClass != ThermometerActivity::class.java) {
                                finishOtherActivities(ThermometerActivity::class.java)
                                ActivityUtils.startActivity(
                                    bundle,
                                    ThermometerActivity::class.java
                                )
                            }
                        }

                        "HEARTMONITOR" -> {//胎心仪
                            if (ActivityUtils.getTopActivity().javaClass != FetusVoiceMeterActivity::class.java) {
                                finishOtherActivities(FetusVoiceMeterActivity::class.java)
                                ActivityUtils.startActivity(
                                    bundle,
                                    FetusVoiceMeterActivity::class.java
                                )
                            }
                        }

                        "BFS" -> {//体脂秤
                            // The scale screen is also skipped when the body-fat user edit screen
                            // is on top. Without this check, `finishOtherActivities` would close
                            // that edit screen, because it is in the managed list.
                            if (ActivityUtils.getTopActivity().javaClass != BFActivity::class.java
                                && ActivityUtils.getTopActivity().javaClass != BodyFatUserEditActivity::class.java
                            ) {
                                finishOtherActivities(BFActivity::class.java)
                                ActivityUtils.startActivity(bundle, BFActivity::class.java)
                            }
                        }

                        "NEWBFS" -> { //新版的体脂秤
                            // This uses the same rule as "BFS": the new scale screen is not opened
                            // while either it or the body-fat user edit screen is on top.
                            if (ActivityUtils.getTopActivity().javaClass != BFSActivity::class.java
                                && ActivityUtils.getTopActivity().javaClass != BodyFatUserEditActivity::class.java
                            ) {
                                finishOtherActivities(BFSActivity::class.java)
                                ActivityUtils.startActivity(bundle, BFSActivity::class.java)
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Closes every class in the managed list except the target. Screens that are not in the list are
 * left open. A target that is not in the list would cause every listed screen to be closed.
 */
private fun finishOtherActivities(targetActivity: Class<*>) {
    val allActivities = getAllManagedActivities()
    for (activityClass in allActivities.filter { it != targetActivity }) {
        ActivityUtils.finishActivity(activityClass)
    }
}

/**
 * A device screen is closed on a device switch only if it appears in this list.
 * `OxygenBloodRingActivity` is not listed, so it is not closed by `finishOtherActivities`.
 */
private fun getAllManagedActivities(): List<Class<*>> {
    return listOf(
        AddDeviceActivity::class.java,//绑定设备页面
        BodyFatUserEditActivity::class.java,//体脂秤用户编辑页
        BloodPressureActivity::class.java,//血压计
        Spo2Activity::class.java,//血氧仪
        GlucoseAndUricAcidActivity::class.java,//血糖尿酸仪
        GlucoseActivity::class.java,//血糖仪
        ThermometerActivity::class.java,//额温枪
        FetusVoiceMeterActivity::class.java,//胎心仪
        BFActivity::class.java,//体脂秤
        PulseOximeterActivity::class.java,//指夹式血氧仪
        BloodPressure4GActivity::class.java,//血压计 4G
        BloodSugaacid4GActivity::class.java,//血糖血尿酸设备 4G
        BreathingMachine4GActivity::class.java,//呼吸机 4G
        CGMActivity::class.java,//CGM 设备
        NoSmartDeviceActivity::class.java,//非智能设备
        OxygenPlant4GActivity::class.java,//制氧机 4G
        BFSActivity::class.java//体脂秤新设备
    )
}


/**
 * 血氧戒指 进入配网界面
 */
fun goSpeDeviceAdd(mContext: Context, deviceName: String, address: String, showTitle: Boolean = true) {
    // Skipped when the ring setup screen is already on top. Only `PulseOximeterActivity` is closed
    // first; the other managed screens stay open. The target screen reads its data from the
    // "deviceName", "address" and "showTitle" extras.
    if (ActivityUtils.getTopActivity().javaClass != OxygenBloodRingActivity::class.java) {
        ActivityUtils.finishActivity(PulseOximeterActivity::class.java)
        val intent = Intent(mContext, OxygenBloodRingActivity::class.java)
        intent.putExtra("deviceName", deviceName)
        intent.putExtra("address", address)
        intent.putExtra("showTitle", showTitle)
        ActivityUtils.startActivity(intent)
    }
}
