/*
 * Keeps, for each login account, the last time history was read from each device address, and
 * converts that nested map to and from a JSON string. The outer key is whatever
 * PreferenceSource.getRecentLogin() returns at call time. Setting and getting therefore always act
 * on the current login's inner map of address to epoch milliseconds stored as text. toString and
 * toBpLastHistoryReadDataFromJson are inverses, so the object can be persisted as a string.
 */
package com.norvefen.uhealth.data.model;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.norvefen.uhealth.data.source.local.PreferenceSource;

import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class BpLastHistoryReadData implements Serializable {
    private HashMap<String, HashMap<String, String>> hashmap;

    public BpLastHistoryReadData() {
        hashmap = new HashMap<>();
    }

    /**
     * Creates the inner map on first use for the current login; a null date throws
     * NullPointerException.
     */
    public void setBpLastReadTime(String mac, Date date) {
        HashMap<String, String> readTimes = hashmap.get(PreferenceSource.getRecentLogin());
        if (null == readTimes) readTimes = new HashMap<String, String>();

        readTimes.put(mac, String.valueOf(date.getTime()));
        hashmap.put(PreferenceSource.getRecentLogin(), readTimes);
    }

    /**
     * Returns null when the login or address is unknown, the stored text is empty, or the value is
     * zero or negative; non-numeric text makes Long.valueOf throw NumberFormatException.
     */
    public Date getBpLastReadTime(String mac) {
        HashMap<String, String> readTimes = hashmap.get(PreferenceSource.getRecentLogin());
        if (null == readTimes) return null;

        String text = readTimes.get(mac);
        if (!TextUtils.isEmpty(text)) {
            long dayLong = Long.valueOf(text).longValue();
            if (0 < dayLong) {
                return new Date(dayLong);
            }
        }

        return null;
    }

    @Override
    public String toString() {
        // Output is an array of single-key objects, for example [{"user":[{"mac1":"12345"}]}]; an
        // empty map gives null rather than "[]".
        if (null != hashmap && hashmap.size() > 0) {
            JSONArray array = new JSONArray();
            Iterator<Map.Entry<String, HashMap<String, String>>> it = hashmap.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, HashMap<String, String>> entry = it.next();
                String key = entry.getKey();
                HashMap<String, String> value = entry.getValue();
                JSONObject object = new JSONObject();
                object.put(key, getJSONArrayFromHashMap(value));
                array.add(object);
            }
            return array.toString();
        }
        return null;
    }

    /**
     * Null or empty input gives null; when a login repeats across array elements, the later one
     * replaces the earlier.
     */
    public static BpLastHistoryReadData toBpLastHistoryReadDataFromJson(String json) {
        if (!TextUtils.isEmpty(json)) {
            BpLastHistoryReadData returndata = new BpLastHistoryReadData();
            JSONArray array = JSONArray.parseArray(json);
            HashMap<String, HashMap<String, String>> data = new HashMap<String, HashMap<String, String>>();
            for (int i = 0; i < array.size(); i++) {
                JSONObject obj = array.getJSONObject(i);
                Set<String> keset = obj.keySet();
                Iterator<String> itr = keset.iterator();
                while (itr.hasNext()) {
                    String login = itr.next();
                    HashMap<String, String> readTimes = getHashMapFromJSONArray(obj.getJSONArray(login));
                    data.put(login, readTimes);
                }
            }
            returndata.hashmap = data;
            return returndata;
        } else {
            return null;
        }
    }

    /**
     * Each map entry becomes its own one-key object in the array, matching the shape
     * getHashMapFromJSONArray reads back.
     */
    private JSONArray getJSONArrayFromHashMap(HashMap<String, String> hashMap) {
        JSONArray array = new JSONArray();
        Iterator<Map.Entry<String, String>> it = hashMap.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, String> entry = it.next();
            JSONObject object = new JSONObject();
            object.put(entry.getKey(), entry.getValue());
            array.add(object);
        }
        return array;
    }

    /**
     * Values are read with getString, so they come back as strings; a repeated address keeps the
     * last value read.
     */
    private static HashMap<String, String> getHashMapFromJSONArray(JSONArray array) {
        HashMap<String, String> readTimes = new HashMap<String, String>();
        for (int i = 0; i < array.size(); i++) {
            JSONObject obj = array.getJSONObject(i);
            Set<String> keset = obj.keySet();
            Iterator<String> itr = keset.iterator();
            while (itr.hasNext()) {
                String mac = itr.next();
                String millis = obj.getString(mac);
                readTimes.put(mac, millis);
            }
        }
        return readTimes;
    }
}
