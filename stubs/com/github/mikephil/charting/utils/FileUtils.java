// Stand-in for MPAndroidChart 3.1 with the v2 members the app still calls (not served here): entries from a text asset.
package com.github.mikephil.charting.utils;

import android.content.res.AssetManager;
import android.util.Log;

import com.github.mikephil.charting.data.Entry;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public final class FileUtils {
    private FileUtils() {}

    /** One entry per line, written "y#x". */
    public static List<Entry> loadEntriesFromAssets(AssetManager am, String path) {
        List<Entry> entries = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(am.open(path), "UTF-8"))) {
            for (String line; (line = reader.readLine()) != null; ) {
                String[] split = line.trim().split("#");
                if (split.length >= 2) entries.add(new Entry(Float.parseFloat(split[1].trim()), Float.parseFloat(split[0].trim())));
            }
        } catch (Exception e) {
            Log.e("MPChart-FileUtils", "loadEntriesFromAssets " + path, e);
        }
        return entries;
    }
}
