/*
 * Turns JSON of the form {"items":[...]} into PulseOxiDataGroup lists, and converts such lists
 * back into that form. Every source method (string, stream, raw resource, asset, file path) reads
 * the whole text and passes it to parseFromJsonString. That method returns at most one group,
 * holding all valid items sorted by time. groupByTimeInterval can then split a sample list at time
 * gaps. Every public parse method logs failures and returns an empty list rather than throwing.
 */
package com.norvefen.bluetooth.le.device.pulse_oxi;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 血氧仪数据解析器
 * 用于将JSON格式的血氧仪数据解析为PulseOxiDataGroup列表
 */
public class PulseOxiDataGroupParser {
    private static final String TAG = "PulseOxiDataGroupParser";

    /**
     * 从JSON字符串解析PulseOxiDataGroup列表
     * 
     * @param jsonString JSON字符串
     * @return PulseOxiDataGroup列表
     */
    public static List<PulseOxiDataGroup> parseFromJsonString(String jsonString) {
        // Returned on every path; it only gains an entry at the end, so any early exit or
        // JSONException leaves it empty.
        List<PulseOxiDataGroup> groupList = new ArrayList<>();
        
        if (jsonString == null || jsonString.trim().isEmpty()) {
            Log.e(TAG, "JSON string is null or empty");
            return groupList;
        }

        try {
            // Malformed text throws JSONException here, which the catch at the end turns into an
            // empty result.
            JSONObject jsonObject = new JSONObject(jsonString);
            // optJSONArray gives null when "items" is missing or is not an array, so both cases
            // fall into the empty-result check below.
            JSONArray itemsArray = jsonObject.optJSONArray("items");
            
            if (itemsArray == null || itemsArray.length() == 0) {
                Log.w(TAG, "Items array is null or empty");
                return groupList;
            }

            // 解析所有PulseOxiData
            List<PulseOxiData> dataList = new ArrayList<>();
            for (int i = 0; i < itemsArray.length(); i++) {
                // Entries that are not JSON objects give null and are skipped silently.
                JSONObject itemObj = itemsArray.optJSONObject(i);
                if (itemObj != null) {
                    // Items whose time is missing or 0 come back as null and are left out.
                    PulseOxiData data = parsePulseOxiData(itemObj);
                    if (data != null) {
                        dataList.add(data);
                    }
                }
            }

            if (dataList.isEmpty()) {
                Log.w(TAG, "No valid data parsed");
                return groupList;
            }

            // 按时间排序
            Collections.sort(dataList, new Comparator<PulseOxiData>() {
                @Override
                public int compare(PulseOxiData o1, PulseOxiData o2) {
                    return Long.compare(o1.time, o2.time);
                }
            });

            // 创建一组数据（如果需要分组，可以根据时间间隔分组）
            PulseOxiDataGroup group = new PulseOxiDataGroup();
            group.pulseOxiDataList = dataList;
            // Example: items with times 5000, 1000, 3000 are sorted to 1000, 3000, 5000, giving
            // startTime 1000 and endTime 5000.
            group.startTime = dataList.get(0).time;
            group.endTime = dataList.get(dataList.size() - 1).time;
            groupList.add(group);

            Log.d(TAG, "Parsed " + dataList.size() + " items, startTime: " + group.startTime + ", endTime: " + group.endTime);
            
        } catch (JSONException e) {
            Log.e(TAG, "Failed to parse JSON string", e);
        }

        return groupList;
    }

    /**
     * 从JSON InputStream解析PulseOxiDataGroup列表
     * 
     * @param inputStream JSON输入流
     * @return PulseOxiDataGroup列表
     */
    public static List<PulseOxiDataGroup> parseFromInputStream(InputStream inputStream) {
        if (inputStream == null) {
            Log.e(TAG, "InputStream is null");
            return new ArrayList<>();
        }

        StringBuilder jsonString = new StringBuilder();
        BufferedReader reader = null;
        try {
            // Lines are joined without separators; this keeps the JSON valid because line breaks
            // can only occur as whitespace between tokens.
            reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                jsonString.append(line);
            }
        } catch (IOException e) {
            Log.e(TAG, "Failed to read from InputStream", e);
            return new ArrayList<>();
        } finally {
            if (reader != null) {
                try {
                    // Closing the reader also closes the caller's stream, so the stream cannot be
                    // read again after this method returns.
                    reader.close();
                } catch (IOException e) {
                    Log.e(TAG, "Failed to close BufferedReader", e);
                }
            }
        }

