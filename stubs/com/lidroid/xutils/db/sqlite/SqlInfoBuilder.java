// Stand-in for xUtils 2 (com.lidroid.xutils, not served here): entity to column/value pairs.
package com.lidroid.xutils.db.sqlite;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.table.KeyValue;
import com.lidroid.xutils.db.table.TableUtils;

import java.util.ArrayList;
import java.util.List;

public class SqlInfoBuilder {
    /** Non-null column values of the entity (an auto-increment id that is unset is left out). */
    public static List<KeyValue> entity2KeyValueList(DbUtils db, Object entity) {
        List<KeyValue> list = new ArrayList<>();
        TableUtils.Tbl t = TableUtils.get(entity.getClass());
        for (TableUtils.Col c : t.cols.values()) {
            Object v = c.dbValue(entity);
            if (v == null) continue;
            if (c == t.id && c.autoIncrement && ((Number) v).longValue() == 0) continue;
            list.add(new KeyValue(c.name, v));
        }
        return list;
    }
}
