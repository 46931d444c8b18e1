/*
 * Forwards a glucose reading from the library to other apps as package-targeted broadcasts.
 * sendData checks stored preferences, builds one JSON payload per target family and hands a Bundle
 * to one private sender per package. The APS family gets an AndrioidApsResult serialized by
 * AndroidApsContainer, while the NS emulator path gets an OOPResults with history serialized by
 * OOPResultsContainer. getSendIntent builds the same APS JSON directly from the entities without
 * sending anything, and each sender includes stopped packages.
 */
package com.quanerix.cgmblelib.broadcast;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.quanerix.cgmblelib.Enum.enumUnit;
import com.quanerix.cgmblelib.database.entity.PocGlucose;
import com.quanerix.cgmblelib.database.entity.PocSetting;
import com.quanerix.cgmblelib.log.LogList;
import com.quanerix.cgmblelib.utils.MyLog;
import com.quanerix.cgmblelib.utils.SharedPreferencesLibraryUtil;
import com.quanerix.cgmblelib.utils.Tool;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BroadcastSendUtil {
    /**
     * Target package names for setPackage; they are public and non-final, so assigning one changes
     * where every later send goes.
     */
    public static String packageNameNsclienct = "info.nightscout.nsclient";
    public static String packageNameNsclienct2 = "info.nightscout.nsclient2";
    public static String packageNameAndroidaps = "info.nightscout.androidaps";
    public static String packageNameAapspumpcontrol = "info.nightscout.aapspumpcontrol";
    public static String packageNameXDrip = "com.eveningoutpost.dexdrip";

    public BroadcastSendUtil() {

    }

    /**
     * Parses the data extra as a JSON array and passes the element at index 1, as a string, to
     * OOPResults.HandleData; a missing or empty extra does nothing, and any parse or lookup
     * exception is printed and swallowed.
     */
    public static void HandleData(Bundle bundle) {
        //XDrip标准
        String data = bundle.getString("data");
        if (data != null && data.length() > 0) {
            try {
                JSONArray entries = new JSONArray(data);

                if (entries.length() >= 1) {
                    OOPResults.HandleData(entries.getString(1));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    //发送数据Aapspumpcontrol
    private static void sendToAapspumpcontrol(Context context, Bundle bundle) {
        // The four APS senders differ only in log code and target package; all use the same action
        // and receive the same bundle instance from sendData.
        MyLog.iLog(LogList.getFormatLog("017_%d", 4));
        Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.setAction("com.china.poctech.data");
        // Lets the broadcast reach the target package even if it has been force-stopped and not
        // relaunched since.
        intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        intent.setPackage(packageNameAapspumpcontrol);
        context.sendBroadcast(intent);
    }

    //发送数据AndroidAps
    private static void sendToAndroidAps(Context context, Bundle bundle) {
        MyLog.iLog(LogList.getFormatLog("017_%d", 3));
        Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.setAction("com.china.poctech.data");
        intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        intent.setPackage(packageNameAndroidaps);
        context.sendBroadcast(intent);
    }

    //发送数据 to Nsclient
    private static void sendToNsclient(Context context, Bundle bundle) {
        MyLog.iLog(LogList.getFormatLog("017_%d", 1));
        Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.setAction("com.china.poctech.data");
        intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        intent.setPackage(packageNameNsclienct);
        context.sendBroadcast(intent);
    }

    //发送数据 to Nsclient2
    private static void sendToNsclient2(Context context, Bundle bundle) {
        MyLog.iLog(LogList.getFormatLog("017_%d", 2));
        Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.setAction("com.china.poctech.data");
        intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        intent.setPackage(packageNameNsclienct2);
        context.sendBroadcast(intent);
    }

    //发送数据 to XDrip
    private static void sendToNsEmulator(Context context, Bundle bundle) {
        // Unlike the APS senders, this one sets the NS emulator action through the constructor,
        // logs the payload and also feeds it to HandleData in this process before broadcasting.
        Intent intent = new Intent("com.eveningoutpost.dexdrip.NS_EMULATOR");
        intent.putExtras(bundle);
        intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        intent.setPackage(packageNameXDrip);
        // The data extra must be present here; sendData puts it into the bundle before calling.
        MyLog.w("send data " + bundle.get("data").toString());
        HandleData(bundle);
        context.sendBroadcast(intent);
    }

    /**
     * 获取APS广播参数
     *
     * @param pocGlucose       血糖实体
     * @param pocSetting       设置实体
     * @return 参数
     */
    public static JSONArray getSendIntent(@NonNull PocGlucose pocGlucose, @NonNull PocSetting pocSetting) {
        // Returns a one-element array for the reading, or null when the BG count is zero, when the
        // glucose in the configured unit is not positive, or when a JSONException occurs.
        JSONArray jsonArray;
        //判断是否需要发送
        if (pocGlucose.getBGCount() > 0 && pocGlucose.getGlu(pocSetting.getUnit()) > 0) {
            jsonArray = new JSONArray();
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("date", Tool.getParseDate(pocGlucose.getFullDate()).getTime());
                jsonObject.put("current", pocGlucose.getGlucose(pocSetting.getUnit()));
                jsonObject.put("direction", pocGlucose.getTrend().getApsChangeRate());
                jsonObject.put("raw", pocGlucose.getGlucose(pocSetting.getUnit()));
                jsonObject.put("electric_w", pocGlucose.getIw());
                jsonObject.put("electric_b", pocGlucose.getIb());
                jsonObject.put("tmp", pocGlucose.getT());
                jsonObject.put("noise", 10);
                jsonObject.put("units", pocSetting.getUnit().getUnit());
                jsonArray.put(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
                jsonArray = null;
            }
        } else {
            jsonArray = null;
        }

        return jsonArray;
    }


    /**
     * 血糖数据发送
     *
     * @param mContext         上下文
     * @param pocGlucose       血糖实体
     * @param pocSetting       设置实体
     */
    public static void sendData(Context mContext, @NonNull PocGlucose pocGlucose, @NonNull PocSetting pocSetting) {

        // A null context or a reading with a BG count of zero sends nothing and only logs.
        if (mContext != null && pocGlucose.getBGCount() > 0) {
            // The APS payload is built only if at least one of the four APS preferences is on,
            // then reused for each enabled target; each preference is read again before its own
            // send.
            if (SharedPreferencesLibraryUtil.getBroadcastToApsByNsclient() ||
                    SharedPreferencesLibraryUtil.getBroadcastToApsByNsclient2() ||
                    SharedPreferencesLibraryUtil.getBroadcastToApsByAndroidAps() ||
                    SharedPreferencesLibraryUtil.getBroadcastToApsByAapspumpcontrol()) {

                // current and raw both get the glucose in the configured unit, and noise is fixed
                // at 10; a null result from getSendData skips every APS send.
                JSONArray data = AndroidApsContainer.getSendData(new AndrioidApsResult(
                        Tool.getParseDate(pocGlucose.getFullDate()).getTime(),
                        pocGlucose.getGlucose(pocSetting.getUnit()),
                        pocGlucose.getTrend().getApsChangeRate(),
                        pocGlucose.getGlucose(pocSetting.getUnit()),
                        pocGlucose.getIw(),
                        pocGlucose.getIb(),
                        pocGlucose.getT(),
                        10,
                        pocSetting.getUnit().getUnit()));
                if (data != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("data", data.toString());
                    if (SharedPreferencesLibraryUtil.getBroadcastToApsByNsclient()) {
                        sendToNsclient(mContext, bundle);
                    }

                    if (SharedPreferencesLibraryUtil.getBroadcastToApsByNsclient2()) {
                        sendToNsclient2(mContext, bundle);
                    }

                    if (SharedPreferencesLibraryUtil.getBroadcastToApsByAndroidAps()) {
                        sendToAndroidAps(mContext, bundle);
                    }

                    if (SharedPreferencesLibraryUtil.getBroadcastToApsByAapspumpcontrol()) {
                        sendToAapspumpcontrol(mContext, bundle);
                    }
                }
            }

            // Checked independently of the APS preferences, so one reading can go to both target
            // families.
            if (SharedPreferencesLibraryUtil.getBroadcastToXDrip()) {
                // The third argument is (glucose id + 1) * 3, so glucose id 4 gives 15; the
                // glucose here is always taken in MG through Tool.getIntegerNumber, whatever the
                // configured unit.
                OOPResults oopResults = new OOPResults(
                        Tool.getParseDate(pocGlucose.getFullDate()).getTime(),
                        Tool.getIntegerNumber(pocGlucose.getGlucose(enumUnit.MG)),
                        (pocGlucose.getGlucoseId() + 1) * 3,
                        pocGlucose.getTrend(),
                        "");
                //添加历史血糖
                oopResults.addHistoricBg(pocGlucose);
                // Historic readings are added before serialization so they end up inside the data
                // extra.
                JSONArray data = OOPResultsContainer.getSendData(oopResults);
                if (data != null) {
                    Bundle bundle = new Bundle();
                    // The collection extra is set to entries alongside data; HandleData reads only
                    // data.
                    bundle.putString("collection", "entries");
                    bundle.putString("data", data.toString());
                    sendToNsEmulator(mContext, bundle);
                }
            }
        } else {
            MyLog.w("没有需要发送的数据");
        }
    }

}
