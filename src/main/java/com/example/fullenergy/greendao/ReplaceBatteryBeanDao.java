/*
 * Maps ReplaceBatteryBean to the REPLACE_BATTERY_BEAN table for greenDAO's AbstractDao. Properties
 * names each column with its ordinal, createTable and dropTable run the DDL, the bindValues pair
 * writes a bean into a statement, and readKey and the readEntity pair turn a cursor row back into
 * a bean. updateKeyAfterInsert copies the new row id into the bean. All of these rely on one
 * column order, id at 0 through state at 7, so a new column must be added at the same position in
 * each.
 */
package com.example.fullenergy.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "REPLACE_BATTERY_BEAN" (written by hand in the form greenDAO's generator gives).
 */
public class ReplaceBatteryBeanDao extends AbstractDao<ReplaceBatteryBean, Long> {

    public static final String TABLENAME = "REPLACE_BATTERY_BEAN";

    /**
     * Properties of entity ReplaceBatteryBean. Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals are the cursor offsets readEntity uses and are one less than the bind index in
         * bindValues; this one is the primary key in column _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Mobile = new Property(1, String.class, "mobile", false, "MOBILE");
        public final static Property Cabinet_number = new Property(2, String.class, "cabinet_number", false, "CABINET_NUMBER");
        public final static Property Old_battery = new Property(3, String.class, "old_battery", false, "OLD_BATTERY");
        public final static Property New_battery = new Property(4, String.class, "new_battery", false, "NEW_BATTERY");
        /**
         * The primitive types here, long and int, map to NOT NULL columns; the String columns may
         * hold NULL.
         */
        public final static Property End_time = new Property(5, long.class, "end_time", false, "END_TIME");
        public final static Property ReplaceCode = new Property(6, String.class, "replaceCode", false, "REPLACE_CODE");
        public final static Property State = new Property(7, int.class, "state", false, "STATE");
    }

    public ReplaceBatteryBeanDao(DaoConfig config) {
        super(config);
    }

    public ReplaceBatteryBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // For example, ifNotExists=true yields CREATE TABLE IF NOT EXISTS "REPLACE_BATTERY_BEAN"
        // (...), which does nothing when the table is already there.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT keeps SQLite from reusing the ids of deleted rows.
        db.execSQL("CREATE TABLE " + constraint + "\"REPLACE_BATTERY_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"MOBILE\" TEXT," + // 1: mobile
                "\"CABINET_NUMBER\" TEXT," + // 2: cabinet_number
                "\"OLD_BATTERY\" TEXT," + // 3: old_battery
                "\"NEW_BATTERY\" TEXT," + // 4: new_battery
                "\"END_TIME\" INTEGER NOT NULL ," + // 5: end_time
                "\"REPLACE_CODE\" TEXT," + // 6: replaceCode
                "\"STATE\" INTEGER NOT NULL );"); // 7: state
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"REPLACE_BATTERY_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ReplaceBatteryBean entity) {
        // Cleared first because the statement is reused; a null field is then left unbound, which
        // stores NULL, instead of keeping the previous bean's value.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves parameter 1 unbound, so SQLite assigns the next row id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Bind indexes are 1-based, one more than the column ordinal: mobile at ordinal 1 binds to
        // 2.
        bindString(stmt, 2, entity.getMobile());
        bindString(stmt, 3, entity.getCabinet_number());
        bindString(stmt, 4, entity.getOld_battery());
        bindString(stmt, 5, entity.getNew_battery());
        // Primitive fields are bound unconditionally since they cannot be null.
        stmt.bindLong(6, entity.getEnd_time());
        bindString(stmt, 7, entity.getReplaceCode());
        stmt.bindLong(8, entity.getState());
    }

    /**
     * Same binding for the raw Android SQLiteStatement; both copies must keep the same indexes.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ReplaceBatteryBean entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        bindString(stmt, 2, entity.getMobile());
        bindString(stmt, 3, entity.getCabinet_number());
        bindString(stmt, 4, entity.getOld_battery());
        bindString(stmt, 5, entity.getNew_battery());
        stmt.bindLong(6, entity.getEnd_time());
        bindString(stmt, 7, entity.getReplaceCode());
        stmt.bindLong(8, entity.getState());
    }

    /**
     * Skips null so the slot stays unbound after clearBindings and the column gets NULL.
     */
    private static void bindString(DatabaseStatement stmt, int index, String value) {
        if (value != null) {
            stmt.bindString(index, value);
        }
    }

    private static void bindString(SQLiteStatement stmt, int index, String value) {
        if (value != null) {
            stmt.bindString(index, value);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor; column 0 is the key, returned
        // as null when the value is SQL NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ReplaceBatteryBean readEntity(Cursor cursor, int offset) {
        // Arguments follow the bean constructor's order; nullable columns go through isNull, while
        // end_time and state are NOT NULL and are read directly.
        return new ReplaceBatteryBean(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // mobile
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // cabinet_number
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // old_battery
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // new_battery
                cursor.getLong(offset + 5), // end_time
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // replaceCode
                cursor.getInt(offset + 7) // state
        );
    }

    @Override
    public void readEntity(Cursor cursor, ReplaceBatteryBean entity, int offset) {
        // Refills an existing bean in place, in the same column order as the constructor-based
        // readEntity above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMobile(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCabinet_number(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setOld_battery(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setNew_battery(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setEnd_time(cursor.getLong(offset + 5));
        entity.setReplaceCode(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setState(cursor.getInt(offset + 7));
    }

    @Override
    protected final Long updateKeyAfterInsert(ReplaceBatteryBean entity, long rowId) {
        // The generated row id is written back into the bean, so a later update or delete of that
        // same object finds its row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ReplaceBatteryBean entity) {
        // Returns null both for a null bean and for one not yet saved.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(ReplaceBatteryBean entity) {
        // The entity must not be null here, whereas getKey accepts null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
