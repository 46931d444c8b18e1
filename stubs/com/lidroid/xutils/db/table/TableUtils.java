// Stand-in for xUtils 2 (com.lidroid.xutils, not served here): table metadata read from entity classes
// (@Table/@Column/@Id/@Foreign, or field names when unannotated) and value conversion to/from SQLite.
package com.lidroid.xutils.db.table;

import android.database.Cursor;
import android.text.TextUtils;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Foreign;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.lidroid.xutils.db.annotation.Table;
import com.lidroid.xutils.db.annotation.Transient;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class TableUtils {
    private static final Map<Class<?>, Tbl> CACHE = new ConcurrentHashMap<>();

    public static String getTableName(Class<?> entityType) {
        Table t = entityType.getAnnotation(Table.class);
        // With no @Table name this stub uses the simple class name, unlike xUtils 2, which uses
        // the full class name with its dots replaced by underscores, so the two name the same
        // entity's table differently.
        return t == null || TextUtils.isEmpty(t.name()) ? entityType.getSimpleName() : t.name();
    }

    public static Tbl get(Class<?> type) {
        Tbl t = CACHE.get(type);
        if (t == null) {
            t = new Tbl(type);
            CACHE.put(type, t);
        }
        return t;
    }

    /** Metadata of one entity class: table name, id column and columns (id first, then own fields, then inherited). */
    public static final class Tbl {
        public final Class<?> type;
        public final String name;
        public Col id;
        public final LinkedHashMap<String, Col> cols = new LinkedHashMap<>();

        Tbl(Class<?> type) {
            this.type = type;
            this.name = getTableName(type);
            Field idField = null;
            for (Class<?> c = type; c != null && c != Object.class && idField == null; c = c.getSuperclass())
                for (Field f : c.getDeclaredFields()) if (f.isAnnotationPresent(Id.class)) { idField = f; break; }
            for (Class<?> c = type; c != null && c != Object.class && idField == null; c = c.getSuperclass())
                for (Field f : c.getDeclaredFields())
                    if (("id".equals(f.getName()) || "_id".equals(f.getName())) && !Modifier.isStatic(f.getModifiers())) { idField = f; break; }
            if (idField != null) {
                id = new Col(idField);
                cols.put(id.name, id);
            }
            for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    int m = f.getModifiers();
                    if (f == idField || Modifier.isStatic(m) || Modifier.isTransient(m) || f.isAnnotationPresent(Transient.class)) continue;
                    if (!isSupported(f.getType()) && !f.isAnnotationPresent(Foreign.class)) continue;
                    Col col = new Col(f);
                    if (!cols.containsKey(col.name)) cols.put(col.name, col);
                }
            }
        }

        public Object newInstance() throws Exception {
            Constructor<?> c = type.getDeclaredConstructor();
            c.setAccessible(true);
            return c.newInstance();
        }
    }

    /** One column: a plain value field, or a @Foreign entity field stored as the referenced column value. */
    public static final class Col {
        public final Field field;
        public final String name;
        public final String defaultValue;
        public final Foreign foreign;
        public final boolean autoIncrement;

        Col(Field f) {
            field = f;
            f.setAccessible(true);
            Id id = f.getAnnotation(Id.class);
            Column column = f.getAnnotation(Column.class);
            foreign = f.getAnnotation(Foreign.class);
            String n = f.getName();
            if (id != null && !TextUtils.isEmpty(id.column())) n = id.column();
            else if (column != null && !TextUtils.isEmpty(column.column())) n = column.column();
            else if (foreign != null && !TextUtils.isEmpty(foreign.column())) n = foreign.column();
            name = n;
            defaultValue = column == null || TextUtils.isEmpty(column.defaultValue()) ? null : column.defaultValue();
            Class<?> t = f.getType();
            autoIncrement = (t == int.class || t == Integer.class || t == long.class || t == Long.class)
                    && !f.isAnnotationPresent(NoAutoIncrement.class) && ("id".equals(f.getName()) || "_id".equals(f.getName()) || id != null);
        }

        /** The type stored in the column (for a foreign field, the type of the referenced column). */
        public Class<?> storedType() {
            if (foreign == null) return field.getType();
            Col ref = get(field.getType()).cols.get(foreign.foreign());
            return ref == null || ref.foreign != null ? String.class : ref.field.getType();
        }

        /** The value to write, already converted for SQLite; the annotation default stands in for null. */
        public Object dbValue(Object entity) {
            try {
                Object v = field.get(entity);
                if (foreign != null) {
                    if (v == null) return null;
                    Col ref = get(v.getClass()).cols.get(foreign.foreign());
                    return ref == null ? null : ref.dbValue(v);
                }
                if (v == null && defaultValue != null) v = parse(defaultValue, field.getType());
                return toDbValue(v);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }

        public Object rawValue(Object entity) {
            try {
                return field.get(entity);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }

        public void set(Object entity, Object value) {
            if (value == null && field.getType().isPrimitive()) return;
            try {
                field.set(entity, value);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }

        public String sqlType() {
            return TableUtils.sqlType(storedType());
        }
    }

    public static boolean isSupported(Class<?> t) {
        return t.isPrimitive() || t == String.class || t == Integer.class || t == Long.class || t == Short.class || t == Byte.class
                || t == Boolean.class || t == Float.class || t == Double.class || t == Character.class || t == byte[].class
                || Date.class.isAssignableFrom(t);
    }

    public static String sqlType(Class<?> t) {
        if (t == float.class || t == Float.class || t == double.class || t == Double.class) return "REAL";
        if (t == byte[].class) return "BLOB";
        if (t == String.class) return "TEXT";
        return isSupported(t) ? "INTEGER" : "TEXT";
    }

    /** Converts a Java value to what SQLite stores: dates as epoch milliseconds, booleans as 1/0, chars as code points. */
    public static Object toDbValue(Object v) {
        if (v instanceof Date) return ((Date) v).getTime();
        if (v instanceof Boolean) return (Boolean) v ? 1 : 0;
        if (v instanceof Character) return (int) (Character) v;
        return v;
    }

    public static Object read(Cursor c, int i, Class<?> t) {
        if (c.isNull(i)) return null;
        if (t == String.class) return c.getString(i);
        if (t == int.class || t == Integer.class) return c.getInt(i);
        if (t == long.class || t == Long.class) return c.getLong(i);
        if (t == short.class || t == Short.class) return c.getShort(i);
        if (t == byte.class || t == Byte.class) return (byte) c.getInt(i);
        if (t == boolean.class || t == Boolean.class) return c.getInt(i) == 1;
        if (t == float.class || t == Float.class) return c.getFloat(i);
        if (t == double.class || t == Double.class) return c.getDouble(i);
        if (t == char.class || t == Character.class) return (char) c.getInt(i);
        if (t == byte[].class) return c.getBlob(i);
        if (t == java.sql.Date.class) return new java.sql.Date(c.getLong(i));
        if (Date.class.isAssignableFrom(t)) return new Date(c.getLong(i));
        return c.getString(i);
    }

    public static Object parse(String s, Class<?> t) {
        if (s == null || t == String.class) return s;
        if (t == int.class || t == Integer.class) return Integer.valueOf(s);
        if (t == long.class || t == Long.class) return Long.valueOf(s);
        if (t == short.class || t == Short.class) return Short.valueOf(s);
        if (t == byte.class || t == Byte.class) return Byte.valueOf(s);
        if (t == boolean.class || t == Boolean.class) return "1".equals(s) || Boolean.parseBoolean(s);
        if (t == float.class || t == Float.class) return Float.valueOf(s);
        if (t == double.class || t == Double.class) return Double.valueOf(s);
        if (t == char.class || t == Character.class) return s.charAt(0);
        if (Date.class.isAssignableFrom(t)) return new Date(Long.parseLong(s));
        return s;
    }
}
