package shared;

import android.database.Cursor;

import eventstore.EventStore;

import java.util.HashMap;

import metrics.MetricsReport;

/**
 * Reads the rows of the dropped-events table into a metrics report (a library piece): the count
 * per log source and reason.
 */
public final class RowMapper {
    public final EventStore store;
    public final HashMap counts;
    public final BiometricCryptoObject report;
    public final int kind;

    public RowMapper(EventStore store, HashMap counts, BiometricCryptoObject report, int kind) {
        this.store = store;
        this.counts = counts;
        this.report = report;
        this.kind = kind;
    }

    public Object apply(Cursor cursor) {
        while (cursor.moveToNext()) {
            counts.put(cursor.getString(0) + "/" + cursor.getInt(1), cursor.getLong(2));
        }
        report.entries.addAll(counts.entrySet());
        return new MetricsReport(report);
    }
}
