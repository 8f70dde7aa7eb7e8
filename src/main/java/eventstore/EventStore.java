package eventstore;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.android.datatransport.runtime.time.Clock;

import javax.inject.Provider;

import functions.QueryFunction;

import metrics.DropReason;

import shared.RowMapper;

/**
 * The SQLite store of events waiting for upload (a library piece): its database, clock and
 * settings, and the dropped-event counts.
 */
public class EventStore implements MetricsStore, CleanupStore {
    public final Clock clock;
    public final StoreConfig config;
    public final SQLiteOpenHelper helper;

    public EventStore(Clock clock, StoreConfig config, SQLiteOpenHelper helper) {
        this.clock = clock;
        this.config = config;
        this.helper = helper;
    }

    /** The form the store's factory builds: the wall clock is kept; the uptime clock and the package name are not used here. */
    public EventStore(Clock wallClock, Clock uptimeClock, StoreConfig config, SQLiteOpenHelper helper, Provider packageName) {
        this(wallClock, config, helper);
    }

    public SQLiteDatabase getDatabase() {
        return helper.getWritableDatabase();
    }

    /** Applies the mapper to the cursor and closes the cursor. */
    public static Object withCursor(Cursor cursor, RowMapper mapper) {
        try {
            return mapper.apply(cursor);
        } finally {
            cursor.close();
        }
    }

    /** Adds count to the events of the given log source dropped for reason. */
    public void recordDropped(long count, DropReason reason, String logSource) {
        SQLiteDatabase database = getDatabase();
        String[] args = {logSource, Integer.toString(reason.ordinal())};
        Cursor cursor = database.rawQuery("SELECT 1 FROM log_event_dropped WHERE log_source = ? AND reason = ?", args);
        try {
            if (cursor.getCount() > 0) {
                database.execSQL("UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + ? WHERE log_source = ? AND reason = ?", new Object[]{count, logSource, args[1]});
                return;
            }
        } finally {
            cursor.close();
        }
        ContentValues values = new ContentValues();
        values.put("log_source", logSource);
        values.put("reason", reason.ordinal());
        values.put("events_dropped_count", count);
        database.insert("log_event_dropped", null, values);
    }

    /** Runs the function in one transaction and returns its result. */
    public Object runInTransaction(QueryFunction function) {
        SQLiteDatabase database = getDatabase();
        database.beginTransaction();
        try {
            Object result = function.apply(database);
            database.setTransactionSuccessful();
            return result;
        } finally {
            database.endTransaction();
        }
    }
}
