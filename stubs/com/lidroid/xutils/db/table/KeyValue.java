// Stand-in for xUtils 2 (com.lidroid.xutils, not served here): a column name and its SQLite value.
package com.lidroid.xutils.db.table;

public class KeyValue {
    public final String key;
    public final Object value;

    public KeyValue(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public Object getValue() {
        return value;
    }
}
