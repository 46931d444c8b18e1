/*
 * Stateless helpers that classify health readings into string level codes, map those codes to
 * string, color and drawable resources, and handle small formatting, version, image and navigation
 * tasks. Readings are first classified, e.g. by getPressureLevel with getSbpLevel and getDbpLevel,
 * by getGlucoseLevel or by getBoLevel, and callers then hand the resulting codes to the matching
 * resource lookups. Methods needing resources read them through the context held by GlobalContext,
 * so that singleton has to be set up before they are called.
 */
package com.norvefen.uhealth.global.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.briveto.commons.utils.ResourceUtil;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.data.model.database.entity.BGMeasurement;
import com.norvefen.uhealth.global.GlobalContext;
import com.norvefen.uhealth.view.impl.device.DeviceManageActivity;
import com.norvefen.uhealth.view.impl.main.MainActivity;

import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommonUtil {
    /**
     * Checks only that the string has 11 characters; its content is not inspected, and a null
     * argument throws.
     */
    public static boolean isMobile(String phoneNo) {
        return phoneNo.length() == 11;
    }

    /**
     * 计算血压等级
     */
    public static String getPressureLevel(int sbp, int dbp) {
        // Each reading is ranked 0 for normal, 1 for low and 2 to 4 for rising severity, using the
        // same brackets as getSbpLevel and getDbpLevel.
        int level = 0;
        if (sbp < 90) {
            level = 1;
        } else if (sbp < 140) {
            level = 0;
        } else if (sbp < 160) {
            level = 2;
        } else if (sbp < 180) {
            level = 3;
        } else {
            level = 4;
        }
        int levelD = 0;
        if (dbp < 60) {
            levelD = 1;
        } else if (dbp < 90) {
            levelD = 0;
        } else if (dbp < 100) {
            levelD = 2;
        } else if (dbp < 110) {
            levelD = 3;
        } else {
            levelD = 4;
        }

        // The reading with the higher rank decides the result, and on a tie the diastolic code
        // wins. E.g. 150/85 ranks 2 against 0 and gives getSbpLevel(150) = "3", while 120/70 ties
        // at 0 and gives getDbpLevel(70) = "1".
        return level > levelD ? getSbpLevel(sbp) : getDbpLevel(dbp);
    }

    public static String getBgLevelText(String level) {
        // The normal text is the default, so "1" and any unmatched code read as normal.
        String text = getContext().getString(R.string.normal);
        switch (level) {
            case "0":
                text = getContext().getString(R.string.low);
                break;
            case "2":
                text = getContext().getString(R.string.high);
                break;
            case "3":
                text = getContext().getString(R.string.exterme_high);
                break;
        }
        return text;
    }

    /**
     * 计算血糖等级
     */
    public static String getGlucoseLevel(float bgValue, int measurementType) {

        // Codes are "0" low, "1" normal, "2" high and "3" very high, the same scale that
        // getBgColorResource uses.
        String level = "0";
        // Random readings have only two outcomes: below 11.1 is normal and anything else is very
        // high, so low is never returned here.
        if (measurementType == 7) { //随机血糖
            if (bgValue < 11.1f) {
                level = "1";
            } else {
                level = "3";
            }
        } else if (measurementType % 2 == 0) {
            if (bgValue < 4.2f) {
                level = "0";
            } else if (bgValue >= 4.2f && bgValue < 6.1f) {
                level = "1";
            } else if (bgValue >= 6.1f && bgValue < 7.0f) {
                level = "2";
            } else {
                level = "3";
            }
        } else {
            if (bgValue < 4.4f) {
                level = "0";
            } else if (bgValue >= 4.4f && bgValue < 7.8f) {
                level = "1";
            } else if (bgValue >= 7.8f && bgValue < 11.1f) {
                level = "2";
            } else {
                level = "3";
            }
        }
        return level;
    }

    public static boolean isUsableBg(BGMeasurement entity) {
        // The value passes through its string form into FormatUtil, and only readings strictly
        // between 0 and 33.3 count as usable, so 0 and 33.3 itself are rejected.
        float bgValue = FormatUtil.transformatToFloat("" + entity.getValue());
        return bgValue > 0 && bgValue < 33.3;
    }


    public static int calcProgress(String bpLevel) {
        // Codes "0" to "3" map to 15, 40, 75 and 100; any other code leaves progress at 0.
        int progress = 0;
        switch (bpLevel) {
            case "0":
                progress = 15;
                break;
            case "1":
                progress = 40;
                break;
            case "2":
                progress = 75;
                break;
            case "3":
                progress = 100;
                break;
        }
        return progress;
    }

    /**
     * 调用第三方裁剪图片
     */
    public static void cropImageUri(Activity activity, Uri uri) {
        // Opens the cropper with a locked aspect ratio and visible guidelines; the cropped result
        // comes back to the given activity through its activity-result callback.
        CropImage.activity(uri)
                .setFixAspectRatio(true)
                .setGuidelines(CropImageView.Guidelines.ON)
                .start(activity);
    }

    public static Uri getTempImageUri(Context mContext, String authority) {
        // The file name is the current time in milliseconds, so calls made in different
        // milliseconds point at different .jpg files in the user image directory.
        return FileManager.getFileUri(mContext, FileManager.getUserImageDir(mContext), System.currentTimeMillis() + ".jpg", authority);
    }

    public static byte[] bitmapToBytes(Bitmap bmp) {
        if (bmp == null) return new byte[0];

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument of 100 does not change the output.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }

    public static String getVersion() {
        Context context = GlobalContext.getInstance();
        PackageInfo packageInfo;
        try {
            // Reads the versionName of the app's own package; the empty string is returned when
            // the lookup throws.
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 只保留decimal 位小数
     */
    public static String retainDecimal(String str, int decimal) {
        // Digits are cut rather than rounded and never padded: ("3.14159", 2) gives "3.14",
        // ("3.1", 2) stays "3.1", and a decimal of 0 or less keeps only the integer part.
        if (TextUtils.isEmpty(str)) return "0";
        // A trailing dot is removed first, so "5." comes back as "5" whatever decimal is.
        if (str.endsWith(".")) {
            str = str.substring(0, str.length() - 1);
        }
        String[] zhen = str.split("\\.");
        if (decimal > 0) {
            if (zhen.length == 2 && zhen[1].length()>decimal)
                str = zhen[0] + "." + zhen[1].substring(0, decimal);
        } else {
            str = zhen[0];
        }
        return str;

    }

    public static String multiply(float val1, float val2) {
        // Building from Float.toString keeps the float's short decimal form, so 0.1f multiplies as
        // exactly 0.1 rather than as its binary expansion.
        BigDecimal b1 = new BigDecimal(Float.toString(val1));
        BigDecimal b2 = new BigDecimal(Float.toString(val2));
        // The product is truncated to one decimal, e.g. 1.5 × 2.25 = 3.375 gives "3.3".
        return retainDecimal(b1.multiply(b2).toString(),1);
    }

    public static boolean needUpdate(String serverVersion) {
        // Both versions are compared as integers after every dot is removed, e.g. "1.2.3" becomes
        // 123; Integer.valueOf throws NumberFormatException if what remains is empty or not
        // numeric.
        String curVersion = getVersion().replaceAll("\\.", "");
        int localValue = Integer.valueOf(curVersion);
        int serverValue = Integer.valueOf(serverVersion.replaceAll("\\.", ""));

        return localValue < serverValue;
    }

    public static String getProcessName(Context context, int pid) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Returns the name of the first running process whose pid matches, or null when the list
        // is null, empty or has no match.
        List<ActivityManager.RunningAppProcessInfo> l = am.getRunningAppProcesses();
        if (l != null && !l.isEmpty()) {
            for (ActivityManager.RunningAppProcessInfo info : l) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        }
        return null;
    }

    public static int[] getColorArray(String[] keys) {
        int[] colors = new int[keys.length];
        for (int i = 0; i < keys.length; i++) {
            // Output order follows keys; each key is turned into an id by ResourceUtil.getColorId,
            // and that id is resolved to a color int against the GlobalContext instance.
            colors[i] = ContextCompat.getColor(GlobalContext.getInstance(), ResourceUtil.getColorId(keys[i]));
        }
        return colors;
    }

    private static Context getContext() {
        return GlobalContext.getInstance().getApplicationContext();
    }

    public static Matcher getProductMatcher(String value) {
        // Matches optional letters followed by at least one digit, e.g. "YE680" inside "YE680A";
        // the pattern is compiled on every call, and callers must run find or matches themselves.
        Pattern p = Pattern.compile("[A-Za-z]*\\d+");
        return p.matcher(value);
    }

    public static void backToActivity(Context context, boolean openMain) {
        Intent intent;
        if (openMain) intent = new Intent(context, MainActivity.class);
        else intent = new Intent(context, DeviceManageActivity.class);
        // CLEAR_TOP together with SINGLE_TOP finishes the activities above an existing instance of
        // the target and delivers the intent to it through onNewIntent instead of creating a new
        // one.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }
    public static int[] getClosestMeasurePoints(Date cmeasureTime) {
        // Points 0 to 6 form a ring, so the neighbours wrap around: hour 7 gives point 0 and {6,
        // 0, 1}, and hour 21 gives point 6 and {5, 6, 0}. Point 7 never appears.
        int targetPoint = getClosestMeasurePoint(cmeasureTime);
        int previous = targetPoint - 1;
        if (previous < 0) {
            previous = 6;
        }
        int next = targetPoint + 1;
        if (next > 6) {
            next = 0;
        }
        int[] points;
        points = new int[]{previous, targetPoint, next};
        return points;
    }

    public static int getClosestMeasurePoint(Date cmeasureTime) {
        int measurePoint;
        int hour = com.briveto.commons.utils.DateUtil.getHourOfDay(cmeasureTime);
        // Hour brackets are: before 8 gives 0, 8–9 gives 1, 10–11 gives 2, 12–14 gives 3, 15–17
        // gives 4, 18–19 gives 5 and 20 onward gives 6, so the result is always 0 to 6.
        if (hour < 8) {
            measurePoint = 0;
        } else if (hour < 10) {
            measurePoint = 1;
        } else if (hour < 12) {
            measurePoint = 2;
        } else if (hour < 15) {
            measurePoint = 3;
        } else if (hour < 18) {
            measurePoint = 4;
        } else if (hour < 20) {
            measurePoint = 5;
        } else {
            measurePoint = 6;
        }
        return measurePoint;
    }

    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        // Uses the platform's status_bar_height dimension when it exists; otherwise it falls back
        // to 24dp converted to pixels, e.g. 72 px at density 3.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        int height ;
        if (resourceId <= 0) {
            height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, resources.getDisplayMetrics());
        } else
            height = resources.getDimensionPixelSize(resourceId);
        return height;
    }

    public static String getMeasurePointText(int point) {
        // Point 7 is the random reading, and any value outside 0 to 7 keeps the fasting default.
        String measureTime = getContext().getString(R.string.fasting);
        switch (point) {
            case 0:
                measureTime = getContext().getString(R.string.fasting);
                break;
            case 1:
                measureTime = getContext().getString(R.string.after_breakfast);
                break;
            case 2:
                measureTime = getContext().getString(R.string.before_lunch);
                break;
            case 3:
                measureTime = getContext().getString(R.string.after_lunch);
                break;
            case 4:
                measureTime = getContext().getString(R.string.before_dinner);
                break;
            case 5:
                measureTime = getContext().getString(R.string.after_dinner);
                break;
            case 6:
                measureTime = getContext().getString(R.string.before_sleep);
                break;
            case 7:
                measureTime = getContext().getString(R.string.random);
                break;
        }
        return measureTime;
    }
    public static int getBoColorResource(String boLevel){
        // Takes codes from getBoLevel: "0" gives normal, "1" gives low, and any other code, such
        // as "2", gives the too-low color.
        int colorId = R.color.bo_normal;
        switch (boLevel){
            case "0":
                colorId = R.color.bo_normal;
                break;
            case "1":
                colorId = R.color.bo_low;
                break;
            default:
                colorId = R.color.bo_too_low;
                break;
        }
        return colorId;
    }
    public static int getBoLevelResource(String level) {
        // Only "0" and "1" have their own text; every other code, including "2" from getBoLevel,
        // maps to danger.
        int resourceId = R.string.danger;
        switch (level) {
            case "0":
                resourceId = R.string.normal;
                break;
            case "1":
                resourceId = R.string.low;
                break;
        }
        return resourceId;
    }
    public static int getBpLevelResource(String level) {
        // Codes "0" to "2" share one text, and the default covers "6", the low code produced by
        // getSbpLevel and getDbpLevel.
        int resourceId = R.string.bp_level_6;
        switch (level) {
            case "0":
            case "1":
            case "2":
                resourceId = R.string.bp_level_1;
                break;
            case "3":
                resourceId = R.string.bp_level_3;
                break;
            case "4":
                resourceId = R.string.bp_level_4;
                break;
            case "5":
                resourceId = R.string.bp_level_5;
                break;
        }
        return resourceId;
    }
    public static int getBpColorResource(String level) {
        int colorId;
        // Uses the same grouping as getBpLevelResource; "6" and any unknown code fall to the
        // default low color.
        switch (level) {
            case "0":
            case "1":
            case "2":
                colorId = R.color.bp_normal;
                break;
            case "3":
                colorId = R.color.bp_slight;
                break;
            case "4":
                colorId = R.color.bp_moderate;
                break;
            case "5":
                colorId = R.color.bp_heavy;
                break;
            default:
                colorId = R.color.bp_low;
        }
        return colorId;
    }

    public static int getBpBackgroundColor(String level) {
        // Here "6" is matched explicitly for low, while unknown codes keep the normal color.
        int colorId = R.color.bp_normal_half_transparent;
        switch (level) {
            case "0":
            case "1":
            case "2":
                colorId = R.color.bp_normal_half_transparent;
                break;
            case "3":
                colorId = R.color.bp_slight_half_transparent;
                break;
            case "4":
                colorId = R.color.bp_moderate_half_transparent;
                break;
            case "5":
                colorId = R.color.bp_heavy_half_transparent;
                break;
            case "6":
                colorId = R.color.bp_low_half_transparent;
                break;
        }
        return colorId;
    }

    public static int getBgBackgroundResource(String level) {
        // Glucose codes from getGlucoseLevel reuse the blood-pressure drawables in the order low,
        // normal, moderate, heavy; unknown codes stay normal.
        int drawableId = R.drawable.rectangle_bp_normal;
        switch (level) {
            case "0":
                drawableId = R.drawable.rectangle_bp_low;
                break;
            case "1":
                drawableId = R.drawable.rectangle_bp_normal;
                break;
            case "2":
                drawableId = R.drawable.rectangle_bp_moderate;
                break;
            case "3":
                drawableId = R.drawable.rectangle_bp_heavy;
                break;
        }
        return drawableId;
    }
    public static int getBpBackground(String level) {
        // Drawable counterpart of getBpBackgroundColor, with the same code grouping and the same
        // normal default.
        int drawableId = R.drawable.rectangle_bp_normal;
        switch (level) {
            case "0":
            case "1":
            case "2":
                drawableId = R.drawable.rectangle_bp_normal;
                break;
            case "3":
                drawableId = R.drawable.rectangle_bp_slight;
                break;
            case "4":
                drawableId = R.drawable.rectangle_bp_moderate;
                break;
            case "5":
                drawableId = R.drawable.rectangle_bp_heavy;
                break;
            case "6":
                drawableId = R.drawable.rectangle_bp_low;
                break;
        }
        return drawableId;
    }
    /**
     * Day labels that start from Sunday; index i matches bit i of the repeat mask in formatRepeat.
     */
    static final String[] week = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    public static String formatRepeat(int repeat) {
        StringBuilder sb = new StringBuilder();
        // 0x7f sets all seven day bits and reads as every day, and 0 means run once.
        if (repeat == 0x7f) {
            return "每天";
        } else if (repeat == 0) {
            return "只执行一次";
        }
        // Bit i selects week[i]; e.g. 0x22 sets bits 1 and 5 and yields the Monday and Friday
        // labels, each followed by a space, so the text ends with a space. Bits above 6 are
        // ignored.
        for (int i = 0; i < week.length; i++) {
            if ((repeat & (1 << i)) > 0) {
                sb.append(week[i] + " ");
            }
        }
        return sb.toString();
    }

    public static String formatNickNames(List<String> nicknames) {
        StringBuilder sb = new StringBuilder();
        // Names are joined with a full-width comma and no trailing separator, and a null list
        // gives an empty string.
        if (nicknames != null) {
            for (int i = 0; i < nicknames.size(); i++) {
                sb.append(nicknames.get(i));
                if (i < nicknames.size() - 1) {
                    sb.append("，");
                }
            }
        }
        return sb.toString();
    }
    public static String formatBPValue(int value, boolean mmHg) {
        // In kPa the value is value × 4 / 30 truncated downward to one decimal, e.g. 125 mmHg
        // becomes 16.67 and is shown as "16.6".
        return mmHg ? String.valueOf(value) : toKPa(value);
    }

    /**
     * MMHg换算成KPA
     */
    public static String toKPa(int value) {
        // 30mmHg = 4kPa
        return String.valueOf(new BigDecimal((value * 4 / (float) 30)).setScale(1, RoundingMode.DOWN).floatValue());
    }
    public static String formatBPUnit(boolean mmHg) {
        return mmHg ? "mmHg" : "kPa";
    }

    public static int getBgColorResource(int level) {
        //0-偏低 1-正常，2-偏高，3-极高
        int resourceId;
        switch (level) {
            case 1:
                // 正常
                resourceId = R.color.bg_normal;
                break;
            case 2:
                // 偏高
                resourceId = R.color.bg_high;
                break;
            case 3:
                // 极高
                resourceId = R.color.bg_exterme_high;
                break;
            // Any level outside 0 to 3 also gets the low color.
            case 0:
            default:
                // 偏低
                resourceId = R.color.bg_low;
                break;
        }
        return resourceId;
    }
    public static String getBoLevel(int bo) {
        String level = "0";
        // Below 85 gives "2", 85 to 94 gives "1", and 95 and up gives "0"; e.g. 90 gives "1".
        if (bo < 85) {
            level = "2";
        } else if (bo < 95) {
            level = "1";
        } else {
            level = "0";
        }
        return level;
    }

    public static int getBpBatteryIconResource(int battery) {
        int resourceId;
        // Upper bounds are inclusive: 25 still shows the red icon, and 26 shows the two-bar green
        // icon.
        if (battery <= 25) {
            // 25%
            resourceId = R.drawable.ic_bp_battery_red_1;
        } else if (battery <= 50) {
            // 50%
            resourceId = R.drawable.ic_bp_battery_green_2;
        } else if (battery <= 75) {
            // 75%
            resourceId = R.drawable.ic_bp_battery_green_3;
        } else {
            // 100%
            resourceId = R.drawable.ic_bp_battery_green_4;
        }
        return resourceId;
    }
    public static String getDbpLevel(int dbp) {
        String level;
        // Codes are "6" low, "1" normal and "3" to "5" rising; "2" is never produced, and e.g. 95
        // gives "3".
        if (dbp < 60) {
            level = "6";
        } else if (dbp < 90) {
            level = "1";
        } else if (dbp < 100) {
            level = "3";
        } else if (dbp < 110) {
            level = "4";
        } else {
            level = "5";
        }
        return level;
    }
    public static int getMoxBatteryIconResource(int battery) {
        int resourceId;
        // Upper bounds are inclusive as in getBpBatteryIconResource, with an extra red step at 10
        // or below.
        if (battery <= 10) {
            // 10%
            resourceId = R.drawable.ic_mox_battery_red;
        } else if (battery <= 25) {
            // 25%
            resourceId = R.drawable.ic_mox_battery_1;
        } else if (battery <= 50) {
            // 50%
            resourceId = R.drawable.ic_mox_battery_2;
        } else if (battery <= 75) {
            // 75%
            resourceId = R.drawable.ic_mox_battery_3;
        } else {
            // 100%
            resourceId = R.drawable.ic_mox_battery_4;
        }
        return resourceId;
    }
    public static int getPrColorResource(int pr) {
        int resourceId;
        // Pulse rate reuses the oxygen colors: below 60 gets low, 60 to 99 gets normal, and 100
        // and up gets the too-low color.
        if (pr < 60) {
            resourceId = R.color.bo_low;
        } else if (pr < 100) {
            resourceId = R.color.bo_normal;
        } else {
            resourceId = R.color.bo_too_low;
        }
        return resourceId;
    }
    public static String getSbpLevel(int sbp) {
        String level;
        // Systolic brackets are 90/140/160/180 and use the same codes as getDbpLevel; e.g. 165
        // gives "4".
        if (sbp < 90) {
            level = "6";
        } else if (sbp < 140) {
            level = "1";
        } else if (sbp < 160) {
            level = "3";
        } else if (sbp < 180) {
            level = "4";
        } else {
            level = "5";
        }
        return level;
    }
    public static String getSpo2Level(int spo2) {
        String level;
        // Gives the same codes as getBoLevel for any input, written with >= bounds: 95 gives "0",
        // 85 gives "1" and 84 gives "2".
        if (spo2 >= 95) {
            level = "0";
        } else if (spo2 >= 85) {
            level = "1";
        } else {
            level = "2";
        }
        return level;
    }
    public static String getOxiBattery(int battery) {
        String text;
        // Battery is a step count: 0 to 4 map to 0% through 80% in 20% steps, and any other value,
        // negatives included, shows 100%.
        if (battery == 0) {
            text = "0%";
        } else if(battery == 1) {
            text = "20%";
        } else if(battery == 2) {
            text = "40%";
        } else if(battery == 3) {
            text = "60%";
        } else if(battery == 4) {
            text = "80%";
        } else {
            text = "100%";
        }
        return text;
    }
    public static int getOxiBatteryIconResource(int battery) {
        int resourceId;
        // Steps 0 and 1 both show red, steps 2 to 4 use icons 1 to 3, and any other value gets the
        // full icon.
        if (battery == 0) {
            // 0%
            resourceId = R.drawable.ic_mox_battery_red;
        } else if(battery == 1) {
            // 20%
            resourceId = R.drawable.ic_mox_battery_red;
        } else if(battery == 2) {
            // 40%
            resourceId = R.drawable.ic_mox_battery_1;
        } else if(battery == 3) {
            // 60%
            resourceId = R.drawable.ic_mox_battery_2;
        } else if(battery == 4) {
            // 80%
            resourceId = R.drawable.ic_mox_battery_3;
        } else {
            // 100%
            resourceId = R.drawable.ic_mox_battery_4;
        }
        return resourceId;
    }
}
