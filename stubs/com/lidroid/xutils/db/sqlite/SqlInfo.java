// Stand-in for xUtils 2 (com.lidroid.xutils, not served here): SQL text plus its bind arguments.
package com.lidroid.xutils.db.sqlite;

import com.lidroid.xutils.db.table.TableUtils;

import java.util.LinkedList;

public class SqlInfo {
    private String sql;
    private final LinkedList<Object> bindArgs = new LinkedList<>();

    public SqlInfo() {
    }

    public SqlInfo(String sql) {
        this.sql = sql;
    }

    public SqlInfo(String sql, Object... bindArgs) {
        this.sql = sql;
        addBindArgs(bindArgs);
    }

    public String getSql() {
        return sql;
    }

    public void setSql(String sql) {
        this.sql = sql;
    }

    /** Dates are bound as epoch milliseconds and booleans as 1/0, as they are stored. */
    public void addBindArg(Object arg) {
        bindArgs.add(TableUtils.toDbValue(arg));
    }

    public void addBindArgs(Object... args) {
        if (args != null) for (Object a : args) addBindArg(a);
    }

    public LinkedList<Object> getBindArgs() {
        return bindArgs;
    }

    public Object[] getBindArgsAsArray() {
        return bindArgs.toArray();
    }

    public String[] getBindArgsAsStrArray() {
        String[] r = new String[bindArgs.size()];
        int i = 0;
        for (Object o : bindArgs) r[i++] = o == null ? null : o.toString();
        return r;
    }
}
