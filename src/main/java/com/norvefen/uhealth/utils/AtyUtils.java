/*
 * Static helpers for Android screens. They cover emptiness checks for strings, lists and
 * TextViews, fastjson parsing, reformatting time strings with TimeUtils, and mapping a device type
 * to an icon resource. They also pick document names out of URLs, look up a MediaStore path, show
 * toasts, and keep a record of days in the default MMKV store. Most string guards go through
 * isStringNotEmpty, so the literal text "null" counts as missing. recordOpenDate and
 * isContinuous7Days share one MMKV key, open_dates, which holds yyyyMMdd days joined by commas.
 */
package com.norvefen.uhealth.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.TimeUtils;
import com.tencent.mmkv.MMKV;
import com.norvefen.uhealth.R;

import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class AtyUtils {

    // 各设备类型目前都不打开详情页
    public static void goDeviceDetail(String type, String deviceId) {
        Bundle bundle = new Bundle();
        bundle.putString("deviceId", deviceId);
        if ("ARTERIOTONY".equals(type)) {
        } else if ("GLUCOSE".equals(type)) {
        } else if ("SPO2".equals(type)) {
        } else if ("GEUDAIO".equals(type)) {
        } else if ("TEMPERATURE".equals(type)) {
        } else if ("VENTILATOR".equals(type)) {
        } else if ("CGM".equals(type)) {
        }
    }


    public static boolean Is4GDevice(String deType) {
        return "4G".equals(deType);
    }


    public static boolean IsBluetooth(String deType) {
        return "BLUETOOTH".equals(deType);
    }

    public static boolean IsCGM(String deType) {
        return "CGM".equals(deType);
    }


    /**
     * The device type chooses the icon first, then the connection type or the model refines it. An
     * empty type, a "null" type or an unknown type falls back to the CGM icon. For example,
     * GLUCOSE with any deType other than 4G gets the plain glucose icon.
     */
    public static int getIcon(String type, String deType, String model) {
        if (isStringNotEmpty(type)) {
            // type is non-null here because isStringNotEmpty returned true.
            if (type.equals("CGM")) {
                if ("CT3".equals(model)) {
                    return R.mipmap.ct3_project;
                } else if ("Anytime4".equals(model)) {
                    return R.mipmap.ct4_project;
                } else if ("Anytime5".equals(model)) {
                    return R.mipmap.icon_cgm;
                } else {
                    return R.mipmap.icon_cgm;
                }

            } else if (type.equals("RING")) {

                return R.mipmap.ring;
            } else if (type.equals("VENTILATOR")) {
                return R.mipmap.breathing_mechine_logo;

            } else if (type.equals("ARTERIOTONY")) {
                if (Is4GDevice(deType)) {
                    return R.mipmap.icon_blood_pressure_4g;
                } else if (IsBluetooth(deType)) {
                    return R.mipmap.blood_pressure_icon;
                }

            } else if (type.equals("GLUCOSE")) {
                if (Is4GDevice(deType)) {
                    return R.mipmap.icon_blood_glucose_4g;
                } else if (IsBluetooth(deType)) {
                    return R.mipmap.icon_blood_glucose;
                } else {
                    return R.mipmap.icon_blood_glucose;
                }

            } else if (type.equals("SPO2")) {
                return R.mipmap.icon_blood_o2;

            } else if (type.equals("GEUDAIO")) {
                return R.mipmap.icon_blood_o3;

            } else if (type.equals("TEMPERATURE")) {
                return R.mipmap.icon_body_temperature;

            } else {
                return R.mipmap.icon_cgm;
            }
        } else {
            return R.mipmap.icon_cgm;
        }
        // This line is reached only by ARTERIOTONY with a deType other than 4G or BLUETOOTH,
        // because that branch has no else.
        return R.mipmap.icon_cgm;
    }


    /**
     * TextUtils.isEmpty covers both null and zero length, and the equals check also rejects the
     * four-character text "null".
     */
    public static boolean isStringNotEmpty(String val) {

        if (!TextUtils.isEmpty(val) && !val.equals("null")) {
            return true;
        }
        return false;
    }

    public static boolean isListNotEmpty(List val) {

        if (val != null && val.size() != 0) {
            return true;
        }
        return false;
    }


    //获取textview text
    public static String getText(TextView tv) {

        if (tv != null) {
            // Text made only of whitespace counts as empty, so callers get "" rather than spaces.
            if (isTextEmpty(tv)) {
                return "";
            }
            return tv.getText().toString().trim();
        }
        return "";
    }

    public static boolean isTextEmpty(TextView tv) {

        if (tv != null) {
            return TextUtils.isEmpty(tv.getText().toString().trim());
        }
        return true;
    }

    public static <T> ArrayList<T> parseJson(String json, Class<T> clz) {
        ArrayList<T> arrayList = new ArrayList<>();

        // Empty or "null" input returns a new empty list rather than null, so callers can iterate
        // without a check.
        if (isStringNotEmpty(json)) {
            return (ArrayList<T>) JSON.parseArray(json, clz);
        }
        return arrayList;
    }

    public static <T> T parseObject(String str, Class<T> clz) {

        return JSON.parseObject(str, clz);
    }


    public static String timeToYY(String time) {
        if (!isStringNotEmpty(time)) {
            return "";
        }

        // string2Millis parses the input with TimeUtils' default pattern, and the result is
        // rewritten as a date only in yyyy/MM/dd form.
        return TimeUtils.millis2String(TimeUtils.string2Millis(time), "yyyy/MM/dd");
    }

    public static String timeToYYHH(String time) {
        if (!isStringNotEmpty(time)) {
            return "";
        }

        return TimeUtils.millis2String(TimeUtils.string2Millis(time), "yyyy/MM/dd HH:mm:ss");
    }


    /**
     * The result is a two-element list of decoded file name and lowercase extension, but only for
     * pdf, docx or doc links. Any other link, including a malformed URI, gives an empty list. For
     * example, the path /files/Report%20A.PDF yields "Report A.PDF" and "pdf".
     */
    public static ArrayList<String> getNameByUrl(String url) {
        ArrayList<String> arr = new ArrayList<>();
        try {
            URI uri = new URI(url);
            String path = uri.getPath();
            String fileNameWithExtension = path.substring(path.lastIndexOf("/") + 1);
            String fileName = URLDecoder.decode(fileNameWithExtension, StandardCharsets.UTF_8.name());
            // 获取文件扩展名
            String uzhong = "未知类型";

            int lastDotIndex = fileName.lastIndexOf(".");
            // Requiring an index above zero ignores a leading dot, so a name like .pdf keeps the
            // 未知类型 placeholder and is not accepted.
            if (lastDotIndex > 0) {
                uzhong = fileName.substring(lastDotIndex + 1).toLowerCase();
            }
            if (uzhong.equals("pdf") || uzhong.equals("docx") || uzhong.equals("doc")) {
                arr.add(fileName);
                arr.add(uzhong);
                return arr;
            } else {
                return arr;
            }

        } catch (Exception e) {
            e.printStackTrace();
            return arr;
        }
    }

    /**
     * 通过uri和selection获取图片真实的路径
     */
    public static String getImagePath(Context context, Uri uri, String selection) {
        String path = null;
        // The method returns null when the query gives no cursor or no rows. Only the DATA column
        // of the first row is read.
        Cursor cursor = context.getContentResolver().query(uri, null, selection, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            }
            cursor.close();
        }
        return path;
    }

    /**
     * The day of currentDate is appended to open_dates only once. The stored list therefore holds
     * distinct days in the order they were first recorded, and calling this again on the same day
     * writes nothing.
     */
    public static void recordOpenDate(Date currentDate) {
        SimpleDateFormat date1;
        date1 = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        String date = date1.format(currentDate);


        MMKV kv = MMKV.defaultMMKV();
        // 获取已保存的打开日期记录
        String savedDates = kv.getString("open_dates", "");
        // 将记录转换为列表
        List<String> openDates = new ArrayList<>();
        // An empty stored string is skipped, because split would otherwise turn it into one empty
        // element inside the list.
        if (!savedDates.isEmpty()) {
            String[] datesArray = savedDates.split(",");
            Collections.addAll(openDates, datesArray);
        }

        // 如果当天日期不在记录中，则添加并保存到 MMKV 中
        if (!openDates.contains(date)) {
            openDates.add(date);
            // The days are joined with the same comma separator that split uses, so each write
            // round-trips into the next read.
            String updatedDates = String.join(",", openDates);
            kv.putString("open_dates", updatedDates);
        }


    }

    public static boolean isContinuous7Days() {
        MMKV kv = MMKV.defaultMMKV();
        // 获取已保存的打开日期记录
        String savedDates = kv.getString("open_dates", "");
        // 将记录转换为列表
        List<String> openDates = new ArrayList<>();
        if (!savedDates.isEmpty()) {
            String[] datesArray = savedDates.split(",");
            Collections.addAll(openDates, datesArray);
        }

        if (isListNotEmpty(openDates)) {
            return true;
        } else {
            return false;
        }

    }

    public static void showToast(Context context, String text, int gravity) {
        Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        // The given gravity replaces the default toast position, with x and y offsets of zero.
        toast.setGravity(gravity, 0, 0);
        toast.show();
    }
}
