/*
 * Reads a fixed debug text file of glucose records from external storage and turns each qualifying
 * whitespace-separated line into a PocGlucose for the given device. The constructor resolves the
 * file once. readLocalData parses it synchronously, and readLocalDataIoThread runs that same parse
 * on an RxJava IO thread and hands the list to the observer on the Android main thread. Each parse
 * also refills a shared map from glucose id to bg mg for lines whose event field is at least 128,
 * and getMap exposes that map.
 */
package com.quanerix.cgmblelib.utils;

import android.os.Environment;

import com.quanerix.cgmblelib.Enum.enumEvent;
import com.quanerix.cgmblelib.database.entity.PocGlucose;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import ist.com.sdk.HexadecimalTools;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 读取本地数据DEBUG
 */
public class LocalDataRead {

    /**
     * Resolved once when the class loads, from the external storage root.
     */
    private static final String dataDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/PocData";

    /**
     * Appended to dataDir to form the full path of the one file that is read.
     */
    private static final String fileSuffix = File.separator + "SN08900026.txt";
    /**
     * 读取本地数据文件
     */
    private File file = null;

    /**
     * 从本地文件读取出来的血糖值与bg的对应集合
     * key：glucoseId
     * value：bgMG
     */
    private Map<Integer, Integer> glucoseBgMap = new HashMap<>();

    /**
     * Creates the data folder if it is missing, then keeps the file only if it already exists. The
     * check runs only here, so a file added later is not seen by this instance and readLocalData
     * keeps returning null.
     */
    public LocalDataRead() {
        //sdcard目录
        File sdCardFile = new File(dataDir);
        if (!sdCardFile.exists()) sdCardFile.mkdirs();
        //加上后缀，扫描文件
        String dir = dataDir + fileSuffix;
        file = new File(dir);
        if (!file.exists()) {
            file = null;
        }
    }


    /**
     * Returns the field itself, so its contents change on the next readLocalData call.
     */
    public Map<Integer, Integer> getMap() {
        return glucoseBgMap;
    }

    /**
     * 从本地读取数据
     */
    public List<PocGlucose> readLocalData(int deviceId) {
        // A file that was absent at construction gives null, not an empty list.
        if (file == null) {
            return null;
        }
        List<PocGlucose> glucoseList = new ArrayList<>();
        // Clearing here means the map only reflects the most recent read.
        glucoseBgMap.clear();
        try (FileInputStream inputStream = new FileInputStream(file);
             InputStreamReader inputStreamReader = new InputStreamReader(inputStream, Charset.defaultCharset());
             BufferedReader bufferedReader = new BufferedReader(inputStreamReader)) {
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                // Fields are split on runs of whitespace. A line is used only if it has at least
                // 11 fields and the first is all digits, so headers and short lines are skipped.
                // Index 0 is the id, 2 and 3 are date and time, 4 to 6 are iw, ib and temperature,
                // 7 is bg, 8 is the event, 9 is glucose mg and 10 is the estimate mg.
                String[] strings = line.split("\\s+");
                //第一个是数字，至少有11个字段，才做处理
                if (strings.length >= 11 && strings[0].matches("[0-9]+")) {
                    PocGlucose glucose = new PocGlucose();
                    //设备ID
                    glucose.setDeviceId(deviceId);
                    //构造了0x47的字节数组
                    glucose.setBytes(HexadecimalTools.Strs16ToByteArray("47 00 00 13 07 0f 0c 38 01 02 04 4a 1c ff 20"));
                    // Slashes and dots in the date become dashes and ":00" seconds are added, so
                    // "Y/M/D" with "HH:mm" becomes "Y-M-D HH:mm:00" for Tool.getParseDate.
                    String date = strings[2].replaceAll("/", "-").replaceAll("\\.", "-") + " " + strings[3] + ":00";
                    Date parseDate = Tool.getParseDate(date);
                    Calendar calendar = Calendar.getInstance();
                    // Calendar.MONTH is zero-based, so the month stored below is one less than the
                    // calendar month in the file.
                    calendar.setTime(parseDate);
                    //获取的时间年不用+1
                    glucose.setYear(calendar.get(Calendar.YEAR));
                    //月
                    glucose.setMonth(calendar.get(Calendar.MONTH));
                    //日
                    glucose.setDay(calendar.get(Calendar.DATE));
                    //获取的时间，小时用24小时制
                    glucose.setHour(calendar.get(Calendar.HOUR_OF_DAY));
                    //分
                    glucose.setMinute(calendar.get(Calendar.MINUTE));

                    //血糖数据id
                    glucose.setGlucoseId(Integer.parseInt(strings[0]));
                    //iw
                    glucose.setIw(Float.parseFloat(strings[4]));
                    //ib
                    glucose.setIb(Float.parseFloat(strings[5]));
                    //温度
                    glucose.setT(Float.parseFloat(strings[6]));
                    //设置血糖mg单位
                    glucose.setGlu_mg(Float.parseFloat(strings[9]));
                    //设置血糖
                    glucose.setGlu_mm(Tool.divide(glucose.getGlu_mg(), 18.0F).floatValue());
                    //设置血糖估算值
                    glucose.setGlucoseEstimateMG(Float.parseFloat(strings[10]));
                    //设置血糖估算值，mmol_L
                    glucose.setGlucoseEstimate(Tool.divide(glucose.getGlucoseEstimateMG(), 18.0F).floatValue());

                    //设置bg值
                    glucose.setBgMG(Tool.getIntegerNumber(Float.parseFloat(strings[7])));
                    // Event codes of 128 or more mark a reading with a bg entry. For example,
                    // event 130 with bg 108 stores id -> 108 in the map and sets the event id,
                    // while event 0 leaves both untouched.
                    int event = Integer.parseInt(strings[8]);
                    if (event >= 128) {
                        glucoseBgMap.put(glucose.getGlucoseId(), glucose.getBgMG());
                        //设置事件ID
                        glucose.setEventId(enumEvent.getEnumEvent(Integer.parseInt(strings[8])));
                    }
                    // The mmol/L bg is derived for every line, whatever the event; dividing by 18
                    // turns 108 mg into 6.0, the same rule used for glucose and the estimate.
                    glucose.setBg(Tool.divide(glucose.getBgMG(), 18.0F).floatValue());
                    glucoseList.add(glucose);
                }
            }
            // A malformed number in a qualifying line throws NumberFormatException, which is not
            // caught here; only an IOException leads to the null return below.
            return glucoseList;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 放到IO子线程里执行
     * @param deviceId
     * @param listener
     */
    public void readLocalDataIoThread(int deviceId, Observer<List<PocGlucose>> listener) {
        // readLocalData runs on Schedulers.io(), and the observer receives the resulting list on
        // the main thread.
        Observable.just(deviceId).subscribeOn(Schedulers.io()).map(this::readLocalData).observeOn(AndroidSchedulers.mainThread()).subscribe(listener);
    }
}
