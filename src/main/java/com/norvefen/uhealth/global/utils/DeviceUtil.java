/*
 * Device helpers driven by device names: they pick a product picture, build the list of error
 * causes and fixes shown for a device, and check whether the stored blood-pressure device type is
 * one of the screenless models. Resources come from the passed Context or the GlobalContext
 * singleton, and the stored type comes from PreferenceSource.
 */
package com.norvefen.uhealth.global.utils;

import android.content.Context;
import android.text.TextUtils;

import com.briveto.commons.utils.ResourceUtil;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.data.model.PossibleReasonData;
import com.norvefen.uhealth.data.source.local.PreferenceSource;
import com.norvefen.uhealth.global.GlobalContext;

import java.util.Arrays;
import java.util.List;

public class DeviceUtil {
    private static String[] Device1 = new String[]{"650A", "670D", "680A", "690A"};
    private static String[] Device2 = new String[]{"8600A", "8900A"};
    public static int getDevicePicture(String deviceId) {
        int resID;
        // The lowercased name from the first "ye" onward forms the drawable name, e.g. "Norvefen
        // YE680A" gives ic_device_ye680a.
        deviceId = deviceId.toLowerCase();
        int startIndex = deviceId.indexOf("ye");
        if(startIndex>=0) {

            resID = ResourceUtil.getDrawableId("ic_device_" + deviceId.substring(startIndex));
        } else {
            resID = -1;
        }
        // Falls back to the generic device picture when the name has no "ye" or when no drawable
        // id above zero is found for it.
        if (resID <= 0) resID = R.drawable.ic_bp_device;
        return resID;
    }
    public static List<PossibleReasonData> getPossibleReason(String deviceBroadcastName, Context context) {
        // Names not starting with "Norvefen YE6" use the eight-row layout; the others use seven
        // rows.
        boolean isBP = deviceBroadcastName.startsWith("Norvefen YE6");
        boolean isOld = !isBP;
        // True only for "Norvefen YE6" names whose lowercase form contains "630cr"; it selects the
        // 630cr string arrays and a single battery row.
        boolean no630CR = false;
        if (isBP) {
            no630CR = deviceBroadcastName.toLowerCase().contains("630cr");
        }
        PossibleReasonData[] infoData;
        String[] causes;
        String[] solutions;
        String[] tipBottomArr;
        // First error number shown in the tips: it is 3, except for YE6 names without 630cr, which
        // start at 4, so in every layout the numbered rows end at 8.
        int start = 3;
        if (isOld) {
            infoData = new PossibleReasonData[8];
            causes = context.getResources().getStringArray(R.array.cause_1);
            solutions = context.getResources().getStringArray(R.array.solution_1);
            tipBottomArr = new String[]{context.getString(R.string.low_voltage), context.getString(R.string.icon)};
        } else {
            infoData = new PossibleReasonData[7];
            if (no630CR) {
                tipBottomArr = new String[]{context.getString(R.string.low_battery)};
                causes = context.getResources().getStringArray(R.array.cause_2_630cr);
                solutions = context.getResources().getStringArray(R.array.solution_2_630cr);
            } else {
                start = 4;
                tipBottomArr = new String[]{context.getString(R.string.low_voltage), context.getString(R.string.icon)};
                causes = context.getResources().getStringArray(R.array.cause_2);
                solutions = context.getResources().getStringArray(R.array.solution_2);
            }
        }
        // Rows before the tail get numbered error tips; e.g. a non-YE6 name fills rows 0–5 with
        // numbers 3–8. The cause and solution arrays must hold at least as many entries as
        // infoData, or indexing throws.
        for (int i = 0; i < infoData.length - tipBottomArr.length; i++) {
            infoData[i] = new PossibleReasonData();
            infoData[i].cause = causes[i];
            infoData[i].solution = solutions[i];
            infoData[i].tipTop = context.getString(R.string.error_format, "" + (i + start));
        }
        for (int i = 0; i < tipBottomArr.length; i++) {
            // Tail rows use the tipBottomArr text as their top tip and set tipBottom to null,
            // taking causes and solutions at the same indexes.
            infoData[infoData.length - tipBottomArr.length + i] = new PossibleReasonData();
            infoData[infoData.length - tipBottomArr.length + i].cause =
                    causes[infoData.length - tipBottomArr.length + i];
            infoData[infoData.length - tipBottomArr.length + i].solution =
                    solutions[infoData.length - tipBottomArr.length + i];
            infoData[infoData.length - tipBottomArr.length + i].tipTop = tipBottomArr[i];
            infoData[infoData.length - tipBottomArr.length + i].tipBottom = null;
        }

        // Icons go on the tail rows 6–7 or 5–6, which are the battery rows; the one-row 630cr
        // layout gets no icon.
        if (isOld) {
            infoData[6].icon = R.drawable.ic_battery_horizontal;
            infoData[7].icon = R.drawable.ic_battery_horizontal_empty;
        } else {
            if (!no630CR) {
                infoData[5].icon = R.drawable.ic_battery_vertical;
                infoData[6].icon = R.drawable.ic_battery_vertical_empty;
            }
        }
        // Arrays.asList gives a fixed-size list backed by infoData, so callers cannot add or
        // remove rows.
        return Arrays.asList(infoData);
    }

    public static boolean isBpNoScreenType() {
        String type = PreferenceSource.getBpDevice();
        // Returns true when the stored type contains any entry of bp_no_screen_type, and false for
        // an empty or missing type.
        if (TextUtils.isEmpty(type)) return false;

        String[] NO_SCREEN_TYPE = GlobalContext.getInstance().getResources().getStringArray(R.array.bp_no_screen_type);
        for (String value : NO_SCREEN_TYPE) {
            if (type.contains(value)) return true;
        }
        return false;
    }

}
