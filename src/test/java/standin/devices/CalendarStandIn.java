// Stand-in for the phone's calendar provider (com.android.calendar), which Robolectric does not have: the
// calendars, events and reminders tables of CalendarContract in one SQLite database, with the columns the
// callers write. Register it with CalendarStandIn.install() before a screen writes to the calendar.
package standin.devices;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.CalendarContract;
import java.util.HashSet;
import java.util.Set;
import org.robolectric.Robolectric;

/**
 * A ContentProvider whose query, insert, update and delete all go straight to one in-memory SQLite
 * database, with the table picked from the URI path and an id segment turned into an extra _id
 * condition.
 */
public class CalendarStandIn extends ContentProvider {
    private SQLiteDatabase db;

    /**
     * Registering under CalendarContract.AUTHORITY makes the app's ContentResolver calls on
     * calendar URIs reach this provider and its database.
     */
    public static CalendarStandIn install() {
        return Robolectric.setupContentProvider(CalendarStandIn.class, CalendarContract.AUTHORITY);
    }

    @Override public boolean onCreate() {
        // A null path gives an in-memory database, so each provider instance starts with empty
        // tables.
        db = SQLiteDatabase.create(null);
        String[][] tables = {{"calendars", "name, account_name, account_type, calendar_displayName, visible, ownerAccount"},
                {"events", "calendar_id, title, description, eventLocation, dtstart, dtend, eventTimezone, rrule, duration"},
                {"reminders", "event_id, minutes, method"}};
        // Each table gets an autoincrement _id and a deleted flag defaulting to 0, followed by the
        // listed column names, which carry no declared types.
        for (String[] t : tables) db.execSQL("CREATE TABLE " + t[0] + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, deleted INTEGER DEFAULT 0, " + t[1] + ")");
        return true;
    }

    /**
     * The first path segment names the table, e.g. .../events/5 gives "events".
     */
    private static String table(Uri uri) { return uri.getPathSegments().get(0); }

    /**
     * With an id segment the id is ANDed onto the caller's selection, e.g. events/5 with "title =
     * ?" becomes "(title = ?) AND _id = 5"; without one the selection passes through unchanged.
     */
    private static String where(Uri uri, String selection) {
        if (uri.getPathSegments().size() < 2) return selection;
        String byId = "_id = " + ContentUris.parseId(uri);
        return selection == null ? byId : "(" + selection + ") AND " + byId;
    }

    /** Adds the columns a caller writes that the table does not have yet. */
    private void columns(String table, ContentValues values) {
        Set<String> have = new HashSet<>();
        try (Cursor c = db.rawQuery("PRAGMA table_info(" + table + ")", null)) {
            while (c.moveToNext()) have.add(c.getString(1));
        }
        // Each missing key becomes an untyped column, so an insert or update with an unknown key
        // does not fail.
        for (String k : values.keySet()) if (!have.contains(k)) db.execSQL("ALTER TABLE " + table + " ADD COLUMN " + k);
    }

    @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        return db.query(table(uri), projection, where(uri, selection), args, null, null, order);
    }

    @Override public Uri insert(Uri uri, ContentValues values) {
        columns(table(uri), values);
        long id = db.insert(table(uri), null, values);
        // insert returns -1 when the row could not be added, which becomes null; otherwise the id
        // is appended to the URI with its query parameters removed.
        return id < 0 ? null : ContentUris.withAppendedId(uri.buildUpon().clearQuery().build(), id);
    }

    @Override public int update(Uri uri, ContentValues values, String selection, String[] args) {
        columns(table(uri), values);
        return db.update(table(uri), values, where(uri, selection), args);
    }

    @Override public int delete(Uri uri, String selection, String[] args) {
        String t = table(uri);
        // Deleting one event by id also deletes its reminders first; a delete on the events table
        // without an id leaves reminders in place.
        if (t.equals("events") && uri.getPathSegments().size() > 1)
            db.delete("reminders", "event_id = ?", new String[]{Long.toString(ContentUris.parseId(uri))});
        return db.delete(t, where(uri, selection), args);
    }

    @Override public String getType(Uri uri) { return null; }
}
