/*
 * Inserts rows of the background work database through Room, one table per instance: the kind
 * fixed at construction picks both the SQL text and how bind fills its placeholders. Room builds
 * the statement from createQuery and calls bind for each entity. The entity passed must be the
 * type its kind expects (a Prerequisite, a Preference, a SystemIdInfo or a two-string array), or
 * the cast in bind throws.
 */
package app.dispatch2;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Inserts the rows of the background work database, one table per kind: 0 Dependency, 1
 * Preference, 2 SystemIdInfo, 6 WorkTag (a tag and a work spec id, as a two-string array).
 */
public final class TextFieldComponent extends EntityInsertionAdapter {
    public final int kind;

    public TextFieldComponent(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    protected String createQuery() {
        // Dependency and WorkTag use OR IGNORE, so a duplicate row keeps the existing one;
        // Preference and SystemIdInfo use OR REPLACE, so the new row overwrites it.
        switch (kind) {
            case 0:
                return "INSERT OR IGNORE INTO `Dependency` (`work_spec_id`,`prerequisite_id`) VALUES (?,?)";
            case 1:
                return "INSERT OR REPLACE INTO `Preference` (`key`,`long_value`) VALUES (?,?)";
            case 2:
                return "INSERT OR REPLACE INTO `SystemIdInfo` (`work_spec_id`,`generation`,`system_id`) VALUES (?,?,?)";
            // Any kind other than 0, 1 or 2, 6 included, falls through to WorkTag here and in
            // bind.
            default:
                return "INSERT OR IGNORE INTO `WorkTag` (`tag`,`work_spec_id`) VALUES (?,?)";
        }
    }

    @Override
    protected void bind(SupportSQLiteStatement statement, Object entity) {
        switch (kind) {
            case 0: {
                Prerequisite dependency = (Prerequisite) entity;
                bindString(statement, 1, dependency.dependentId);
                bindString(statement, 2, dependency.prerequisiteId);
                return;
            }
            case 1: {
                Preference preference = (Preference) entity;
                bindString(statement, 1, preference.key);
                // A null value is stored as SQL NULL instead of being unboxed, which would throw.
                if (preference.value == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, preference.value);
                }
                return;
            }
            case 2: {
                SystemIdInfo info = (SystemIdInfo) entity;
                bindString(statement, 1, info.workSpecId);
                statement.bindLong(2, info.generation);
                statement.bindLong(3, info.systemId);
                return;
            }
            default: {
                // Element 0 is the tag and element 1 the work spec id, the same order as the
                // columns.
                String[] tag = (String[]) entity;
                bindString(statement, 1, tag[0]);
                bindString(statement, 2, tag[1]);
            }
        }
    }

    /**
     * Placeholder indexes start at 1, and a null string is bound as SQL NULL instead of being
     * passed to bindString.
     */
    private static void bindString(SupportSQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }
}
