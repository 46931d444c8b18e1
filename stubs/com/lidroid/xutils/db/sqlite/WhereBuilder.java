// Stand-in for xUtils 2 (com.lidroid.xutils, not served here): a WHERE clause whose values are bind
// arguments; toString() renders it with the values as escaped literals.
package com.lidroid.xutils.db.sqlite;

import com.lidroid.xutils.db.table.TableUtils;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Builds SQL text and its bind arguments together, and counts items so that the first one gets no
 * conjunction. A null value turns = or IS into IS NULL, and != into IS NOT NULL. IN takes an
 * Iterable or a non-byte array, one ? per element. BETWEEN needs exactly two values. A sub-builder
 * with no items is skipped.
 */
public class WhereBuilder {
    final StringBuilder sql = new StringBuilder();
    final List<Object> args = new ArrayList<>();
    private int items;

    public static WhereBuilder b() {
        return new WhereBuilder();
    }

    public static WhereBuilder b(String columnName, String op, Object value) {
        return new WhereBuilder().and(columnName, op, value);
    }

    public WhereBuilder and(String columnName, String op, Object value) {
        return cond("AND", columnName, op, value);
    }

    public WhereBuilder or(String columnName, String op, Object value) {
        return cond("OR", columnName, op, value);
    }

    public WhereBuilder and(WhereBuilder sub) {
        return group("AND", sub);
    }

    public WhereBuilder or(WhereBuilder sub) {
        return group("OR", sub);
    }

    public WhereBuilder expr(String expr) {
        sql.append(items++ > 0 ? " " : "").append(expr);
        return this;
    }

    public WhereBuilder expr(String columnName, String op, Object value) {
        return cond(null, columnName, op, value);
    }

    public int getWhereItemSize() {
        return items;
    }

    /** The clause with ? placeholders; its values are {@link #getBindArgs()}. */
    public String getSql() {
        return sql.toString();
    }

    public Object[] getBindArgs() {
        return args.toArray();
    }

    private WhereBuilder group(String conj, WhereBuilder sub) {
        if (sub == null || sub.items == 0) return this;
        sql.append(items++ > 0 ? " " + conj + " " : "").append('(').append(sub.sql).append(')');
        args.addAll(sub.args);
        return this;
    }

    private WhereBuilder cond(String conj, String col, String op, Object value) {
        if (items++ > 0) sql.append(' ').append(conj == null ? "" : conj + " ");
        sql.append(quote(col)).append(' ');
        String o = op.trim(), u = o.toUpperCase(Locale.ROOT);
        value = TableUtils.toDbValue(value);
        if (value == null) {
            if (u.equals("=") || u.equals("==") || u.equals("IS")) sql.append("IS NULL");
            else if (u.equals("!=") || u.equals("<>") || u.equals("IS NOT")) sql.append("IS NOT NULL");
            else sql.append(o).append(" NULL");
        } else if (u.equals("IN") || u.equals("NOT IN")) {
            sql.append(o).append(" (");
            int n = 0;
            for (Object v : values(value)) {
                sql.append(n++ > 0 ? ",?" : "?");
                args.add(TableUtils.toDbValue(v));
            }
            sql.append(')');
        } else if (u.equals("BETWEEN") || u.equals("NOT BETWEEN")) {
            List<Object> vs = values(value);
            if (vs.size() != 2) throw new IllegalArgumentException("between needs two values");
            sql.append(o).append(" ? AND ?");
            args.add(TableUtils.toDbValue(vs.get(0)));
            args.add(TableUtils.toDbValue(vs.get(1)));
        } else {
            sql.append(o).append(" ?");
            args.add(value);
        }
        return this;
    }

    private static List<Object> values(Object value) {
        List<Object> list = new ArrayList<>();
        if (value instanceof Iterable) for (Iterator<?> it = ((Iterable<?>) value).iterator(); it.hasNext(); ) list.add(it.next());
        else if (value.getClass().isArray() && !(value instanceof byte[]))
            for (int i = 0, n = Array.getLength(value); i < n; i++) list.add(Array.get(value, i));
        else list.add(value);
        return list;
    }

    static String quote(String col) {
        return col.matches("[A-Za-z_][A-Za-z0-9_]*") ? "\"" + col + "\"" : col;
    }

    /** Renders SQL text with each ? replaced by the escaped literal of its argument. */
    static String inline(String sql, List<Object> args) {
        StringBuilder sb = new StringBuilder();
        int a = 0;
        boolean inStr = false;
        for (int i = 0; i < sql.length(); i++) {
            char c = sql.charAt(i);
            // Each apostrophe flips the state, so a ? inside a literal stays text; a doubled quote
            // flips twice and leaves the state unchanged.
            if (c == '\'') inStr = !inStr;
            if (c == '?' && !inStr && a < args.size()) sb.append(literal(args.get(a++)));
            else sb.append(c);
        }
        return sb.toString();
    }

    static String literal(Object v) {
        if (v == null) return "NULL";
        if (v instanceof Number) return v.toString();
        if (v instanceof byte[]) {
            StringBuilder sb = new StringBuilder("X'");
            for (byte b : (byte[]) v) sb.append(String.format("%02X", b));
            return sb.append('\'').toString();
        }
        return "'" + v.toString().replace("'", "''") + "'";
    }

    @Override
    public String toString() {
        return inline(sql.toString(), args);
    }
}
