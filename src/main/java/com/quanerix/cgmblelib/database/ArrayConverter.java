/*
 * Lets Room store float[] columns as JSON text with a new Gson per call, e.g. {1.5, 2} becomes
 * [1.5,2.0] and parses back.
 */
package com.quanerix.cgmblelib.database;

import androidx.room.TypeConverter;

import com.google.gson.Gson;

public class ArrayConverter {
    @TypeConverter
    public static float[] toFloatArray(String listString) {
        Gson gson = new Gson();
        return gson.fromJson(listString, float[].class);
    }

    @TypeConverter
    public static String toString(float[] arrayFloat) {
        Gson gson = new Gson();
        return gson.toJson(arrayFloat);
    }
}
