// Stand-in for xUtils 2 (com.lidroid.xutils, not served here): SELECT builder over one entity table.
package com.lidroid.xutils.db.sqlite;

import com.lidroid.xutils.db.table.TableUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds one SELECT over the entity's table. The where methods replace the builder, while and, or
 * and expr extend it, creating it on first use. toSqlInfo gives ? placeholders with bind
 * arguments, and toString inlines them. LIMIT and OFFSET are added only when limit is above zero,
 * so an offset on its own is dropped.
 */
public class Selector {
    protected final Class<?> entityType;
    protected final String tableName;
    protected WhereBuilder whereBuilder;
    protected final List<String> orderBys = new ArrayList<>();
    protected int limit = 0;
    protected int offset = 0;

    protected Selector(Class<?> entityType) {
        this.entityType = entityType;
        this.tableName = TableUtils.getTableName(entityType);
    }

    public static Selector from(Class<?> entityType) {
        return new Selector(entityType);
    }

    public Selector where(WhereBuilder whereBuilder) {
        this.whereBuilder = whereBuilder;
        return this;
    }

    public Selector where(String columnName, String op, Object value) {
        this.whereBuilder = WhereBuilder.b(columnName, op, value);
        return this;
    }

    public Selector and(String columnName, String op, Object value) {
        wb().and(columnName, op, value);
        return this;
    }

    public Selector and(WhereBuilder where) {
        wb().and(where);
        return this;
    }

    public Selector or(String columnName, String op, Object value) {
        wb().or(columnName, op, value);
        return this;
    }

    public Selector or(WhereBuilder where) {
        wb().or(where);
        return this;
    }

    public Selector expr(String expr) {
        wb().expr(expr);
        return this;
    }

    public Selector orderBy(String columnName) {
        orderBys.add(WhereBuilder.quote(columnName));
        return this;
    }

    public Selector orderBy(String columnName, boolean desc) {
        orderBys.add(WhereBuilder.quote(columnName) + (desc ? " DESC" : ""));
        return this;
    }

    public Selector limit(int limit) {
        this.limit = limit;
        return this;
    }

    public Selector offset(int offset) {
        this.offset = offset;
        return this;
    }

    public Class<?> getEntityType() {
        return entityType;
    }

    private WhereBuilder wb() {
        if (whereBuilder == null) whereBuilder = WhereBuilder.b();
        return whereBuilder;
    }

    /** The SELECT with ? placeholders and its bind arguments. */
    public SqlInfo toSqlInfo() {
        StringBuilder sb = new StringBuilder("SELECT * FROM \"").append(tableName).append('"');
        SqlInfo info = new SqlInfo();
        if (whereBuilder != null && whereBuilder.getWhereItemSize() > 0) {
            sb.append(" WHERE ").append(whereBuilder.sql);
            info.getBindArgs().addAll(whereBuilder.args);
        }
        for (int i = 0; i < orderBys.size(); i++) sb.append(i == 0 ? " ORDER BY " : ",").append(orderBys.get(i));
        if (limit > 0) sb.append(" LIMIT ").append(limit).append(" OFFSET ").append(offset);
        info.setSql(sb.toString());
        return info;
    }

    @Override
    public String toString() {
        SqlInfo info = toSqlInfo();
        return WhereBuilder.inline(info.getSql(), info.getBindArgs());
    }
}
