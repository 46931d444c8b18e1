/*
 * Builds lookup tables once, when the class loads, that link local database tables and columns to
 * their sync names. It scans the entity package for classes whose SynchronizeTable annotation has
 * synchronizable set. For each such class, the static block walks the class and its superclasses,
 * and initFieldMaps with putValue fills three per-table column maps: upload, download and
 * string-typed. The public getters only read these maps and return null for a name that was never
 * registered.
 */
package com.norvefen.uhealth.global.utils;

import androidx.collection.ArrayMap;
import androidx.collection.ArraySet;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Foreign;
import com.lidroid.xutils.db.annotation.Table;
import com.briveto.commons.classresolver.ClassFilter;
import com.briveto.commons.classresolver.ClassUtil;
import com.briveto.database.annotation.SynchronizeField;
import com.briveto.database.annotation.SynchronizeTable;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class SyncUtil {

    /**
     * Maps a local Table name to its sync name, and DOWNLOAD_LOCAL_NAME_MAP holds the reverse; if
     * two classes share a name, the later class overwrites the entry.
     */
    private static final Map<String, String> LOCAL_UPLOAD_NAME_MAP;
    private static final Map<String, String> DOWNLOAD_LOCAL_NAME_MAP;
    /**
     * Keyed by sync table name, each inner map goes from local column to sync column and holds
     * only id, deleteFlag and fields whose upload() is true.
     */
    private static final Map<String, Map<String, String>> LOCAL_UPLOAD_COLUMN_MAP;
    private static final Map<String, Map<String, String>> DOWNLOAD_LOCAL_COLUMN_MAP;
    /**
     * Keyed by local table name rather than sync name, each inner map gives a column's stringType
     * flag, with id and deleteFlag always true.
     */
    private static final Map<String, Map<String, Boolean>> LOCAL_CLOUMN_TYPE_MAP;
    public static final String[] PART_DOWNLOAD_TABLE_ARRAY = {
            "BG_MEASUREMENT",
            "BODY_FAT",
            "BP_MEASUREMENT",
            "OXY_DATA",
            "TEMPERATURE",
            "BPMEASUREMENT_TARGET",
            "BGMEASUREMENT_TARGET",
            "BODYWEIGHT_TARGET",
            "MEASURE_REMINDER",
            "BloodOxygenTimeModel",
            "GU_BGMEASUREMENT_TARGET",
            "GU_MEASUREMENT",
            "YY_TEMPERATUREMODEL",
    };
    /**
     * Filled from PART_DOWNLOAD_TABLE_ARRAY at the end of the static block.
     */
    public static final Set<String> PART_DOWNLOAD_TABLE = new ArraySet<>();
    private static final Map<String, Class> SYNCHRONIZE_TABLE_CLASS;

    static{
        LOCAL_UPLOAD_NAME_MAP = new ArrayMap<>();
        DOWNLOAD_LOCAL_NAME_MAP = new ArrayMap<>();
        LOCAL_UPLOAD_COLUMN_MAP = new ArrayMap<>();
        DOWNLOAD_LOCAL_COLUMN_MAP = new ArrayMap<>();
        LOCAL_CLOUMN_TYPE_MAP = new ArrayMap<>();
        // A class without SynchronizeTable is rejected outright, so the casts below never see a
        // missing annotation.
        SYNCHRONIZE_TABLE_CLASS = ClassUtil.scanPackageWithMapReturn("com.norvefen.uhealth.data.model.database.entity", new ClassFilter() {
            @Override
            public boolean accept(Class clazz) {
                return clazz.isAnnotationPresent(SynchronizeTable.class) ?
                        ((SynchronizeTable) clazz.getAnnotation(SynchronizeTable.class)).synchronizable() : false;
            }
        });
        for(Class clazz : SYNCHRONIZE_TABLE_CLASS.values()) {
            // Every accepted class must also carry Table, because table.name() is read without a
            // null check.
            Table table = (Table) clazz.getAnnotation(Table.class);
            SynchronizeTable synchronizeTable = (SynchronizeTable) clazz.getAnnotation(SynchronizeTable.class);
            LOCAL_UPLOAD_NAME_MAP.put(table.name(), synchronizeTable.syncName());
            DOWNLOAD_LOCAL_NAME_MAP.put(synchronizeTable.syncName(), table.name());
            // id and deleteFlag are seeded first, so a field mapped to one of those local column
            // names replaces the seeded entry.
            Map<String, String> columnMap = new ArrayMap<>();
            columnMap.put("id", synchronizeTable.idName());
            columnMap.put("deleteFlag", synchronizeTable.deleteFlagName());
            Map<String, String> downColumnMap = new ArrayMap<>();
            downColumnMap.put(synchronizeTable.idName(), "id");
            downColumnMap.put(synchronizeTable.deleteFlagName(), "deleteFlag");

            Map<String, Boolean> columnTypeMap = new ArrayMap<>();
            columnTypeMap.put("id", true);
            columnTypeMap.put("deleteFlag", true);
            Class parent = clazz;
            // Inherited annotated fields are included by walking up to Object; the subclass is
            // processed first, so a superclass field with the same column name wins.
            while(parent != Object.class) {
                initFieldMaps(parent.getDeclaredFields(), columnMap, downColumnMap, columnTypeMap);
                parent = parent.getSuperclass();
            }
            LOCAL_UPLOAD_COLUMN_MAP.put(synchronizeTable.syncName(), columnMap);
            DOWNLOAD_LOCAL_COLUMN_MAP.put(synchronizeTable.syncName(), downColumnMap);
            LOCAL_CLOUMN_TYPE_MAP.put(table.name(), columnTypeMap);
        }
        PART_DOWNLOAD_TABLE.addAll(Arrays.asList(PART_DOWNLOAD_TABLE_ARRAY));
    }

    /**
     * A field with SynchronizeField but neither Column nor Foreign is skipped, and Column takes
     * precedence over Foreign.
     */
    private static void initFieldMaps(Field[] fields, Map<String, String> columnMap, Map<String, String> downColumnMap, Map<String, Boolean> typeMap) {
        for(Field field : fields) {
            SynchronizeField synchronizeField = field.getAnnotation(SynchronizeField.class);
            Column column = field.getAnnotation(Column.class);
            if(synchronizeField != null) {
                if (column != null) {
                    putValue(column.column(), synchronizeField, columnMap, downColumnMap, typeMap);
                } else {
                    Foreign foreign = field.getAnnotation(Foreign.class);
                    if (foreign != null) {
                        putValue(foreign.column(), synchronizeField, columnMap, downColumnMap, typeMap);
                    }
                }
            }
        }
    }

    /**
     * The download map and type map take every field, but only upload() fields go into the upload
     * map. For example, upload false, syncName "x" and column "y" give download x→y and type
     * y→stringType, with no upload entry.
     */
    private static void putValue(String local, SynchronizeField field, Map<String, String> columnMap, Map<String, String> downColumMap,
                                 Map<String, Boolean> typeMap) {
        if(field.upload()) {
            columnMap.put(local, field.syncName());
        }
        downColumMap.put(field.syncName(), local);
        typeMap.put(local, field.stringType());
    }

    public static Map<String, String> getLocalUploadColumnMap(String uploadName) {
        return LOCAL_UPLOAD_COLUMN_MAP.get(uploadName);
    }

    public static Map<String, String> getDownloadLocalColumnMap(String uploadName) {
        return DOWNLOAD_LOCAL_COLUMN_MAP.get(uploadName);
    }

    public static String getUploadName(String localName) {
        return LOCAL_UPLOAD_NAME_MAP.get(localName);
    }

    public static String getLocalName(String uploadName) {
        return DOWNLOAD_LOCAL_NAME_MAP.get(uploadName);
    }

    public static Map<String, Boolean> getLocalTypeMap(String table) {
        return LOCAL_CLOUMN_TYPE_MAP.get(table);
    }

    /**
     * Iterates local table names directly over the live key set.
     */
    public static Iterator<String> getLocalTables() {
        return LOCAL_UPLOAD_NAME_MAP.keySet().iterator();
    }

    /**
     * Returns a new array in the map's iteration order on each call.
     */
    public static Class[] getSyncClasses() {
        Class[] clazzes = new Class[SYNCHRONIZE_TABLE_CLASS.size()];
        return SYNCHRONIZE_TABLE_CLASS.values().toArray(clazzes);
    }

}