        return parseFromJsonString(jsonString.toString());
    }

    /**
     * 从raw资源文件解析PulseOxiDataGroup列表
     * 
     * @param context Context
     * @param resourceId 资源ID
     * @return PulseOxiDataGroup列表
     */
    public static List<PulseOxiDataGroup> parseFromResource(Context context, int resourceId) {
        if (context == null) {
            Log.e(TAG, "Context is null");
            return new ArrayList<>();
        }

        InputStream inputStream = null;
        try {
            // A bad resource id throws Resources.NotFoundException, a runtime exception, which is
            // why the catch below takes Exception and not only IOException.
            inputStream = context.getResources().openRawResource(resourceId);
            return parseFromInputStream(inputStream);
        } catch (Exception e) {
            Log.e(TAG, "Failed to open resource", e);
            return new ArrayList<>();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    Log.e(TAG, "Failed to close InputStream", e);
                }
            }
        }
    }

    /**
     * 从assets文件解析PulseOxiDataGroup列表
     * 
     * @param context Context
     * @param fileName assets中的文件名
     * @return PulseOxiDataGroup列表
     */
    public static List<PulseOxiDataGroup> parseFromAssets(Context context, String fileName) {
        if (context == null || fileName == null || fileName.isEmpty()) {
            Log.e(TAG, "Context or fileName is null");
            return new ArrayList<>();
        }

        InputStream inputStream = null;
        try {
            // AssetManager.open throws IOException when the asset is missing; that is logged, and
            // an empty list is returned.
            inputStream = context.getAssets().open(fileName);
            return parseFromInputStream(inputStream);
        } catch (IOException e) {
            Log.e(TAG, "Failed to open assets file: " + fileName, e);
            return new ArrayList<>();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    Log.e(TAG, "Failed to close InputStream", e);
                }
            }
        }
    }

    /**
     * 从文件路径解析PulseOxiDataGroup列表
     * 
     * @param filePath 文件路径
     * @return PulseOxiDataGroup列表
     */
    public static List<PulseOxiDataGroup> parseFromFile(String filePath) {
        if (filePath == null || filePath.isEmpty()) {
            Log.e(TAG, "File path is null or empty");
            return new ArrayList<>();
        }

        File file = new File(filePath);
        // Missing paths and directories are rejected before any stream is opened.
        if (!file.exists() || !file.isFile()) {
            Log.e(TAG, "File does not exist: " + filePath);
            return new ArrayList<>();
        }

        InputStream inputStream = null;
        try {
            // An unreadable file throws FileNotFoundException, which the IOException catch below
            // handles.
            inputStream = new FileInputStream(file);
            return parseFromInputStream(inputStream);
        } catch (IOException e) {
            Log.e(TAG, "Failed to read file: " + filePath, e);
            return new ArrayList<>();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    Log.e(TAG, "Failed to close InputStream", e);
                }
            }
        }
    }

    /**
     * 根据时间间隔将数据分成多组
     * 
     * @param dataList 数据列表
     * @param intervalMillis 时间间隔（毫秒），超过此间隔则分为新的一组
     * @return 分组后的PulseOxiDataGroup列表
     */
    public static List<PulseOxiDataGroup> groupByTimeInterval(List<PulseOxiData> dataList, long intervalMillis) {
        // Sorts the caller's list in place, and the groups share the same PulseOxiData objects. A
        // new group starts when the gap to the previous sample is strictly greater than
        // intervalMillis. Example: times 1000, 2000, 8000, 9000 with an interval of 5000 give a
        // gap of 6000 between 2000 and 8000, so the groups are [1000, 2000] and [8000, 9000]. A
        // gap exactly equal to the interval stays in the same group.
        List<PulseOxiDataGroup> groupList = new ArrayList<>();
        
        if (dataList == null || dataList.isEmpty()) {
            return groupList;
        }

        // 按时间排序
        Collections.sort(dataList, new Comparator<PulseOxiData>() {
            @Override
            public int compare(PulseOxiData o1, PulseOxiData o2) {
                return Long.compare(o1.time, o2.time);
            }
        });

        List<PulseOxiData> currentGroup = new ArrayList<>();
        // The starting value is never compared, because the first sample always takes the isEmpty
        // branch and sets lastTime.
        long lastTime = 0;

        for (PulseOxiData data : dataList) {
            if (currentGroup.isEmpty()) {
                currentGroup.add(data);
                lastTime = data.time;
            } else {
                // The gap is measured from the previous sample, not from the group start, so a
                // group can cover any length of time as long as each step stays within the
                // interval.
                if (data.time - lastTime > intervalMillis) {
                    // 时间间隔超过指定值，创建新组
                    PulseOxiDataGroup group = new PulseOxiDataGroup();
                    // Copied because currentGroup is cleared and reused for the next group right
                    // after.
                    group.pulseOxiDataList = new ArrayList<>(currentGroup);
                    group.startTime = currentGroup.get(0).time;
                    group.endTime = currentGroup.get(currentGroup.size() - 1).time;
                    groupList.add(group);
                    
                    currentGroup.clear();
                    currentGroup.add(data);
                    lastTime = data.time;
                } else {
                    currentGroup.add(data);
                    lastTime = data.time;
                }
            }
        }

        // 添加最后一组
        if (!currentGroup.isEmpty()) {
            PulseOxiDataGroup group = new PulseOxiDataGroup();
            // The last group takes currentGroup itself without copying, since the list is not
            // touched again.
            group.pulseOxiDataList = currentGroup;
            group.startTime = currentGroup.get(0).time;
            group.endTime = currentGroup.get(currentGroup.size() - 1).time;
            groupList.add(group);
        }

        return groupList;
    }

    /**
     * 从JSONObject解析单个PulseOxiData
     * 
     * @param jsonObject JSON对象
     * @return PulseOxiData对象
     */
    private static PulseOxiData parsePulseOxiData(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }

        try {
            PulseOxiData data = new PulseOxiData();
            // Missing keys default to 0 for every field.
            data.oxi = jsonObject.optInt("oxi", 0);
            data.pulse = jsonObject.optInt("pulse", 0);
            data.bodyMove = jsonObject.optInt("bodyMove", 0);
            data.respiratoryRate = jsonObject.optInt("respiratoryRate", 0);
            data.hrv = jsonObject.optInt("hrv", 0);
            data.time = jsonObject.optLong("time", 0);
            // power is read, but toJson does not write it, so data that goes through toJsonString
            // and then back through the parser ends with power 0.
            data.power = jsonObject.optInt("power", 0);
            
            // signal_unreliable_level 和 sleep_flag_3bit 不解析，保持默认值 0
            
            // 验证必要字段
            if (data.time == 0) {
                // A time of 0 counts as invalid, so a sample stamped exactly at epoch 0 is also
                // dropped.
                Log.w(TAG, "Time is 0, skipping invalid data");
                return null;
            }
            
            return data;
        } catch (Exception e) {
            Log.e(TAG, "Failed to parse PulseOxiData", e);
            return null;
        }
    }

    /**
     * 将PulseOxiDataGroup列表转换为JSON字符串
     * 
     * @param groupList PulseOxiDataGroup列表
     * @return JSON字符串，格式为：{"items":[{data1},{data2},...]}
     */
    public static String toJsonString(List<PulseOxiDataGroup> groupList) {
        if (groupList == null || groupList.isEmpty()) {
            // A null or empty list gives the same empty items document as the failure path.
            return "{\"items\":[]}";
        }

        try {
            JSONObject rootObject = new JSONObject();
            JSONArray itemsArray = new JSONArray();

            // 遍历所有组，将PulseOxiData添加到数组中
            for (PulseOxiDataGroup group : groupList) {
                if (group != null && group.pulseOxiDataList != null) {
                    for (PulseOxiData data : group.pulseOxiDataList) {
                        if (data != null) {
                            // Only the fields that toJson writes are included for each sample.
                            JSONObject dataJson = data.toJson();
                            itemsArray.put(dataJson);
                        }
                    }
                }
            }

            rootObject.put("items", itemsArray);
            return rootObject.toString();
        } catch (JSONException e) {
            Log.e(TAG, "Failed to convert to JSON string", e);
            return "{\"items\":[]}";
        }
    }
}
